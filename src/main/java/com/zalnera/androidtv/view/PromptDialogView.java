/*
 * Inflates the prompt layout into a vertical layout with the dialog background. It keeps the
 * content area and both buttons in fields for the dialog to wire up.
 */
package com.zalnera.androidtv.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.androidtv.R;

/**
 * 提示对话框的界面：内容区与两个按钮
 */
public class PromptDialogView extends LinearLayout {
	Context mContext;
	public TextView mConfirmBtn;
	public TextView mCancelBtn;
	public ViewGroup mContentLayout;

	public PromptDialogView(Context context) {
		super(context);
		mContext = context;
		setOrientation(VERTICAL);
		setBackgroundResource(R.drawable.tv_dialog_bg);
		// Inflation must come first, since the findViewById calls search the views it adds to this
		// layout.
		View.inflate(context, R.layout.tv_prompt_dialog, this);
		mContentLayout = (ViewGroup) findViewById(R.id.tv_prompt_content);
		mConfirmBtn = (TextView) findViewById(R.id.tv_prompt_confirm);
		mCancelBtn = (TextView) findViewById(R.id.tv_prompt_cancel);
	}
}
