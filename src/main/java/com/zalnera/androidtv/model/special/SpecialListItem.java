/*
 * Row model for a special video: it inflates one SpecialListItemView, hooks a key listener that
 * forwards left and right presses to the ScrollListener, and binds video data into the view.
 */
package com.zalnera.androidtv.model.special;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.base.BaseModel;
import com.zalnera.androidtv.view.special.SpecialListItemView;
import com.ixraren.common.data.cms.special.SpecialVideo;

public final class SpecialListItem extends BaseModel {
    private View.OnKeyListener keyListener = new SpecialListKeyListener(this);
    private SpecialListItemView view;

    public SpecialVideo item;
    /**
     * Package-private so SpecialListKeyListener reads it on each press; it may stay null, in which
     * case presses are not forwarded.
     */
    ScrollListener listener;
    
    public View createView(Context context) {
        if (view == null) {
            view = (SpecialListItemView) LayoutInflater.from(context).inflate(R.layout.special_list_item_common, null);
            view.setOnKeyListener(keyListener);
        }
        return view;
    }

    public void release() {
        view.destroy();
    }

    public void setListener(ScrollListener sl) {
        listener = sl;
    }

    public void bindItem(SpecialVideo item) {
        this.item = item;
        view.initView(item);
    }

}
