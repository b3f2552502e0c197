/*
 * Setting row that inflates its own title, value and arrow children into itself and makes the
 * whole row focusable. The left/right key listener and the two arrow click listeners are each
 * bound to this item. The owner supplies the displayed text through initItemViews or setValueTxt,
 * and registers the change listener, which this class only stores.
 */
package com.zalnera.androidtv.view.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.TvApplication;

/**
 * 选择型设置项：标题、当前值和左右箭头，左右键或点击箭头切换取值
 */
public class SettingSelectItem extends LinearLayout {

	/**
	 * Null until setOnItemValueChanngeListener is called.
	 */
	SelectionChangeListener mChangeListener;

	private TextView titleView;
	private TextView valueView;

	public SettingSelectItem(Context context) {
		this(context, null);
	}

	public SettingSelectItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.setting_select_item, this, true);
		// The right padding is 1/40 of the screen width; for example, 1920px gives 48px. The other
		// sides use fixed pixel values.
		this.setPadding(6, 12, (int) ((float) TvApplication.screenWidthPx / 40f), 12);
		this.setClickable(true);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setBackgroundResource(R.drawable.setting_item_view_bg);

		titleView = (TextView) findViewById(R.id.setting_select_title);
		valueView = (TextView) findViewById(R.id.setting_select_value);
		// Text size is 1/25 of the screen height in dp, in sp units; a 540dp-high screen gives
		// 21.6.
		titleView.setTextSize(TvApplication.screenHeightDp / 25f);
		valueView.setTextSize(TvApplication.screenHeightDp / 25f);
		setOnKeyListener(new SettingSelectKeyListener(this));
		findViewById(R.id.setting_select_left).setOnClickListener(new SettingSelectLeftListener(this));
		findViewById(R.id.setting_select_right).setOnClickListener(new SettingSelectRightListener(this));
	}

	public void initItemViews(String title, String value) {
		titleView.setText(title);
		valueView.setText(value);
	}

	public void setValueTxt(String value) {
		valueView.setText(value);
	}

	public void setOnItemValueChanngeListener(SelectionChangeListener listener) {
		mChangeListener = listener;
	}
}
