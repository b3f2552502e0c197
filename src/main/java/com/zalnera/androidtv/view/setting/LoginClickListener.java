/*
 * Sends the username and password typed into the owning login layout to its loginPassword when the
 * login button is clicked.
 */
package com.zalnera.androidtv.view.setting;

import android.view.View;

/**
 * 登录按钮监听
 */
final class LoginClickListener implements View.OnClickListener {
    final AccountLoginLayout loginLayout;

    LoginClickListener(AccountLoginLayout loginLayout) {
        this.loginLayout = loginLayout;
    }

    @Override
    public final void onClick(View v) {
        // Both fields are read at click time, untrimmed and unchecked, so empty input is passed on
        // as is.
        String username = loginLayout.mUsernameInputView.getText().toString();

        String password = loginLayout.mPasswordInputView.getText().toString();
        loginLayout.loginPassword(username, password);
    }
}
