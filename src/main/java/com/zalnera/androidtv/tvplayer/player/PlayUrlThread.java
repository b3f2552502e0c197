/*
 * Background thread that turns the view's current PlayParams into a playable URL and hands it to
 * the UI thread. run() first fills in missing detail: a PlayResolver from the channel id, and a
 * video id from watch history or the first episode. Virtual programs then go through resolveVideo;
 * other programs fetch PlayInfo with PlayXmlParser, pick a bitrate and build the URL, through the
 * P2P engine when it starts. Success posts a UrlUpdater. Failure posts an ErrorFinisher and
 * reports the error code to the view. cancelled is checked between blocking steps, and the finally
 * block hands over to the view's next thread.
 */
package com.zalnera.androidtv.tvplayer.player;

import android.app.Activity;
import android.content.Context;
import android.ppmedia.MeetSDK;
import android.text.TextUtils;

import com.zalnera.androidtv.tvplayer.StringIds;
import com.zalnera.androidtv.tvplayer.common.playback.PlayerFactory;
import com.zalnera.androidtv.tvplayer.player.program.PlayResolver;
import com.zalnera.androidtv.tvplayer.player.base.PPTVMediaPlayer;
import com.zalnera.androidtv.tvplayer.player.util.P2PEngineHelper;
import com.zalnera.androidtv.tvplayer.player.util.P2PEngineUtil;
import com.zalnera.sdk.MediaSDK;
import com.ixraren.common.data.vod.detail.VideoItem;
import com.ixraren.common.data.db.history.HistoryChannelInfo;
import com.ixraren.common.data.db.history.VodHistoryFactory;
import com.ixraren.common.data.local.PlaySettingFactory;
import com.ixraren.common.data.local.UserInfoFactory;
import com.ixraren.common.data.play.PlayXmlParser;
import com.ixraren.common.data.play.model.Definition;
import com.ixraren.common.data.play.model.PlayInfo;
import com.ixraren.common.data.play.model.PlayObject;
import com.ixraren.common.data.virtual.play.model.PlayResult;
import com.ixraren.common.data.virtual.play.PlayRequest;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 异步获取视频详情的线程，获得后调用主线程的播放器播放。
 */
final class PlayUrlThread extends Thread {
	/**
	 * 已取消
	 */
	boolean cancelled = false;

	final TVVideoView view;

	WeakReference viewRef;

	/**
	 * The first view is held strongly and used for context, uiHandler and events; the second is
	 * held only through viewRef, which run, showError and setPlayUrl use for the session and the
	 * activity.
	 */
	public PlayUrlThread(TVVideoView video1, TVVideoView video) {
		super();
		view = video1;
		viewRef = new WeakReference(video);
	}

	/**
	 * The site id comes from playParams, then from the channel's watch history, then from the
	 * resolver's default, and is written back. An unknown video id falls back to the first item in
	 * the list. PlayInfo is requested only when none is stored. A PlayResult that failed, whose
	 * next step is "query", or that has no play data ends with error 100. Exceptions reach run(),
	 * which prints them and returns.
	 */
	private void resolveVideo(PlayParams playParams) {
		PlayResolver resolver = playParams.program;
		String videoId = playParams.videoId;
		String siteId = playParams.siteId;
		if (TextUtils.isEmpty(siteId)) {
			VodHistoryFactory vodHistoryFacory = new VodHistoryFactory(
					view.getContext());
			HistoryChannelInfo historyChannelInfo = vodHistoryFacory
					.findByChannelId(playParams.channelId);
			if (historyChannelInfo != null) {
				siteId = historyChannelInfo.siteId;
			}
		}
		if (TextUtils.isEmpty(siteId)) {
			siteId = resolver.getDefaultSiteId();
		}
		playParams.siteId = siteId;

		// An empty URL for the requested video triggers loadVideoList for the site before the list
		// is searched.
		String virUrl = resolver.resolveUrl(siteId, videoId);
		if (TextUtils.isEmpty(virUrl)) {
			resolver.loadVideoList(siteId);
		}
		List<VideoItem> videoList = resolver.getVideoList();
		boolean exist = false;
		for (VideoItem item : videoList) {
			if (videoId.equals(item.getId())) {
				exist = true;
				break;
			}
		}
		if (!exist) {
			videoId = videoList.get(0).getId();
		}

		playParams.videoId = videoId;
		String vurl = resolver.resolveUrl(siteId, videoId);
		if (TextUtils.isEmpty(vurl)) {
			showError(playParams, "100", StringIds.errorPlayFailed);
			return;
		}
		String extra = resolver.getExtra(siteId, videoId);
		if (playParams.playInfo == null) {
			PlayRequest requester = new PlayRequest(siteId, vurl, extra);
			playParams.playInfo = (PlayInfo) requester.requestSync();
		}
		if (playParams.playInfo instanceof PlayResult) {
			PlayResult boxPlay = (PlayResult) playParams.playInfo;
			if (!boxPlay.isResult() || "query".equals(boxPlay.getNext())
					|| boxPlay.getPlay() == null) {
				showError(playParams, "100", StringIds.errorPlayFailed);
				return;
			}
		}
		int ft = resolveBitrate(playParams, view.getContext());
		if (playParams.playInfo.isPlayable(ft)) {
			playParams.bitrate = ft;
			setPlayUrl(playParams.playInfo.getPlayUrl(ft));
		} else {
			showError(playParams, "100", StringIds.errorPlayFailed);
		}
	}

