/*
 * Static helpers for in-app navigation and display text: detail, history and channel titles,
 * weekday names, double-press exit, and launching the player or a login/VIP prompt. Playback goes
 * through startPlayerOrLogin, which checks VIP status against the stored user before starting
 * TVPlayerActivity with a PlayParams extra. The weekday name table and the last back-press time
 * are static state shared by all callers.
 */
package com.zalnera.androidtv.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.ActivityStack;
import com.zalnera.androidtv.tvplayer.player.PlayParams;
import com.zalnera.androidtv.tvplayer.player.program.PlayResolver;
import com.zalnera.androidtv.tvplayer.player.TVPlayerActivity;
import com.zalnera.androidtv.tvplayer.player.util.AppUtil;
import com.zalnera.androidtv.view.PromptDialogBase;
import com.zalnera.androidtv.view.TextPromptDialog;
import com.ixraren.common.data.auth.UserInfo;
import com.ixraren.common.data.vod.detail.Site;
import com.ixraren.common.data.vod.detail.VodDetail;
import com.ixraren.common.data.util.AppInfo;
import com.ixraren.common.data.util.ParseUtil;
import com.ixraren.common.data.local.UserInfoFactory;
import com.ixraren.common.data.report.DacReporter;
import com.ixraren.common.data.report.SessionParams;
import com.ixraren.common.data.way.WayHepler;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 应用内跳转导航辅助类.
 * 
 */
public final class AppNavigation {

    /**
     * mkdirs also creates rootDir when it does not exist yet.
     */
    public static File getImageDir() {
        // Resolves StoragePaths.imagesDir and creates the folder on first use.
        File imageDir = new File(StoragePaths.imagesDir);
        if (!imageDir.exists())  imageDir.mkdirs();
        return imageDir;
    }
    
    /**
     * 构建Detail Activity标题
     */
    public static String buildDetailTitle(int type, String title, Context context) {
    	// A title that ParseUtil.isNumber accepts is treated as an episode count. For example,
    	// type 3 with "24" fills detail_all with "24", any other type fills detail_update, and a
    	// non-numeric title is returned unchanged. A null or empty title returns null.
    	boolean hasTitle = !TextUtils.isEmpty(title);
    	boolean isSeriesTitle = ParseUtil.isNumber(title);
    	
    	String detailTitle = null;
    	if (hasTitle) {
	    	if (isSeriesTitle) {
	    		if (type == 3) {
	    			detailTitle = String.format(context.getString(R.string.detail_all),title);
	    		} else {
	    			detailTitle = String.format(context.getString(R.string.detail_update),title);
	    		}
	    	} else {
	    		detailTitle = title;
	    	}
    	}
    	return detailTitle;
    }
    
    /**
     * Maps a channel type code to its localized title; any code not listed, including 0 or
     * negatives, gets title_other.
     */
    public static String getTitleForType(Context context, int type) {
        String title = null;
        switch (type) {
        case 2:
            title = context.getString(R.string.title_tv);
            break;
        case 1:
            title = context.getString(R.string.title_movie);
            break;
        case 4:
            title = context.getString(R.string.title_show);
            break;
        case 3:
            title = context.getString(R.string.title_cartoon);
            break;
        case 75099:
            title = context.getString(R.string.title_vip);
            break;
        default:
            title = context.getString(R.string.title_other);
            break;
        }
        return title;
    }
    
    public static String buildHistorySubtitle(Context context, String subtitle, long position) {
        // position is in milliseconds; for example, 125000 gives 2 minutes and 5 seconds, with
        // seconds taken as the remainder after whole minutes.
        int playMinute = (int) (position / 1000 / 60); 
        int playSecond = (int) (position / 1000 % 60);
        
        // A null subtitle is treated as empty, so only the minute/second template is used.
        if (subtitle == null) subtitle = "";
        
        String str = "";
        if(subtitle.equals("")) {
        	str = String.format(context.getResources().getString(R.string.history_sub_title_1), 
        			playMinute, playSecond);
        } else {
        	str = String.format(context.getResources().getString(R.string.history_sub_title_2), 
        	        subtitle,playMinute, playSecond);
        }
        
        return str;
    }
    
    /**
     * 体育直播中心星期
     */
    private static final String[] weekdayNames = {
        AppInfo.context.getString(R.string.sports_livecenter_sunday),
        AppInfo.context.getString(R.string.sports_livecenter_monday),
        AppInfo.context.getString(R.string.sports_livecenter_tuesday),
        AppInfo.context.getString(R.string.sports_livecenter_wednesday),
        AppInfo.context.getString(R.string.sports_livecenter_thursday),
        AppInfo.context.getString(R.string.sports_livecenter_friday),
        AppInfo.context.getString(R.string.sports_livecenter_saturday)
    };
    
