/*
 * Receives the login broadcast registered by AccountSettingActivity and passes its username and
 * token extras to the layout's login view through loginToken. Broadcasts with any other action are
 * ignored.
 */
package com.zalnera.androidtv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class LoginReceiver extends BroadcastReceiver {
	final AccountSettingActivity activity;

	LoginReceiver(AccountSettingActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onReceive(Context context, Intent intent) {

        if ("com.zalnera.dlna.dmr.ACTION_LOGIN".equals(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                // Bundle.getString returns null for an extra that is absent.
                String token = bundle.getString("token");
                String name = bundle.getString("username");
                activity.accountMasterLayout.mLoginLayout.loginToken(name, token);
        }
	}
}
