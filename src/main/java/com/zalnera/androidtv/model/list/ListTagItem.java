/*
 * A tag tile widget: createView inflates a TagItemView once and fills it from tag, and init passes
 * the tag's name to the registered listener.
 */
package com.zalnera.androidtv.model.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.base.BaseWidget;
import com.zalnera.androidtv.view.list.TagItemView;
import com.ixraren.common.data.epg.tag.Tag;

public final class ListTagItem extends BaseWidget {
    private TagItemView view;
    public Tag tag;
    private TagClickListener listener;

    @Override
    public View createView(Context context) {
        if (view == null) {
            view = (TagItemView) LayoutInflater.from(context).inflate(R.layout.list_tag_item, null);
            // tag is read only on first inflation, so it must be set before createView; later
            // changes to tag do not reach the view.
            view.initView(tag);
        }
        return view;
    }

    public void setListener(TagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void init(Context context) {
        if (this.listener != null) {
            listener.onTagSelected(tag.name);
        }
    }
}
