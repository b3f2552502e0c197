/*
 * Shows stored play history as a horizontal list that fetches records from a VodHistoryFactory 16
 * at a time. The constructor and reload derive the page count, and onLoadMore appends the next
 * page to items, which is passed to a HistoryAdapter created on the first successful load. The
 * edit-mode methods, isEditing and clearHistory all go through that adapter, so a page must have
 * loaded before they are called.
 */
package com.zalnera.androidtv.view.usercenter.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.usercenter.history.HistoryAdapter;
import com.zalnera.androidtv.tvplayer.player.util.AppUtil;
import com.zalnera.androidtv.view.TvHorizontalListView;
import com.ixraren.common.data.db.history.HistoryChannelInfo;
import com.ixraren.common.data.db.history.VodHistoryFactory;

import java.util.ArrayList;

public class HistoryHorizontalListView extends TvHorizontalListView {
	private Context context;
	private HistoryAdapter adapter;
	/**
	 * Starting at -1 lets the pre-increment in onLoadMore request offset 0 first.
	 */
	private int currentPage = -1;
	private int pageCount = 1;
	private ArrayList items = new ArrayList(32);
	private VodHistoryFactory factory;
	
	public HistoryHorizontalListView(Context context){
		this(context, null);
	}

	public HistoryHorizontalListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HistoryHorizontalListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.factory = new VodHistoryFactory(context);
		// 16 items per page
		int count = (int) this.factory.getCount();
		// Rounds up: 33 records give 33/16 = 2, plus 1 for the remainder, so 3 pages. 32 records
		// give exactly 2, and 0 records give 0.
		int page = count / 16;
		page += (count % 16 > 0 ? 1 : 0);
		pageCount = page;
	}
	
	/**
	 * Drops every loaded item, recounts the pages and reloads from page 0.
	 */
	public final void reload(){
		items.clear();
		currentPage=-1;
		int count = (int) factory.getCount();
		pageCount = count / 16 + (count % 16 > 0 ? 1 : 0);
		// The inherited loading flag is raised here, and onLoadMore lowers it only when a page
		// actually arrives.
		loading=true;
		onLoadMore();
	}
	
	/**
	 * Adapter is null until a page loads, so calling this earlier throws a NullPointerException.
	 * Otherwise it marks the adapter as editing and shows every icon held in mEditViews.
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
	 * Empties the adapter, redraws, then deletes the stored records through a fresh factory.
	 * currentPage and pageCount keep their old values.
	 */
	public final void clearHistory(){
		loading = true;
		this.adapter.clearHistory();
		this.adapter.notifyDataSetChanged();
		new VodHistoryFactory(context).clear();
	}
	
	public final boolean isEditing(){
		return this.adapter.isEdit;
	}
	
	public final void startLoading(){
		loading = true;
	}

	public final int getItemCount(){
		return items.size();
	}

	/**
	 * An index at or past the end is ignored rather than appended.
	 */
	public final void setItem( int index,HistoryChannelInfo history){
		 if (index < items.size())
		      items.set(index, history);
	}
	
	@Override
	protected final void onLoadMore() {
		// currentPage rises on every call, but a page is requested only while it is at or below
		// pageCount. For example, with pageCount 2, offsets 0, 16 and 32 are fetched.
		if (++currentPage <= pageCount) {
			int start = 16*currentPage;
			ArrayList page = factory.getPage(start);
			// On a null page the counter steps back so the next call retries the same offset, and
			// the http_fail toast is shown.
			if (page == null) {
				currentPage--;
				AppUtil.showToast(context, context.getString(R.string.http_fail));
			} else {
				this.items.addAll(page);
				// The first page creates and installs the adapter over items, and later pages only
				// notify it.
				if (this.adapter == null) {
					this.adapter = new HistoryAdapter(getContext(), this.items,this);
					setAdapter(this.adapter);					
				} else {
					loading = true;
					adapter.notifyDataSetChanged();
				}
				// loading is true only while the adapter is being notified, and is cleared
				// before finishLoadingMore.
				loading = false;
				finishLoadingMore();
			}
		}
	}
}
