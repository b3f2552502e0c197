/*
 * Runs full-screen playback for a launch intent. onCreate wires the TVVideoView, the loading
 * overlay and a TVMediaController, and then handleIntent turns the intent into PlayParams for the
 * video view. The intent is either a VIEW URI (several custom schemes, http links carrying an
 * encoded channel, or any other URI played directly) or a serialized params extra. A failed parse
 * finishes the activity; success registers a receiver whose commands reach handleCommand. onStop
 * tears everything down and always finishes, so the activity never survives being stopped.
 */
package com.zalnera.androidtv.tvplayer.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.ppmedia.MeetSDK;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.zalnera.androidtv.tvplayer.LayoutResources;
import com.zalnera.androidtv.tvplayer.ResourceIds;
import com.zalnera.androidtv.tvplayer.StringIds;
import com.zalnera.androidtv.tvplayer.player.base.BaseMediaController;
import com.zalnera.androidtv.tvplayer.player.util.AnalyticsUtil;
import com.zalnera.androidtv.tvplayer.player.util.AppUtil;
import com.zalnera.androidtv.tvplayer.player.util.DeviceUtils;
import com.ixraren.common.data.util.ParseUtil;
import com.ixraren.common.data.model.ChannelInfo;
import com.ixraren.common.data.util.DataDecoder;

import java.io.File;
import java.net.URLDecoder;
import java.util.Map;

public class TVPlayerActivity extends Activity {
	BaseMediaController mediaController;
	TVVideoView videoView;
	private TVMediaLoading loadingView;
	private BroadcastReceiver eventReceiver = new PlayerReceiver(this);
	/**
	 * Elapsed-realtime moment of onCreate; every PlayParams gets its timers started from it.
	 */
	long startTime = 0;

	// Current music stream volume as a percentage of its maximum
	static int getVolumePercent(TVPlayerActivity activity) {
		AudioManager audioManager = (AudioManager) activity.getSystemService(AUDIO_SERVICE);
		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Integer arithmetic; e.g. a volume of 7 on a maximum of 15 gives 700 / 15 = 46.
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / maxVolume;
	}
	
