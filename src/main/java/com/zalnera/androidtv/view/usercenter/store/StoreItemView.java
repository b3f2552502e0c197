/*
 * Card for one stored channel item. initView sets the title with an empty subtitle and loads the
 * poster image. Focus shows or hides the float layer's subtitle after the base class's focus
 * handling. OK calls the item click listener set by the owner, and does nothing if none is set.
 * Both a finished and a failed image load set isViewLoaded, so the flag marks the end of the load
 * attempt rather than a shown image.
 */
package com.zalnera.androidtv.view.usercenter.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason.FailType;
import com.zalnera.androidtv.R;
import com.zalnera.androidtv.base.BaseListItemView;
import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.view.FloatLayerView;
import com.zalnera.androidtv.view.horizontallistview.AbsHorizontalListView;
import com.ixraren.common.data.db.store.ChannelStoreItem;
import com.ixraren.common.data.view.AsyncImageView;
import com.ixraren.common.data.view.OnLoadCompleteListener;
import com.ixraren.common.data.view.OnLoadFailedListener;

public class StoreItemView extends BaseListItemView
		implements OnLoadFailedListener, OnLoadCompleteListener {

	private AsyncImageView mBackImageView;
	private FloatLayerView mFloatLayer;
	private StoreItemClickListener mClickListener;

	public StoreItemView(Context context) {
		this(context, null);
	}

	public StoreItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StoreItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Turns on the base class's reflection flag for this card.
		isRelection = true;
		// The card is cardHeight wide and 1.37 times as tall; for example, cardHeight 200 gives
		// 200x274.
		int width = (int) (1.0 * TvApplication.cardHeight);
		int height = (int) (1.37 * TvApplication.cardHeight);
		setLayoutParams(new AbsHorizontalListView.LayoutParams(width, height));
	}

	public void initView(ChannelStoreItem item) {
		// The subtitle is the empty string, so showing it on focus adds no text.
		mFloatLayer.initView(item.title, "", false);
		mBackImageView.setImageUrl(item.imgUrl);
	}

	@Override
	public boolean isNotTopPadding() {
		return true;
	}

	@Override
	public void onClick(Context context) {
		// With no listener set, OK on this card is ignored.
		if (mClickListener != null) {
			mClickListener.onItemClick();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mBackImageView = (AsyncImageView) findViewById(R.id.store_item_backimage);
		mFloatLayer = (FloatLayerView) findViewById(R.id.tv_floatlayer);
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

	@Override
	public void processFocus(boolean flag) {
		// The base focus handling runs before the subtitle is shown or hidden.
		super.processFocus(flag);
		if (flag) {
			mFloatLayer.displaySubTitle();
		} else {
			mFloatLayer.hideSubTitle();
		}
	}

	public void setItemClickListener(StoreItemClickListener listener) {
		this.mClickListener = listener;
	}
}
