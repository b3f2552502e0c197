/*
 * Plays a series episode in the player fixture and checks the address it plays. The address is
 * chosen from the bitrate setting, steps down to the next lower ft after a player error, and the
 * player ends when a channel has no address at all.
 */
package com.zalnera.androidtv.tvplayer.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.ixraren.common.data.local.PlaySettingFactory;
import com.zalnera.androidtv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Which address the player plays: the bitrate of the play setting, one lower after an error; none ends it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class PlayAddressTest {
	private PlayerFixture fx;

	@Before
	public void setUp() throws Exception {
		fx = new PlayerFixture();
	}

	@After
	public void tearDown() throws Exception {
		fx.close();
	}

	@Test
	public void playsTheBitrateOfTheSettingAndStepsDownOnError() throws Exception {
		// Stored ft 2 must select rid v2.mp4 from the fixture's boxplay answer, on the host that
		// answer names.
		new PlaySettingFactory(RuntimeEnvironment.getApplication()).putInt("bitrate", 2);
		fx.play("5002");
		fx.waitPlaying(1);
		assertTrue(fx.lastUrl(), fx.lastUrl().startsWith("http://127.0.0.1:8080/v2.mp4?"));
		assertTrue(fx.lastUrl().endsWith("&ft=2"));
		// Exactly one boxplay.api call for episode 5002, so the address comes from a single
		// request.
		assertEquals(1, fx.proxy.asked("boxplay.api?id=5002&").size());

		// An error on the first player makes a second one start with ft 1, and so with v1.mp4.
		fx.players.get(0).invokeErrorListener(1, 0);
		fx.waitPlaying(2);
		assertEquals(1, fx.view.getMediaInfo().bitrate);
		assertTrue(fx.lastUrl(), fx.lastUrl().startsWith("http://127.0.0.1:8080/v1.mp4?"));
	}

	@Test
	public void aChannelWithNoDetailAndNoAddressEndsWithTheToast() throws Exception {
		// boxplay.api gives no answer; the detail for channel 999999 is asked for once before the
		// failure toast and the finish.
		fx.proxy.answer("boxplay.api", null);
		fx.open(new Intent(Intent.ACTION_VIEW, Uri.parse("pptv://player?type=ppvod&channel_id=999999&video_id=1")));
		PlayerFixture.waitFor("the player ends", () -> fx.activity.isFinishing());
		assertEquals(1, fx.proxy.asked("detail.api").size());
		assertEquals(fx.activity.getString(R.string.player_error_play_failed), ShadowToast.getTextOfLatestToast());
	}
}
