/*
 * Session report parameters with action type 2, adding a session duration measured by one shared
 * static timer. startTimer must be called before updateDuration; until then, updateDuration leaves
 * durationSeconds unchanged.
 */
package com.ixraren.common.data.report;

import android.os.Build;

import com.ixraren.common.data.util.AppConfig;

public final class SessionParams extends ReportParams {
    private static DurationTimer timer;
    public int eventCount = 0;
    public int errorCount = 0;
    // J	时长(s)
    public static int durationSeconds = 0;
    public String fileId;
    //G	设备信息
    public String deviceInfo = Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.DEVICE;
    //H	操作系统
    public int sdkVersion = Build.VERSION.SDK_INT;
    public String appName = AppConfig.appName;

    public SessionParams() {
        actionType = 2;
    }

    /**
     * Only the first call creates the timer; later calls set durationSeconds back to 0 but keep
     * the original start time.
     */
    public static void startTimer(long startElapsed) {
        durationSeconds = 0;
        if (timer == null) {
            timer = new DurationTimer(startElapsed);
        }
    }

    public static void updateDuration() {
        if (timer != null) {
            timer.reset(true);
            // The elapsed value is divided by 1000 and truncated, for example 2500 becomes 2.
            durationSeconds = (int) (timer.elapsed() / 1000);
        }
    }

    @Override
    protected final StringBuffer buildParams() {
        StringBuffer sb = super.buildParams();
        // durationSeconds is static, so every instance reports the last value computed by
        // updateDuration.
        appendParam("J", String.valueOf(durationSeconds), sb);
        appendParam("F", fileId, sb);
        appendParam("G", deviceInfo, sb);
        appendParam("H", String.valueOf(sdkVersion), sb);
        appendParam("K", appName, sb);
        appendParam("N", String.valueOf(eventCount), sb);
        appendParam("P", String.valueOf(errorCount), sb);
        return sb;
    }
}
