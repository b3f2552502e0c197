package com.ixraren.common.data.schedule;

/**
 * isPay is true when the parsed ispay value is non-zero.
 */
public final class Stream {
    public String title;
    public String channelId;
    public int id;
    public boolean isPay;
    /**
     * The feed's status text of the game; empty when the feed gives none.
     */
    public String status = "";
}
