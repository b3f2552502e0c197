package com.ixraren.common.data.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixraren.common.data.local.SysCacheFactory;
import com.ixraren.common.data.vod.detail.VideoItem;

import java.util.List;

/**
 * Facts about the application and the device. context is set by TvApplication.onCreate.
 */
public class AppInfo {
    public static Context context;
    public static String deviceId;
    public static String appKey = "atv";
    public static String appId = "atv";
    public static String imei = "";

    /**
     * The secure ANDROID_ID, or the app's stored uuid when the device has none.
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? getUuid() : id;
    }

    /**
     * The app's version name: the About page, the settings' version line and the update check read it.
     */
    public static String getChannelId() {
        return getVersionName();
    }

    public static int getVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getClientId() {
        return appId;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getUuid() {
        return new SysCacheFactory(context).getOrCreateUuid();
    }

    public static String getSessionKey() {
        return getUuid();
    }

    public static String getSv() {
        return AppConfig.sv;
    }

    /**
     * The low 24 bits as "#rrggbb".
     */
    public static String toColorString(int color) {
        return String.format("#%06x", color & 0xFFFFFF);
    }

    /**
     * Whether the episodes are shown as numbers (series, cartoons): the list is not empty and every
     * title is a number. The type the callers pass does not decide it; the titles do.
     */
    public static boolean isNumberDetail(String type, List episodes) {
        if (episodes == null || episodes.isEmpty()) {
            return false;
        }
        for (Object episode : episodes) {
            if (!ParseUtil.isNumber(((VideoItem) episode).getTitle())) {
                return false;
            }
        }
        return true;
    }
}
