/*
 * Horizontal TV list that fetches video items page by page for one set of filters. load stores the
 * filters, clears the items, resets the page counter and its bound, marks loading and requests the
 * first page. onLoadMore advances the counter and requests 16 items for that page while the
 * counter stays within maxPage. ListDataCallback then appends the items, creates or refreshes the
 * adapter and replaces maxPage with the page count reported by the server.
 */
package com.zalnera.androidtv.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.zalnera.androidtv.model.list.ListAdapter;
import com.zalnera.androidtv.view.TvHorizontalListView;
import com.ixraren.common.data.epg.video.VideoListParser;

import java.util.ArrayList;

public class ListHorizontalListView extends TvHorizontalListView {

    ListAdapter adapter;
    ProgressBar progressBar;
    ArrayList items;

    private int epgId;
    private String tagFilter;
    private String extraFilter;
    int pageIndex;
    private VideoListParser dataLoader;
    int maxPage;

    public ListHorizontalListView(Context context) {
        this(context, null);
    }
    
    public ListHorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public ListHorizontalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pageIndex = 0;
        maxPage = 2;
        items = new ArrayList(32);
        dataLoader = new VideoListParser();
        dataLoader.setCallback(new ListDataCallback(this));
    }

    @Override
    public final void destroyItems() {
        super.destroyItems();
        dataLoader.cancel();
    }

    public final void load(int epgId, String tagFilter, String extraFilter) {
        this.epgId = epgId;
        this.tagFilter = tagFilter;
        this.extraFilter = extraFilter;
        items.clear();
        pageIndex = 0;
        maxPage = 2;
        loading = true;
        onLoadMore();
    }

    public final void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    protected final void onLoadMore() {
        pageIndex++;
        // The starting bound of 2 lets pages 1 and 2 be requested before the first result replaces
        // maxPage. Once the counter passes the bound, no request is sent, but the counter still
        // grows on every call.
        if (pageIndex <= maxPage) {
            dataLoader.execute(epgId, 16, pageIndex, tagFilter, extraFilter);
        }
    }

    public final void setShowMode(boolean showMode) {
        dataLoader.setVt(showMode);
    }

    public final void setVipMode(boolean vipMode) {
        dataLoader.setVip(vipMode);
    }

}
