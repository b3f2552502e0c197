/*
 * Shows the tags of one property group as SportsTagItem entries in a TagMetroView and focuses the
 * entry whose title matches the currently selected tag. Callers set the selected tag and the
 * callback, then call showLoading, which shows the dialog with a progress bar and at once replaces
 * it with the tag grid. Picking a tag passes its PropertyItem to the callback, if one is set, and
 * dismisses the dialog.
 */
package com.zalnera.androidtv.view.sports;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.sports.SportsTagClickListener;
import com.zalnera.androidtv.model.sports.SportsTagData;
import com.zalnera.androidtv.model.sports.SportsTagItem;
import com.zalnera.androidtv.view.TvDialog;
import com.zalnera.androidtv.view.list.TagMetroView;
import com.ixraren.common.data.epg.property.PropertyGroup;
import com.ixraren.common.data.epg.property.PropertyItem;

public class SportTagDialog extends TvDialog implements SportsTagClickListener{

	private Context context;
	private ProgressBar progressBar;
	private ItemClickCallback callback;

	private SportsTagData selectedTag;
	public SportTagDialog(Context context) {
        this(context, (byte) 0);
    }

	/**
	 * The style argument is not used; the superclass always receives style 0.
	 */
	private SportTagDialog(Context context, byte style) {
		super(context, (byte) 0);
		this.context = context;
	}
	
	public void setSelectedTag(SportsTagData tag){
		this.selectedTag = tag;
	}
	
	public void setCallback(ItemClickCallback callback){
		this.callback = callback;
	}
	
	private void showTags(PropertyGroup info, SportsTagData tagdata) {
	    // With a null group, the progress bar stays as the dialog content.
	    if (info != null) {
	        TagMetroView metroView = new TagMetroView(context);
            final int size = info.items.size();
            for (int i = 0; i < size; i++) {
                SportsTagItem item = new SportsTagItem();
                // Each item reports its click back to this dialog through onTagSelected.
                item.setListener(this);
                item.bindData(info.items.get(i));
                metroView.addMetroItem(item);
                // tagdata must be non-null, so setSelectedTag has to be called before showLoading.
                // The focus call assumes child i of metroView is the item just added.
                if (info.items.get(i).title.equals(tagdata.selectedTitle)) {
                    metroView.getChildAt(i).requestFocus();
                }
            }
            setContentView(metroView);
        }
	}
	
	public void showLoading(PropertyGroup info) {
		progressBar = (ProgressBar) LayoutInflater.from(getContext()).inflate(R.layout.tv_progressbar, null);
		setContentView(progressBar);
		progressBar.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		progressBar.setVisibility(View.VISIBLE);
		show();
		// The tags are built synchronously right after show, so the progress bar is visible only
		// until showTags calls setContentView.
		showTags(info,selectedTag);
	}

	@Override
	public void onTagSelected(PropertyItem item) {
		if(callback!=null) {
			callback.clickCallBack(item);
		}
		// The dialog dismisses even when no callback has been set.
		dismiss();		
	}
}
