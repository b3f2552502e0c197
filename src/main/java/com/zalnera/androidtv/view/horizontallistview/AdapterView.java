package com.zalnera.androidtv.view.horizontallistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Base of the horizontal list: a ViewGroup fed by a ListAdapter.
 */
public abstract class AdapterView extends ViewGroup {

	/**
	 * Set by the owner while it changes the adapter's data; no children are laid out from the
	 * adapter while it is true, so a list being refilled keeps showing its old children.
	 */
	public boolean loading;

	public AdapterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public abstract ListAdapter getAdapter();

	/**
	 * Fills the children from the adapter.
	 */
	abstract void layout();

	/**
	 * Asks for a new layout and draw pass.
	 */
	abstract void refreshLayout();
}
