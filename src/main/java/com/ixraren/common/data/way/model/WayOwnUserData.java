package com.ixraren.common.data.way.model;

/**
 * The counters of this device's own user (keyed by the device uuid).
 */
public class WayOwnUserData extends WayUserData {

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected String userKey() {
        return "deviceid";
    }
}
