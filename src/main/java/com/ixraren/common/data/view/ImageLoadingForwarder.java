/*
 * Adapts the image-loading library's listener to the view's own optional callbacks. It reads
 * mLoadedListener and mFailedListener from AsyncImageView on each event, so a listener set after
 * loading starts is still called. Start and cancel events are dropped.
 */
package com.ixraren.common.data.view;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

final class ImageLoadingForwarder implements ImageLoadingListener {
	final AsyncImageView view;
	
	ImageLoadingForwarder(AsyncImageView view) {
		this.view = view;
	}

	@Override
	public final void onLoadingStarted(String path, View v) {
	}

	@Override
	public final void onLoadingFailed(String path, View v, FailReason reason) {
        if (view.mFailedListener != null) {
        	// A null FailReason is reported as UNKNOWN, so the callback always gets a type.
        	view.mFailedListener.onLoadFailed(path, v, reason != null ? reason.getType() : FailReason.FailType.UNKNOWN);
        }
	}

	@Override
	public final void onLoadingCancelled(String path, View v) {
	}	

	@Override
	public final void onLoadingComplete(String path, View v, Bitmap bmp) {
		if (view.mLoadedListener != null) {
			view.mLoadedListener.onLoadComplete(path, v, bmp);
		}
    }
}
