/*
 * Abstract widget description holding visibility, focus, size ratios and position; subclasses
 * build the view and set defaults, and focus changes are ignored by default.
 */
package com.zalnera.androidtv.base;

import android.content.Context;
import android.view.View;

/**
 * 公用图层控件的封装
 */
public abstract class BaseWidget {
	public boolean visible;
	public boolean focusable;
	public double widthRatio;
	public double heightRatio;
	public int position;

	/**
	 * 直接在代码中创建组件
	 */
	public abstract View createView(Context context);

	/**
	 * init() 为View初始化默认属性方法
	 */
	public abstract void init(Context context);

	/**
	 * onFocusChanged() 为View的获取焦点事件
	 */
	public void onFocusChanged(boolean hasFocus) {
	}
}
