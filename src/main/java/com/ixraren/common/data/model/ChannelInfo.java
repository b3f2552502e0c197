package com.ixraren.common.data.model;

/**
 * A channel decoded from a play link (DataDecoder.decodeChannel).
 */
public class ChannelInfo {
    private int id;

    public ChannelInfo(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
