/*
 * Lets a grid tell a listener which child view became selected.
 */
package com.zalnera.androidtv.view.gridview;

import android.view.View;

public interface GridViewCallback {
	public void onItemSelected(View view);
}
