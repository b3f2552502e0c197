/*
 * Launch report parameters: the constructor sets action type 1, and buildParams appends the launch
 * fields after the common ones from ReportParams.
 */
package com.ixraren.common.data.report;

import android.os.Build;
import android.text.TextUtils;

import com.ixraren.common.data.util.AppConfig;

public final class LaunchParams extends ReportParams {
	public int abFlag = 0;
	public String deviceInfo = Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.DEVICE;
	public int sdkVersion = Build.VERSION.SDK_INT;
	public String appName = AppConfig.appName;
	public String refererUrl;
	public int frameNumber = 0;
	public int seekCount = -1;
	public int mode = 2;	
	public String redirectUrl;

	public LaunchParams() {
		actionType = 1;
	}

	@Override
	protected final StringBuffer buildParams() {
		StringBuffer sb = super.buildParams();
		
		appendParam("AB", String.valueOf(abFlag), sb);
		// The referrer and redirect URLs are left out when they are null or empty.
		if (!TextUtils.isEmpty(refererUrl)) {
			appendParam("F", refererUrl, sb);
		}
		appendParam("G", deviceInfo, sb);
		appendParam("H", String.valueOf(sdkVersion), sb);
		appendParam("I", appName, sb);
		// frameNumber defaults to 0, so K is sent unless a caller sets it to -1; seekCount
		// defaults to -1, so L is left out until it is set.
		if (frameNumber != -1) {
			appendParam("K", String.valueOf(frameNumber), sb);
		}
		if (seekCount != -1) {
			appendParam("L", String.valueOf(seekCount), sb);
		}
		appendParam("M", String.valueOf(mode), sb);
		if (!TextUtils.isEmpty(redirectUrl)) {
			appendParam("RL", redirectUrl, sb);
		}
		
		return sb;
	}
}
