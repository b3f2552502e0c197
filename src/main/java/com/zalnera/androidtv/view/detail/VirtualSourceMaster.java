/*
 * Holds the source list inside VirtualSourceDialog. createView builds one metro item per Site,
 * each with this view as its listener. A click closes the dialog and asks the
 * ChannelDetailActivity to reload with the chosen site's id.
 */
package com.zalnera.androidtv.view.detail;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.ChannelDetailActivity;
import com.zalnera.androidtv.model.detail.VirtualSourceModel;
import com.ixraren.common.data.vod.detail.Site;
import com.ixraren.common.data.vod.detail.VodDetail;

import java.util.List;

public class VirtualSourceMaster extends RelativeLayout implements VirtualItemListener {
	private Context mContext;
	private Dialog mDialog;

	public VirtualSourceMaster(Context context) {
		this(context, null, 0);
	}

	public VirtualSourceMaster(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VirtualSourceMaster(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	private VirtualSourceMetroView mMetroView;

	/**
	 * Every call builds a fresh metro view and inserts it at index 0. Calling it again adds
	 * another grid rather than replacing the old one.
	 */
	public void createView(VodDetail detail) {
		mMetroView = new VirtualSourceMetroView(mContext);

		List channels = detail.getSites();
		// With null or empty sites, an empty metro view is still added.
		if (channels != null && channels.size() > 0) {
			for (int i = 0; i < channels.size(); i++) {
				VirtualSourceModel model = new VirtualSourceModel();
				model.setChannel((Site) channels.get(i));
				model.setListener(this);
				mMetroView.addMetroItem(model);
			}
		}

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// addViewInLayout with true skips the layout request. The view is shown once the dialog
		// sets it as its content.
		addViewInLayout(mMetroView, 0, params, true);
	}
	/**
	 * Must be called before any item can be clicked, since virtualItemClick dismisses mDialog.
	 */
	public void dialogRef(Dialog dialog) {
		this.mDialog = dialog;
	}

	@Override
	public void virtualItemClick(Site channel) {
		// The dialog is dismissed first. The cast requires the inflating context to be the
		// ChannelDetailActivity itself.
		mDialog.dismiss();
		((ChannelDetailActivity) mContext).reloadVirtualChannel(channel.getSiteId());
	}
}
