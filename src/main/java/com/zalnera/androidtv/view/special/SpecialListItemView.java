/*
 * Poster card for one video in a topic. initView keeps the video, sets the float-layer title,
 * loads the poster image, and shows the VIP badge only for VIP videos. Both a finished image load
 * and a failed one set isViewLoaded, so the flag means the load attempt is over, not that an image
 * is shown. On focus the base class's handling runs first, then the title marquee starts or stops.
 * OK opens ChannelDetailActivity with the video's EPG id under DETAIL_ID_EXTRA.
 */
package com.zalnera.androidtv.view.special;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason.FailType;
import com.zalnera.androidtv.ChannelDetailActivity;
import com.zalnera.androidtv.R;
import com.zalnera.androidtv.base.BaseListItemView;
import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.view.FloatLayerView;
import com.zalnera.androidtv.view.ScaleAsyncImageView;
import com.zalnera.androidtv.view.horizontallistview.AbsHorizontalListView;
import com.ixraren.common.data.cms.special.SpecialVideo;
import com.ixraren.common.data.view.AsyncImageView;
import com.ixraren.common.data.view.OnLoadCompleteListener;
import com.ixraren.common.data.view.OnLoadFailedListener;

/**
 * Poster card for one video of a topic (root of special_list_item_common), the same card as the
 * list's; OK opens the video's detail page.
 */
public class SpecialListItemView extends BaseListItemView implements OnLoadFailedListener, OnLoadCompleteListener {

    /**
     * 背景图片view
     */
    private AsyncImageView mBackImageView;
    /**
     * 内容浮层view
     */
    private FloatLayerView mFloatLayer;
    /**
     * 专题中的某个视频
     */
    private SpecialVideo mVideo;
    /**
     * VIP标志
     */
    private ScaleAsyncImageView mVip;

    public SpecialListItemView(Context context) {
        this(context, null);
    }

    public SpecialListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Sets the base class's reflection flag for this card; SpecialCategoryMetroView turns
        // reflection off for its tiles.
        isRelection = true;
        // The card is cardHeight wide and 1.37 times as tall; for example, cardHeight 200 gives
        // 200x274.
        setLayoutParams(new AbsHorizontalListView.LayoutParams((int) (TvApplication.cardHeight * 1.0), (int) (TvApplication.cardHeight * 1.37)));
    }

    /**
     * This must run after inflation, since every child view it uses is found in onFinishInflate.
     */
    public void initView(SpecialVideo video) {
        this.mVideo = video;
        mFloatLayer.initView(video.getTitle());
        mBackImageView.setImageUrl(video.getImg());
        // 仅在是VIP时才显示VIP标志
        mVip.setVisibility(video.isVip() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean isNotTopPadding() {
        return true;
    }

    @Override
    public void onClick(Context context) {
        // initView must have run first, because mVideo is read here to get the EPG id.
        Intent intent = new Intent(context, ChannelDetailActivity.class);
        intent.putExtra("DETAIL_ID_EXTRA", mVideo.getEpgId());
        context.startActivity(intent);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.mBackImageView = (AsyncImageView) this.findViewById(R.id.list_item_backimage);
        this.mFloatLayer = (FloatLayerView) this.findViewById(R.id.tv_floatlayer);
        this.mVip = (ScaleAsyncImageView) this.findViewById(R.id.list_item_vip);

        // The same card receives both callbacks, so isViewLoaded ends up true whichever way the
        // load finishes.
        mBackImageView.setImageLoadedListener(this);
        mBackImageView.setImageFailedListener(this);
    }

    @Override
    public void onLoadComplete(String imageUri, View view, Bitmap loadedImage) {
        isViewLoaded = true;
    }

    @Override
    public void onLoadFailed(String imageUri, View view, FailType failType) {
        isViewLoaded = true;
    }

    public void processFocus(boolean hasFocus) {
        // The base focus handling runs before the marquee changes.
        super.processFocus(hasFocus);
        // The title marquees only while the card has focus.
        if (hasFocus) {
            mFloatLayer.startMarquee();
        } else {
            mFloatLayer.stopMarquee();
        }
    }
}
