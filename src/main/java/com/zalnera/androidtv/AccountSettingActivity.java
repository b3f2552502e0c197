/*
 * Hosts the account settings screen. onCreate inflates an AccountMasterLayout and passes it the
 * extra sent by the VIP page. It also registers a LoginReceiver, which hands login broadcasts to
 * the layout's login view. onDestroy unregisters the receiver and destroys the layout. Leaving
 * with Back also stops the layout's remote connection.
 */
package com.zalnera.androidtv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.zalnera.androidtv.base.BaseActivity;
import com.zalnera.androidtv.view.setting.AccountMasterLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * <ul>
 * <b>主要功能</b>
 * <li>作为账号设置页面</li>
 * </ul>
 * 
 */
public class AccountSettingActivity extends BaseActivity {

	AccountMasterLayout accountMasterLayout;

	private String vipGoToLogin;

	/**
	 * Created together with the activity, so the same instance is registered in onCreate and
	 * unregistered in onDestroy.
	 */
	private BroadcastReceiver loginReceiver = new LoginReceiver(this);

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		accountMasterLayout.stopRemoteConnect();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_account_setting);
		accountMasterLayout = (AccountMasterLayout) findViewById(R.id.account_setting_layout);

		// 接收VIP页面跳转过来的Intent参数
		vipGoToLogin = getIntent().getStringExtra("VIP_GO_TO_LOGIN");
		accountMasterLayout.setContent(vipGoToLogin);

		// 注册广播接收器(接收"com.zalnera.dlna.dmr.ACTION_LOGIN")
		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.zalnera.dlna.dmr.ACTION_LOGIN");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				// From API 33 an export flag must be given. RECEIVER_NOT_EXPORTED stops broadcasts
				// sent by other apps from reaching this receiver.
				registerReceiver(loginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(loginReceiver, filter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		MobclickAgent.onEvent(this, "SettingPassport");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// 注销广播接收器
		try {
			unregisterReceiver(loginReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

		accountMasterLayout.destroy();
	}
}
