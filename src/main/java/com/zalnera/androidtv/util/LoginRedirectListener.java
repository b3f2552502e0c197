/*
 * Opens AccountSettingActivity when a dialog is cancelled; AppNavigation uses it on the VIP prompt
 * shown to users with no stored login.
 */
package com.zalnera.androidtv.util;

import android.content.Context;
import android.content.Intent;

import com.zalnera.androidtv.AccountSettingActivity;
import com.zalnera.androidtv.view.CancelListener;

final class LoginRedirectListener implements CancelListener{
    /**
     * The context is kept so onCancel can start the activity from it.
     */
    final Context context;

    LoginRedirectListener(Context mContext) {
        context = mContext;
    }

    @Override
    public final void onCancel() {
        Intent intent = new Intent(context, AccountSettingActivity.class);
        intent.putExtra("VIP_GO_TO_LOGIN", "VIP_LOGIN_SUCCESS");
        context.startActivity(intent);
    }
}
