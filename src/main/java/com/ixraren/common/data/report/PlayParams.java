/*
 * Playback report parameters that add a long list of keyed playback values to the common
 * ReportParams fields. Callers fill the public fields directly and the private ones through
 * setters, and buildParams then appends everything in a fixed order. Most string fields are
 * skipped when null or empty, while most numeric fields are written even at their defaults.
 */
package com.ixraren.common.data.report;

import android.os.Build;
import android.text.TextUtils;

import com.ixraren.common.data.util.AppConfig;

@SuppressWarnings("unused")
public final class PlayParams extends ReportParams {

    public String gapTime;
    public String extraFour;
    public String redirectUrl;
    public String referer;
    public String extraThree;
    public String extraTwo;
    public String extraOne;
    /**
     * Sent as W, so the report carries 0 when this is never set.
     */
    public int position;
    public String pageVersion;
    public String pageWidth;
    public String pageKey;
    public String pageDevice;
    public String lastHost;
    public String keyword;
    public String keyName;
    public int sequenceNo;
    public int frameCount;
    public int dropCount;
    public String carrierName;
    private String fileType;
    private String fileName;
    public String fileMode;
    public String playMode;
    public boolean live;
    private int networkType;
    private int bitrate;
    public String videoType;
    public String videoUrl;
    public String streamKey;
    private int pageIndex;
    private String errorCode;
    public String dataType;
    public String dataValue;
    public int dataCode;
    public String playPlatform;
    private String playId;
    private int loadCount;
    private int retryCount;
    public String firstFrame;
    public String frameSecond;
    public String sessionKey;
    private String startTime;
    public String netType;
    /**
     * Sent as W1 on every report.
     */
    public long bufferDuration;
    private String resolution;
    public long uiTime;
    public long loadTime;
    public long adTime;
    public long ad1Time;
    public long ad2Time;
    public long uploadTime;
    private long duration;
    /**
     * Read from AppConfig when the object is created and sent as Y1.
     */
    public String appName = AppConfig.appName;
    public String channelCode = Integer.toString(2);
    public String waitTime;
    /**
     * Manufacturer, model and device joined with '|', captured when the object is created and sent
     * as Y2.
     */
    public String deviceInfo = Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.DEVICE;
    public int sdkVersion = Build.VERSION.SDK_INT;
    public String playType;
    public String deviceCode;
    public String programName;
    private String viewId;
    public String playHost;
    public String playUrl;

    /**
     * Defaults: data type, play type and play platform are "0". The data code is -1, so D3 is
     * omitted, and there is no session key, so Y5 is omitted.
     */
    public PlayParams() {
        dataType = "0";
        playType = "0";
        dataCode = -1;
        playPlatform = "0";
        sessionKey = null;
    }

