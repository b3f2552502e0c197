/*
 * Collects device and app identifiers for update-service requests once, in the constructor. The
 * getters only return the stored values, and the code here never changes them afterwards.
 */
package com.zalnera.androidtv.view.update;

import android.content.Context;
import android.os.Build;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.TvApplication;
import com.ixraren.common.data.util.AppInfo;

/**
 * 升级服务请求参数
 */
public class DeviceInfo {

	/** APP KEY */
	private String appKey;

	/** 设备型号 */
	private String deviceModel;

	/** 平台类型 */
	private String platform;

	/** OS版本 */
	private String osVersion;

	/** APP版本 */
	private String appVersion;

	/** APP渠道 */
	private String channelName;

	public DeviceInfo(Context context) {
		appKey = AppInfo.appKey;
		// The three parts are joined with "|", so a manufacturer "acme", model "X1" and device
		// "x1dev" give "acme|X1|x1dev".
		deviceModel = Build.MANUFACTURER + "|" + Build.MODEL + "|"
				+ Build.DEVICE;
		osVersion = Build.VERSION.RELEASE;
		appVersion = TvApplication.appChannelId;
		platform = "android_tv";
		// The 0 is passed as a format argument to the channel string resource.
		channelName = context.getResources().getString(
				R.string.channel, 0);
	}

	public final String getAppKey() {
		return appKey;
	}

	public final String getDeviceModel() {
		return deviceModel;
	}

	public final String getOsVersion() {
		return osVersion;
	}

	public final String getAppVersion() {
		return appVersion;
	}

	public final String getPlatform() {
		return platform;
	}

	public final String getChannelName() {
		return channelName;
	}
}
