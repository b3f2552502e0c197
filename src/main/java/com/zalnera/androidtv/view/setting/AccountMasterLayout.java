/*
 * Switches the account page between the login form and the logged-in view, choosing between them
 * at inflation from the locally stored user. Each switch also starts or stops the DMRSdkService
 * remote connection. The login state sends the connect action, while the logged-in state and
 * destroy send the close action. Both actions reach the service through startService with an
 * explicit intent.
 */
package com.zalnera.androidtv.view.setting;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;
import com.zalnera.dlna.dmr.DMRSdkService;
import com.ixraren.common.data.auth.UserInfo;
import com.ixraren.common.data.local.UserInfoFactory;

/**
 * 账号页：未登录显示登录表单和二维码，已登录显示用户信息和登出
 */
public class AccountMasterLayout extends RelativeLayout {

	public AccountLoginLayout mLoginLayout;
	private AccountLoginedLayout mLoginedLayout;

	public AccountMasterLayout(Context context) {
		this(context, null);
	}

	public AccountMasterLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AccountMasterLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mLoginLayout = (AccountLoginLayout) findViewById(R.id.account_login_layout);
		mLoginedLayout = (AccountLoginedLayout) findViewById(R.id.account_logined_layout);
		// A null stored user means nobody is logged in, so the login form is shown.
		UserInfo user = new UserInfoFactory(getContext()).getUserInfo();
		if (user != null) {
			toLoginedStatus(user);
		} else {
			toLoginStatus();
		}
	}

	/**
	 * This must run after inflation, because mLoginLayout is only assigned in onFinishInflate.
	 */
	public void setContent(String content) {
		mLoginLayout.content = content;
	}

	public void toLoginedStatus(UserInfo user) {
		mLoginLayout.setVisibility(View.GONE);
		mLoginedLayout.initView(user);
		mLoginedLayout.setVisibility(View.VISIBLE);
		// The user info is filled in before the view is shown, and focus goes to the logout
		// button.
		mLoginedLayout.mLogoutBtn.requestFocus();
		stopRemoteConnect();
	}

	public void toLoginStatus() {
		mLoginedLayout.setVisibility(View.GONE);
		mLoginLayout.setVisibility(View.VISIBLE);
		mLoginLayout.mUsernameInputView.requestFocus();
		sendRemoteAction(DMRSdkService.ACTION_REMOTE_CONNECT);
	}

	public void stopRemoteConnect() {
		sendRemoteAction(DMRSdkService.ACTION_REMOTE_CLOSE);
	}

	/**
	 * Each call delivers a new start command with the given action to the service; repeated calls
	 * are sent again each time.
	 */
	private void sendRemoteAction(String action) {
		Intent intent = new Intent(getContext(), DMRSdkService.class);
		intent.setAction(action);
		getContext().startService(intent);
	}

	/**
	 * This cancels any pending login request, then closes the remote connection.
	 */
	public void destroy() {
		mLoginLayout.loginRequest.cancel();
		stopRemoteConnect();
	}
}
