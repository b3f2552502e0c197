/*
 * Card view for one video item in the list. After inflation it looks up its background image,
 * floating text layer and VIP badge, and registers itself for the image's load outcome. initView
 * fills these views from a VideoItem. Gaining focus shows the subtitle and starts the marquee, and
 * losing focus hides the subtitle and stops it. A click opens the channel detail screen for the
 * item's vid and records an event. Either image outcome, success or failure, marks the view as
 * loaded.
 */
package com.zalnera.androidtv.view.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason.FailType;
import com.zalnera.androidtv.ChannelDetailActivity;
import com.zalnera.androidtv.R;
import com.zalnera.androidtv.util.AppNavigation;
import com.zalnera.androidtv.util.EventTracker;
import com.zalnera.androidtv.base.BaseListItemView;
import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.view.FloatLayerView;
import com.zalnera.androidtv.view.ScaleAsyncImageView;
import com.zalnera.androidtv.view.horizontallistview.AbsHorizontalListView;
import com.ixraren.common.data.epg.video.VideoItem;
import com.ixraren.common.data.view.AsyncImageView;
import com.ixraren.common.data.view.OnLoadCompleteListener;
import com.ixraren.common.data.view.OnLoadFailedListener;

public class ListItemView extends BaseListItemView implements OnLoadFailedListener, OnLoadCompleteListener {

    public ListItemView(Context context) {
        this(context, null);
    }

    public ListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        isRelection = true;
        // The width equals the shared card height and the height is 1.37 times that value, so a
        // card height of 200 gives a card 200 wide and 274 high.
        setLayoutParams(new AbsHorizontalListView.LayoutParams((int)(TvApplication.cardHeight * 1.0), (int)(TvApplication.cardHeight * 1.37)));
    }

    
    /**
     * 背景图片view
     */
    private AsyncImageView mBackImageView;
    /**
     * 内容浮层view
     */
    private FloatLayerView mFloatLayer;
    /**
     * 点播的某一项
     */
    private VideoItem mVodInfo;
    /**
     * VIP标志
     */
    private ScaleAsyncImageView mVip;

    /**
     * 初始化某一项需要的view，如标题栏文字等
     * 
     * @param content
     */
    public void initView(VideoItem content) {
        // 用于获取view信息
        this.mVodInfo = content;
        // Relies on onFinishInflate having looked up the child views; before that, the view fields
        // are null.
        mFloatLayer.initView(content.title);
        mBackImageView.setImageUrl(content.imgUrl);
        // 仅在是VIP时才显示VIP标志
        if (content.vip) {
            mVip.setVisibility(View.VISIBLE);
        } else {
            mVip.setVisibility(View.INVISIBLE);
        }
        String subTitle = AppNavigation.buildDetailTitle(mVodInfo.vsValue, mVodInfo.vsTitle, getContext());
        // The float layer is set up a second time here, now with a subtitle built from the item's
        // vs fields, after the title-only call above.
        mFloatLayer.initView(mVodInfo.title, subTitle, false);
    }

    @Override
    public boolean isNotTopPadding() {
        return true;
    }

    @Override
    public void onClick(Context context) {
        Intent intent = new Intent(context, ChannelDetailActivity.class);
        // The vid comes from mVodInfo, so initView must have been called before any click.
        intent.putExtra("DETAIL_ID_EXTRA", mVodInfo.vid);
        context.startActivity(intent);
        
        EventTracker.trackEvent(context, "DetailClick", "source", "channel");
    }

    /**
     * 重写inflate里的方法，做一些赋值操作
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 背景图片
        this.mBackImageView = (AsyncImageView) this.findViewById(R.id.list_item_backimage);
        // 内容浮层
        this.mFloatLayer = (FloatLayerView) this.findViewById(R.id.tv_floatlayer);
        // VIP标志
        this.mVip = (ScaleAsyncImageView) this.findViewById(R.id.list_item_vip);
        
        // Both listeners point back to this view, so each image outcome reaches onLoadComplete or
        // onLoadFailed.
        mBackImageView.setImageLoadedListener(this);
        mBackImageView.setImageFailedListener(this);
    }

    @Override
    public void onLoadComplete(String path, View v, Bitmap bmp) {
        // A failed load sets the same flag, so isViewLoaded means the load attempt has finished,
        // not that a bitmap is shown.
        isViewLoaded = true;
    }

    @Override
    public void onLoadFailed(String path, View v, FailType type) {
        isViewLoaded = true;
    }

    public void processFocus(boolean hasFocus) {
        super.processFocus(hasFocus);
        // Focus drives the float layer: the subtitle and marquee run only while this card has
        // focus.
        if (hasFocus) {
            mFloatLayer.displaySubTitle();
            mFloatLayer.startMarquee();
        } else {
            mFloatLayer.hideSubTitle();
            mFloatLayer.stopMarquee();
        }
    }

}
