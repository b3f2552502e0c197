package com.zalnera.androidtv.view.search;

import android.content.Context;
import android.util.AttributeSet;

import com.zalnera.androidtv.view.list.ListItemView;

/**
 * Search result card: root of search_item_common, the same poster card as the list's (OK opens the
 * detail page).
 */
public class SearchItemView extends ListItemView {

    public SearchItemView(Context context) {
        this(context, null);
    }

    public SearchItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
