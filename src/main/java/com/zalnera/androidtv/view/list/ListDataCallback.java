/*
 * Handles the results of paged video-list requests for a ListHorizontalListView by writing
 * straight into its package-private fields. On success it appends the page's items, creates the
 * adapter on the first result or refreshes it on later ones, clears the loading flag and makes the
 * server's page count the new upper bound. On failure it steps the page counter back and shows a
 * network error. Both paths end the load-more state and hide the owner's progress bar, so
 * setProgressBar must have been called before any result arrives.
 */
package com.zalnera.androidtv.view.list;

import android.view.View;

import com.zalnera.androidtv.util.AppNavigation;
import com.zalnera.androidtv.model.list.ListAdapter;
import com.ixraren.common.data.DataCallback;
import com.ixraren.common.data.epg.video.VideoListResult;

final class ListDataCallback extends DataCallback {

    final ListHorizontalListView owner;
    
    ListDataCallback(ListHorizontalListView owner) {
        this.owner = owner;
    }


    @Override
    public final void onFailure() {
        // The failed page is asked for again on the next scroll.
        owner.pageIndex--;
        owner.finishLoadingMore();
        owner.progressBar.setVisibility(View.INVISIBLE);
        AppNavigation.showHttpError(owner.getContext());
    }

    @Override
    public final void onSuccess(Object result) {
        VideoListResult listResult = (VideoListResult) result;
        owner.items.addAll(listResult.items);
        
        if(owner.adapter == null) {
            owner.adapter = new ListAdapter(owner.getContext(), owner.items);
            owner.setAdapter(owner.adapter);
        } else {
            owner.adapter.notifyDataSetChanged();
        }
        owner.loading = false;
        owner.maxPage = listResult.pageCount;
        owner.finishLoadingMore();
        owner.progressBar.setVisibility(View.INVISIBLE);
    }

}
