/*
 * Binds a plain tile and computes its subtitle in reloadData. bindItem calls reloadData when the
 * view is first bound, and it runs again later when the view is reloaded. A click may register the
 * view for that later reload.
 */
package com.zalnera.androidtv.view.home;

import android.content.Context;
import android.util.AttributeSet;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.home.CommonItem;
import com.zalnera.androidtv.view.Reloadable;
import com.ixraren.common.data.auth.UserInfo;
import com.ixraren.common.data.local.UserInfoFactory;
import com.ixraren.common.data.reload.ReloadViewRegistry;
import com.ixraren.common.data.util.AppInfo;

/**
 * 普通图块；账号(403)显示登录用户，关于(404)显示版本
 */
public class HomeCommonView extends HomeItemView implements Reloadable {

	public HomeCommonView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initView(CommonItem commonItem) {
		bindItem(commonItem);
	}

	/**
	 * 账号、关于页面可能改变显示内容，返回首页时刷新
	 */
	@Override
	public void onClick(Context context) {
		if (((CommonItem) item).pendingReload) {
			// Registration uses the view id, which bindItem set to the position for 3xx/4xx
			// entries. It happens before super.onClick opens the page.
			ReloadViewRegistry.register(getId());
		}
		super.onClick(context);
	}

	@Override
	public void reloadData() {
		if (item.position == 403) {
			UserInfo user = new UserInfoFactory(getContext()).getUserInfo();
			// When no user is stored this shows the home_account_none string; otherwise it shows
			// the nickname.
			subTitleView.setText(user == null ? getContext().getString(R.string.home_account_none) : user.nickname);
		} else if (item.position == 404) {
			subTitleView.setText(getContext().getString(R.string.home_about_version, AppInfo.getVersionName()));
		} else {
			// Any other position falls back to the subtitle supplied with the item data.
			subTitleView.setText(item.data.subtitle);
		}
	}
}
