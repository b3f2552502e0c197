/*
 * Horizontal list of special entries, padded from screen and card sizes held in TvApplication and
 * bound to a SpecialListAdapter that is made on the first initAdapter call.
 */
package com.zalnera.androidtv.view.special;

import android.content.Context;
import android.util.AttributeSet;

import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.model.special.ScrollListener;
import com.zalnera.androidtv.model.special.SpecialListAdapter;
import com.zalnera.androidtv.view.TvHorizontalListView;

import java.util.List;

public class SpecialHListView extends TvHorizontalListView {
    private SpecialListAdapter adapter;

    public SpecialHListView(Context context) {
        this(context, null);
    }

    public SpecialHListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialHListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The cast binds before the multiply, so the top padding is screen height minus
        // (int)(cardHeight × 1.37) × 4 / 3 in integer steps; with height 1080 and card 300 that is
        // 411 × 4 = 1644, / 3 = 548, giving 532.
        int padding = ((int) TvApplication.screenHeightPx - (int) ((TvApplication.cardHeight * 1.37)) * 4 / 3);
        setPadding(TvApplication.iconSize, padding, TvApplication.iconSize, 0);
    }

    public final void initAdapter(List specialList,
            ScrollListener scrollListener) {
        // The adapter is built only once; later calls reuse it and ignore the new specialList and
        // scrollListener.
        if (adapter == null) {
            adapter = new SpecialListAdapter(getContext(), specialList,
                    scrollListener);
        }
        setAdapter(adapter);
    }
}
