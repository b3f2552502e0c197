/*
 * Update prompt dialog that shows the new version's number, size and change log; touching outside
 * the dialog does not dismiss it.
 */
package com.zalnera.androidtv.view.update;

import android.content.Context;
import android.view.View;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.view.PromptDialogBase;
import com.zalnera.androidtv.view.TextViewDip;
import com.ixraren.common.data.update.UpdateInfo;

public final class UpdateDialog extends PromptDialogBase {
	private Context context;
	private TextViewDip logView;
	private TextViewDip versionView;

	public UpdateDialog(Context context, int type) {
		super(context, type);
		this.context = context;
		setCanceledOnTouchOutside(false);
		buildContent();
	}

	@Override
	protected final void buildContent() {
		View contentView = View.inflate(context,
				R.layout.update_dialog_layout, null);
		
		logView = (TextViewDip) contentView.findViewById(R.id.update_log);
		// Both sizes are scaled from the shared title size: a title size of 40 gives 24 here and
		// 28 for the version line.
		logView.setTextSize((float) (TvApplication.titleTextSize * 0.6));// 日志信息
		versionView = (TextViewDip) contentView.findViewById(R.id.update_version);
		versionView.setTextSize((float) (TvApplication.titleTextSize * 0.7));// 版本号
		
		dialogView.mContentLayout.addView(contentView);
	}
	
	public final void setUpdateInfo(UpdateInfo updateInfo) {
		// The version line is the resource prefix plus the version name and size: version "2.1"
		// with size 15 gives the prefix, then "2.1 (15M)".
		versionView.setText(context.getResources().getString(
				R.string.update_dialog_version_txt)
				+ updateInfo.getVersionName()
				+ " (" + updateInfo.getSize() + "M)");
		logView.setText(updateInfo.getUpdateLog());
	}
}