    /**
     * weekdayNames is filled from AppInfo.context when this class loads, so context must be
     * set before any AppNavigation method is first called.
     */
    public static String getWeekdayName(Date date) {
        // The weekday is computed in the fixed GMT+08:00 zone rather than the device zone, so a
        // date near midnight can land on a different day than local time shows.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        cal.setTime(date);
        int weekday = cal.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so subtracting 1 indexes the Sunday-first
        // array; any other value returns null.
        if (weekday > 0 && weekday <= 7) {
            return weekdayNames[weekday-1];
        } else {
            return null;
        }
    }
    
    /**
     * Epoch milliseconds of the last press that showed the exit toast; starting at 0 means the
     * first press always shows the toast.
     */
    private static long lastBackPressTime = 0;
    
    public static void handleBackExit(Context context) {
        // A second press within 2000 ms of the toast exits. Presses at t and t+1500 exit, while a
        // press at t+2500 shows the toast again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            AppUtil.showToast(context, context.getString(R.string.back_quit));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // Exit finishes every stacked activity and calls SessionParams.updateDuration. It then
            // reports a session record whose fileId joins the version name and device id with "|",
            // and finally saves stats.
            ActivityStack.finishAll();
            SessionParams.updateDuration();
            SessionParams sp = new SessionParams();
            sp.fileId = AppInfo.getVersionName() + "|" + AppInfo.getDeviceId();
            DacReporter.getInstance(context).reportInBackground(sp);
            WayHepler.saveStats(context);
        }
    }
    
    /**
     * 任意位置播放，不带VIP&播放标记
     */
    public static void playVideo(Context context, int channelType, String videoId, Site site, VodDetail vod) {
        // isVip is passed as null here, so the VIP decision comes from vod.
        startPlayerOrLogin(context, channelType, videoId, site, vod, null ,null);
    }
    
    /**
     * 
     * @param channelType 频道类型
     * @param videoId 视频ID
     * @param playMark 播放标记
     */
    private static void startPlayerOrLogin(Context context, int channelType, String videoId, Site site, VodDetail vod, Boolean isVip, String playMark){
    	UserInfo user = new UserInfoFactory(context).getUserInfo();
        // VIP status is taken from vod when present, otherwise from isVip. A VIP item needs a
        // stored user. With no user, a confirm dialog appears whose cancel action opens the login
        // screen. A user whose isValid is false gets an alert only. Only a valid user reaches the
        // player.
        if (vod != null ? vod.isVip() : isVip.booleanValue()) {
            if (user == null) {
                TextPromptDialog dialog = new TextPromptDialog(context, 
                        context.getResources().getString(R.string.dialog_logout_content),
                        PromptDialogBase.TYPE_CONFIRM);
                dialog.setCancelListener(new LoginRedirectListener(context));
                dialog.show();
            }else if (!user.isValid) {
                TextPromptDialog dialog = new TextPromptDialog(context, 
                        context.getResources().getString(R.string.dialog_login_not_vip_content),
                        PromptDialogBase.TYPE_ALERT);
                dialog.show();
            } else {
                Intent intent = new Intent(context, TVPlayerActivity.class);
                PlayParams params = new PlayParams();
                // channelId is the type as text; program and siteId are set only when vod and site
                // are present.
                params.channelId = "" + channelType;
                // Concatenating with "" turns a null videoId into the text "null" in this branch,
                // while the non-VIP branch passes videoId through as is.
                params.videoId = "" + videoId;
                params.extra = playMark;
                if(vod != null){
                    params.program = new PlayResolver(vod);
                }
                if(site !=null){
                    params.siteId = site.getSiteId();
                }
                // All playback input travels in the single "params" extra, which the Intent
                // accepts only because PlayParams is Parcelable or Serializable.
                intent.putExtra("params", params);
                context.startActivity(intent);
            }
        } else {
            // Non-VIP items skip the user check and start the player directly.
            Intent intent = new Intent(context, TVPlayerActivity.class);
            PlayParams params = new PlayParams();
            params.channelId = "" + channelType;
            params.videoId = videoId;
            params.extra = playMark;
            if(vod != null){
                params.program = new PlayResolver(vod);
            }
            if(vod != null){
                params.program = new PlayResolver(vod);
            }
            if(site !=null){
                params.siteId = site.getSiteId();
            }
            intent.putExtra("params", params);
            context.startActivity(intent);
        }
        
    }
    
    /**
     * 播放，带VIP&播放标记
     */
    public static void playVideoWithVip(Context context, int channelType, String videoId, Site site, boolean isVip, String playMark) {
        // isVip is boxed because startPlayerOrLogin takes a nullable Boolean, which it reads only
        // when vod is null, as it is here.
        startPlayerOrLogin(context, channelType, videoId, site, null, Boolean.valueOf(isVip), playMark);
    }
    
    /**
     * 请求错误提示Toast
     */
    public static void showHttpError(Context context) {
        AppUtil.showToast(context, context.getString(R.string.http_fail));
    }
}
