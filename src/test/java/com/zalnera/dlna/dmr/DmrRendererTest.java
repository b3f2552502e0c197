/*
 * Runs DMRSdkService under Robolectric with ShadowDMRSdk in place of the native SDK, then acts as
 * the phone through the shadow's static calls and checks what the service starts, broadcasts and
 * reports back. setUp clears the shadow's static listener and reports, creates the service, and
 * waits until startDMR has handed over a listener, which every phone call needs. Reports travel
 * from the player to the service by startService, so deliverReports must run before the reports
 * are read.
 */
package com.zalnera.dlna.dmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixraren.common.data.util.CryptoUtil;
import com.zalnera.androidtv.tvplayer.player.PlayParams;
import com.zalnera.androidtv.tvplayer.player.TVPlayerActivity;
import com.zalnera.androidtv.tvplayer.player.PlayerFixture;
import com.zalnera.dlna.ShadowDMRSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A phone casting to the TV: the renderer service opens the player and drives it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi", shadows = ShadowDMRSdk.class)
public class DmrRendererTest {
	private DMRSdkService service;
	private ShadowApplication app;

	@Before
	public void setUp() throws Exception {
		// The shadow keeps static state, so it is cleared both before and after each test.
		ShadowDMRSdk.reset();
		app = shadowOf(RuntimeEnvironment.getApplication());
		service = Robolectric.buildService(DMRSdkService.class).create().get();
		PlayerFixture.waitFor("renderer started", () -> ShadowDMRSdk.getListener() != null);
	}

	@After
	public void tearDown() {
		ShadowDMRSdk.reset();
	}

	/** Hands the player's reports (startService to the renderer) to the service, as the system would. */
	private void deliverReports() {
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric only records started services; each recorded intent is handed to onStart
		// until none are left.
		for (Intent i = app.getNextStartedService(); i != null; i = app.getNextStartedService()) {
			service.onStart(i, 0);
		}
	}

	@Test
	public void aCastUriStartsThePlayerWithItsParams() {
		// A pptv uri carrying a query encrypted with CryptoUtil; the player's params must show
		// video 5002, bitrate 1 and category 3, and dmr_flag marks the start as a cast.
		String uri = "pptv://play=" + CryptoUtil.encrypt("a=5002&f=1&vt=3", 3) + "&k=3";
		// The listener returns 0 for this accepted uri; the short uri below returns 99.
		assertEquals(0, ShadowDMRSdk.cast(uri));
		Intent started = app.getNextStartedActivity();
		assertEquals(TVPlayerActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("dmr_flag", false));
		PlayParams p = (PlayParams) started.getSerializableExtra("params");
		assertEquals("5002", p.videoId);
		assertEquals(1, p.bitrate);
		assertEquals("3", p.category);
		assertTrue(ShadowDMRSdk.reports.contains("uri " + uri));
	}

	@Test
	public void aPauseFromThePhonePausesThePlayerAndTheStateGoesBack() throws Exception {
		PlayerFixture fx = new PlayerFixture();
		try {
			ShadowDMRSdk.cast("http://127.0.0.1:8080/cast.mp4");
			fx.open(app.getNextStartedActivity());
			fx.waitPlaying(1);
			// Reports reach the shadow only after delivery; while playing, the state report is 3,
			// and after the phone's pause the last report is state 2.
			deliverReports();
			assertTrue(ShadowDMRSdk.reports.toString(), ShadowDMRSdk.reports.contains("state 3"));

			ShadowDMRSdk.pause();
			deliverReports();
			assertEquals(ShadowMediaPlayer.State.PAUSED, fx.players.get(0).getState());
			assertEquals("state 2", ShadowDMRSdk.reports.get(ShadowDMRSdk.reports.size() - 1));
		} finally {
			fx.close();
		}
	}

	@Test
	public void aShortPptvUriIsRefusedAndNotACrash() {
		// A pptv uri too short to hold the play part returns 99 instead of throwing.
		assertEquals(99, ShadowDMRSdk.cast("pptv://a&k=3"));
	}

	@Test
	public void aLoginPushedFromThePhoneIsBroadcastToThisAppOnly() {
		ShadowDMRSdk.push("{\"event\":10,\"token\":\"t\",\"username\":\"tvuser\"}");
		Intent login = app.getBroadcastIntents().get(app.getBroadcastIntents().size() - 1);
		assertEquals(DMRSdkService.ACTION_LOGIN, login.getAction());
		// The login broadcast is tied to the service's own package, so other apps do not receive
		// it.
		assertEquals(service.getPackageName(), login.getPackage());
	}

	@Test
	public void destroyingTheServiceStopsTheRenderer() {
		// Only reports made after this point are searched, so the reports from setup don't count.
		int before = ShadowDMRSdk.reports.size();
		service.onDestroy();
		assertTrue(ShadowDMRSdk.reports.subList(before, ShadowDMRSdk.reports.size()).contains("stopped"));
	}
}
