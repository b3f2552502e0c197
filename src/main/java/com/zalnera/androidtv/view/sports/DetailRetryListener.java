/*
 * Single-method callback; DetailRetryAction implements onRetry to reload the detail list.
 */
package com.zalnera.androidtv.view.sports;

public interface DetailRetryListener {
    void onRetry();
}
