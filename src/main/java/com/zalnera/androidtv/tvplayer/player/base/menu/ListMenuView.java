/*
 * Base for menus that list the videos a PlayMenuController exposes through its PlayResolver. It
 * builds a ListMenuAdapter, a ListMenuItemClickListener and a ListMenuItemSelectedListener once
 * each, while subclasses supply only the text of each row.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

import com.zalnera.androidtv.tvplayer.player.program.PlayResolver;

public abstract class ListMenuView extends BaseMenuView {

	/**
	 * May be null; then videoInfo and videos stay null and the adapter shows no rows.
	 */
	protected PlayMenuController dataSource = null;
	protected PlayResolver videoInfo = null;
	protected List videos = null;

	public ListMenuView(final Context context, 
			final MenuCallback menuCallback, final View outerView, 
			final PlayMenuController dataSource) {
		super(context, menuCallback, outerView);
		this.dataSource = dataSource;
		if (this.dataSource != null) {
			this.videoInfo = dataSource.getSourceProvider();
			this.videos = videoInfo.getVideos();
		}
		// Runs after the video list is assigned, so whatever it builds sees the videos.
		this.updateLayout();
	}

	/**
	 * Returns the text for video index 0 to videos.size() - 1; it must not return null, since the
	 * adapter measures its length.
	 */
	protected abstract String getItemText(int index);
	
	@Override
	protected final void resetIcon() {
		if (this.iconView != null) {
			this.iconView.setImageResource(com.zalnera.androidtv.tvplayer.DrawableResources.listMenuIcon);
		}
	}
	
	@Override
	protected final BaseAdapter createAdapter() {
		// Created once and reused, so its row counts are fixed at first layout.
		if (this.adapter == null) {
			this.adapter = new ListMenuAdapter(this);
		}
		return this.adapter;
	}
	
	@Override
	protected final AdapterView.OnItemClickListener createItemClickListener() {
		if (this.itemClickListener == null) {
			this.itemClickListener = new ListMenuItemClickListener(this);
		}
		return this.itemClickListener;
	}
	
	@Override
	protected final AdapterView.OnItemSelectedListener createItemSelectedListener() {
		if (this.itemSelectedListener == null) {
			this.itemSelectedListener = new ListMenuItemSelectedListener(this);
		}
		return this.itemSelectedListener;
	}
}
