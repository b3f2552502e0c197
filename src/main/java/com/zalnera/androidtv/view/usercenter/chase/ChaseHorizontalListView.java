/*
 * Horizontal list of chase entries, loaded from VodChaseFactory in pages of 16 and appended to one
 * shared list behind a single ChaseAdapter. reload resets paging and loads the first page, and
 * onLoadMore loads the next page. The edit helpers toggle the adapter's edit icons.
 */
package com.zalnera.androidtv.view.usercenter.chase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.usercenter.chase.ChaseAdapter;
import com.zalnera.androidtv.tvplayer.player.util.AppUtil;
import com.zalnera.androidtv.view.TvHorizontalListView;
import com.ixraren.common.data.db.chase.VodChaseFactory;

import java.util.ArrayList;

public class ChaseHorizontalListView extends
		TvHorizontalListView {
	private Context context;
	private ArrayList items;
	private VodChaseFactory chaseFactory;
	private int pageIndex = -1;
	private int maxPageIndex = 1;
	private ChaseAdapter adapter;

	public ChaseHorizontalListView(Context context) {
		this(context, null);
	}

	public ChaseHorizontalListView(Context context,
			AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ChaseHorizontalListView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		items = new ArrayList(32);
		this.context = context;

		chaseFactory = new VodChaseFactory(context);
		int count = (int) chaseFactory.getCount();
		// The page count is rounded up: 33 entries give 2 + 1 = 3.
		maxPageIndex = count / 16 + ((count % 16 > 0) ? 1 : 0);
	}

	public final void reload() {
		items.clear();

		// Starts at -1 so the onLoadMore call below advances to page 0.
		pageIndex = -1;
		int count = (int) chaseFactory.getCount();
		maxPageIndex = count / 16 + ((count % 16 > 0) ? 1 : 0);
		loading = true;
		onLoadMore();
	}

	public final int getItemCount() {
		return items.size();
	} 

	/**
	 * The adapter is created by the first onLoadMore that gets a page, so the edit and clear
	 * methods expect reload to have run.
	 */
	public final void showEditViews() {
		adapter.isEdit = true;
		for (ImageView view : adapter.mEditViews) {
			view.setVisibility(View.VISIBLE);
		}
	}

	public final void hideEditViews() {
		adapter.isEdit = false;
		for (ImageView view : adapter.mEditViews) {
			view.setVisibility(View.GONE);
		}
	}

	public final void clearAll() {
		loading = true;
		adapter.clearChase();
		adapter.notifyDataSetChanged();
		new VodChaseFactory(context).clear();
	}

	public final boolean isEditing() {
		return adapter.isEdit;
	}
	
	public final void resetLoading() {
		loading = true;
	}

	@Override
	protected final void onLoadMore() {
		pageIndex++;
		if (pageIndex > maxPageIndex) {
			return;
		}

		// Page 2 starts at offset 32.
		int offset = pageIndex * 16;
		ArrayList chases = chaseFactory.getPage(offset);
		if (chases == null) {
			// Rolls the index back so the next call retries the same page.
			pageIndex--;
			AppUtil.showToast(context,
					context.getString(R.string.http_fail));
			return;
		}
		items.addAll(chases);
		if (adapter == null) {
			adapter = new ChaseAdapter(getContext(), items, this);
			setAdapter(adapter);
		} else {
			loading = true;
			adapter.notifyDataSetChanged();
		}
		// The inherited loading flag stays true while the adapter refreshes and is cleared once
		// the page is in.
		loading = false;
		finishLoadingMore();
	}
}
