/*
 * Button for the account settings screen that, once inflated, makes itself focusable, takes a size
 * and centred text scaled from the screen, and hands key and focus handling to separate listener
 * objects built around it.
 */
package com.zalnera.androidtv.view.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.TvApplication;

public class AccountSettingBtn extends Button {
	
	/**
	 * Field initializers run after the superclass constructor and before any constructor body, so
	 * both listeners already exist with this button; they are only attached in onFinishInflate.
	 */
	private OnKeyListener onKeyListener = new SettingBtnKeyListener(this);
	private OnFocusChangeListener onFocusChangeListener = new SettingBtnFocusListener(this);
	
	AccountSettingBtn mSelf = this;

	public AccountSettingBtn(Context context) {
		this(context, null);
	}

	public AccountSettingBtn(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AccountSettingBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		this.setClickable(true);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);

		
		int height = (int) (TvApplication.screenHeightPx / 12f);
		int textSize =  (int) (TvApplication.screenHeightDp / 30f);
		setHeight(height);
		setWidth((int)(TvApplication.screenWidthPx/5.6));
		setTextSize(textSize);
		setGravity(android.view.Gravity.CENTER);

		this.setBackgroundResource(R.drawable.setting_btn_bg_normal);
		
		this.setOnKeyListener(onKeyListener);
		this.setOnFocusChangeListener(onFocusChangeListener);
	}

}
