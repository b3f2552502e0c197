/*
 * Handles the result of a login request for the account login layout: a server error code or a
 * failed request shows a failure message, while a good result logs the user in and then leaves or
 * switches views.
 */
package com.zalnera.androidtv.view.setting;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.util.EventTracker;
import com.zalnera.androidtv.model.ActivityStack;
import com.ixraren.common.data.DataCallback;
import com.ixraren.common.data.auth.LoginResult;

/**
 * 登录结果回调
 */
final class LoginResultCallback extends DataCallback {
    final AccountLoginLayout loginLayout;

    LoginResultCallback(AccountLoginLayout loginLayout) {
        this.loginLayout = loginLayout;
    }

    @Override
    public final void onSuccess(Object data) {
        LoginResult result = (LoginResult) data;
        int code = result.errorCode;
        // Only codes above zero count as failure, so zero and negative codes both take the success
        // branch.
        if (code > 0) { // passport返回失败
            loginLayout.loginFailure(result.message);

            EventTracker.trackEvent(loginLayout.getContext(),
                    "PassportFailure",
                    "type", "remote");

        } else {
            loginLayout.loginSuccess(result.user);

            EventTracker.trackEvent(loginLayout.getContext(),
                    "PassportSuccess",
                    "type", "remote");

            // When the layout's content is VIP_LOGIN_SUCCESS, the current activity is popped
            // instead of switching the parent AccountMasterLayout to its logged-in state.
            if ("VIP_LOGIN_SUCCESS".equals(loginLayout.content)) {
                ActivityStack.pop();
            } else {
                ((AccountMasterLayout) loginLayout.getParent()).toLoginedStatus(result.user);
            }
        }
    }

    @Override
    public final void onFailure() {
        // A failed request carries no server message, so a string resource is shown instead.
        String noticeContent = loginLayout.getResources().getString(R.string.account_login_failure);
        loginLayout.loginFailure(noticeContent);
    }
}
