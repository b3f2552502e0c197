/*
 * Title-style episode picker: createView finds the SelectNotNumberGallery by id and passes it the
 * VodDetail and its episode list to build pages from.
 */
package com.zalnera.androidtv.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;
import com.ixraren.common.data.vod.detail.VodDetail;

/**
 * 标题选集：分页画廊，每页12集
 */
public class SelectNotNumberMasterView extends RelativeLayout {

	public SelectNotNumberMasterView(Context context) {
		this(context, null);
	}

	public SelectNotNumberMasterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void createView(VodDetail detail) {
		// Looked up on each call rather than kept in a field, so the gallery must already be
		// inflated as a descendant.
		SelectNotNumberGallery gallery = (SelectNotNumberGallery) findViewById(R.id.select_gallery);
		gallery.loadPages(detail, detail.getEpisodes());
	}
}
