/*
 * Login form that sends both password login and token login through one LoginRequest. The
 * request's result callback, installed in the constructor, reports back through loginSuccess or
 * loginFailure. Both paths send the app version and the device UUID; they differ only in the
 * leading mode number and in the second credential. On success the user is saved locally and a
 * success toast is shown; on failure the message itself is shown as a toast.
 */
package com.zalnera.androidtv.view.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.tvplayer.player.util.AppUtil;
import com.ixraren.common.data.auth.LoginRequest;
import com.ixraren.common.data.auth.UserInfo;
import com.ixraren.common.data.local.UserInfoFactory;
import com.ixraren.common.data.util.AppConfig;
import com.ixraren.common.data.util.AppInfo;

/**
 * 登录视图：用户名密码登录，或手机推送的token登录
 */
public class AccountLoginLayout extends LinearLayout {

	EditText mUsernameInputView;
	EditText mPasswordInputView;
	/**
	 * "VIP_LOGIN_SUCCESS" when opened from the VIP gate: a successful login then returns there.
	 */
	String content;
	/**
	 * One request object serves every login from this view; AccountMasterLayout.destroy cancels
	 * it.
	 */
	LoginRequest loginRequest = new LoginRequest();

	public AccountLoginLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The callback is set in the constructor, so it is in place before any login can run.
		loginRequest.setCallback(new LoginResultCallback(this));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mUsernameInputView = (EditText) findViewById(R.id.account_username_input);
		mPasswordInputView = (EditText) findViewById(R.id.account_password_input);
		findViewById(R.id.account_login_btn).setOnClickListener(new LoginClickListener(this));
	}

	void loginPassword(String username, String password) {
		// Mode 1 sends the password as the second credential.
		loginRequest.execute(Integer.valueOf(1), username, password, AppConfig.appVersion, AppInfo.getUuid());
	}

	/**
	 * Mode 2 sends a token in the password's place; this method is public, unlike loginPassword.
	 */
	public void loginToken(String username, String token) {
		loginRequest.execute(Integer.valueOf(2), username, token, AppConfig.appVersion, AppInfo.getUuid());
	}

	void loginSuccess(UserInfo user) {
		new UserInfoFactory(getContext()).saveUserInfo(user);
		AppUtil.showToast(getContext(), getResources().getString(R.string.account_login_success));
	}

	void loginFailure(String message) {
		AppUtil.showToast(getContext(), message);
	}
}
