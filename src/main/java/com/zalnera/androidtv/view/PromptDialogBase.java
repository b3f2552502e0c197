/*
 * Builds a dialog that holds a PromptDialogView, centered at half the screen's width and height.
 * It wires both buttons to click and focus listeners and picks the starting focus by type. The
 * click listeners are built with this object, while confirmListener and cancelListener are plain
 * fields that can be set after construction. Subclasses fill the content area in buildContent, and
 * show displays the dialog.
 */
package com.zalnera.androidtv.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.zalnera.androidtv.R;

/**
 * 提示对话框基类：内容区由子类的 buildContent 填充，下方两个按钮。
 * 各调用处的 cancel 监听都是肯定的操作，所以 cancel 按钮标为“确定”，confirm 按钮标为“取消”。
 */
public abstract class PromptDialogBase {
	public static final int TYPE_CONFIRM = 0;
	/** One button only: the confirm button. */
	public static final int TYPE_ALERT = 1;
	public static final int DEFAULT_THEME = TYPE_CONFIRM;

	public Dialog dialog;
	ConfirmListener confirmListener;
	CancelListener cancelListener;
	protected PromptDialogView dialogView;

	/**
	 * Does not call buildContent: subclasses call it once their own fields are set.
	 */
	public PromptDialogBase(Context context, int type) {
		dialog = new Dialog(context, R.style.Tv_Dialog);
		dialogView = new PromptDialogView(context);

		// The same two Drawable instances go to both buttons' focus listeners. Both buttons start
		// with the normal icon.
		Drawable focused = context.getResources().getDrawable(R.drawable.tv_dialog_icon_focused);
		Drawable normal = context.getResources().getDrawable(R.drawable.tv_dialog_icon_normal);
		dialogView.mConfirmBtn.setOnClickListener(new ConfirmClickListener(this));
		dialogView.mCancelBtn.setOnClickListener(new CancelClickListener(this));
		dialogView.mConfirmBtn.setOnFocusChangeListener(new ConfirmFocusListener(dialogView, focused, normal));
		dialogView.mCancelBtn.setOnFocusChangeListener(new CancelFocusListener(dialogView, focused, normal));
		dialogView.mConfirmBtn.setCompoundDrawablesWithIntrinsicBounds(normal, null, null, null);
		dialogView.mCancelBtn.setCompoundDrawablesWithIntrinsicBounds(normal, null, null, null);

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Half of each screen dimension: a 1920x1080 screen gives a 960x540 px dialog.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dm.widthPixels / 2, dm.heightPixels / 2, Gravity.CENTER);
		dialog.setContentView(dialogView, lp);

		// An alert hides the cancel button and focuses confirm. Any other type value focuses
		// cancel.
		if (type == TYPE_ALERT) {
			dialogView.mCancelBtn.setVisibility(View.GONE);
			dialogView.mConfirmBtn.requestFocus();
		} else {
			dialogView.mCancelBtn.requestFocus();
		}
	}

	protected abstract void buildContent();

	public void setCancelListener(CancelListener listener) {
		cancelListener = listener;
	}

	public void setConfirmListener(ConfirmListener listener) {
		confirmListener = listener;
	}

	public PromptDialogView getDialogLayout() {
		return dialogView;
	}

	public void setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
	}

	public void show() {
		dialog.show();
	}
}
