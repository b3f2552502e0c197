/*
 * Exposes a native DLNA controller library to Java. The constructors load the library, native
 * methods act on remote devices chosen by a device-name string, and results come back
 * asynchronously through a registered IDMCListener. The constructors swallow every load failure,
 * so if no library loaded, the first native call throws UnsatisfiedLinkError rather than the
 * constructor.
 */
package com.zalnera.dlna;

import android.content.Context;

import java.io.File;

public class DMCSdk {
	/**
	 * Transport state names as plain strings, kept apart from the numeric AVRCP codes below.
	 */
	public static final String PLAYING = "PLAYING";
	public static final String STOPPED = "STOPPED";
	public static final String PAUSED_PLAYBACK = "PAUSED_PLAYBACK";
	public static final String TRANSITIONINE = "TRANSITIONINE";
	public static final String NO_MEDIA_PRESENT = "NO_MEDIA_PRESENT";
	/**
	 * Play-mode values: each mode other than AVRCP_INVALID is a distinct single bit from 0x01 up
	 * to 0x20, and AVRCP_INVALID is zero.
	 */
	public static final int AVRCP_INVALID = 0x00;
	public static final int AVRCP_NORMAL = 0x01;
	public static final int AVRCP_REPEAT_ALL = 0x02;
	public static final int AVRCP_REPEAT_ONE = 0x04;
	public static final int AVRCP_RANDOM = 0x08;
	public static final int AVRCP_INTRO = 0x20;
	public static final int AVRCP_SHUFFLE = 0x10;

	/**
	 * Playback status codes, numbered consecutively from 0 to 6; unlike the mode values above they
	 * are not bits.
	 */
	public static final int AVRCP_PLAYING = 0x00;
	public static final int AVRCP_STOPPED = 0x01;
	public static final int AVRCP_PAUSED = 0x02;
	public static final int AVRCP_RECORDING = 0x03;
	public static final int AVRCP_TRANSITIONING = 0x04;
	public static final int AVRCP_NO_MEDIA = 0x05;
	public static final int AVRCP_UNKNOWN = 0x06;

	/**
	 * Loads the library only by name from the default search path; any Throwable, including
	 * UnsatisfiedLinkError, is dropped silently.
	 */
	public DMCSdk() {
		try {
			System.loadLibrary("zalnera_dmc_jni");
		} catch (Throwable e) {
		}
	}

	/**
	 * First tries an absolute path one level above the cache directory, so a cache dir of
	 * "<data>/cache" gives "<data>/lib/" plus the file name; only if that load throws does it fall
	 * back to the load by name.
	 */
	public DMCSdk(Context context) {
		boolean loadSuccess = false;
		try {
			String libDir = context.getCacheDir().getParentFile()
					.getAbsolutePath()
					+ "/lib/";
			File file = new File(libDir + "libpplive_dmc_jni.so");
			System.load(file.getAbsolutePath());
			loadSuccess = true;
		} catch (Throwable e) {
		}
		if (!loadSuccess) {
			try {
				System.loadLibrary("zalnera_dmc_jni");
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * Adds callbacks for remote and server devices to the base listener, so one object can receive
	 * both sets.
	 */
	public interface IDMCListenerEx extends IDMCListener {
		void onRemoteDevice(String name, boolean online, String url, int flag);

		void onServerDevice(String name, String version, String url,
				boolean online);
	}

	/**
	 * Callbacks from native code, each naming the device or session it concerns; several operation
	 * results arrive as an int error code in the matching on-method.
	 */
	public interface IDMCListener {
		void onStateChanged(String name, int state, int volume, int duration,
				int actions, boolean isMuted, String errorMsg);
		
		void onRenderDevice(String name, boolean online, String url, int flag);

		void onSetURI(String name, int err);

		void onMediaInfo(String name, int duration, String metaData,
				String uri, int nrAudioTracks);

		void onTransportInfo(String name, int state, String status);

		void onDeviceCap(String name, String uri);

		void onPlayFinished(String name, int err);

		void onPlaying(String name, String uri, int curtime, int totaltime,
				int errorcode);

		void onPlay(String name, int err);

		void onPause(String name, int err);

		void onStop(String name, int err);

		void onSeek(String name, int err);
		
		void onReAcquireConnectionState(String sessionId, int err);

		void onRemoteDownloadControl(String sessionId, String msg, int err);
		
		void log(String name, String log);
	}

	/**
	 * Registers the receiver for the asynchronous results of the native calls below.
	 */
	public native void setCallback(IDMCListener callback);

	public native void setUri(String devName, String url);

	public native void setMute(String devName, boolean isMute);

	public native boolean getMute(String devName);

	public native void setVolume(String devName, int vol);

	public native int getVolume(String devName);

	public native boolean isSupportMute(String devName);

	public native boolean isSupportVolume(String devName);

	public native void start(String devName);

	public native void stop(String devName);

	public native void pause(String devName);

	public native void seek(String devName, int time);

	public native int getPlayBackStatus(String devName);

	/**
	 * bind, bindExtra and unbind each return an int status produced by native code.
	 */
	public native int unbind(String devName, String uuid, String name,
							 String devType, String deviceList, String service,
							 String runtimeVariables);

	public native int bindExtra(String ip, String uuid, String name,
								String devType, String deviceList, String service);

	public native int bind(String ip, String uuid, String name, String devType,
						   String deviceList, String service, String runtimeVariables);

	public native void search();

	public native void startDlna();

	public native void stopDlna();

	public native void remoteDownloadInit(String appId, String deviceType,
			String appVersion, String userId);

	public native void remoteDownLoadControl(String devName, String json);

	public native void remoteClose();

	public native void getPosition(String devName);

	public native void getDeviceCap(String devName);

	public native void getMediaInfo(String devName);

	public native void reAcquireConnectionState(String devName);
	
	public native void getTransportInfo(String devName);


	/**
	 * Browses the content directory of the device with the given UDN under object oid, asking for
	 * count entries from index start.
	 */
	public native FileItemInfo[] browse(String udn, String oid, int start, int count);

}
