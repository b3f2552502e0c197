/*
 * Handler for the loading overlay. Message 0 calls updateSourceAndTraffix and repeats every second
 * while the overlay is visible. Message 1 hides its inner loading view.
 */
package com.zalnera.androidtv.tvplayer.player;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class LoadingHandler extends Handler {
  final TVMediaLoading loading;

  LoadingHandler(TVMediaLoading paramTVMediaLoading) {
    this.loading = paramTVMediaLoading;
  }

  @Override
  public final void handleMessage(Message paramMessage) {
    switch (paramMessage.what) {
      case 0:
        this.loading.updateSourceAndTraffix();
        if (this.loading.getVisibility() == View.VISIBLE) {
          // Pending 0 messages are removed first, so a second send of 0 does not start a parallel
          // chain. Once the overlay is no longer visible, the chain stops.
          removeMessages(0);
          sendEmptyMessageDelayed(0, 1000L);
        }
        break;
      case 1:
        this.loading.mLoadingView.setVisibility(View.INVISIBLE);
        break;
      default:
        break;
    }
  }
}
