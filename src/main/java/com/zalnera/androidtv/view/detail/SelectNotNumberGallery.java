/*
 * A TvGallery that splits non-numbered items into pages of up to 12. It creates one
 * SelectNotNumberMetroView per page and hands them to a SelectNotNumberAdapter together with the
 * detail and the full list.
 */
package com.zalnera.androidtv.view.detail;

import android.content.Context;
import android.util.AttributeSet;

import com.zalnera.androidtv.model.detail.SelectNotNumberAdapter;
import com.zalnera.androidtv.view.TvGallery;
import com.ixraren.common.data.vod.detail.VodDetail;

import java.util.ArrayList;
import java.util.List;

public class SelectNotNumberGallery extends TvGallery {

	public SelectNotNumberGallery(Context context) {
		this(context, null, 0);
	}

	public SelectNotNumberGallery(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SelectNotNumberGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void loadPages(VodDetail detail, List children) {
		// A null or empty list sets no adapter, so whatever the gallery showed before stays.
		if (children != null && children.size() > 0) {
			// 12 items per page
			int length = children.size();
			// This is ceiling division. For example, 25 items give 25/12 = 2, plus 1 for the
			// remainder of 1, so 3 pages. Exactly 24 items give 2 pages.
			int number = length / 12 + (((length % 12) > 0) ? 1 : 0);
			ArrayList listViews = new ArrayList(number);
			for (int i = 0; i < number; i++) {
				listViews.add(new SelectNotNumberMetroView(getContext()));
			}
			SelectNotNumberAdapter adapter = new SelectNotNumberAdapter(detail, children, listViews);
			setAdapter(adapter);
		}
	}
}
