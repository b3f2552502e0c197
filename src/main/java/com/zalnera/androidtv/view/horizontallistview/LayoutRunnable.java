package com.zalnera.androidtv.view.horizontallistview;

/**
 * Deferred layout pass for an AdapterView that reposts itself while the owner is still loading.
 */
final class LayoutRunnable implements Runnable {
    final AdapterView owner;

    private LayoutRunnable(AdapterView view) {
        owner = view;
    }

    /**
     * The byte argument is ignored and only selects this package-visible constructor.
     */
    LayoutRunnable(AdapterView view, byte flag) {
        this(view);
    }

    final public void run() {
        // While data is still loading, retry later as long as an adapter is set
        if (owner.loading) {
            if (owner.getAdapter() != null) {
                owner.post(this);
            }
        } else {
            owner.layout();
            owner.refreshLayout();
        }
    }
}
