/*
 * Runs when the logout dialog's cancel listener fires: it clears the stored user info, switches
 * the parent AccountMasterLayout back to its login view, and records a PassportQuit analytics
 * event.
 */
package com.zalnera.androidtv.view.setting;

import com.zalnera.androidtv.view.CancelListener;
import com.ixraren.common.data.local.UserInfoFactory;
import com.umeng.analytics.MobclickAgent;

/**
 * 确认登出操作的回调
 */
final class LogoutConfirmListener implements CancelListener {
    final LogoutClickListener owner;

    LogoutConfirmListener(LogoutClickListener logoutClickListener) {
        this.owner = logoutClickListener;
    }

    @Override
    public final void onCancel() {
        new UserInfoFactory(owner.loginedLayout.mContext).clearUserInfo();
        ((AccountMasterLayout) owner.loginedLayout.mLayout.getParent()).toLoginStatus();

        MobclickAgent.onEvent(owner.loginedLayout.mContext, "PassportQuit");
    }
}
