package com.zalnera.dlna.dmr;

import android.content.Context;

/**
 * Settings of the DLNA renderer.
 */
public final class DMRConfig {
    /**
     * The local token a cast URI must carry, or null when none is set.
     */
    public static String getToken(Context context) {
        return context.getSharedPreferences("dmr_config", Context.MODE_PRIVATE).getString("token", null);
    }
}
