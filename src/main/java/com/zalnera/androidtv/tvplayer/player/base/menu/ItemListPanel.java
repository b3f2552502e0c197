/*
 * Site-switch menu panel built on BaseMenuView over a list of Site objects. It supplies the icon,
 * a width taken from the longest title, and a cached adapter, click listener and selection
 * listener. A click passes the chosen site id to SiteSwitcher and hides the menu.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

import com.zalnera.androidtv.tvplayer.R;
import com.zalnera.androidtv.tvplayer.player.callback.SiteSwitcher;
import com.zalnera.androidtv.tvplayer.player.util.DensityUtil;
import com.ixraren.common.data.vod.detail.Site;

/**
 * 显示站点列表的菜单面板.
 */
public final class ItemListPanel extends BaseMenuView {

	/**
	 * A raw list whose elements are cast to Site by the adapter, the listeners and getPanelWidth.
	 */
	List items;

	/**
	 * 选中项的回调，接收所选站点的 id.
	 */
	SiteSwitcher listener = null;

	/**
	 * Constructs a new ItemListPanel to display a list of items in a menu.
	 */
	public ItemListPanel(Context context, MenuCallback callback, View rootView, List videoList, SiteSwitcher listener) {
		super(context, callback, rootView);

		this.items = videoList;
		this.listener = listener;

		// This runs after items and listener are assigned, because getPanelWidth, reached through
		// updateLayout, reads items.
		updateLayout();
	}

	@Override
	protected final void resetIcon() {
		if (iconView != null) {
			iconView.setImageResource(R.drawable.menu_site_icon);
		}
	}

	@Override
	protected final int getPanelWidth() {
		// The width is computed once and then returned from cachedWidth.
		if (cachedWidth > 0) {
			return cachedWidth;
		}

		int textSize = (int) context.getResources().getDimension(R.dimen.menu_char_width);
		int maxLength = 0;
		if (items != null && items.size() > 0) {
			for (Site site : (List<Site>) items) {
				maxLength = site.getTitle().length() > maxLength ? site.getTitle().length() : maxLength;
			}
		}

		// The width is the longest title plus 3 characters, times the character width, passed
		// through dipToPx. For example, 6 characters at width 20 gives dipToPx(180); with no items
		// it is 3 character widths.
		cachedWidth = DensityUtil.dipToPx(context, textSize * (maxLength + 3));

		return cachedWidth;
	}

	@Override
	protected final BaseAdapter createAdapter() {
		// The adapter is created on the first call and the same instance is returned later.
		return adapter == null ? (adapter = new ItemListAdapter(this)) : adapter;
	}

	@Override
	protected final AdapterView.OnItemClickListener createItemClickListener() {
		return itemClickListener == null ? (itemClickListener = new ItemClickListener(this)) : itemClickListener;
	}

	@Override
	protected final AdapterView.OnItemSelectedListener createItemSelectedListener() {
		return itemSelectedListener == null ? (itemSelectedListener = new ItemSelectedListener(this)) : itemSelectedListener;
	}

}
