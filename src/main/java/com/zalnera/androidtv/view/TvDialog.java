package com.zalnera.androidtv.view;

import android.app.Dialog;
import android.content.Context;

import com.zalnera.androidtv.R;

/**
 * 全屏半透明的电视对话框
 */
public class TvDialog extends Dialog {

	/**
	 * The byte argument is not used; it only selects this constructor.
	 */
	public TvDialog(Context context, byte flag) {
		super(context, R.style.Tv_Dialog);
	}
}
