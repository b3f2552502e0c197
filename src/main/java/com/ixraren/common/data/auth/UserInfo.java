/*
 * Account and VIP details from a successful login, including the token used for token logins.
 */
package com.ixraren.common.data.auth;

public final class UserInfo {
    public String username;
    public String nickname;
    public String token;
    
    // VIP
    public int vipType;
    public boolean isYearVip;
    public String validDate;
    public boolean isValid;
}
