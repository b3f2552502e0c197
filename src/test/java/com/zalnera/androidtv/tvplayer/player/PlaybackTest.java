/*
 * Drives TVPlayerActivity through PlayerFixture with series 500 and fake 60-second media. It
 * covers an episode reaching its end, leaving with the history saved, pausing with OK, seeking
 * with the D-pad, the screen-mode key, losing the network or being on a mobile one, and picking a
 * quality in the menu. Time passes only when the main looper's clock is run. Each new MediaPlayer
 * is counted in fx.players, so waitPlaying(n) means the nth player has started.
 */
package com.zalnera.androidtv.tvplayer.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixraren.common.data.db.history.HistoryChannelInfo;
import com.ixraren.common.data.db.history.VodHistoryFactory;
import com.ixraren.common.data.local.PlaySettingFactory;
import com.zalnera.androidtv.R;
import com.zalnera.androidtv.Start;
import com.zalnera.androidtv.tvplayer.player.base.BaseMediaController;
import com.zalnera.androidtv.tvplayer.player.base.menu.BasePanel;
import com.zalnera.androidtv.tvplayer.player.base.menu.MenuLayoutUtil;
import com.zalnera.androidtv.tvplayer.player.base.menu.PlayerMenu;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** A series playing: the end of an episode, leaving it, the controller and the menu over it, the network under it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class PlaybackTest {
	private PlayerFixture fx;

	@Before
	public void setUp() throws Exception {
		fx = new PlayerFixture();
	}

	@After
	public void tearDown() throws Exception {
		fx.close();
	}

	/**
	 * Advances the paused main-looper clock, which is how playback position and timers move in
	 * these tests.
	 */
	private void playFor(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void theEndOfAnEpisodePlaysTheNextOne() throws Exception {
		fx.play("5001");
		fx.waitPlaying(1);
		// 61 s runs past the 60 s media length, so the next playlink, 5002, starts on a second
		// player.
		playFor(61);
		fx.waitPlaying(2);
		assertEquals("5002", fx.view.getMediaInfo().videoId);
		// A single boxplay request for 5002 shows the next episode was fetched once.
		assertEquals(1, fx.proxy.asked("boxplay.api?id=5002&").size());
	}

	@Test
	public void leavingSavesTheChannelEpisodeAndPosition() throws Exception {
		fx.play("5002");
		fx.waitPlaying(1);
		playFor(20);
		fx.activity.finish();
		// History is looked up by the channel id 500, not by the episode id.
		HistoryChannelInfo h = new VodHistoryFactory(RuntimeEnvironment.getApplication()).findByChannelId("500");
		assertEquals(5002, h.vid);
		assertEquals("第2集", h.subtitle);
		assertEquals("剧集", h.title);
		// Position is in milliseconds: 20 s of looper time must give at least 20000, and values
		// below 21000 are also accepted.
		assertTrue("" + h.playPosition, h.playPosition >= 20000 && h.playPosition < 21000);
	}

	@Test
	public void okPausesAndTheControllerShowsPositionAndLength() throws Exception {
		fx.play("5001");
		fx.waitPlaying(1);
		playFor(20);
		// The centre key goes to the video view as a key-up; idle then lets the pause and the
		// controller refresh run.
		fx.view.onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ShadowMediaPlayer.State.PAUSED, fx.players.get(0).getState());
		// Both times use HH:MM:SS, showing the 20 s played and the 60000 ms media length.
		assertEquals("00:00:20", ((TextView) fx.activity.findViewById(R.id.current_time)).getText().toString());
		assertEquals("00:01:00", ((TextView) fx.activity.findViewById(R.id.end_time)).getText().toString());
	}

	@Test
	public void aDpadStepOnTheSeekBarSeeksAndShowsTheStep() throws Exception {
		fx.play("5001");
		fx.waitPlaying(1);
		playFor(6);
		BaseMediaController controller = fx.activity.mediaController;
		controller.show(0); // focuses the seek bar
		shadowOf(Looper.getMainLooper()).idle();
		TextView step = (TextView) fx.activity.findViewById(R.id.speeding_text);
		// Each pair holds a key and the expected position in seconds: from 6 s the right key seeks
		// 30 s on to 36, then the left key goes back to 6.
		int[][] keys = {{KeyEvent.KEYCODE_DPAD_RIGHT, 36}, {KeyEvent.KEYCODE_DPAD_LEFT, 6}};
		for (int[] key : keys) {
			controller.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key[0]));
			controller.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key[0]));
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(key[1], fx.players.get(0).getCurrentPositionRaw() / 1000);
			// The step label shows the signed 30 s seek, with + after the right key and - after
			// the left one.
			assertEquals(key[1] > 6 ? "+00:30" : "-00:30", step.getText().toString());
		}
	}

	@Test
	public void theFullScreenKeyOverTheControllerSwitchesTheScreenMode() throws Exception {
		fx.play("5001");
		fx.waitPlaying(1);
		BaseMediaController controller = fx.activity.mediaController;
		controller.show(0);
		// The key with code 223 goes through the controller while it is shown; one press must
		// leave screen mode 1.
		controller.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 223));
		controller.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, 223));
		assertEquals(1, fx.view.getScreenMode());
	}

	@Test
	public void losingTheNetworkClosesThePlayerWithItsToast() throws Exception {
		fx.play("5001");
		fx.waitPlaying(1);
		// Turning the network off while playing must finish the activity and show the disconnected
		// toast.
		Start.network("off");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(fx.activity.isFinishing());
		assertEquals(fx.activity.getString(R.string.player_network_disconnected), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void onAMobileNetworkThePlayerAsksFirstAndContinuePlays() throws Exception {
		Start.network("mobile");
		fx.play("5001");
		// On a mobile network a confirmation appears before any MediaPlayer is created, hence no
		// players yet; the positive button then lets playback start.
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		assertEquals(0, fx.players.size());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		fx.waitPlaying(1);
	}

	/**
	 * Reads a private field as declared on class c, which may be a superclass of o's class; used
	 * for the menu internals below.
	 */
	private static Object field(Object o, Class<?> c, String name) throws Exception {
		java.lang.reflect.Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void menuOpensAndAnotherQualityPlays() throws Exception {
		new PlaySettingFactory(RuntimeEnvironment.getApplication()).putInt("bitrate", 2);
		fx.play("5001");
		fx.waitPlaying(1);
		fx.view.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		// The menu key must open the menu held in the controller's private field.
		PlayerMenu menu = (PlayerMenu) field(fx.activity.mediaController, TVMediaController.class, "menu");
		assertTrue(menu.isShowing());
		((View) field(menu, PlayerMenu.class, "qualityItem")).performClick();
		// After the quality item is clicked, the open submenu is the quality list, and its
		// ListView is the one declared in BasePanel.
		Object numbers = field(menu, PlayerMenu.class, "currentSubMenu");
		ListView list = (ListView) field(numbers, BasePanel.class, "listView");
		// the current ft 2 is listed first, then 0 and 1
		list.performItemClick(null, MenuLayoutUtil.getTopItemCount(fx.activity) + 1, 0);
		fx.waitPlaying(2);
		// Choosing ft 0 restarts playback on a second player, at bitrate 0 with v0.mp4.
		assertEquals(0, fx.view.getMediaInfo().bitrate);
		assertTrue(fx.lastUrl(), fx.lastUrl().startsWith("http://127.0.0.1:8080/v0.mp4?"));
	}
}
