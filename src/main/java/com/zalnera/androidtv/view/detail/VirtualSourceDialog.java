/*
 * A dialog that lists the sources of a VodDetail. The VirtualSourceMaster view is inflated once in
 * the constructor.
 */
package com.zalnera.androidtv.view.detail;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zalnera.androidtv.R;
import com.ixraren.common.data.vod.detail.VodDetail;

/**
 * 多源播放
 * 
 */
public final class VirtualSourceDialog extends Dialog {
	private VirtualSourceMaster sourceView;

	public VirtualSourceDialog(Context context) {
		super(context, R.style.Tv_Dialog);
		sourceView = (VirtualSourceMaster) View.inflate(context, R.layout.virtual_source, null);
	}

	/**
	 * The master gets a reference to this dialog so that a click can dismiss it. Only then is it
	 * set as the content.
	 */
	public final void showSources(VodDetail detail) {
		sourceView.createView(detail);
		sourceView.dialogRef(this);
		setContentView(sourceView);
	}
}
