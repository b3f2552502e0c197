/*
 * Callback for a click on a child item, given the clicked view and its position.
 */
package com.zalnera.androidtv.view;

import android.view.View;

/**
 * 子item点击事件监听
 */
public interface OnItemClickListener {

	void onClick(View v, int position);
}
