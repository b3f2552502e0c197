/*
 * Container that finds its progress bar and SpecialCategoryGallery once inflation finishes, starts
 * the gallery's loading with that progress bar in createView, and cancels it in destory.
 */
package com.zalnera.androidtv.view.special;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;

public class SpecialCategoryMasterLayout extends RelativeLayout {
    private ProgressBar mProgressbar;
    private SpecialCategoryGallery mGallery;

    public SpecialCategoryMasterLayout(Context context) {
        this(context, null);
    }

    public SpecialCategoryMasterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialCategoryMasterLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Needs onFinishInflate to have run first; until then mGallery is null and this throws a
     * NullPointerException.
     */
    public void createView() {
        mGallery.startLoading(mProgressbar);
    }

    public void destory() {
        mGallery.stopLoading();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both lookups need children with these ids in the inflated layout, or the fields stay
        // null.
        mProgressbar = (ProgressBar) findViewById(R.id.tv_progressbar);
        mGallery = (SpecialCategoryGallery) findViewById(R.id.specail_category_gallery);
        // Tells this layout that the gallery is its child wanting focus, passing whatever view
        // inside the gallery already holds focus.
        requestChildFocus(mGallery, mGallery.findFocus());
    }
}
