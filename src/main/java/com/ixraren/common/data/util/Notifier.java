package com.ixraren.common.data.util;

import com.ixraren.common.data.reload.ReloadViewRegistry;

/**
 * "Data changed" signal of the local lists: 301 history, 302 chase, 303 store. The code is put in
 * ReloadViewRegistry, so a view with that id is reloaded by BaseActivity.reloadViews.
 */
public class Notifier {

    public static void post(Integer code) {
        ReloadViewRegistry.register(code.intValue());
    }
}
