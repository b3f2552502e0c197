/*
 * Keeps a context and a preferences name for subclasses, opens the private SharedPreferences file
 * only on the first getPreferences call, and reuses that instance after that.
 */
package com.ixraren.common.data;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHolder {
    private SharedPreferences prefs;

    private Context context;

    private String name;

    protected PrefsHolder(Context context, String prefsName) {
        this.name = prefsName;
        this.context = context;
    }

    public final SharedPreferences getPreferences() {
        if (prefs == null) {
            prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return prefs;
    }
}