	private Dialog createConfirmDialog(){
		AlertDialog myQuittingDialogBox = null;
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(StringIds.dialog_title);
			String extra = getString(StringIds.quit_message);
			builder.setMessage(extra);
			builder.setPositiveButton(StringIds.ok, new ExitClickListener(this));
			// A null listener makes the negative button only dismiss the dialog; if building fails
			// the method returns null.
			builder.setNegativeButton(StringIds.cancel, null);
			myQuittingDialogBox = builder.create();
		} catch (Exception e) {
		}
		return myQuittingDialogBox;
	}

	// Handles a remote control command carried in the bundle's "key" value
	static void handleCommand(TVPlayerActivity activity, Bundle bundle) {
		AudioManager audioManager;
		int volume;
		// Only cases 6 and 7 break to the volume call at the end; every other case returns, which
		// is why audioManager and volume are assigned only on those two paths.
		switch (bundle.getInt("key")) {
		case 1: {
			// A pushed media item disables the player menu and enables DLNA mode; the new params
			// are applied only if they have a playable source.
			activity.mediaController.setMenuInvalid(true);
			activity.videoView.setDlnaEnabled(true);
			PlayParams mi = (PlayParams) bundle.get("params");
			if (mi != null && mi.hasPlayableSource()) {
				mi.initTimers(activity.startTime);
				activity.videoView.setMediaInfo(mi);
			}
			return;
		}
		case 2:
			if (activity.videoView != null) {
				activity.videoView.start();
			}
			return;
		case 3:
			if (activity.videoView != null) {
				activity.videoView.pause();
			}
			return;
		case 4:
			if (activity.videoView != null) {
				// Clearing the media info comes before finishing.
				activity.videoView.setMediaInfo((PlayParams) null);
			}
			activity.finish();
			return;
		case 5: {
			int position = bundle.getInt("arg0");
			if (activity.videoView != null) {
				activity.videoView.seekTo(position, true);
			}
			return;
		}
		case 6: {
			int percent = bundle.getInt("arg0");
			audioManager = (AudioManager) activity.getSystemService(AUDIO_SERVICE);
			// The percentage is scaled to the stream's range; e.g. 40 with a maximum of 15 gives
			// 600 / 100 = 6.
			volume = percent * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100;
			break;
		}
		case 7: {
			boolean mute = bundle.getBoolean("arg0");
			audioManager = (AudioManager) activity.getSystemService(AUDIO_SERVICE);
			int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			if (mute) {
				volume = 0;
				break;
			}
			// Unmuting restores half the maximum rather than the previous level; e.g. a maximum of
			// 15 gives 7.
			volume = maxVolume / 2;
			break;
		}
		default:
			return;
		}
		// FLAG_SHOW_UI makes the system display its volume panel for the change.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
	}

	/**
	 * Scans the video's folder for .srt or .ass files with the same base name. A name without '/'
	 * and a '.' after it has no such files.
	 */
	private static void findSubtitle(final String videoFileName) {
		if (videoFileName.lastIndexOf("/") < 0 || videoFileName.lastIndexOf(".") < videoFileName.lastIndexOf("/"))
			return;

		// For "/mnt/usb/movie.mkv" the folder is "/mnt/usb" and the base name is "movie", so only
		// names starting with "movie." are considered.
		String searchFolderPath = videoFileName.substring(0,
				videoFileName.lastIndexOf("/"));
		String searchFileName = videoFileName.substring(videoFileName
				.lastIndexOf("/") + 1, videoFileName.lastIndexOf("."));

		File folder = new File(searchFolderPath);
		String[] fileList = folder.list();
		if (fileList == null) {
			return;
		}
		for (int k = 0; k < fileList.length; k++) {
			if (fileList[k].startsWith(searchFileName + ".")
					&& !fileList[k].equalsIgnoreCase(videoFileName)) {
				if ((fileList[k].endsWith("srt") || fileList[k]
						.endsWith("ass"))) {
					if (fileList[k].lastIndexOf("chs") > 0) {
						String subtitlePath =   searchFolderPath + "/" + fileList[k];
						break;
					}
					if (fileList[k].lastIndexOf("cht") > 0) {
						String subtitlePath =   searchFolderPath + "/" + fileList[k];
						break;
					}
					if (fileList[k].lastIndexOf("eng") > 0) {
						String subtitlePath =    searchFolderPath + "/" + fileList[k];
						break;
					}
					String subtitlePath =    searchFolderPath + "/" + fileList[k];
				}
			}

		}
	}

	private boolean handleIntent() {
		Intent intent = getIntent();
		if (intent == null)
			return false;
		
		// The DLNA flag is applied to both controller and view before any parsing, so it takes
		// effect even when the intent is then rejected.
		boolean dmr = intent.getBooleanExtra("dmr_flag", false);
		if (mediaController != null){
			mediaController.setMenuInvalid(dmr);
		}
		if(videoView != null){
			videoView.setDlnaEnabled(dmr);  
		}
		
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			
			Uri uriData = getIntent().getData();
			if (uriData == null)
				return false;
			
			String scheme = uriData.getScheme();
			String uriString = uriData.toString();
			String host = uriData.getHost();
			// Links with either of these scheme and host pairs carry the play parameters as plain
			// query parameters.
			if (("pptv".equals(scheme) && "player"
					.equals(host))
					|| ("pptv.atv".equals(scheme) && "com.zalnera.androidtv"
							.equals(host))) {
				String ch_type = uriData
						.getQueryParameter("type");
				String ch_id = uriData
						.getQueryParameter("channel_id");
				String v_id = uriData
						.getQueryParameter("video_id");
				String source = uriData
						.getQueryParameter("source");
				String start_pos = uriData
						.getQueryParameter("start_pos");
				PlayParams mi = new PlayParams();
				mi.source = source;
				mi.channelId = ch_id;
				mi.videoId = v_id;
				

				// Only ppvod (category 3, with a start position) and zalnera2 (category 4) are
				// accepted. Any other type rejects the intent.
				if ("ppvod".equals(ch_type)) {
					mi.startPosition = ParseUtil.parseInt(start_pos);
					mi.category = "3";
				} else if ("zalnera2".equals(ch_type)) {
					mi.category = "4";
				} else {
					return false;
				}

				videoView.setMediaInfo(mi);
				mi.initTimers(startTime);
				return true;
			} else if ("pptvs".equals(scheme)) {
				String temp = uriData.toString();
				// Drops the eight-character scheme prefix that is re-added below, leaving the
				// encrypted part followed by any '&' parameters.
				String str = temp.substring(8);
				String url = str;
				int index = str.indexOf("&");
				String params = "";
				// Only the text before the first '&' is encrypted; an '&' at index 0 counts as no
				// separator.
				if (index > 0) {
					url = str.substring(0, index);
				}
				// A failed URL decode or decryption is ignored, and the value from the previous
				// step is kept.
				try {
					url = URLDecoder.decode(url, "UTF-8");
				} catch (Exception e) {
				}

				try {
					url = DataDecoder.decrypt(url,
							"DECRYPT_KEY_PLACEHOLDER");
				} catch (Exception e) {
				}

				// The plain '&' suffix is appended again; e.g. a body "ABC&source=x" whose "ABC"
				// decrypts to D becomes "D&source=x".
				if (index > 0) {
					params = url + str.substring(index);
				} else {
					params = url ;
				}
				// Re-parsing with the scheme prefix lets the decrypted query be read with
				// getQueryParameter like the plain branch.
				uriData = Uri.parse("pptvs://" + params);
				String ch_type = uriData
						.getQueryParameter("type");
				String ch_id = uriData
						.getQueryParameter("channel_id");
				String v_id = uriData
						.getQueryParameter("video_id");
				String source = uriData
						.getQueryParameter("source");
				String start_pos = uriData
						.getQueryParameter("start_pos");

				PlayParams mi = new PlayParams();
				mi.source = source;
				mi.channelId = ch_id;
				mi.videoId = v_id;

				if ("ppvod".equals(ch_type)) {
					mi.startPosition = ParseUtil.parseInt(start_pos);
					mi.category = "3";
				} else if ("zalnera2".equals(ch_type)) {
					mi.category = "4";
				} else {
					return false;
				}
				videoView.setMediaInfo(mi);
				mi.initTimers(startTime);
				return true;
			} else if ("http".equals(scheme)) {
				
				Map<String, String> map;
				ChannelInfo feedItem;
				try {
					map = AppUtil
							.parseUrlParams(uriString);
					// Any failure in parsing the parameters or decoding the channel shows a toast
					// and rejects the intent.
					feedItem = DataDecoder.decodeChannel(map.get("encodedStr"));
				} catch (Exception e) {
					AppUtil.showToast(this, getString(StringIds.play_url_error));
					Log.e("TvPlayerActivity",
							"Base64.decode error. url:" + uriString);
					return false;
				}

				PlayParams mi = new PlayParams();
				// A null channel leaves channelId unset, but the params are still applied and the
				// intent is accepted.
				if(feedItem != null){
					mi.channelId = "" + feedItem.getId();
				}
				if (map != null) {
					mi.source = map.get("source");
				}
				videoView.setMediaInfo(mi);
				mi.initTimers(startTime);

				return true;
			} else {

				// Any other scheme is played as a direct URL; the intent counts as handled even
				// when there is no video view.
				if (videoView != null) {
					PlayParams mi = new PlayParams();
					mi.url = uriData.toString();
					mi.initTimers(startTime);
					videoView.setMediaInfo(mi);
					//根据url查找匹配的字幕文件
					findSubtitle(mi.url);
				}
				return true;
			}
		} else {
			// A non-VIEW intent must carry a serialized PlayParams with a playable source, or
			// handleIntent returns false.
			PlayParams mi = (PlayParams) intent.getSerializableExtra("params");
			if (mi != null && mi.hasPlayableSource()) {
				mi.initTimers(startTime);
				videoView.setMediaInfo(mi);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		return super.dispatchKeyEvent(event);
	}

	@Override
	public void finish() {
		String ActionFlag = "quit";
		AnalyticsUtil.trackEvent(this, "PlayFinish", ActionFlag);
		
		// The player is released only when media info exists and skipRelease is not set.
		if (videoView!=null && videoView.getMediaInfo()!=null && !videoView.getMediaInfo().skipRelease){
			videoView.release(true);
		}
		super.finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Taken before anything else, so the playback timers measure from the activity's creation.
		startTime = SystemClock.elapsedRealtime();
		setContentView(LayoutResources.player_activity);
		videoView = (TVVideoView) findViewById(ResourceIds.video_view);
		loadingView = (TVMediaLoading) findViewById(ResourceIds.media_loading);
		videoView.loadingView = loadingView;
		// The video view fills all three controller callback roles (bitrate, site switch and media
		// info).
		mediaController = new TVMediaController(this, videoView,
				videoView, videoView, loadingView);

		videoView.setMediaController(mediaController);

		String path = this.getPackageName();
		// The native player's root directory is the app's private data directory, built from the
		// package name.
		MeetSDK.AppRootDir = "/data/data/" + path + "/";

		MeetSDK.setPlayerStatus(0);
		// The receiver is registered only for an accepted intent; otherwise the activity finishes
		// straight away.
		if (!handleIntent())
			finish();
		else {
			try {
				IntentFilter filter = new IntentFilter();
				filter.addAction("com.zalnera.dlna.dmr.ACTION_DMR_TV");
				filter.addAction("android.media.VOLUME_CHANGED_ACTION");
				filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
				filter.addAction("android.intent.action.USER_PRESENT");
				registerReceiver(eventReceiver, filter);
			} catch (Exception ex) {
			}
		}

	}

	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog=null;
		switch (id) {
		case 1:
			AlertDialog.Builder builder = new AlertDialog.Builder(
					this);
			builder.setTitle(StringIds.dialog_title);
			String extra = getString(StringIds.resume_prompt_message);
			builder.setMessage(extra);
			builder.setPositiveButton(StringIds.resume_prompt_continue,
					new ResumeClickListener(this));
			builder.setNegativeButton(StringIds.resume_prompt_exit,
					new ConfirmExitClickListener(this));
			// The resume prompt cannot be dismissed with Back, so the user must pick continue or
			// exit.
			builder.setCancelable(false);
			dialog = builder.create();
			break;
		case 2:
			dialog = createConfirmDialog();
			break;
		default:
			break;
		}
		return dialog;
	}
	

	@Override
	protected void onDestroy() {

		super.onDestroy();

	}

	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);
		if (intent != null) {
			// The new intent replaces the stored one because handleIntent reads getIntent; a
			// rejected intent finishes the activity.
			setIntent(intent);
			if (!handleIntent())
				finish();
		}

	}

	@Override
	protected void onPause() {

		super.onPause();

	}

	@Override
	protected void onResume() {

		super.onResume();

	}

	@Override
	protected void onStart() {

		super.onStart();

	}

	@Override
	protected void onStop() {

		super.onStop();
		// Removes every child of the video view's parent, not only the video view.
		if (videoView.getParent() != null)
			((ViewGroup) videoView.getParent()).removeAllViews();
		try {
			// unregisterReceiver throws if the receiver was never registered, which happens when
			// handleIntent failed in onCreate.
			unregisterReceiver(eventReceiver);
		} catch (Exception e) {
		}
		try {
			// dismissDialog throws for an id that was never shown, so each dialog is dismissed in
			// its own try block.
			dismissDialog(2);
		} catch (Exception e) {

		}
		try {
			dismissDialog(1);
		} catch (Exception e) {

		}
		if (DeviceUtils.isTclDevice()) {
			this.sendBroadcast(new Intent("com.android.tcl.videoexit"));
		}

		// Stopping always ends the activity, and finish in turn releases the player.
		this.finish();
	}

	
}
