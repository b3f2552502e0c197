package com.ixraren.common.data.way.model;

/**
 * The counters of a logged-in user (keyed by the user name).
 */
public class WayOtherUserData extends WayUserData {

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected String userKey() {
        return "username";
    }
}
