/*
 * A grid of sports detail items backed by a TvGridViewAdapter over the list the caller passes in.
 * The first setData creates and attaches the adapter; later calls only notify it that data
 * changed. When the grid wants more data, onLoadMore passes the request to the DetailRetryListener
 * given through setCallback.
 */
package com.zalnera.androidtv.view.sports;

import android.content.Context;
import android.util.AttributeSet;

import com.zalnera.androidtv.view.TvGridView;
import com.ixraren.common.data.epg.property.SportsItemInfo;

import java.util.ArrayList;

/**
 * 竞技详情列表
 * 
 */
public class SportsDetailGridView extends TvGridView {
    /**
     * 加载回调
     */
    private DetailRetryListener callback;
    /**
     * Adapter
     */
    private TvGridViewAdapter adapter;

    public SportsDetailGridView(Context context) {
        this(context, null);
    }

    public SportsDetailGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportsDetailGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置加载回调
     */
    public final void setCallback(final DetailRetryListener callback) {
        this.callback = callback;
    }

    /**
     * 设置数据
     */
    public final void setData(final ArrayList<SportsItemInfo> data) {
        if (adapter == null) {
            // Later calls never hand data to the adapter, so they only take effect if this first
            // list was changed in place.
            adapter = new TvGridViewAdapter(getContext(), data);
            setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
            // loading more is re-armed only on later calls, not when the adapter is first created.
            finishLoadingMore();
        }
    }

    /**
     * 加载更多回调
     */
    @Override
    protected final void onLoadMore() {
        // Without a callback, a load-more request does nothing.
        if (callback != null) {
            callback.onRetry();
        }
    }
}
