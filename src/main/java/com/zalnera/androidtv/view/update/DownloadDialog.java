/*
 * Prompt dialog whose content area shows one line of download-progress text, updated through
 * setMessage.
 */
package com.zalnera.androidtv.view.update;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.view.PromptDialogBase;

public final class DownloadDialog extends PromptDialogBase {
	private TextView progressText;
	private Context context;

	public DownloadDialog(Context context, int type) {
		super(context, type);
		// Stored before buildContent runs, because inflating the layout needs it.
		this.context = context;
		buildContent();
	}

	@Override
	protected final void buildContent() {
		View contentView = View.inflate(context,
				R.layout.download_dialog_layout, null);
		progressText = (TextView) contentView.findViewById(R.id.download_text);
		dialogView.mContentLayout.addView(contentView);
	}

	public final void setMessage(String message) {
		// progressText exists only after buildContent, which the constructor calls.
		progressText.setText(message);
	}
}
