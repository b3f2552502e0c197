/*
 * Drives playback of one session and reports on it. startPlayback checks the network, then either
 * hands an HTTP URL straight to the player or starts a PlayUrlThread. onPrepared picks a resume
 * point and starts playback. start, pause, seekTo and release mirror state to a DLNA renderer
 * service when enabled and drive the session's timers. onPlayerEvent and WatchDataReporter send
 * statistics when a view ends. An error retries at another bitrate when getRateIndex offers one,
 * completion moves to the next video, and otherwise the activity finishes.
 */
package com.zalnera.androidtv.tvplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.zalnera.androidtv.tvplayer.StringIds;
import com.zalnera.androidtv.tvplayer.common.history.HistoryDataService;
import com.zalnera.androidtv.tvplayer.player.base.AndroidMediaPlayer;
import com.zalnera.androidtv.tvplayer.player.base.BaseMediaPlayer;
import com.zalnera.androidtv.tvplayer.player.base.BaseVideoView;
import com.zalnera.androidtv.tvplayer.player.callback.MediaInfoHolder;
import com.zalnera.androidtv.tvplayer.player.callback.BitrateControl;
import com.zalnera.androidtv.tvplayer.player.callback.SiteSwitcher;
import com.zalnera.androidtv.tvplayer.player.program.PlayResolver;
import com.zalnera.androidtv.tvplayer.player.stats.PlayStats;
import com.zalnera.androidtv.tvplayer.player.util.AnalyticsUtil;
import com.zalnera.androidtv.tvplayer.player.util.AppUtil;
import com.zalnera.androidtv.tvplayer.player.util.DeviceUtils;
import com.zalnera.androidtv.tvplayer.player.util.NetworkUtil;
import com.zalnera.androidtv.tvplayer.player.util.P2PEngineHelper;
import com.zalnera.androidtv.tvplayer.player.util.P2PEngineUtil;
import com.zalnera.androidtv.tvplayer.player.util.ResourceUtil;
import com.zalnera.dlna.dmr.DMRSdkService;
import com.ixraren.common.data.util.AppInfo;
import com.ixraren.common.data.auth.UserInfo;
import com.ixraren.common.data.report.DacReporter;
import com.ixraren.common.data.db.history.HistoryChannelInfo;
import com.ixraren.common.data.db.history.VodHistoryFactory;
import com.ixraren.common.data.local.PlaySettingFactory;
import com.ixraren.common.data.local.UserInfoFactory;
import com.ixraren.common.data.play.model.FileItem;
import com.ixraren.common.data.play.model.PlayInfo;
import com.ixraren.common.data.vod.detail.VideoItem;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Video view built around one PlayParams session. Every change of source (new info, another site,
 * another bitrate, the next video) copies or replaces the session, calls release(true), assigns
 * the new session, then calls startPlayback(false). release must run before the new session is
 * assigned, so that watch data and history are recorded against the session that was playing.
 */
