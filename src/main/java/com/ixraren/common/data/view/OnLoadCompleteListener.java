/*
 * Callback for a finished image load, given the path, the view and the decoded bitmap.
 */
package com.ixraren.common.data.view;

import android.graphics.Bitmap;
import android.view.View;

public interface OnLoadCompleteListener {
	public void onLoadComplete(String path, View v, Bitmap bmp);
}
