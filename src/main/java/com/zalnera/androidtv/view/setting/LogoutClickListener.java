/*
 * Shows the logged-in layout's logout confirmation dialog on click and registers a
 * LogoutConfirmListener as its cancel listener, which performs the actual logout.
 */
package com.zalnera.androidtv.view.setting;

import android.view.View;

/**
 * 登出按钮监听
 */
final class LogoutClickListener implements View.OnClickListener {
    final AccountLoginedLayout loginedLayout;

    LogoutClickListener(AccountLoginedLayout loginedLayout) {
        this.loginedLayout = loginedLayout;
    }

    @Override
    public final void onClick(View v) {
        loginedLayout.logoutDialog.show();
        // Initial focus goes to the dialog's cancel button.
        loginedLayout.logoutDialog.getDialogLayout().mCancelBtn.requestFocus();
        loginedLayout.logoutDialog.setCancelListener(new LogoutConfirmListener(this));
    }
}
