/*
 * Topic tile that shows a category's cover image URL and title. Its children are looked up in
 * onFinishInflate, so initView and the marquee methods work only after inflation. The marquee is
 * turned on by MARQUEE ellipsizing plus selection, and turned off by clearing the selection and
 * going back to END ellipsizing.
 */
package com.zalnera.androidtv.view.special;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.special.SpecialCategoryItem;
import com.ixraren.common.data.view.AsyncImageView;

/**
 * Topic tile: cover image with the title below; the title marquees while the tile has focus.
 */
public class SpecialCategoryItemView extends RelativeLayout {

    private AsyncImageView mCoverView;
    private TextView mTitleView;

    public SpecialCategoryItemView(Context context) {
        this(context, null);
    }

    public SpecialCategoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialCategoryItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initView(SpecialCategoryItem item) {
        mCoverView.setImageUrl(item.category.getCoverImg());
        mTitleView.setText(item.category.getTitle());
    }

    /**
     * A TextView scrolls its text only while it is selected and ellipsized as MARQUEE, so both
     * calls are needed.
     */
    public void startMarquee() {
        mTitleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mTitleView.setSelected(true);
    }

    /**
     * Clearing the selection stops the scrolling; END then truncates long titles with an ellipsis.
     */
    public void stopMarquee() {
        mTitleView.setSelected(false);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mCoverView = (AsyncImageView) findViewById(R.id.special_category_cover);
        mTitleView = (TextView) findViewById(R.id.special_category_title);
    }
}
