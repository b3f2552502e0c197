/*
 * Toggles edit mode using the edit button's label as the state. The edit label enters edit mode
 * and hides the clear row, the finished label leaves it through cancelEdit, and any other label
 * does nothing.
 */
package com.zalnera.androidtv.view.usercenter.chase;

import android.view.View;

import com.zalnera.androidtv.R;

final class EditClickListener implements View.OnClickListener {
	final ChaseMasterLayout chaseMasterLayout;

	EditClickListener(ChaseMasterLayout layout) {
		chaseMasterLayout = layout;
	}

	@Override
	public final void onClick(View v) {
		// Returning early after the first branch means one click flips the state only once.
		if (chaseMasterLayout.editBtn.getText().toString()
				.equals(chaseMasterLayout.getContext().getResources().getString(R.string.usercenter_edit))) {
			chaseMasterLayout.editBtn.setText(chaseMasterLayout.getContext().getResources()
					.getString(R.string.usercenter_finished));
			chaseMasterLayout.mChaseView.showEditViews();
			chaseMasterLayout.clearLinearLayout.setVisibility(View.GONE);
			return;
		}
		if (chaseMasterLayout.editBtn.getText().toString().equals(
				chaseMasterLayout.getContext().getResources().getString(R.string.usercenter_finished))) {
			chaseMasterLayout.editBtn
					.setText(chaseMasterLayout.getContext().getResources().getString(R.string.usercenter_edit));
			chaseMasterLayout.cancelEdit();
			chaseMasterLayout.clearLinearLayout.setVisibility(View.VISIBLE);
		}
	}
}