	/**
	 * Needs info.playInfo to be set. Example: bitrate -1 with a saved setting of 2 gives 2. If 2
	 * is not available and nextLower gives 1, the result is 1. If both lookups give -1, 2 is
	 * returned and the caller's isPlayable check decides.
	 */
	private static int resolveBitrate(PlayParams info, Context context) {
		int ft = info.bitrate;
		if (ft == -1) {
			PlaySettingFactory playSettingFactory = new PlaySettingFactory(
					context);
			ft = playSettingFactory.getInt("bitrate", 2);
		}
		if (!info.playInfo.isAvailable(ft)) {
			int rate = info.getRateIndex(ft);
			if (rate == -1) {
				rate = info.getRateLimit(ft);
			}
			if (rate != -1)
				ft = rate;
		}
		return ft;
	}

	@Override
	public void run() {
		PlayParams tempParams = null;
		// This strong local keeps the view reachable for the whole run, so the finally block can
		// call nextPlayThread on it.
		TVVideoView video = (TVVideoView) viewRef.get();
		try {
			try {
				tempParams = video.playSession;
				PlayResolver mediaInfo = tempParams.program;
				PlayInfo playInfo = tempParams.playInfo;
				String channelId = tempParams.channelId;
				String videoId = tempParams.videoId;

				if (!TextUtils.isEmpty(channelId)) {
					if (mediaInfo == null) {
						// If reading the detail fails, mediaInfo stays null and the video id can
						// then only come from watch history.
						try {
							// 读取详情
							PlayerFactory.getInstance(video.getContext());
							mediaInfo = PlayerFactory.createVideoItem(channelId);
							tempParams.program = mediaInfo;
							view.uiHandler.sendEmptyMessage(2);
						} catch (Exception e) {
						}
					}
					if (cancelled) {
						return;
					}
					// An empty id or one starting with "-1" counts as unspecified. The history
					// entry's vid wins, otherwise the first episode is used; the result, possibly
					// still empty, is stored back.
					if (TextUtils.isEmpty(videoId) || videoId.startsWith("-1")) {
						VodHistoryFactory vodHistoryFacory = new VodHistoryFactory(
								view.getContext());
						HistoryChannelInfo historyChannelInfo = vodHistoryFacory
								.findByChannelId(tempParams.channelId);
						if (historyChannelInfo != null) {
							videoId = historyChannelInfo.vid + "";
						} else if (mediaInfo != null) {

							List<VideoItem> videoItems = mediaInfo.getVideoList();
							if (videoItems != null && videoItems.size() > 0) {
								VideoItem item = videoItems.get(0);
								if (item != null) {
									videoId = item.getId() + "";
								}
							}
						}

						tempParams.videoId = videoId;
					}
				}

				if (TextUtils.isEmpty(videoId)) {
					showError(tempParams, "105", StringIds.errorPlayFailed);
					return;
				}
				// Virtual programs resolve their URL in resolveVideo and skip the rest of run().
				if (mediaInfo != null && mediaInfo.isVirtual()) {
					resolveVideo(tempParams);
					return;
				}

				// PlayInfo is fetched when none is stored or when the stored one carries an error,
				// which is why later failures mark it with setError.
				if (playInfo == null || TextUtils.isEmpty(playInfo.getError()) == false) {
					long startTime = System.currentTimeMillis();
					// playLink
					UserInfoFactory factory = new UserInfoFactory(
							view.getContext());
					boolean isVip = UserInfoFactory.isVipUser(factory.getUserInfo());
					// With dlnaEnabled, the request is made as VIP whatever the account says.
					if (view.dlnaEnabled) {
						isVip = view.dlnaEnabled;
					}
					if (view.dlnaEnabled) {
						isVip = view.dlnaEnabled;
					}

					PlayXmlParser playService = new PlayXmlParser(isVip);
					playInfo = (PlayInfo) playService.requestSync(videoId);
					// Wall-clock milliseconds covering the user-info read and the play request.
					tempParams.stats.vipCheckTime = System.currentTimeMillis()
							- startTime;
					if (cancelled) {
						return;
					}
					if (playInfo == null) {
						showError(tempParams, "105", StringIds.errorPlayFailed);
						return;
					}
					// An error is tolerated while a bitrate list exists; the stored PlayInfo keeps
					// its error, so the next run with these params fetches again.
					if (TextUtils.isEmpty(playInfo.getError()) == false) {
						if (playInfo.getBitrateList() == null
								|| playInfo.getBitrateList().size() <= 0) {
							showError(tempParams, playInfo.getError(),
									StringIds.errorPlayFailed);
							return;
						}
					}
					// 记录数据
					tempParams.playInfo = playInfo;
				}
			} catch (Exception e) {
				// A failure in the first phase is printed and ends the run; the finally block
				// still runs.
				e.printStackTrace();
				return;
			}

			try {
				String playerUrl = "";
				Activity activity = (Activity) ((TVVideoView) viewRef.get())
						.getContext();
				int bitrate = resolveBitrate(tempParams, activity);
				PlayInfo playInfo2 = tempParams.playInfo;
				if (!playInfo2.isPlayable(bitrate)) {
					// Marking the error makes the next run fetch PlayInfo again instead of reusing
					// this one.
					playInfo2.setError("100");
					showError(tempParams, "100", StringIds.errorPlayFailed);
					return;
				}
				if (!cancelled) {
					tempParams.bitrate = bitrate;
					// Only video types "3" and "4" produce a URL. Anything else leaves playerUrl
					// empty and ends with error 100.
					if ("3".equals(playInfo2.getVideoType())) {
						PlayResolver mediaInfo2 = tempParams.program;
						if (mediaInfo2 != null) {
							mediaInfo2.clearCache();

						}

						if (playInfo2 instanceof PlayObject) {
							PlayObject mobileItem = (PlayObject) playInfo2;
							if (mobileItem != null) {
								if (mobileItem.getChannel() != null)
									mobileItem.getChannel().reset();
								Definition dtItem = mobileItem.getDtItem(bitrate);
								if (dtItem != null) {
									dtItem.getBandwidthType();
								}
							}
						}

						String url = playInfo2.getPlayUrl(bitrate);
						String streamUrl = "";
						if (playInfo2 instanceof PlayObject) {
							streamUrl = ((PlayObject) playInfo2)
									.buildStreamUrl(bitrate);
						}
						// When the P2P engine does not start, playType becomes "0", usingP2p is
						// false and the URL stays the direct one from getPlayUrl.
						if (P2PEngineHelper.initP2PEngine(activity)) {
							if (playInfo2 instanceof PlayObject) {
								MediaSDK.setPlayInfo(
										((PlayObject) playInfo2).getChannelId(),
										"");
							}
							if ("1".equalsIgnoreCase("4")) {
								url = String.format("ppvod2:///%s",
										streamUrl);
								TVVideoView.lastPlayerClass = PPTVMediaPlayer.class;
							} else if ("5".equals("4")) {
								MeetSDK.CheckSoftwareDecodeLevel();
								url = P2PEngineUtil.getHlsUrl(streamUrl);
								TVVideoView.lastPlayerClass = null;
							}
							if ("2".equals("4")) {
								tempParams.playType = "2";
								tempParams.usingP2p = true;
								url = P2PEngineUtil.getPpvod2RtspUrl(streamUrl);
								TVVideoView.lastPlayerClass = null;
							} else if ("3".equals("4")) {
								tempParams.playType = "3";
								tempParams.usingP2p = true;
								TVVideoView.lastPlayerClass = null;
								url = P2PEngineUtil.getHlsUrl(streamUrl);
							} else if ("4".equals("4")) {
								tempParams.playType = "4";
								tempParams.usingP2p = true;
								TVVideoView.lastPlayerClass = null;
								// If the engine returns media info for the stream, the MP4 address
								// is used; otherwise playType falls back to "0" without P2P and
								// the direct play URL is kept.
								if (P2PEngineUtil.getMediaInfo(streamUrl) != null) {
									url = P2PEngineUtil.getMp4Url(streamUrl);
								} else {
									tempParams.playType = "0";
									tempParams.usingP2p = false;
									TVVideoView.lastPlayerClass = null;
								}
							} else if ("0".equals("4")) {
								tempParams.playType = "0";
								tempParams.usingP2p = false;
								TVVideoView.lastPlayerClass = null;
							}
						} else {
							tempParams.playType = "0";
							tempParams.usingP2p = false;
							TVVideoView.lastPlayerClass = null;
						}

						playerUrl = url;
					} else if ("4".equals(playInfo2.getVideoType())) {
						TVVideoView.lastPlayerClass = null;
						if (P2PEngineHelper.initP2PEngine(activity)) {
							// zhibo
							MediaSDK.setPlayInfo(
									((PlayObject) playInfo2).getChannelId(), "");
							tempParams.usingP2p = true;
							// Setting bitrate to 1 makes resolveBitrate take 1 as the wanted rate
							// instead of the saved setting; if 1 is not available, it moves to the
							// next lower rate, then the next higher one.
							tempParams.bitrate = 1;
							tempParams.bitrate = resolveBitrate(tempParams,
									view.getContext());
							String streamUrl = "";
							if (playInfo2 instanceof PlayObject) {
								streamUrl = ((PlayObject) playInfo2)
										.buildStreamUrl(tempParams.bitrate);
							}
							playerUrl = P2PEngineUtil
									.getZalnera3RtspUrl(streamUrl);
						} else {
							// This type has no non-P2P URL here, so a failed engine start reports
							// "104".
							showError(tempParams, "104", StringIds.errorEngineUnavailable);
							return;
						}
					}
					((TVVideoView) viewRef.get()).playType = tempParams.playType;
					// cancelled is checked again, so a cancelled run posts nothing to the view.
					if (!cancelled) {
						if (TextUtils.isEmpty(playerUrl)) {
							playInfo2.setError("100");
							showError(tempParams, "100",
									StringIds.errorPlayFailed);
							return;
						}
						setPlayUrl(playerUrl);
					}
				}
			} catch (Exception e) {
			}
		} finally {
			// Setting cancelled here makes a finished thread read the same as a cancelled one.
			cancelled = true;
			// 每次获得完成，无论成功、取消还是失败一定要调用此方法
			video.nextPlayThread();
		}
	}

	/**
	 * 显示错误信息并退出。
	 * 
	 * @param playParams
	 *            当前的播放参数，为空时不通知播放器
	 * @param errorCode
	 *            错误码
	 * @param errorMsg
	 *            可显示的错误信息的资源id
	 */
	private void showError(PlayParams playParams, String errorCode,
			int errorMsg) {
		// The toast and finish are posted to the UI thread, while the error event goes to the view
		// from this thread; any exception, such as one from a cleared view reference, is
		// swallowed.
		try {
			Activity activity = (Activity) ((TVVideoView) viewRef.get())
					.getContext();
			activity.runOnUiThread(new ErrorFinisher(this, activity, errorMsg));
			if (playParams != null) {
				view.onPlayerEvent(2, errorCode);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Posts the URL to the UI thread; UrlUpdater reads viewRef again there, together with
	 * TVVideoView.lastPlayerClass as run() left it.
	 */
	private void setPlayUrl(String playerUrl) {
		Activity activity = (Activity) ((TVVideoView) viewRef.get())
				.getContext();

		activity.runOnUiThread(new UrlUpdater(this, playerUrl));
	}
}
