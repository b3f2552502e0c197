/*
 * Sets up the player's surroundings for Robolectric tests. The constructor starts a RecordingProxy
 * that answers boxplay.api, sets a wifi network, fakes the media info and adds a listener that
 * collects each created ShadowMediaPlayer. play builds PlayParams for the series and passes them
 * to open, which builds the activity and fires the surface callbacks by hand. waitPlaying and
 * waitFor then pump the main looper until playback starts, and close must be called after each
 * test to stop the proxy.
 */
package com.zalnera.androidtv.tvplayer.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.ixraren.common.data.RecordingProxy;
import com.ixraren.common.data.vod.detail.Playlink;
import com.ixraren.common.data.vod.detail.VodDetail;
import com.zalnera.androidtv.Start;
import com.zalnera.androidtv.tvplayer.player.base.BaseVideoView;
import com.zalnera.androidtv.tvplayer.player.program.PlayResolver;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

/**
 * The player's surroundings in tests: a play server answering boxplay.api with files of ft 0-2, a
 * wifi network, media that plays for 60 s, and a series "500" of episodes 5001-5003.
 */
public final class PlayerFixture {
	public final RecordingProxy proxy = new RecordingProxy();
	/**
	 * Shadows in creation order, so players.get(n - 1) is the nth player the activity made.
	 */
	public final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
	/**
	 * Set by open and null before it, so any wait that reads view needs open first.
	 */
	public TVPlayerActivity activity;
	public TVVideoView view;

	public PlayerFixture() throws Exception {
		proxy.start();
		String items = "";
		// Three items, ft 0 to 2, with bitrates 500, 1000 and 1500 and rids v0.mp4, v1.mp4 and
		// v2.mp4, so the played URL names the ft chosen.
		for (int ft = 0; ft < 3; ft++) {
			items += "<item bitrate=\"" + (ft + 1) * 500 + "\" ft=\"" + ft + "\" rid=\"v" + ft
					+ ".mp4\" width=\"1280\" height=\"720\" vip=\"0\"/>";
		}
		// dur 60 matches the 60000 ms the media provider reports; sh gives the host the play URL
		// is built on.
		proxy.answer("boxplay.api", "<root><channel id=\"500\" dur=\"60\" vt=\"3\" nm=\"s\"><file cur=\"0\">" + items
				+ "</file></channel><dt><sh>127.0.0.1:8080</sh><st>Sat Jan 01 00:00:00 UTC 2000</st></dt></root>");
		Start.network("wifi");
		// Every data source reports a 60000 ms duration, so playback ends after 60 s of looper
		// time.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(shadow));
	}

	static VodDetail series() {
		VodDetail detail = new VodDetail();
		detail.setVid("500");
		detail.setTitle("剧集");
		detail.setType(2);
		detail.setVideoType(21);
		detail.setCataId(2);
		List links = new ArrayList();
		for (int i = 1; i <= 3; i++) {
			Playlink p = new Playlink();
			// Ids 5001, 5002 and 5003, titled 1 to 3.
			p.setId("500" + i);
			p.setTitle("" + i);
			links.add(p);
		}
		detail.setPlaylinks(links);
		return detail;
	}

	/** Opens the player as the detail page does and waits until it plays. */
	TVPlayerActivity play(String videoId) throws Exception {
		PlayParams params = new PlayParams();
		params.channelId = "500";
		params.videoId = videoId;
		params.program = new PlayResolver(series());
		return open(new Intent(RuntimeEnvironment.getApplication(), TVPlayerActivity.class).putExtra("params", params));
	}

	public TVPlayerActivity open(Intent intent) throws Exception {
		activity = Robolectric.buildActivity(TVPlayerActivity.class, intent).setup().get();
		view = activity.videoView;
		// The fake holder of a Robolectric SurfaceView never calls back by itself, so
		// surfaceCreated is called here. The callbacks are copied first, in case one registers or
		// removes a callback while the loop runs.
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback c : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
			c.surfaceCreated(holder);
		}
		return activity;
	}

	public void waitPlaying(final int count) throws Exception {
		// All four must hold: the nth player exists, its shadow is STARTED, the view reports a
		// playback state, and BaseVideoView's static started flag is set.
		waitFor("player " + count + " playing", () -> players.size() >= count
				&& players.get(count - 1).getState() == ShadowMediaPlayer.State.STARTED && view.isInPlaybackState()
				&& BaseVideoView.started);
	}

	/** Runs the main looper (the play address comes from a background thread) until done holds. */
	public static void waitFor(String what, BooleanSupplier done) throws Exception {
		// At most 500 rounds of a 10 ms sleep plus a looper idle, about 5 s, before the timeout
		// error.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (!done.getAsBoolean()) {
			throw new AssertionError("timed out: " + what);
		}
	}

	/** The address the last media player was given. */
	String lastUrl() throws Exception {
		DataSource ds = players.get(players.size() - 1).getDataSource();
		// DataSource keeps the URL in a private field, which is read by reflection.
		Field f = DataSource.class.getDeclaredField("dataSource");
		f.setAccessible(true);
		return (String) f.get(ds);
	}

	public void close() throws Exception {
		proxy.stop();
	}
}
