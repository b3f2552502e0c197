/*
 * Loads one topic by id with a SpecialParser and shows it. createView shows the progress bar and
 * starts the load, using the callback installed in the constructor, which is bound to this view.
 * initView sets the background image, fills the video row, gives the row its key listener and
 * moves focus to it. destory cancels the loader and releases the row's items.
 */
package com.zalnera.androidtv.view.special;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.special.ScrollListener;
import com.ixraren.common.data.cms.special.Special;
import com.ixraren.common.data.cms.special.SpecialParser;
import com.ixraren.common.data.view.AsyncImageView;

/**
 * Topic page: the topic's background image with its videos in one row.
 */
public class SpecialDetailMasterView extends RelativeLayout implements ScrollListener {

    /**
     * createView makes it visible; it is package-private, unlike the other views.
     */
    View progressBar;
    private AsyncImageView mBackground;
    private SpecialHListView mListView;
    private SpecialParser mLoader = new SpecialParser();

    public SpecialDetailMasterView(Context context) {
        this(context, null);
    }

    public SpecialDetailMasterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialDetailMasterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLoader.setCallback(new SpecialDetailLoadCallback(this));
    }

    /**
     * This needs inflation to have finished, because progressBar is only found in onFinishInflate.
     */
    public void createView(int specialId) {
        progressBar.setVisibility(View.VISIBLE);
        mLoader.execute(Integer.valueOf(specialId));
    }

    /**
     * This stops any running load first, then releases the row's items.
     */
    public void destory() {
        mLoader.cancel();
        mListView.destroyItems();
    }

    /**
     * This view is passed to the adapter as its ScrollListener. A new key listener is installed
     * each time this method runs.
     */
    void initView(Special special) {
        mBackground.setImageUrl(special.getBgImage());
        mListView.initAdapter(special.getVideos(), this);
        mListView.setOnKeyListener(new SpecialDetailKeyListener(this));
        mListView.requestFocus();
    }

    /**
     * Left/right moves focus along the row by itself; nothing else moves with it.
     */
    @Override
    public void onScroll(int direction) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressBar = findViewById(R.id.tv_progressbar);
        mBackground = (AsyncImageView) findViewById(R.id.special_detail_background);
        mListView = (SpecialHListView) findViewById(R.id.special_detail_listview);
    }
}
