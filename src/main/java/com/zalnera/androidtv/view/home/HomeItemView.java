/*
 * Shared base for home tiles. onFinishInflate looks up the title, subtitle and background views.
 * Each subclass's initView then calls bindItem, which stores the item, sets the title and gives
 * fixed entries their view id. It also runs reloadData straight away for Reloadable tiles. Focus
 * changes go to processFocus, and a click passes the context to the item's init.
 */
package com.zalnera.androidtv.view.home;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.base.BaseListItemView;
import com.zalnera.androidtv.model.home.HomeItem;
import com.zalnera.androidtv.view.Reloadable;

/**
 * 首页图块的公共部分：标题、焦点放大、点击打开页面；固定入口（3xx/4xx）以类型码为View id，
 * Notifier.post(类型码) 后由 BaseActivity.reloadViews 刷新
 */
abstract class HomeItemView extends BaseListItemView {
	HomeItem item;
	TextView titleView;
	TextView subTitleView;
	View bgView;

	HomeItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// These lookups run after inflation; initView must not be called before this, or the
		// fields are still null.
		titleView = (TextView) findViewById(R.id.home_item_title);
		subTitleView = (TextView) findViewById(R.id.home_item_subtitle);
		bgView = findViewById(R.id.home_item_bg);
	}

	final void bindItem(HomeItem homeItem) {
		item = homeItem;
		titleView.setText(homeItem.data.title);
		// Only positions 300 to 499 become view ids; for example 403 becomes id 403. Server tiles
		// keep their own id.
		if (homeItem.position >= 300 && homeItem.position < 500) {
			setId(homeItem.position);
		}
		// This runs after item is set, because reloadData implementations read item.position.
		if (this instanceof Reloadable) {
			((Reloadable) this).reloadData();
		}
	}

	@Override
	public void onClick(Context context) {
		item.init(context);
	}

	@Override
	public boolean isNotTopPadding() {
		return false;
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		processFocus(gainFocus);
	}

	@Override
	protected RelativeLayout.LayoutParams getBorderLayoutParam() {
		// The border fills the whole tile in both directions.
		return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
	}
}
