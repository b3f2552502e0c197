/*
 * Builds the option list with the current mode first and a label map keyed by option, then lays
 * itself out. The adapter reads labels by value, getPanelWidth measures the label for option 1,
 * and the selected listener writes each highlighted option back to PlaybackControl. Both
 * collections must be filled before updateLayout so that layout sees them.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.zalnera.androidtv.tvplayer.StringIds;
import com.zalnera.androidtv.tvplayer.TvDimens;
import com.zalnera.androidtv.tvplayer.player.base.PlaybackControl;
import com.zalnera.androidtv.tvplayer.player.util.DensityUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Menu with two options, 0 and 1, labelled from resources. Moving the highlight applies the option
 * through PlaybackControl.setScreenMode.
 */
public final class ScreenModeMenu extends BaseMenuView {

	/**
	 * Option values as Integer, in display order.
	 */
	List menuItems = null;
	/**
	 * Label for each option, keyed by the boxed Integer 0 or 1.
	 */
	HashMap labels = null;
	/**
	 * Must not be null: the constructor calls getScreenMode on it without a check.
	 */
	PlaybackControl settings = null;

	public ScreenModeMenu(final Context context, 
			final MenuCallback menuCallback, final View outerView, final PlaybackControl proxy) {
		super(context, menuCallback, outerView);
		this.settings = proxy;
		menuItems = new ScreenModeOptionList(this);
		menuItems.add(Integer.valueOf(0));
		menuItems.add(Integer.valueOf(1));
		int bound = menuItems.size();
		// The current option comes from getScreenMode. A value other than 0 or 1 leaves the
		// order as 0, 1.
		int current = this.settings.getScreenMode();
		// move the current option to the top
		for (int i = 0; i < bound; ++i) {
			// Example: current mode 1 turns 0, 1 into 1, 0. The break stops after the single move,
			// so the bound taken before the move stays valid.
			if (current == ((Integer) menuItems.get(i)).intValue()) {
				menuItems.remove(i);
				menuItems.add(0, Integer.valueOf(current));
				break;
			}
		}
		Resources res = context.getResources();
		labels = new ScreenModeLabelMap(this);
		// Autoboxing makes the keys Integer, matching the Integer values the adapter looks up.
		labels.put(0, res.getString(StringIds.screenModeLabel0));
		labels.put(1, res.getString(StringIds.screenModeLabel1));
		// Runs after both collections are filled, since getPanelWidth and the adapter read them.
		this.updateLayout();
	}
	
	@Override
	protected final void resetIcon() {
		if (this.iconView != null) {
			this.iconView.setImageResource(com.zalnera.androidtv.tvplayer.DrawableResources.screenModeMenuIcon);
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
			int count = String.valueOf(labels.get(Integer.valueOf(1))).length();
			// Width is the text size times twice the length of option 1's label, plus one; e.g.
			// size 24 and 4 characters give dipToPx(216). It is computed once and cached.
			this.cachedWidth = DensityUtil.dipToPx(context, size * ((count << 1) + 1));
			width = this.cachedWidth;
		}
		return width;
	}
	
	@Override
	protected final BaseAdapter createAdapter() {
		if (this.adapter == null) {
			this.adapter = new ScreenModeMenuAdapter(this);
		}
		return this.adapter;
	}
	
	@Override
	protected final AdapterView.OnItemClickListener createItemClickListener() {
		if (this.itemClickListener == null) {
			this.itemClickListener = new ScreenModeItemClickListener(this);
		}
		return this.itemClickListener;
	}
	
	@Override
	protected final AdapterView.OnItemSelectedListener createItemSelectedListener() {
		if (this.itemSelectedListener == null) {
			this.itemSelectedListener = new ScreenModeItemSelectedListener(this);
		}
		return this.itemSelectedListener;
	}
}
