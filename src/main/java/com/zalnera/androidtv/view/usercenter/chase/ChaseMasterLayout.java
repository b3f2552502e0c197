/*
 * Screen section for chase entries: the list, an edit toggle, a clear-all button with its
 * confirmation dialog, and an empty note. onFinishInflate loads the list, then either focuses it
 * or shows the empty note. The package-visible fields let EditClickListener, ClearClickListener
 * and ClearConfirmListener drive the list and buttons.
 */
package com.zalnera.androidtv.view.usercenter.chase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.view.TextPromptDialog;
import com.zalnera.androidtv.view.TextViewDip;

public class ChaseMasterLayout extends RelativeLayout {
	ChaseHorizontalListView mChaseView;
	TextViewDip editBtn;
	LinearLayout clearLinearLayout;
	private TextViewDip emptyView;
	private TextViewDip clearBtn;
	private LinearLayout chaseEmptyNoteLayout;
	private LinearLayout editLinearLayout;
	private View.OnClickListener editListener = new EditClickListener(this);
	private View.OnClickListener clearListenner = new ClearClickListener(this);
	TextPromptDialog clearDialog;

	public ChaseMasterLayout(Context context) {
		this(context, null);
	}

	public ChaseMasterLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ChaseMasterLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		String text = getResources().getString(R.string.chase_clear_dialog);
		// Built once here and reused by every clear click.
		clearDialog = new TextPromptDialog(context, text);
	}

	/**
	 * EditClickListener calls this when leaving edit mode.
	 */
	public void cancelEdit() {
		this.mChaseView.hideEditViews();
		this.editBtn.setText(getContext().getString(R.string.usercenter_edit));
		this.clearLinearLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 视图销毁
	 */
	public void destroy() {
		mChaseView.destroyItems();
	}

	public boolean isEditing() {
		return this.mChaseView.isEditing();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mChaseView = (ChaseHorizontalListView) findViewById(R.id.chase_listview);
		// Loading first means getItemCount below reflects the first page.
		mChaseView.reload();

		emptyView = (TextViewDip) findViewById(R.id.chase_emptynote_text);
		// Sizes are derived from the screen: a height of 1080 px gives 21 px of padding, and 720
		// dp gives a text size of 31.
		emptyView.setPadding(0, (int) (TvApplication.screenHeightPx / 50f), 0, 0);
		emptyView.setTextSize((int) (float) (TvApplication.screenHeightDp / 23.0));
		chaseEmptyNoteLayout = (LinearLayout) findViewById(R.id.chase_emptynote);
		chaseEmptyNoteLayout.setPadding(0, (int) (1.5 * TvApplication.posterHeight), 0, 0);
		editLinearLayout = (LinearLayout) findViewById(R.id.usercenter_linearlayout_edit);
		clearLinearLayout = (LinearLayout) findViewById(R.id.usercenter_linearlayout_clear);
		// The tip text size doubles as the padding on all four sides of both button rows.
		int padding = TvApplication.tipTextSize;
		editLinearLayout.setPadding(padding, padding, padding, padding);
		clearLinearLayout.setPadding(padding, padding, padding, padding);
		editBtn = (TextViewDip) findViewById(R.id.usercenter_btn_edit);
		clearBtn = (TextViewDip) findViewById(R.id.usercenter_btn_clear);
		editLinearLayout.setOnClickListener(editListener);
		clearLinearLayout.setOnClickListener(clearListenner);
		int count = mChaseView.getItemCount();
		// A count of zero means the first page had no entries.
		if (count > 0) {
			requestChildFocus(mChaseView, mChaseView.findFocus());
			// The cards exist only after the first layout pass.
			mChaseView.post(new Runnable() {
				public void run() {
					mChaseView.requestFocus();
				}
			});
		} else {
			showEmptyView();
		}
	}

	/**
	 * Hides the list and both buttons with their rows, leaving only the empty note. It runs here
	 * on an empty first load and from ClearConfirmListener after clearing.
	 */
	public void showEmptyView() {
		chaseEmptyNoteLayout.setVisibility(View.VISIBLE);
		mChaseView.setVisibility(View.GONE);
		editBtn.setVisibility(View.GONE);
		clearBtn.setVisibility(View.GONE);
		editLinearLayout.setVisibility(View.GONE);
		clearLinearLayout.setVisibility(View.GONE);

	}

}
