/*
 * Hosts the store screen: a horizontal list of stored items with edit and clear rows, and a note
 * shown in their place when the list is empty. Each constructor chains to the three-argument one,
 * which builds the clear prompt dialog up front. onFinishInflate binds the children, sizes them
 * from TvApplication's screen metrics and hands this layout to the edit and clear click listeners.
 * cancelEdit, destroy and isEditing use mStoreView, which is assigned only in onFinishInflate, so
 * they must run after inflation.
 */
package com.zalnera.androidtv.view.usercenter.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.view.TextPromptDialog;
import com.zalnera.androidtv.view.TextViewDip;

public class StoreMasterLayout extends RelativeLayout {
	/**
	 * Package-private like editBtn, clearLinearLayout and clearDialog, so the listeners in this
	 * package that receive this layout can reach them.
	 */
	StoreHorizontalListView mStoreView;
	TextViewDip editBtn;
	LinearLayout clearLinearLayout;
	private TextViewDip emptyView;
	private TextViewDip clearBtn;
	private LinearLayout emptyNoteLayout;
	private LinearLayout editLinearLayout;
	TextPromptDialog clearDialog;

	public StoreMasterLayout(Context context) {
		this(context, null);
	}

	public StoreMasterLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StoreMasterLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The dialog is built here, before inflation, so it exists as soon as the layout object
		// does.
		String text = getResources().getString(R.string.store_clear_dialog);
		clearDialog = new TextPromptDialog(context, text);
	}

	public void cancelEdit() {
		this.mStoreView.exitEditMode();
		this.editBtn.setText(getContext().getString(R.string.usercenter_edit));
		this.clearLinearLayout.setVisibility(View.VISIBLE);
	}

	public void destroy() {
		mStoreView.destroyItems();
	}

	public boolean isEditing() {
		return this.mStoreView.isEditing();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mStoreView = (StoreHorizontalListView) findViewById(R.id.store_listview);
		mStoreView.reload();

		emptyView = (TextViewDip) findViewById(R.id.store_emptynote_text);
		// The top padding is a fiftieth of the screen height, e.g. 1080 px gives 21 px; the text
		// size below is a 23rd of the height in dp, e.g. 720 gives 31.
		emptyView.setPadding(0, (int) (TvApplication.screenHeightPx / 50f), 0, 0);
		emptyView.setTextSize((int) (float) (TvApplication.screenHeightDp / 23.0));
		emptyNoteLayout = (LinearLayout) findViewById(R.id.store_emptynote);
		// The note is pushed down by one and a half poster heights, e.g. a poster height of 200
		// gives 300.
		emptyNoteLayout.setPadding(0, (int) (1.5 * TvApplication.posterHeight), 0, 0);
		editLinearLayout = (LinearLayout) findViewById(R.id.usercenter_linearlayout_edit);
		clearLinearLayout = (LinearLayout) findViewById(R.id.usercenter_linearlayout_clear);
		int padding = TvApplication.tipTextSize;
		editLinearLayout.setPadding(padding, padding, padding, padding);
		clearLinearLayout.setPadding(padding, padding, padding, padding);
		editBtn = (TextViewDip) findViewById(R.id.usercenter_btn_edit);
		clearBtn = (TextViewDip) findViewById(R.id.usercenter_btn_clear);
		editLinearLayout.setOnClickListener(new StoreEditButtonListener(this));
		clearLinearLayout.setOnClickListener(new StoreClearButtonListener(this));
		// An empty list goes through showEmptyView, which hides the list and both button rows, so
		// edit and clear are not offered over an empty list.
		if (mStoreView.getItemCount() > 0) {
			// The cards exist only after the first layout pass.
			mStoreView.post(new Runnable() {
				public void run() {
					mStoreView.requestFocus();
				}
			});
		} else {
			showEmptyView();
		}
	}

	public void showEmptyView() {
		emptyNoteLayout.setVisibility(View.VISIBLE);
		mStoreView.setVisibility(View.GONE);
		editBtn.setVisibility(View.GONE);
		clearBtn.setVisibility(View.GONE);
		editLinearLayout.setVisibility(View.GONE);
		clearLinearLayout.setVisibility(View.GONE);
	}
}
