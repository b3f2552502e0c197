/*
 * History tab that holds the history list, the edit and clear button rows, and an empty note.
 * resume reloads the list and then shows either the list with its buttons or only the empty note.
 * Edit-mode state lives in the list view. cancelEdit ends it, restores the edit button's label and
 * shows the clear row again. The clear confirmation dialog is built once, in the constructor, and
 * clicks on the edit and clear rows go to listeners bound to this layout.
 */
package com.zalnera.androidtv.view.usercenter.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.view.TextPromptDialog;
import com.zalnera.androidtv.view.TextViewDip;

public class HistoryMasterLayout extends RelativeLayout {
	HistoryHorizontalListView mHistoryView;
	TextViewDip editBtn;
	LinearLayout clearLinearLayout;
	private TextViewDip emptyView;
	private TextViewDip clearBtn;
	private LinearLayout emptyNoteLayout;
	private LinearLayout editLinearLayout;
	TextPromptDialog clearDialog;

	public HistoryMasterLayout(Context context) {
		this(context, null);
	}

	public HistoryMasterLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HistoryMasterLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// This uses only resources, so it can run in the constructor, before the children are
		// inflated.
		String text = getResources().getString(R.string.history_clear_dialog);
		clearDialog = new TextPromptDialog(context, text);
	}

	public void cancelEdit() {
		this.mHistoryView.exitEditMode();
		this.editBtn.setText(getContext().getString(R.string.usercenter_edit));
		this.clearLinearLayout.setVisibility(View.VISIBLE);
	}

	public void destroy() {
		mHistoryView.destroyItems();
	}

	public boolean isEditing() {
		return this.mHistoryView.isEditing();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mHistoryView = (HistoryHorizontalListView) findViewById(R.id.history_listview);

		emptyView = (TextViewDip) findViewById(R.id.history_emptynote_text);
		// The top padding is 1/50 of the screen height in pixels; 1080px gives 21px.
		emptyView.setPadding(0, (int) (TvApplication.screenHeightPx / 50f), 0, 0);
		// Text size is the screen height in dp divided by 23 and truncated; 540dp gives 23.47, so
		// 23.
		emptyView.setTextSize((int) (float) (TvApplication.screenHeightDp / 23.0));
		emptyNoteLayout = (LinearLayout) findViewById(R.id.history_emptynote);
		// The empty note sits 1.5 poster heights down; a posterHeight of 240 gives 360px.
		emptyNoteLayout.setPadding(0, (int) (1.5 * TvApplication.posterHeight), 0, 0);
		editLinearLayout = (LinearLayout) findViewById(R.id.usercenter_linearlayout_edit);
		clearLinearLayout = (LinearLayout) findViewById(R.id.usercenter_linearlayout_clear);
		// tipTextSize is reused as the pixel padding on all four sides of both button rows.
		int padding = TvApplication.tipTextSize;
		editLinearLayout.setPadding(padding, padding, padding, padding);
		clearLinearLayout.setPadding(padding, padding, padding, padding);
		editBtn = (TextViewDip) findViewById(R.id.usercenter_btn_edit);
		clearBtn = (TextViewDip) findViewById(R.id.usercenter_btn_clear);
		editLinearLayout.setOnClickListener(new HistoryEditButtonListener(this));
		clearLinearLayout.setOnClickListener(new HistoryClearButtonListener(this));
	}

	/**
	 * Reloads the list from the table, so history written during playback shows on return.
	 */
	public void resume() {
		mHistoryView.reload();
		// The choice between list and empty note depends on the item count after the reload.
		if (mHistoryView.getItemCount() > 0) {
			emptyNoteLayout.setVisibility(View.GONE);
			mHistoryView.setVisibility(View.VISIBLE);
			editBtn.setVisibility(View.VISIBLE);
			clearBtn.setVisibility(View.VISIBLE);
			editLinearLayout.setVisibility(View.VISIBLE);
			// While editing, the clear row is left as it is; cancelEdit makes it visible again
			// once editing ends.
			if (!isEditing()) {
				clearLinearLayout.setVisibility(View.VISIBLE);
			}
			// The cards exist only after the first layout pass.
			mHistoryView.post(new Runnable() {
				public void run() {
					mHistoryView.requestFocus();
				}
			});
		} else {
			showEmptyView();
		}
	}

	/**
	 * Hides the list and both button rows together; resume calls this when the reload finds no
	 * items.
	 */
	public void showEmptyView() {
		emptyNoteLayout.setVisibility(View.VISIBLE);
		mHistoryView.setVisibility(View.GONE);
		editBtn.setVisibility(View.GONE);
		clearBtn.setVisibility(View.GONE);
		editLinearLayout.setVisibility(View.GONE);
		clearLinearLayout.setVisibility(View.GONE);
	}
}