public class TVVideoView extends BaseVideoView implements BitrateControl,
		SiteSwitcher, MediaInfoHolder {
	/**
	 * Shared by all instances; startPlayback sets it to AndroidMediaPlayer on every call.
	 */
	static Class lastPlayerClass;

	/**
	 * The current session, or null after setMediaInfo(null). Site, bitrate and next-video changes
	 * replace it with a changed copy rather than editing it in place.
	 */
	protected PlayParams playSession;
	/**
	 * release compares this with "3" to decide whether the local P2P server is stopped.
	 */
	String playType;
	/**
	 * At most one loader runs. startPlayback starts one only when this is null, and release and
	 * nextPlayThread set it back to null.
	 */
	PlayUrlThread loadThread;

	private boolean loopPlayback = false;
	public TVMediaLoading loadingView;
	/**
	 * When true, onPrepared, start, pause, seekTo and release send state to DMRSdkService, and
	 * PlayerReceiver forwards volume changes.
	 */
	boolean dlnaEnabled = false;
	/**
	 * start sends message 1, and pause and release remove it.
	 */
	Handler uiHandler = new PlayerHandler(this);

	public TVVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.lockLayout();
	}

	/**
	 * Builds the display title. A non-empty extra is used as is. Otherwise the program title gets
	 * the suffix for the current video id, formatted with episodeSuffixFormat when
	 * AppInfo.isNumberDetail accepts the channel and video list. A suffix that is null or equal to
	 * the title is skipped. With neither extra nor program the title is empty. It reads
	 * playSession without a null check, so callers need a session.
	 */
	private String getPlayTitle() {
		String title = "";
		if (!TextUtils.isEmpty(this.playSession.extra)) {
			title = this.playSession.extra;
		} else {
			PlayResolver program = this.playSession.program;
			if (program != null) {
				title = program.getTitle();
				String suffix = program.getSuffix(this.playSession.videoId);
				if ((AppInfo.isNumberDetail(program.getChannelId(),
						program.getVideoList()))
						&& (!TextUtils.isEmpty(suffix))) {
					suffix = getContext().getResources().getString(
							StringIds.episodeSuffixFormat, new Object[] { suffix });
				}
				if ((suffix != null) && (!title.equals(suffix)))
					title = title + suffix;
			}
		}
		return title;
	}

	/**
	 * Starts DMRSdkService with the DMR action and two int extras, key and arg0. Here key 10
	 * carries a position and key 11 a value of 1, 2 or 3 from release, pause and start. Key 12
	 * carries the duration, and PlayerReceiver uses key 14 for the volume percent.
	 */
	public static void sendDmrCommand(Context context, int key, int value) {
		Intent intent = new Intent(context, DMRSdkService.class);
		intent.setAction("com.zalnera.dlna.dmr.ACTION_DMR_TV");
		intent.putExtra("key", key);
		intent.putExtra("arg0", value);
		context.startService(intent);
	}

	/**
	 * Same intent as sendDmrCommand, but key is fixed at 15 and arg0 is a boolean. PlayerReceiver
	 * sets it true when the volume percent is 0.
	 */
	public static void sendDmrFlag(Context context, boolean flag) {
		Intent intent = new Intent(context, DMRSdkService.class);
		intent.setAction("com.zalnera.dlna.dmr.ACTION_DMR_TV");
		intent.putExtra("key", 15);
		intent.putExtra("arg0", flag);
		context.startService(intent);
	}

	/**
	 * Moves the music stream one step in the direction of delta and shows the system volume UI.
	 */
	private void adjustVolume(int delta) {
		AudioManager audioManager = (AudioManager) getContext().getSystemService(
				Context.AUDIO_SERVICE);
		audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
				delta, AudioManager.FLAG_SHOW_UI);
	}

	public final void setDlnaEnabled(boolean dlna) {
		this.dlnaEnabled = dlna;
	}

	/**
	 * Returns the DLNA flag stored by setDlnaEnabled.
	 */
	public final boolean isDlnaEnabled() {
		return this.dlnaEnabled;
	}

	/**
	 * After the base handling, the buffering position is passed to the session's recordBufferTime.
	 */
	@Override
	protected final void onBufferingStart(int position) {
		super.onBufferingStart(position);
		if (this.playSession != null)
			this.playSession.recordBufferTime(position);
	}

	/**
	 * Builds and sends one play report for the session's current view id. onError calls it with
	 * status 2 and "105", and onCompletion with status 0. Nothing is sent without a session or
	 * with an empty stats.vvid. vvid is cleared after sending, so a repeated call does not report
	 * the same view again.
	 */
	@Override
	protected final void onPlayerEvent(int status, String msg) {
		if (this.playSession != null) {
			// The watch timer is paused first, so timing stops before any values are read.
			this.playSession.pauseWatchTimer();
			Context context = getContext();
			PlayStats stats = this.playSession.stats;
			PlayResolver program = this.playSession.program;
			PlayInfo info = this.playSession.playInfo;
			String siteId = this.playSession.siteId;
			String videoId = this.playSession.videoId;
			int bitrate = this.playSession.bitrate;
			boolean isTypeFour = this.playSession.isTypeFour();
			boolean hasChannelOrVideo = this.playSession
					.hasChannelOrVideo();
			boolean usingP2p = this.playSession.usingP2p;

			int duration = getDuration();
			String vvid = "dev vvid" + stats.vvid;
			if (!TextUtils.isEmpty(stats.vvid)) {
				if (stats.startTime > 0L) {
					// Counts elapsed whole seconds since startTime; 95,400 ms elapsed gives 95.
					// startTime is reset to 0, so a later call does not add the same span.
					stats.duration = ((int) ((SystemClock.elapsedRealtime() - stats.startTime) / 1000L));
					stats.startTime = 0L;
				}
				com.ixraren.common.data.report.PlayParams params = new com.ixraren.common.data.report.PlayParams();
				if ((info != null) && (info.isMember()))
					params.setStartTime(3);
				else if ((info != null) && (info.isVip()))
					params.setStartTime(4);
				params.setViewId(stats.vvid);
				if (program != null)
					params.setPlayId(program.getPlayId());
				// Live programs also send the site id and video id with firstFrame "0"; others
				// only set firstFrame "1".
				if ((program != null) && (program.isLive())) {
					params.firstFrame = "0";
					params.frameSecond = siteId;
					params.gapTime = videoId;
				} else
					params.firstFrame = "1";
				if (bitrate != -1)
					params.setFileType("" + bitrate);
				// Looks up the file entry for the current bitrate in playInfo. When one is found,
				// its bitrate and rid go into the report.
				FileItem fileItem = PlayResolver.findFileItem(bitrate, info);
				if (fileItem != null) {
					params.setFileName(fileItem.getBitrate());
					params.videoUrl = fileItem.getRid();
				}
				int seconds = duration / 1000;
				// Duration in whole seconds is sent only for sessions that are not type four and
				// only when positive; 3,599,800 gives 3599.
				if ((!isTypeFour) && (seconds > 0))
					params.fileMode = ("" + seconds);
				if (program != null)
					params.setStartTime(program.getStartTime());
				if (program != null)
					params.setErrorCode(program.getTitle());
				params.setNetworkType((int) (stats.waitTime / 1000L));
				params.setResolution(stats.resolution);
				params.setDuration(stats.duration);
				params.uiTime = stats.uiTime;
				params.setBitrate((int) stats.bitrate);
				params.setPageIndex((int) (stats.pageTime / 1000L));
				params.sequenceNo = stats.sequence;
				params.setViewId(stats.viewId);
				params.frameCount = (int) (stats.frameTime / 1000L);
				if ((hasChannelOrVideo) && (info != null))
					params.pageWidth = PlayResolver.findResolution(bitrate, info);
				// pageKey marks P2P use, and the P2P engine version is added only when P2P is
				// used.
				if (!usingP2p)
					params.pageKey = "0";
				else {
					params.pageKey = "1";
					params.pageDevice = P2PEngineHelper
							.getP2PVersion(context);
				}
				params.dropCount = stats.dropCount;
				// Network kind: mobile gives "1", Wi-Fi "0" and Ethernet "2". With none of these,
				// referer is left unset.
				if (NetworkUtil.isMobileNetwork(context))
					params.referer = "1";
				else if (NetworkUtil.isWifiNetwork(context))
					params.referer = "0";
				else if (NetworkUtil.isEthernetNetwork(context)) {
					params.referer = "2";
				}
				// Screen size as width, "x", then height in pixels, such as 1920x1080.
				params.redirectUrl = context.getResources()
						.getDisplayMetrics().widthPixels
						+ "x"
						+ context.getResources().getDisplayMetrics().heightPixels;
				params.playType = "0";
				// Any status other than 2 marks the report live with videoType "1". Status 2 sends
				// videoType "0" and puts msg into waitTime.
				if (status != 2) {
					params.live = true;
					params.videoType = "1";
				} else
					params.videoType = "0";
				params.position = status;
				if (status == 2)
					params.waitTime = msg;
				params.pageVersion = ("" + AppUtil.getVersionCode(context));
				params.bufferDuration = stats.bufferTime;
				// Joins segments with "|" and then drops the trailing separator: ["a","b"] builds
				// "a|b|" and ends as "a|b". With no segments, or one empty segment giving "|", the
				// length check leaves the result empty.
				StringBuffer buffer = new StringBuffer();
				int count = stats.segments.size();
				for (int i = 0; i < count; i++) {
					String segment = stats.segments.get(i);
					buffer.append(segment).append("|");
				}
				int length = buffer.length();
				String joined = "";
				if (length > 1)
					joined = buffer.substring(0,
							buffer.length() - 1);
				params.programName = joined;
				// Session key and MAC address, joined with "|".
				params.sessionKey = (AppInfo.getSessionKey() + "|" + NetworkUtil
						.getMacAddress(context));
				UserInfo userInfo = new UserInfoFactory(context)
						.getUserInfo();
				// dataType is 0 with no user info, 1 when isValid is false and 2 when it is true.
				// Both user cases also send the username.
				if (userInfo == null) {
					params.dataType = Integer.toString(0);
				} else {
					if (userInfo.isValid)
						params.dataType = Integer.toString(2);
					else
						params.dataType = Integer.toString(1);
					params.dataValue = userInfo.username;
				}
				DacReporter.getInstance(context).reportInBackground(
						params);
				stats.vvid = null;
			}
		}
	}

	/**
	 * Runs when the player is ready. It chooses the resume point, seeks, applies the screen mode,
	 * starts playback and marks the session loaded.
	 */
	@Override
	protected final void onPrepared(BaseMediaPlayer player) {
		super.onPrepared(player);
		// Sends the duration to the renderer under key 12.
		if (this.dlnaEnabled)
			sendDmrCommand(getContext(), 12, getDuration());
		// Ends load timing and starts watch timing for the session.
		if (this.playSession != null) {
			getDuration();
			this.playSession.endLoadTiming();
			this.playSession.startWatchTimer();
		}
		// -1 means no resume point. It keeps that value unless autojump, startPosition or history
		// supplies one.
		long resumePosition = -1L;
		// The autojump branch runs only for type-three sessions on their first prepare, because
		// loaded is set at the end of this method.
		if ((this.playSession != null) && (this.playSession.isTypeThree())
				&& (!this.playSession.loaded)) {
			// autojump defaults to 1. A value of 0 or less turns off both the playInfo resume
			// point and the credits position.
			this.autoJump = new PlaySettingFactory(getContext()).getInt("autojump", 1);
			if (this.autoJump > 0) {
				PlayInfo playInfo = this.playSession.playInfo;
				if (playInfo != null) {
					// A delay of 0 or less counts as no resume point.
					resumePosition = playInfo.getDelayMillis();
					if (resumePosition <= 0L)
						resumePosition = -1L;
					// A positive jump time is kept in creditsPosition.
					int jumpMillis = playInfo.getJumpMillis();
					if (jumpMillis > 0)
						this.creditsPosition = jumpMillis;
				}
			}
		}
		// A pending start position takes priority over history and is consumed here.
		if (this.playSession.startPosition > 0) {
			resumePosition = this.playSession.startPosition;
			this.playSession.startPosition = 0;
		} else {
			// History is looked up by channel id and then checked against the current video.
			// Example: with a 600,000 ms duration, a saved position of 599,000 is not below
			// 598,000, so the saved position is ignored.
			HistoryChannelInfo history = new VodHistoryFactory(
					getContext())
					.findByChannelId(this.playSession.channelId);
			VideoItem video = this.playSession
					.getCurrentVideo();
			// History is used only when it belongs to the current video and the duration is unknown
			// or the saved point lies more than 2 s before the end. parseInt throws on a non-numeric
			// video id.
			if ((history != null)
					&& (video != null)
					&& (history.vid == Integer.parseInt(video
							.getId()))
					&& ((getDuration() <= 0) || (history.playPosition < getDuration() - 2000)))
				resumePosition = history.playPosition;
		}
		// resume slightly before the saved position
		long seekPos = resumePosition - 2000L;
		// Example: a resumePosition of 65,000 seeks to 63,000. A value of -1 gives -2,001 and a
		// value of 1,500 gives -500, so neither of them seeks.
		if (seekPos > 0L)
			seekTo((int) seekPos, false);
		// The screen mode comes from the framerate setting, which defaults to 0.
		setScreenMode(new PlaySettingFactory(getContext()).getInt(
				"framerate", 0));
		// start() is what begins playback here; its return value is not used further.
		String msg = "dev onPrepared start:" + start();
		// Set so later prepares skip the autojump branch.
		this.playSession.loaded = true;
	}

	/**
	 * Replaces the session. With null, release still reports the old session and startPlayback
	 * returns at once, which leaves the view stopped; the exit listeners rely on this.
	 */
	@Override
	public final void setMediaInfo(PlayParams info) {
		release(true);
		this.playSession = info;
		startPlayback(false);
	}

	/**
	 * Restarts on a copy of the session with the new site id.
	 */
	@Override
	public final void switchSite(String siteId) {
		PlayParams params = this.playSession.copy();
		params.siteId = siteId;
		// While playInfo is null, getTitle returns an empty title.
		params.playInfo = null;
		release(true);
		this.playSession = params;
		startPlayback(false);
	}

	/**
	 * Only a successful seek is forwarded. The renderer then gets the current position under key
	 * 10, and the session restarts its play timing.
	 */
	@Override
	public final boolean seekTo(int position, boolean inBuffer) {
		boolean seeked = super.seekTo(position, inBuffer);
		if (seeked) {
			if (this.dlnaEnabled)
				sendDmrCommand(getContext(), 10, getCurrentPosition());
			if (this.playSession != null)
				this.playSession.beginPlayTiming();
		}
		return seeked;
	}

	/**
	 * Handles every player error the same way. It counts the error under PlayFailure, stops
	 * playback and reports status 2 with "105", then retries at the index getRateIndex returns for
	 * the current bitrate. With no session, no channel or video, or a result of -1, it shows a
	 * failure toast and finishes the activity. Both paths return true.
	 */
	@Override
	protected final boolean onError(BaseMediaPlayer player, int what, int extra) {
		String msg = "dev extra-->" + extra;
		AnalyticsUtil.trackEvent(getContext(), "PlayFailure",
				String.valueOf(what));
		release(true);
		if (this.playSession != null)
			onPlayerEvent(2, "105");
		if ((this.playSession != null)
				&& (this.playSession.hasChannelOrVideo())) {
			int newIndex = this.playSession.getRateIndex(this.playSession.bitrate);
			if (newIndex != -1) {
				PlayParams params = this.playSession.copy();
				params.selectBitrate(newIndex);
				release(true);
				this.playSession = params;
				startPlayback(false);
				return true;
			}
		}
		Context context = getContext();
		AppUtil.showToast(context,
				context.getResources().getString(StringIds.playFailed));
		((Activity) getContext()).finish();
		return true;
	}

	@Override
	public final void setBitrate(int newIndex) {
		// Negative indexes and the index already playing are ignored. Example: with bitrate 2,
		// setBitrate(2) does nothing, while setBitrate(1) restarts on a copy at index 1.
		if ((newIndex >= 0) && (newIndex != this.playSession.bitrate)) {
			MobclickAgent.onEvent(getContext(), "PlayerMenuMalv");
			PlayParams params = this.playSession.copy();
			params.bitrate = newIndex;
			release(true);
			this.playSession = params;
			startPlayback(false);
		}
	}

	@Override
	protected final void onCompletion(BaseMediaPlayer player) {
		// With loopPlayback set, the video seeks back to 0 with no release and no report.
		// Otherwise the view is released and a status-0 report is sent before the next video or
		// closing is chosen.
		if (this.loopPlayback)
			seekTo(0, false);
		else {
			super.onCompletion(player);
			release(true);
			if (this.playSession != null)
				onPlayerEvent(0, null);
			// A series continues with its next video, and otherwise the activity closes.
			if ((this.playSession != null) && (hasNextVideo()))
				playNext();
			else
				((Activity) getContext()).finish();
		}
	}

	/**
	 * Tears down the current source. It marks the session stopped. When playback had started, it
	 * reports watch data on a WatchDataReporter thread and, for type-three sessions, saves history
	 * at the current position. It then resets the renderer, cancels any loader and stops the local
	 * server for play type "3". The session itself is kept; callers replace it afterwards.
	 */
	@Override
	public final void release(boolean isReleaseMinimal) {
		String msg;
		if (this.playSession != null) {
			this.playSession.stopped = true;
			msg = "dev set stopPlayBack-->" + this.playSession.stopped;
		}
		msg = "dev isStarted-->" + this.started;
		// startPlayback clears started, so watch data and history are written only after it has
		// been set true again.
		if ((this.playSession != null) && (this.started)) {
			Context c = getContext();
			long duration = getDuration();
			msg = "dev c-->" + c + "  duration-->" + duration;
			new WatchDataReporter(c, this.playSession, duration)
					.start();
			if (this.playSession.isTypeThree())
				HistoryDataService.saveHistory(c, this.playSession.program,
						this.playSession.getCurrentVideo(), getCurrentPosition());
		}
		if (this.dlnaEnabled) {
			// Cancels the repeating message that start schedules.
			this.uiHandler.removeMessages(1);
			// Renderer reset: key 11 with 1, then duration 0 and position 0.
			sendDmrCommand(getContext(), 11, 1);
			sendDmrCommand(getContext(), 12, 0);
			sendDmrCommand(getContext(), 10, 0);
		}
		if (this.loadThread != null) {
			// Both the interrupt and the cancelled flag are set, so the thread can stop whether it
			// is blocked or checking the flag. Nulling it lets startPlayback start a new loader.
			this.loadThread.interrupt();
			this.loadThread.cancelled = true;
			this.loadThread = null;
		}
		boolean noPlayType = TextUtils.isEmpty(this.playType);
		boolean localServerUsed = false;
		if (!noPlayType
				&& "3".equals(this.playType)) {
			localServerUsed = true;
		}
		if(localServerUsed){
			P2PEngineUtil.stopLocalServer();
		}
		// The base release runs last, after duration and position have been read for the report
		// and the history.
		super.release(isReleaseMinimal);
	}

	/**
	 * After the base class opens the player, sends a Play analytics event and starts a new session
	 * id. The event map has the program's play id as its only key and a fixed string as its value.
	 */
	@Override
	protected final boolean openPlayer() {
		boolean opened = super.openPlayer();
		if (opened) {
			if ((this.playSession != null)
					&& (this.playSession.program != null)) {
				Context c = getContext();
				String[] arrayOfString = {this.playSession.program.getPlayId(),
						"pptv"};
				HashMap<String, String> hashMap = new HashMap<String, String>(
						arrayOfString.length / 2);
				for (int j = 0; j < arrayOfString.length; j += 2)
					hashMap.put(arrayOfString[j], arrayOfString[(j + 1)]);
				MobclickAgent.onEvent(c, "Play", hashMap);
			}
			if (this.playSession != null)
				this.playSession.initSessionId();
		}
		return opened;
	}

	@Override
	protected final void onBufferingEnd() {
		super.onBufferingEnd();
		if (this.playSession != null)
			this.playSession.endBufferTimer();
	}

	@Override
	protected final void onSeekComplete(BaseMediaPlayer player) {
		super.onSeekComplete(player);
		if (this.playSession != null)
			this.playSession.startCheckTimer();
	}

	/**
	 * mobileConfirmed is true once the user has accepted playing over a mobile network. It
	 * returns early when already playing, when there is no session, or when the source is not
	 * playable.
	 */
	public final void startPlayback(boolean mobileConfirmed) {
		// started is cleared on every call, before any early return.
		this.started = false;
		if (DeviceUtils.isTclDevice())
			lockScreenMode();
		// The session is marked not stopped and its first timer is stopped before the
		// playable-source check.
		if (this.playSession != null) {
			this.playSession.stopped = false;
			String msg = "dev set stopPlayBack-->"
					+ this.playSession.stopped;
			this.playSession.stopFirstTimer();
		}
		lastPlayerClass = AndroidMediaPlayer.class;
		if ((isInPlaybackState()) || (this.playSession == null)
				|| (!this.playSession.hasPlayableSource())) {
			return;
		}
		this.playSession.initSessionId();
		// Without a network, a toast is shown and the activity finishes, unless playback is
		// already running.
		if (!NetworkUtil.isNetworkConnected(getContext())) {
			if (isInPlaybackState())
				return;
			AppUtil.showToast(getContext(),
					getContext().getString(StringIds.networkUnavailable));
			((Activity) getContext()).finish();
			return;
		}
		// on a mobile network ask the user first unless already confirmed
		if ((!mobileConfirmed) && (NetworkUtil.isMobileNetwork(getContext()))) {
			// A running player is released first and the activity shows dialog 1. A later call
			// with true skips this check, as ResumeClickListener does.
			if (isInPlaybackState())
				release(true);
			((Activity) getContext()).showDialog(1);
			return;
		}
		// HTTP URLs go straight to the player. Other channel or video sessions are handed to a
		// PlayUrlThread, and no second loader starts while one is running.
		if (this.playSession.isHttpUrl()) {
			if (isInPlaybackState()) {
				return;
			}
			showLoading();
			setVideoURI(Uri.parse(this.playSession.url));
			return;
		} else if ((this.playSession.hasChannelOrVideo())
				&& (!isInPlaybackState()) && (this.loadThread == null)) {
			showLoading();
			this.loadThread = new PlayUrlThread(this, this);
			this.loadThread.start();
		}
	}

	/**
	 * Once the base start succeeds, the loading view is hidden at once. With DLNA on, it sends key
	 * 11 with 3 and restarts message 1, removing any pending one so only one is queued. The watch
	 * timer restarts whether or not start succeeded.
	 */
	@Override
	public final boolean start() {
		boolean playing = super.start();
		if ((this.loadingView != null) && (playing))
			this.loadingView.immidiateHide(false);
		if ((playing) && (this.dlnaEnabled)) {
			sendDmrCommand(getContext(), 11, 3);
			this.uiHandler.removeMessages(1);
			this.uiHandler.sendEmptyMessage(1);
		}
		if (this.playSession != null)
			this.playSession.startWatchTimer();
		return playing;
	}

	/**
	 * With DLNA on, sends key 11 with 2 and stops message 1. The watch timer pauses after the base
	 * pause.
	 */
	@Override
	public final void pause() {
		super.pause();
		if (this.dlnaEnabled) {
			sendDmrCommand(getContext(), 11, 2);
			this.uiHandler.removeMessages(1);
		}
		if (this.playSession != null)
			this.playSession.pauseWatchTimer();
	}

	/**
	 * Empty unless the session has a channel or video and its playInfo is set. In that case, the
	 * status label for the bitrate goes in front of the play title whenever ResourceUtil returns a
	 * label.
	 */
	@Override
	public final String getTitle() {
		String title = "";
		if ((this.playSession != null) && (this.playSession.hasChannelOrVideo())
				&& (this.playSession.playInfo != null)) {
			title = getPlayTitle();
			int bitrate = this.playSession.bitrate;
			String label = ResourceUtil.getStatusLabel(getContext(),
					bitrate);
			if (label != null)
				title = label + title;
		}
		return title;
	}

	/**
	 * Only type-four sessions refuse pausing, and with no session this returns true. Both seek
	 * directions follow the same rule.
	 */
	@Override
	public final boolean canPause() {
		if ((this.playSession == null) || (!this.playSession.isTypeFour())) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final boolean canSeekBackward() {
		return canPause();
	}

	@Override
	public final boolean canSeekForward() {
		return canPause();
	}

	@Override
	public final boolean hasNextVideo() {
		if (this.playSession != null) {
			return this.playSession.hasNextVideo();
		} else {
			return false;
		}
	}

	/**
	 * Resets the media controller, moves a copy of the session to its next video, then restarts
	 * through release and startPlayback.
	 */
	@Override
	public final void playNext() {
		if ((hasNextVideo()) && (this.playSession != null)) {
			this.mediaController.reSet();
			PlayParams params = this.playSession.copy();
			params.playNextVideo();
			release(true);
			this.playSession = params;
			startPlayback(false);
		}
	}

	/**
	 * Back only stops the session's second timer; it does not release playback.
	 */
	@Override
	protected final void onBackPressed() {
		if (this.playSession != null)
			this.playSession.stopSecondTimer();
	}

	/**
	 * Sets aspectMode to 1 when it is 0 and to 0 for any other value, such as 2. requestLayout
	 * applies the new mode.
	 */
	@Override
	public final void toggleScreenMode() {
		if (this.aspectMode == 0) {
			this.aspectMode = 1;
		} else {
			this.aspectMode = 0;
		}
		requestLayout();
	}

	@Override
	public final PlayParams getMediaInfo() {
		return this.playSession;
	}

	@Override
	public final int getBitrate() {
		return this.playSession.bitrate;
	}


	/**
	 * DPAD up and down change the volume and are consumed here, so the base class never sees them.
	 * On devices where DeviceUtils.supports3dMenu is true, the listed key codes also open the 3D
	 * menu activity in a new task. Those keys still reach the base class afterwards.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
			adjustVolume(AudioManager.ADJUST_LOWER);
			return true;
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
			adjustVolume(AudioManager.ADJUST_RAISE);
			return true;
		} else {
			if (DeviceUtils.supports3dMenu()) {
				switch (event.getKeyCode()) {
				case 803:
				case 206:
				case 410:
				case 356:
				case 2012:
					Intent intent = new Intent();
					intent.setAction("android.intent.action.tcl.show3dmenu");
					intent.setFlags(
							Intent.FLAG_ACTIVITY_NEW_TASK);
					getContext().startActivity(intent);
					break;
				default:
					break;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Consumes the key-up of DPAD up and down to match onKeyDown; other keys go to the base class.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if ((event.getKeyCode() != KeyEvent.KEYCODE_DPAD_DOWN)
				&& (event.getKeyCode() != KeyEvent.KEYCODE_DPAD_UP)) {
			return super.onKeyUp(keyCode, event);
		} else {
			return true;
		}
	}

	/**
	 * Called by the loader when it ends, however it ends. On the UI thread, the finished loader is
	 * forgotten, so that startPlayback can start a new one.
	 */
	final void nextPlayThread() {
		// Captured on the loader thread before posting, because the Runnable runs on the UI
		// thread, where currentThread would be different.
		final Thread finished = Thread.currentThread();
		this.uiHandler.post(new Runnable() {
			@Override
			public void run() {
				// Clears the field only if it still points to this loader, so a newer loader
				// started in the meantime is kept.
				if (loadThread == finished)
					loadThread = null;
			}
		});
	}

	/**
	 * Shows the loading overlay with the play title and a site name; does nothing without a
	 * loading view.
	 */
	final void showLoading() {
		if (this.loadingView != null) {
			String title = getPlayTitle();
			String siteName = "";
			String message = "dev getSource:" + this.playSession.siteId;
			if ((this.playSession != null)&& (!TextUtils.isEmpty(this.playSession.siteId))) {
				Context c = getContext();
				String siteId = this.playSession.siteId;
				// Site ids 1, 2, 3, 5, 6 and 7 map to their own names. Any other non-empty id,
				// such as "4", gets siteNameOther. An empty id leaves the name empty.
				siteName = "1".equals(siteId) ? c.getString(StringIds.siteName1) : "2".equals(siteId) ? c.getString(StringIds.siteName2) : "3".equals(siteId) ? c.getString(StringIds.siteName3) : "5".equals(siteId) ? c.getString(StringIds.siteName5) : "6".equals(siteId) ? c.getString(StringIds.siteName6) : "7".equals(siteId) ? c.getString(StringIds.siteName7) : c.getString(StringIds.siteNameOther);
			}
			this.loadingView.show(title, siteName);
		}

	}

}
