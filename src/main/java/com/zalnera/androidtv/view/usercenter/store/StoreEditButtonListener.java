/*
 * Switches the store layout in and out of edit mode, reading the current mode from the edit
 * button's label.
 */
package com.zalnera.androidtv.view.usercenter.store;

import android.view.View;

import com.zalnera.androidtv.R;

final class StoreEditButtonListener implements View.OnClickListener {
	final StoreMasterLayout layout;

	StoreEditButtonListener(StoreMasterLayout layout) {
		this.layout = layout;
	}

	public final void onClick(View v) {
		// A usercenter_edit label is relabelled to usercenter_finished, edit icons show and the
		// clear row hides. A usercenter_finished label flips back, calls cancelEdit and shows the
		// row. An unknown label does nothing.
		if (layout.editBtn
				.getText()
				.toString()
				.equals(layout.getContext().getResources()
						.getString(R.string.usercenter_edit))) {
			layout.editBtn.setText(layout.getContext().getResources()
					.getString(R.string.usercenter_finished));
			layout.mStoreView.enterEditMode();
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
