/*
 * Toggles the history layout between browsing and edit mode, using the edit button's own label as
 * the only record of which mode is active.
 */
package com.zalnera.androidtv.view.usercenter.history;

import android.view.View;

import com.zalnera.androidtv.R;

final class HistoryEditButtonListener implements
		android.view.View.OnClickListener {
	final HistoryMasterLayout layout;

	HistoryEditButtonListener(HistoryMasterLayout layout) {
		this.layout = layout;
	}

	public final void onClick(View v) {
		// When the label equals usercenter_edit, it becomes usercenter_finished, edit icons appear
		// and the clear row is hidden. When it equals usercenter_finished, it flips back,
		// cancelEdit runs and the row returns. Any other label leaves everything unchanged.
		if (layout.editBtn
				.getText()
				.toString()
				.equals(layout.getContext().getResources()
						.getString(R.string.usercenter_edit))) {
			layout.editBtn.setText(layout.getContext().getResources()
					.getString(R.string.usercenter_finished));
			layout.mHistoryView.enterEditMode();
			layout.clearLinearLayout.setVisibility(View.GONE);
		} else if (layout.editBtn
				.getText()
				.toString()
				.equals(layout.getContext().getResources()
						.getString(R.string.usercenter_finished))) {
			layout.editBtn.setText(layout.getContext().getResources()
					.getString(R.string.usercenter_edit));
			layout.cancelEdit();
			layout.clearLinearLayout.setVisibility(View.VISIBLE);
		}
	}
}
