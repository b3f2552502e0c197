/*
 * Plain holder for the way server's answer, filled through setters. Only time, dayType,
 * nightBegin, nightEnd and ppi have getters; isCool, localCode, dcTime and userType can be read
 * only through toString.
 */
package com.ixraren.common.data.way.model;

/**
 * The way server's answer about region and time.
 */
public class WayInfo {
    private int isCool;
    private String localCode;
    private long time;
    private int dayType;
    private int nightBegin;
    private int nightEnd;
    private long dcTime;
    private int userType;
    private String ppi;

    public void setIsCool(int isCool) {
        this.isCool = isCool;
    }

    public void setLocalCode(String localCode) {
        this.localCode = localCode;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getDayType() {
        return dayType;
    }

    public void setDayType(int dayType) {
        this.dayType = dayType;
    }

    public int getNightBegin() {
        return nightBegin;
    }

    public void setNightBegin(int nightBegin) {
        this.nightBegin = nightBegin;
    }

    public int getNightEnd() {
        return nightEnd;
    }

    public void setNightEnd(int nightEnd) {
        this.nightEnd = nightEnd;
    }

    public void setDcTime(long dcTime) {
        this.dcTime = dcTime;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getPpi() {
        return ppi;
    }

    public void setPpi(String ppi) {
        this.ppi = ppi;
    }

    @Override
    public String toString() {
        // The labels are lower-case and some are shortened, such as nightbeg for nightBegin, so
        // they differ from the field names.
        return "WayInfo [iscool=" + isCool + ", localcode=" + localCode + ", time=" + time + ", daytype=" + dayType
                + ", nightbeg=" + nightBegin + ", nightend=" + nightEnd + ", dctime=" + dcTime + ", usertype=" + userType
                + ", ppi=" + ppi + "]";
    }
}
