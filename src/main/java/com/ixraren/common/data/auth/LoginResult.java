/*
 * Login outcome; user is set only when errorCode is 0.
 */
package com.ixraren.common.data.auth;

public final class LoginResult {
    public UserInfo user;
    
    public String message;
    public int errorCode; // 0 表示登录成功
}
