/*
 * Opens TVPlayerActivity with VIEW intents of several schemes and checks how each link is read
 * into the PlayParams held by its video view, or that the activity finishes.
 */
package com.zalnera.androidtv.tvplayer.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The VIEW links the player opens, read into its PlayParams. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class ViewLinkTest {
	private TVPlayerActivity open(String link) {
		// setup runs create through resume, so the link has been parsed, and any finish has
		// happened, before the test looks.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		return Robolectric.buildActivity(TVPlayerActivity.class, intent).setup().get();
	}

	@Test
	public void aVodLinkGivesChannelVideoAndStartPosition() {
		TVPlayerActivity a = open("pptv://player?type=ppvod&channel_id=500&video_id=5002&start_pos=30000&source=home");
		PlayParams p = a.videoView.getMediaInfo();
		assertFalse(a.isFinishing());
		assertEquals("500", p.channelId);
		assertEquals("5002", p.videoId);
		// A ppvod link gives category "3", and start_pos stays in milliseconds.
		assertEquals("3", p.category);
		assertEquals(30000, p.startPosition);
		assertEquals("home", p.source);
	}

	@Test
	public void aLiveLinkIsCategoryFourAndAnUnknownTypeCloses() {
		PlayParams p = open("pptv.atv://com.zalnera.androidtv?type=zalnera2&channel_id=9").videoView.getMediaInfo();
		assertEquals("9", p.channelId);
		assertEquals("4", p.category);
		// A link with an unknown type makes the activity finish at once.
		assertTrue(open("pptv://player?type=other&channel_id=9").isFinishing());
	}

	@Test
	public void anyOtherSchemeIsPlayedAsAnAddress() {
		// Other schemes are kept whole as the URL to play.
		assertEquals("file:///sdcard/movies/a.mp4", open("file:///sdcard/movies/a.mp4").videoView.getMediaInfo().url);
		assertEquals("content://media/video/12", open("content://media/video/12").videoView.getMediaInfo().url);
	}

	@Test
	public void linksWithNoFixedHostReachThePlayer() {
		String http = "http://www.example.com/play?encodedStr=MTAwMw==";
		for (String link : new String[] {"pptvs://?type=ppvod&channel_id=1003", http}) {
			Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
			// resolveActivity checks the manifest's intent filters, so both links must reach the
			// player, including the one with no host.
			assertEquals(link, TVPlayerActivity.class.getName(),
					view.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
		}
		// The channel id comes out of the encodedStr parameter of the http link.
		assertEquals("1003", open(http).videoView.getMediaInfo().channelId);
	}
}
