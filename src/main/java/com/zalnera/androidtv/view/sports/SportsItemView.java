/*
 * A category tile on the sport category background that shows a SportItem's title at the
 * application's title text size.
 */
package com.zalnera.androidtv.view.sports;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.view.TextViewDip;
import com.ixraren.common.data.cms.sport.SportItem;

public class SportsItemView extends RelativeLayout {

	private TextViewDip text;

	public SportsItemView(Context context) {
		this(context,null);
	}

	public SportsItemView(Context context, AttributeSet attrs) {
		super(context,attrs);
		setBackgroundResource(R.drawable.shap_sport_category_item);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		text = (TextViewDip) findViewById(R.id.sports_item_name);
		text.setTextSize(TvApplication.titleTextSize);
	}

	/**
	 * text is found only in onFinishInflate, so setData works only on a view inflated from its
	 * layout.
	 */
	public void setData(SportItem item) {
		text.setText(item.getTitle());
	}
}
