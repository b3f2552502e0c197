/*
 * Wraps a native DLNA renderer library. The constructor loads it, startDMR announces this device
 * and hands native code a listener, and the notify methods push local playback state back out. The
 * listener's methods run when remote controllers issue commands.
 */
package com.zalnera.dlna;

import android.content.Context;

import java.io.File;

public class DMRSdk {
	
	/**
	 * Renderer play-state codes, numbered consecutively from 0 to 4.
	 */
	public static final int DMR_PS_NoMedia = 0;
	public static final int DMR_PS_Stopped = 1;
	public static final int DMR_PS_Paused = 2;
	public static final int DMR_PS_Playing = 3;
	public static final int DMR_PS_Transitioning = 4;
	/**
	 * First loads the library file from the app's "lib" directory beside the cache directory, and
	 * loads by name only if that throws. Both failures are printed, not rethrown, so a missing
	 * library shows up at the first native call.
	 */
	public DMRSdk(Context context) {
		boolean loadSuccess = false;
		try {
			String libDir = context.getCacheDir().getParentFile()
					.getAbsolutePath()
					+ "/lib/";
			File file = new File(libDir + "libpplive_dmr_jni.so");
			System.load(file.getAbsolutePath());
			loadSuccess = true;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if (!loadSuccess) {
			try {
				System.loadLibrary("zalnera_dmr_jni");
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	public native void setCallback(IDMRListener callback);

    public native void remoteDownloadInit(String appId, String deviceType,
			String appVersion, String userId);
    
    public native void remoteDownloadInitExtra(String appId, String screen, String debug, String devType, String userName, String topicName, String hostIp);
    public native void remoteConnect();
    public native void remoteClose();
    
    public native void startDMR(String devname, String uuid, int upnp,
			IDMRListener callback,String deviceCap);
    
	public native void stopDMR();

	public native void notifyPlayStateChange(int playstate);

	public native void notifyPositionChange(int position);

	public native void notifyDurationChange(int duration);
	
	public native void notifyURIChange(String uri);
	
	public native void notifyVolumeChange(int volume);
	
	public native void notifyMuteChange(boolean mute);

	/**
	 * Implemented by the host to carry out remote commands; onSetURI returns an int result and
	 * remoteDownload returns a string reply to native code.
	 */
	public interface IDMRListener {
		public void OnDMRReady();

		public String remoteDownload(String msg);
		
		public int onSetURI(String uri);

	    public void pause();

	    public void play();

	    public void seek(int sec);

	    public void onSetVolume(int volume);

	    public void stop();
	    
	    public void onSetMute(boolean m);
	    
	    public void onRemoteBindDevice(String userName, String uuid, int state);

	    public void log(String level, String log);
	}
}
