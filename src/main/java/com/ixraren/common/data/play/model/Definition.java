/*
 * One dt entry of the play reply: the host, port, stream name, key and bandwidth type for one
 * format type. PlayXmlParser sets formatType from the tag attribute and the rest from child
 * element text. PlayObject picks one entry by format type to build play and stream URLs.
 */
package com.ixraren.common.data.play.model;

import java.io.Serializable;

public final class Definition implements Serializable {
    /**
     * Stays 0 when the dt tag has no ft attribute.
     */
    private int formatType; // 格式类型

    private String host;
    /**
     * getPlayUrl parses this text as a date and encodes its time for the key query parameter.
     */
    private String streamName;
    private String bandwidthType;
    private String port;
    private String key;
    /**
     * Has no getter; only toString shows it.
     */
    private String backupHost;

    public final int getFormatType() {
        return formatType;
    }

    public final void setFormatType(int formatType) {
        this.formatType = formatType;
    }

    public final void setHost(String host) {
        this.host = host;
    }

    public final String getHost() {
        return host;
    }

    public final void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public final String getStreamName() {
        return streamName;
    }

    public final void setBandwidthType(String bandwidthType) {
        this.bandwidthType = bandwidthType;
    }

    public final String getBandwidthType() {
        return bandwidthType;
    }

    public final void setPort(String port) {
        this.port = port;
    }

    public final String getPort() {
        return port;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }

    public final void setBackupHost(String backupHost) {
        this.backupHost = backupHost;
    }

    @Override
    public final String toString() {
        return "DtObj [ft=" + formatType + ", sh=" + host + ", st=" + streamName + ", bwt=" + bandwidthType + ", port="
                + port + ", k=" + key + ", bh=" + backupHost + "]";
    }
}
