/*
 * Shows a history layout, passing it resume and destroy events, and lets Back leave its edit mode
 * before closing the screen.
 */
package com.zalnera.androidtv;

import android.os.Bundle;

import com.zalnera.androidtv.base.BaseActivity;
import com.zalnera.androidtv.view.usercenter.history.HistoryMasterLayout;

/**
 * <ul>
 * <b>作为播放记录展示页面</b>
 * </ul>
 * 
 */
public class HistoryActivity extends BaseActivity {

	private HistoryMasterLayout historyLayout;

	@Override
	public void onBackPressed() {
		// While editing, Back only cancels the edit; a later press when not editing closes the
		// activity.
		if (historyLayout.isEditing()) {
			historyLayout.cancelEdit();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_history);
		// The field is set only here, so every other callback relies on onCreate having found this
		// view.
		historyLayout = (HistoryMasterLayout) findViewById(R.id.history_layout);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		historyLayout.destroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		historyLayout.resume();
	}
}
