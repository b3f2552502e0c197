/*
 * Serializes one user's usage counters into a JSON object string for posting. Subclasses supply
 * the key used for the user id through userKey and fill userId through their own setter. The int
 * setters only store values. toJson then writes the id pair followed by every counter in a fixed
 * order, so a counter that was never set is still sent as 0.
 */
package com.ixraren.common.data.way.model;

import org.json.JSONObject;

/**
 * One user's saved way counters, posted as a JSON object with the counters under their
 * way_preference names plus the user id.
 */
public abstract class WayUserData {
    /**
     * Set by the subclasses' setUserId; toJson writes it as a quoted string under the subclass's
     * userKey.
     */
    protected String userId;
    private int stime;
    private int feedbackNum;
    private int dtime;
    private int mvv;
    private int mtime;
    private int nightVv;
    private int ctime;
    private int matime;
    private int svv;
    private int dvv;
    private int catime;
    private int datime;
    private int cvv;
    private int satime;
    private int holidayVv;
    private int shareNum;
    private int maxLiveTime;
    private int liveBackNum;
    private int seekNum;
    private int downloadNum;
    private int viewDownloadNum;

    /**
     * The JSON key of the user id.
     */
    protected abstract String userKey();

    public void setStime(int stime) {
        this.stime = stime;
    }

    public void setFeedbackNum(int feedbackNum) {
        this.feedbackNum = feedbackNum;
    }

    public void setDtime(int dtime) {
        this.dtime = dtime;
    }

    public void setMvv(int mvv) {
        this.mvv = mvv;
    }

    public void setMtime(int mtime) {
        this.mtime = mtime;
    }

    public void setNightVv(int nightVv) {
        this.nightVv = nightVv;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public void setMatime(int matime) {
        this.matime = matime;
    }

    public void setSvv(int svv) {
        this.svv = svv;
    }

    public void setDvv(int dvv) {
        this.dvv = dvv;
    }

    public void setCatime(int catime) {
        this.catime = catime;
    }

    public void setDatime(int datime) {
        this.datime = datime;
    }

    public void setCvv(int cvv) {
        this.cvv = cvv;
    }

    public void setSatime(int satime) {
        this.satime = satime;
    }

    public void setHolidayVv(int holidayVv) {
        this.holidayVv = holidayVv;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setMaxLiveTime(int maxLiveTime) {
        this.maxLiveTime = maxLiveTime;
    }

    public void setLiveBackNum(int liveBackNum) {
        this.liveBackNum = liveBackNum;
    }

    public void setSeekNum(int seekNum) {
        this.seekNum = seekNum;
    }

    public void setDownloadNum(int downloadNum) {
        this.downloadNum = downloadNum;
    }

    public void setViewDownloadNum(int viewDownloadNum) {
        this.viewDownloadNum = viewDownloadNum;
    }

    /**
     * Builds the text by hand instead of through JSONObject, so the keys come out in exactly this
     * order. For example, a "deviceid" key with id "abc" and stime 5 starts
     * {"deviceid":"abc","stime":5,"feedbacknum":0,...
     */
    public String toJson() {
        StringBuilder sb = new StringBuilder("{");
        // quote escapes quotes, backslashes and control characters in both strings, so an id
        // containing them still gives valid JSON.
        sb.append(JSONObject.quote(userKey())).append(":").append(JSONObject.quote(userId));
        // Each counter pair starts with a comma, since the id pair is always written first. Keys
        // are lower-case literals that need no escaping, and values go out as plain decimal ints.
        sb.append(",\"stime\":").append(stime);
        sb.append(",\"feedbacknum\":").append(feedbackNum);
        sb.append(",\"dtime\":").append(dtime);
        sb.append(",\"mvv\":").append(mvv);
        sb.append(",\"mtime\":").append(mtime);
        sb.append(",\"nightvv\":").append(nightVv);
        sb.append(",\"ctime\":").append(ctime);
        sb.append(",\"matime\":").append(matime);
        sb.append(",\"svv\":").append(svv);
        sb.append(",\"dvv\":").append(dvv);
        sb.append(",\"catime\":").append(catime);
        sb.append(",\"datime\":").append(datime);
        sb.append(",\"cvv\":").append(cvv);
        sb.append(",\"satime\":").append(satime);
        sb.append(",\"holidayvv\":").append(holidayVv);
        sb.append(",\"sharenum\":").append(shareNum);
        sb.append(",\"maxlivetime\":").append(maxLiveTime);
        sb.append(",\"livebacknum\":").append(liveBackNum);
        sb.append(",\"seeknum\":").append(seekNum);
        sb.append(",\"downloadnum\":").append(downloadNum);
        sb.append(",\"viewdownloadnum\":").append(viewDownloadNum);
        // The closing brace goes on last, after all counters, and the finished text is returned.
        return sb.append("}").toString();
    }
}
