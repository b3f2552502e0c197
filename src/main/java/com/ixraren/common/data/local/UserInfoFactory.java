/*
 * Saves, reads and clears the logged-in user as separate keys in one SharedPreferences file
 * reached through PrefsHolder. A stored username marks a login. getUserInfo rebuilds a UserInfo
 * and falls back to defaults for missing keys. clearUserInfo wipes every key before writing a
 * logout timestamp.
 */
package com.ixraren.common.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixraren.common.data.PrefsHolder;
import com.ixraren.common.data.auth.UserInfo;

/**
 * The logged-in user, kept in the "pptv_atv_user_info" preferences file.
 */
public class UserInfoFactory extends PrefsHolder {

    public UserInfoFactory(Context context) {
        super(context, "pptv_atv_user_info");
    }

    /**
     * null when nobody is logged in.
     */
    public UserInfo getUserInfo() {
        SharedPreferences prefs = getPreferences();
        // Only username decides whether a user exists; the other keys fall back to empty strings,
        // 0 or false.
        String username = prefs.getString("username", null);
        if (username == null) {
            return null;
        }
        UserInfo user = new UserInfo();
        user.username = username;
        user.nickname = prefs.getString("nickname", "");
        user.token = prefs.getString("token", "");
        user.vipType = prefs.getInt("vipType", 0);
        user.isYearVip = prefs.getBoolean("isYearVip", false);
        user.validDate = prefs.getString("validDate", "");
        user.isValid = prefs.getBoolean("isValid", false);
        return user;
    }

    public void saveUserInfo(UserInfo user) {
        // commit writes synchronously, so a read right after this call sees the new values.
        getPreferences().edit().putString("username", user.username).putString("nickname", user.nickname)
                .putString("token", user.token).putInt("vipType", user.vipType).putBoolean("isYearVip", user.isYearVip)
                .putString("validDate", user.validDate).putBoolean("isValid", user.isValid).commit();
    }

    /**
     * Logs out. "isLogouted" gets a new value each time, so the way thread's LogoutListener fires.
     */
    public void clearUserInfo() {
        // An editor applies clear before its puts regardless of call order. The timestamp
        // therefore survives while username and the other keys are removed.
        getPreferences().edit().clear().putLong("isLogouted", System.currentTimeMillis()).commit();
    }

    public static boolean isVipUser(UserInfo user) {
        // Only isValid counts; vipType and isYearVip are not checked.
        return user != null && user.isValid;
    }
}
