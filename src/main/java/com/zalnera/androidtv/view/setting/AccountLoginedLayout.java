/*
 * Shows the logged-in user's details and holds the logout button, whose click listener is bound to
 * this view. The logout confirmation dialog is built once, in the constructor. initView turns a
 * UserInfo into one formatted info line.
 */
package com.zalnera.androidtv.view.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.view.TextPromptDialog;
import com.ixraren.common.data.auth.UserInfo;

/**
 * 已登录视图：用户信息和登出按钮
 */
public class AccountLoginedLayout extends LinearLayout {

	Context mContext;
	View mLayout = this;
	TextPromptDialog logoutDialog;
	View mLogoutBtn;
	private TextView mInfoView;

	public AccountLoginedLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		logoutDialog = new TextPromptDialog(context, getResources().getString(R.string.account_logout_dialog));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mInfoView = (TextView) findViewById(R.id.account_user_info);
		mLogoutBtn = findViewById(R.id.account_logout_btn);
		mLogoutBtn.setOnClickListener(new LogoutClickListener(this));
	}

	/**
	 * The VIP text is chosen in order: an invalid user gets "none" even when isYearVip is set,
	 * then a yearly VIP, then an ordinary VIP. The chosen text is then filled into the info format
	 * together with the username, nickname and validDate.
	 */
	void initView(UserInfo user) {
		String vip;
		if (!user.isValid) {
			vip = getResources().getString(R.string.account_vip_none);
		} else if (user.isYearVip) {
			vip = getResources().getString(R.string.account_vip_year, user.vipType);
		} else {
			vip = getResources().getString(R.string.account_vip, user.vipType);
		}
		mInfoView.setText(getResources().getString(R.string.account_user_info,
				user.username, user.nickname, vip, user.validDate));
	}
}
