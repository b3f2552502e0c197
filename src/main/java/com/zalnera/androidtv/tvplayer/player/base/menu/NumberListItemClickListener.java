/*
 * Applies the clicked value through setBitrate and hides the menu. With 7 blank rows, position 8
 * reads menuItems index 1; the menu hides even when no control is set.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;
import android.widget.AdapterView;

final class NumberListItemClickListener implements AdapterView.OnItemClickListener {

	final NumberListMenu owner;

	NumberListItemClickListener(NumberListMenu ins) {
		owner = ins;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		int index = position - MenuLayoutUtil.getTopItemCount(owner.context);
		int item = ((Integer) owner.menuItems.get(index));
		if (owner.selection != null) {
			owner.selection.setBitrate(item);
		}
		owner.hide();
	}
}
