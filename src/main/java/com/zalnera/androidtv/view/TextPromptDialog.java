/*
 * Prompt dialog whose content is a single centred TextView showing the given text. The constructor
 * stores the context and text before calling buildContent, which needs both. The TextView fills
 * the dialog view's content layout, and its text size and line spacing scale with the screen
 * height.
 */
package com.zalnera.androidtv.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnera.androidtv.model.TvApplication;

/**
 * 文本的提示对话框
 */
public final class TextPromptDialog extends PromptDialogBase {
	private Context context;
	private String text;

	public TextPromptDialog(Context context, String text) {
		this(context, text, PromptDialogBase.DEFAULT_THEME);
	}

	public TextPromptDialog(Context context, String text, int theme) {
		super(context, theme);
		this.context = context;
		this.text = text;
		buildContent();
	}

	@Override
	protected final void buildContent() {
		TextView textView = new TextView(context);
		textView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		textView.setGravity(Gravity.CENTER);
		// Uses the default sp unit, with the size taken from the screen height in dp; e.g. 720dp /
		// 30 gives 24sp.
		textView.setTextSize(TvApplication.screenHeightDp / 30F);
		textView.setText(text);
		// Adds a height-based extra of screenHeightPx / 40, e.g. 1080 / 40 = 27px, with a
		// multiplier of 1.
		textView.setLineSpacing(TvApplication.screenHeightPx / 40F, 1F);
		dialogView.mContentLayout.addView(textView);
	}
}
