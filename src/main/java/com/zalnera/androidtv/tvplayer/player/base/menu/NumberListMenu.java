/*
 * Builds a filtered, reordered list of Integer values, then lays itself out with NumberListAdapter
 * and the NumberList listeners, each created once. The value list must be complete before
 * updateLayout runs, because the adapter snapshots its size. The panel width depends only on a
 * resource label and the text size, and it is cached after first use.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.zalnera.androidtv.tvplayer.StringIds;
import com.zalnera.androidtv.tvplayer.TvDimens;
import com.zalnera.androidtv.tvplayer.player.callback.BitrateControl;
import com.zalnera.androidtv.tvplayer.player.util.DensityUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Menu listing the models whose value is 0 to 4. Picking one writes that value back through the
 * BitrateControl.
 */
public final class NumberListMenu extends BaseMenuView {
	
	/**
	 * Integer values 0 to 4 taken from the constructor's models, with the current one first.
	 */
	List menuItems = null;
	/**
	 * Must not be null: the constructor calls getBitrate on it without a check.
	 */
	BitrateControl selection = null;
	
	public NumberListMenu(final Context context, 
			final MenuCallback menuCallback, final View outerView, 
			final List models, final BitrateControl proxy) {
		super(context, menuCallback, outerView);
		this.selection = proxy;
		menuItems = new ArrayList();
		int current = this.selection.getBitrate();
		Integer model = null;
		// keep values 0..4 only, the current one goes first
		for (Iterator iterator = models.iterator(); iterator.hasNext(); ) {
			model = (Integer) iterator.next();
			// Unboxing in this comparison means a null entry throws NullPointerException. Example:
			// models 1, 3, 5, 2 with current 2 give 2, 1, 3, and each match of the current value
			// is moved to the front.
			if (model >= 0 && model <= 4) {
				if (current == model.intValue()) {
					this.menuItems.add(0, model);
				} else {
					this.menuItems.add(model);
				}
			}
		}
		// Called once the list is final.
		this.updateLayout();
	}
	
	@Override
	protected final void resetIcon() {
		if (this.iconView != null) {
			this.iconView.setImageResource(com.zalnera.androidtv.tvplayer.DrawableResources.numberMenuIcon);
		}
	}
	
	@Override
	protected final int getPanelWidth() {
		int width = 0;
		if (this.cachedWidth > 0) {
			width = this.cachedWidth;
		} else {
			Resources res = this.context.getResources();
			int size = (int) res.getDimension(TvDimens.menuTextSize);
			String label = res.getString(StringIds.numberMenuLabel);
			// Width is the text size times the label length plus three, converted by
			// DensityUtil.dipToPx; e.g. size 24 and a 4-character label give dipToPx(168).
			this.cachedWidth = DensityUtil.dipToPx(context, size * (label.length() + 3));
			width = this.cachedWidth;
		}
		return width;
	}
	
	@Override
	protected final BaseAdapter createAdapter() {
		if (this.adapter == null) {
			this.adapter = new NumberListAdapter(this);
		}
		return this.adapter;
	}

	@Override
	protected final AdapterView.OnItemClickListener createItemClickListener() {
		if (this.itemClickListener == null) {
			this.itemClickListener = new NumberListItemClickListener(this);
		}
		return this.itemClickListener;
	}

	@Override
	protected final AdapterView.OnItemSelectedListener createItemSelectedListener() {
		if (this.itemSelectedListener == null) {
			this.itemSelectedListener = new NumberListItemSelectedListener(this);
		}
		return this.itemSelectedListener;
	}
}
