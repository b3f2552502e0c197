/*
 * Keeps a process-wide list of view ids waiting to be reloaded, each id at most once. All access
 * is synchronized on the class.
 */
package com.ixraren.common.data.reload;

import java.util.ArrayList;

/**
 * Ids of views that must reload their data (BaseActivity.reloadViews).
 */
public class ReloadViewRegistry {
    private static final ArrayList<Integer> viewIds = new ArrayList<Integer>();

    public static synchronized void register(int viewId) {
        // Registering an id that is already listed leaves the single entry in its original
        // position.
        if (!viewIds.contains(Integer.valueOf(viewId))) {
            viewIds.add(Integer.valueOf(viewId));
        }
    }

    public static synchronized int getCount() {
        return viewIds.size();
    }

    /**
     * null for an index out of range.
     */
    public static synchronized Integer getViewId(int index) {
        return index >= 0 && index < viewIds.size() ? viewIds.get(index) : null;
    }

    public static synchronized boolean remove(int index) {
        if (index >= 0 && index < viewIds.size()) {
            // Later ids each move down one place, so after a successful remove the same index
            // holds the next id.
            viewIds.remove(index);
            return true;
        }
        return false;
    }
}
