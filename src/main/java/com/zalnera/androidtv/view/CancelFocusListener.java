/*
 * Restyles the prompt dialog's cancel button when its focus changes. Gaining focus gives it the
 * focused text colour and focusedDrawable, and losing focus gives it the normal colour and
 * normalDrawable.
 */
package com.zalnera.androidtv.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.zalnera.androidtv.R;

final class CancelFocusListener implements View.OnFocusChangeListener {

	final PromptDialogView dialogView;
	/**
	 * Supplied by the creator. Whichever drawable matches the focus state is placed at the
	 * button's left.
	 */
	final Drawable focusedDrawable, normalDrawable;

	CancelFocusListener(PromptDialogView dialogView, Drawable focusedDrawable, Drawable normalDrawable) {
		this.dialogView = dialogView;
		this.focusedDrawable = focusedDrawable;
		this.normalDrawable = normalDrawable;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			dialogView.mCancelBtn.setTextColor(dialogView.mContext.getResources().getColor(R.color.dialog_btn_txt_focused));
			// Only the left compound drawable is set, and the top, right and bottom slots are
			// cleared to null.
			dialogView.mCancelBtn.setCompoundDrawablesWithIntrinsicBounds(focusedDrawable, null, null, null);
		} else {
			dialogView.mCancelBtn.setTextColor(dialogView.mContext.getResources().getColor(R.color.dialog_btn_txt_normal));
			dialogView.mCancelBtn.setCompoundDrawablesWithIntrinsicBounds(normalDrawable, null, null, null);
		}
	}
}
