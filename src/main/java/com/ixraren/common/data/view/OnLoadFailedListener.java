/*
 * Callback for a failed image load, given the path, the view and the failure type.
 */
package com.ixraren.common.data.view;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

public interface OnLoadFailedListener {
	public void onLoadFailed(String path, View v, FailReason.FailType type);
}
