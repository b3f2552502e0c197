/*
 * Gallery that splits an episode list into pages of twelve, building one SelectNotNumberMetroView
 * per page. It hands the detail, the full list and those views to a SportsSelectNotNumberAdaper.
 */
package com.zalnera.androidtv.view.sports;

import android.content.Context;
import android.util.AttributeSet;

import com.zalnera.androidtv.model.sports.SportsSelectNotNumberAdaper;
import com.zalnera.androidtv.view.TvGallery;
import com.zalnera.androidtv.view.detail.SelectNotNumberMetroView;
import com.ixraren.common.data.vod.detail.VodDetail;

import java.util.ArrayList;
import java.util.List;

public class SportsSelectNotNumberGallery extends TvGallery {

    public SportsSelectNotNumberGallery(Context context) {
        this(context, null);
    }

    public SportsSelectNotNumberGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportsSelectNotNumberGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private static final int ITEM_COUNT = 12;

    public final void bindData(VodDetail detail, List list) {
        // A null or empty list leaves the current adapter untouched.
        if (list != null && list.size() > 0) {
            int total = list.size();
            // Rounds up: 25 episodes give 25 / 12 = 2 plus 1 for the remainder, so 3 pages; 24
            // give exactly 2.
            int count = total / ITEM_COUNT + ((total % ITEM_COUNT > 0) ? 1 : 0);
            ArrayList<SelectNotNumberMetroView> views = new ArrayList<SelectNotNumberMetroView>(count);
            for (int i = 0; i < count; i++) {
                SelectNotNumberMetroView metroView = new SelectNotNumberMetroView(getContext());
                // Only the first page's view gets isAutoFocus set.
                if (i == 0) {
                    metroView.isAutoFocus = true;
                }
                views.add(metroView);
            }

            this.setAdapter(new SportsSelectNotNumberAdaper(detail, list, views));
        }
    }
}