    @Override
    protected final StringBuffer buildParams() {
        StringBuffer sb = super.buildParams();
        // playId, startTime and errorCode can be set only through their setters, and each is
        // omitted while it is null or empty.
        if (!TextUtils.isEmpty(playId)) {
            appendParam("F", playId, sb);
        }
        if (!TextUtils.isEmpty(startTime)) {
            appendParam("G", startTime, sb);
        }
        if (!TextUtils.isEmpty(errorCode)) {
            appendParam("H", errorCode, sb);
        }
        // networkType is written even when never set, giving I=0.
        appendParam("I", Integer.toString(networkType), sb);
        if (!TextUtils.isEmpty(videoUrl)) {
            appendParam("J", videoUrl, sb);
        }
        // An unset or empty resolution is sent as K=-1 instead of being omitted.
        if (!TextUtils.isEmpty(resolution)) {
            appendParam("K", resolution, sb);
        } else {
            appendParam("K", "-1", sb);
        }
        if (!TextUtils.isEmpty(streamKey)) {
            appendParam("KS", streamKey, sb);
        }
        appendParam("L", String.valueOf(duration), sb);
        appendParam("M", Integer.toString(pageIndex), sb);
        // The sequence, retry, frame and drop counters are always sent, as 0 when never changed.
        appendParam("N", sequenceNo + "", sb);
        appendParam("O", Integer.toString(retryCount), sb);
        appendParam("P", frameCount + "", sb);
        appendParam("Q", dropCount + "", sb);
        // playState is 1 for live items, 0 when videoType is "0", 2 when duration exceeds 15, and
        // 3 otherwise. For example, a non-live item with videoType "1" and duration 10 gives S=3.
        int playState = 3;
        if (live) {
            playState = 1;
        } else {
            if (videoType != null && "0".equals(videoType)) {
                playState = 0;
            } else {
                if (duration > 15) {
                    playState = 2;
                }
            }
        }
        appendParam("S", String.valueOf(playState), sb);
        // Video type and bitrate are each written twice, under T/U and L1/L2, and only when
        // videoType is not empty, so bitrate is never sent on its own.
        if (!TextUtils.isEmpty(videoType)) {
            appendParam("T", videoType, sb);
            appendParam("U", bitrate + "", sb);
            appendParam("L1", videoType, sb);
            appendParam("L2", bitrate + "", sb);
        }
        if (!TextUtils.isEmpty(programName)) {
            appendParam("L3", programName, sb);
        }
        appendParam("V", Integer.toString(loadCount), sb);
        appendParam("W", position + "", sb);
        appendParam("W1", String.valueOf(bufferDuration), sb);
        if (!TextUtils.isEmpty(viewId)) {
            appendParam("VVID", viewId, sb);
        }

        if (!TextUtils.isEmpty(fileType)) {
            appendParam("FT", fileType, sb);
        }
        if (!TextUtils.isEmpty(fileName)) {
            appendParam("FN", fileName, sb);
        }

        if (!TextUtils.isEmpty(fileMode)) {
            appendParam("FM", fileMode, sb);
        }

        if (!TextUtils.isEmpty(playMode)) {
            appendParam("PM", playMode, sb);
        }

        // playType and playPlatform get non-null defaults in the constructor, so PT and PP appear
        // unless a caller sets them to null.
        appendParam("PT", playType, sb);
        appendParam("PP", playPlatform, sb);
        if (!TextUtils.isEmpty(lastHost)) {
            appendParam("LH", lastHost, sb);
        }
        if (!TextUtils.isEmpty(firstFrame)) {
            appendParam("F1", firstFrame, sb);
        }
        if (!TextUtils.isEmpty(frameSecond)) {
            appendParam("F2", frameSecond, sb);
        }
        if (!TextUtils.isEmpty(gapTime)) {
            appendParam("G1", gapTime, sb);
        }
        appendParam("Y2", deviceInfo, sb);
        if (!TextUtils.isEmpty(sessionKey)) {
            appendParam("Y5", sessionKey, sb);
        }
        if (!TextUtils.isEmpty(netType)) {
            appendParam("Y7", netType, sb);
        }
        if (!TextUtils.isEmpty(carrierName)) {
            appendParam("Y8", carrierName, sb);
        }
        if (!TextUtils.isEmpty(pageWidth)) {
            appendParam("PW", pageWidth, sb);
        }
        if (!TextUtils.isEmpty(pageKey)) {
            appendParam("PK", pageKey, sb);
        }
        if (!TextUtils.isEmpty(pageDevice)) {
            appendParam("PD", pageDevice, sb);
        }
        if (!TextUtils.isEmpty(pageVersion)) {
            appendParam("PV", pageVersion, sb);
        }
        // referer and redirectUrl rely only on appendParam's null check, so an empty string is
        // still sent as R= or RL=.
        appendParam("R", referer, sb);
        appendParam("RL", redirectUrl, sb);

        if (!TextUtils.isEmpty(extraOne)) {
            appendParam("R1", extraOne, sb);
        }
        if (!TextUtils.isEmpty(extraTwo)) {
            appendParam("R2", extraTwo, sb);
        }
        if (!TextUtils.isEmpty(extraThree)) {
            appendParam("R3", extraThree, sb);
        }
        if (!TextUtils.isEmpty(extraFour)) {
            appendParam("R4", extraFour, sb);
        }
        if (!TextUtils.isEmpty(waitTime)) {
            appendParam("W2", waitTime, sb);
        }
        if (!TextUtils.isEmpty(channelCode)) {
            appendParam("C2", channelCode, sb);
        }
        if (!TextUtils.isEmpty(keyword)) {
            appendParam("KW", keyword, sb);
        }
        if (!TextUtils.isEmpty(keyName)) {
            appendParam("K1", keyName, sb);
        }
        if (!TextUtils.isEmpty(deviceCode)) {
            appendParam("D5", deviceCode, sb);
        }
        if (!TextUtils.isEmpty(playHost)) {
            appendParam("PH", playHost, sb);
        }
        if (!TextUtils.isEmpty(playUrl)) {
            appendParam("PU", playUrl, sb);
        }
        // Y1 is skipped only if appName is null.
        appendParam("Y1", appName, sb);
        if (!TextUtils.isEmpty(channelCode)) {
            appendParam("C2", channelCode, sb);
        }

        // The SDK level is read once at construction and is always sent as Y3.
        appendParam("Y3", String.valueOf(sdkVersion), sb);
        appendParam("D1", dataType, sb);
        // D2 carries dataValue only when dataType is "1" or "2"; for any other type the value is
        // not sent even if it is set.
        if ("1".equals(dataType) || "2".equals(dataType)) {
            appendParam("D2", dataValue, sb);
        }

        if (dataCode != -1) {
            appendParam("D3", dataCode + "", sb);
        }
        // The timing fields are written every time, as 0 when never set.
        appendParam("UI", String.valueOf(uiTime), sb);
        appendParam("L4", String.valueOf(loadTime), sb);
        appendParam("AR", String.valueOf(adTime), sb);
        appendParam("AD1", String.valueOf(ad1Time), sb);
        appendParam("AD2", String.valueOf(ad2Time), sb);
        appendParam("UL", String.valueOf(uploadTime), sb);
        return sb;
    }

    /**
     * Stores the time as its decimal string, so G is sent once this has been called.
     */
    public final void setStartTime(long time) {
        startTime = time + "";
    }

    public final void setPlayId(String id) {
        playId = id;
    }

    /**
     * Sent as M, as 0 when never set.
     */
    public final void setPageIndex(int index) {
        pageIndex = index;
    }

    /**
     * Duration goes into L and into the playState rule, where a value above 15 gives state 2 for a
     * non-live item whose videoType is not "0".
     */
    public final void setDuration(long l) {
        duration = l;
    }

    public final void setErrorCode(String code) {
        errorCode = code;
    }

    public final void setNetworkType(int type) {
        networkType = type;
    }

    public final void setResolution(String res) {
        resolution = res;
    }

    public final void setRetryCount(int count) {
        retryCount = count;
    }

    public final void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public final void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    /**
     * File type and file name are sent as FT and FN when they are not empty.
     */
    public final void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }
    
}
