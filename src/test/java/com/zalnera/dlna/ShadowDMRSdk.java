package com.zalnera.dlna;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the part of the DLNA renderer's native library (which can't be had): keeps the listener
 * the app hands to setCallback/startDMR, answers OnDMRReady, prints and records what the app
 * reports back, and lets a script act as a phone through {@link #command(String)}.
 * Use with {@code @Config(shadows = ShadowDMRSdk.class)}.
 */
@Implements(DMRSdk.class)
public class ShadowDMRSdk {
	private static volatile DMRSdk.IDMRListener listener;
	/** What the app reported back, e.g. "state 3", "position 12000", "duration 60000". */
	public static final List<String> reports = new ArrayList<String>();

	@Implementation
	protected void __constructor__(Context context) {
	}

	@Implementation
	protected void setCallback(DMRSdk.IDMRListener callback) {
		listener = callback;
	}

	@Implementation
	protected void startDMR(String devname, String uuid, int upnp, DMRSdk.IDMRListener callback, String deviceCap) {
		listener = callback;
		report("started " + devname + " " + deviceCap);
		callback.OnDMRReady();
	}

	@Implementation
	protected void stopDMR() {
		report("stopped");
	}

	@Implementation
	protected void notifyPlayStateChange(int playstate) {
		report("state " + playstate);
	}

	@Implementation
	protected void notifyPositionChange(int position) {
		report("position " + position);
	}

	@Implementation
	protected void notifyDurationChange(int duration) {
		report("duration " + duration);
	}

	@Implementation
	protected void notifyURIChange(String uri) {
		report("uri " + uri);
	}

	@Implementation
	protected void notifyVolumeChange(int volume) {
		report("volume " + volume);
	}

	@Implementation
	protected void notifyMuteChange(boolean mute) {
		report("mute " + mute);
	}

	@Implementation
	protected void remoteDownloadInit(String appId, String deviceType, String appVersion, String userId) {
		report("remote connect " + appId + " " + deviceType);
	}

	@Implementation
	protected void remoteClose() {
		report("remote close");
	}

	private static void report(String line) {
		synchronized (reports) {
			reports.add(line);
		}
		System.out.println("[dmr] " + line);
	}

	public static DMRSdk.IDMRListener getListener() {
		return listener;
	}

	/** Forgets the listener and the reports (between tests). */
	public static void reset() {
		listener = null;
		synchronized (reports) {
			reports.clear();
		}
	}

	public static int cast(String uri) {
		return listener.onSetURI(uri);
	}

	public static void play() {
		listener.play();
	}

	public static void pause() {
		listener.pause();
	}

	public static void stop() {
		listener.stop();
	}

	public static void seek(int sec) {
		listener.seek(sec);
	}

	public static void volume(int percent) {
		listener.onSetVolume(percent);
	}

	public static void mute(boolean mute) {
		listener.onSetMute(mute);
	}

	public static String push(String json) {
		return listener.remoteDownload(json);
	}

	/**
	 * Runs one phone command of a key script: cast:&lt;uri&gt;, play, pause, stop, seek:&lt;sec&gt;,
	 * volume:&lt;n&gt;, mute:&lt;bool&gt;, push:&lt;json&gt;. Returns false when the text is none of
	 * these, or when no renderer has started yet.
	 */
	public static boolean command(String cmd) {
		if (listener == null) {
			return false;
		}
		int colon = cmd.indexOf(':');
		String name = colon < 0 ? cmd : cmd.substring(0, colon);
		String arg = colon < 0 ? "" : cmd.substring(colon + 1);
		if ("cast".equals(name)) {
			System.out.println("[dmr] cast -> " + cast(arg));
		} else if ("play".equals(name)) {
			play();
		} else if ("pause".equals(name)) {
			pause();
		} else if ("stop".equals(name)) {
			stop();
		} else if ("seek".equals(name)) {
			seek(Integer.parseInt(arg));
		} else if ("volume".equals(name)) {
			volume(Integer.parseInt(arg));
		} else if ("mute".equals(name)) {
			mute(Boolean.parseBoolean(arg));
		} else if ("push".equals(name)) {
			System.out.println("[dmr] push -> " + push(arg));
		} else {
			return false;
		}
		return true;
	}
}
