/*
 * Lists stored store records horizontally, fetching them from a VodStoreFactory 16 at a time. The
 * page count is derived in the constructor and again in reload, and onLoadMore appends each new
 * page to items, which is handed to a StoreAdapter created on the first successful load. The edit
 * toggles, isEditing and clearStore go through that adapter, so they need a page loaded first.
 */
package com.zalnera.androidtv.view.usercenter.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.usercenter.store.StoreAdapter;
import com.zalnera.androidtv.tvplayer.player.util.AppUtil;
import com.zalnera.androidtv.view.TvHorizontalListView;
import com.ixraren.common.data.db.store.VodStoreFactory;

import java.util.ArrayList;

public class StoreHorizontalListView extends TvHorizontalListView {
	private StoreAdapter adapter;
	private Context context;
	private ArrayList items = new ArrayList(32);
	/**
	 * Starting at -1 lets the pre-increment in onLoadMore fetch offset 0 first.
	 */
	private int currentPage = -1;
	private int pageCount = 1;
	private VodStoreFactory factory;
	
	public StoreHorizontalListView(Context context) {
		this(context, null);
	}

	public StoreHorizontalListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StoreHorizontalListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.factory = new VodStoreFactory(context);
		// 16 items per page
		int count = (int) this.factory.getCount();
		// Rounds up: 17 records give one full page plus one partial, so pageCount is 2.
		int page = count / 16;
		page += (count % 16 > 0 ? 1 : 0);
		pageCount = page;
	}
	
	/**
	 * Clears the list, recounts the pages and reloads from page 0.
	 */
	public final void reload(){
		items.clear();
		currentPage=-1;
		int count = (int) factory.getCount();
		pageCount = count / 16 + (count % 16 > 0 ? 1 : 0);
		loading=true;
		onLoadMore();
	}

	public final int getItemCount(){
		return items.size();
	}
	
	/**
	 * Throws a NullPointerException while no page has loaded, since adapter is still null.
	 * Otherwise it sets isEdit and shows each icon in mEditViews.
	 */
	public final void enterEditMode(){
		this.adapter.isEdit = true;
		java.util.Iterator iterator = this.adapter.mEditViews.iterator();
		while (iterator.hasNext()) {
			((ImageView) iterator.next()).setVisibility(View.VISIBLE);
		}
	}
	
	public final void exitEditMode(){
		this.adapter.isEdit = false;
		java.util.Iterator iterator = this.adapter.mEditViews.iterator();
		while (iterator.hasNext()) {
			((ImageView) iterator.next()).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Clears the adapter, redraws, then deletes stored records through a fresh factory. The paging
	 * counters are not reset here.
	 */
	public final void clearStore(){
		loading = true;
		this.adapter.clearStore();
		this.adapter.notifyDataSetChanged();
		new VodStoreFactory(context).clear();
	}
	
	public final boolean isEditing(){
		return this.adapter.isEdit;
	}
	
	public final void startLoading(){
		loading = true;
	}

	@Override
	protected final void onLoadMore() {
		// The counter grows on every call, and offsets are fetched only while it stays at or below
		// pageCount, so pageCount 2 fetches offsets 0, 16 and 32.
		if (++currentPage <= pageCount) {
			int start = 16*currentPage;
			ArrayList page = factory.getPage(start);
			// A null page steps the counter back so the next call retries this offset, and a
			// failure toast is shown.
			if (page == null) {
				currentPage--;
				AppUtil.showToast(context, context.getString(R.string.http_fail));
			} else {
				this.items.addAll(page);
				if (this.adapter == null) {
					this.adapter = new StoreAdapter(getContext(), this.items,this);
					setAdapter(this.adapter);					
				} else {
					loading = true;
					adapter.notifyDataSetChanged();
				}
				// loading is cleared before finishLoadingMore.
				loading = false;
				finishLoadingMore();
			}
		}
	}

	/**
	 * Passes straight through to the parent's destroyItems.
	 */
	@Override
	public final void destroyItems() {
		super.destroyItems();
	}
}
