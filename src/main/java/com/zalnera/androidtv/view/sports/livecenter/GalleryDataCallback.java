/*
 * Callback that rebuilds a SportsLiveCenterGallery after a schedule fetch by writing straight into
 * the gallery's dateList, itemViews, adapter and tab view. On success it replaces the day list,
 * inflates one padded item view per day, installs a new adapter over both lists and only then
 * builds the date tabs. On failure it hides the progress bar, shows an HTTP error and moves focus.
 */
package com.zalnera.androidtv.view.sports.livecenter;

import android.view.LayoutInflater;
import android.view.View;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.util.AppNavigation;
import com.zalnera.androidtv.model.sports.livecenter.SportsLiveCenterGalleryAdapter;
import com.ixraren.common.data.DataCallback;
import com.ixraren.common.data.schedule.CollectionInfo;

import java.util.ArrayList;

/**
 * Fills the gallery from a fetched CollectionInfo: one item view and tab per day.
 */
final class GalleryDataCallback extends DataCallback   {

    final SportsLiveCenterGallery gallery;
    final LayoutInflater inflater;

    GalleryDataCallback(SportsLiveCenterGallery gallery,LayoutInflater inflater){
        super();
        this.gallery=gallery;
        this.inflater=inflater;
    }

    @Override
    public final void onSuccess(Object collection) {
        CollectionInfo info;
        // The result must be a CollectionInfo; any other type throws ClassCastException.
        info = (CollectionInfo)collection;
        // The old days are cleared before the new ones are added, so a repeated fetch replaces the
        // list instead of appending duplicate days.
        gallery.dateList.clear();
        gallery.progressBar.setVisibility(View.INVISIBLE);
        gallery.dateList.addAll(info.days);
        gallery.tabView.removeAllTabs();
        gallery.tabView.requestLayout();
        int size = gallery.dateList.size();
        // The list is created on the first success and cleared on later ones, so it never keeps
        // views from an earlier fetch; with zero days the adapter gets two empty lists.
        if (gallery.itemViews == null){
            gallery.itemViews = new ArrayList<SportsLiveCenterGalleryItemView>(size);
        } else {
            gallery.itemViews.clear();
        }
        addItemViews(inflater, size);
        gallery.adapter = new SportsLiveCenterGalleryAdapter(gallery.dateList,gallery.itemViews);
        gallery.setAdapter(gallery.adapter);
        gallery.tabView.setVisibility(View.VISIBLE);
        // Tabs are built last, after the adapter is installed and the tab view is visible again.
        SportsLiveCenterGallery.createDateTabs(gallery, gallery.dateList);
    }

    private void addItemViews(LayoutInflater inflater, int size) {
        for(int i = 0; i < size; i++) {
            // With a null root, inflate returns the layout's root view itself, which must be a
            // SportsLiveCenterGalleryItemView or the cast throws ClassCastException.
            SportsLiveCenterGalleryItemView itemView = (SportsLiveCenterGalleryItemView)inflater.
                    inflate(R.layout.sports_livecenter_gallery_item_view, null);

            SportsLiveCenterGallery.applyItemPadding(size, i, itemView);//设置左右边距
            gallery.itemViews.add(itemView);
        }
    }

    @Override
    public final void onFailure() {
        gallery.progressBar.setVisibility(View.INVISIBLE);
        AppNavigation.showHttpError(gallery.getContext());
        // After an error, focus moves to collectionsView.
        gallery.collectionsView.requestFocus();
    }
}
