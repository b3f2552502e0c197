/*
 * Builds a tag chip in code, with no inflation. The root has a shaped background, and a single
 * TextViewDip is centred in it. initView sets the tag's name as the text, so a chip shows one tag
 * at a time and can be rebound.
 */
package com.zalnera.androidtv.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.view.TextViewDip;
import com.ixraren.common.data.epg.tag.Tag;

/**
 * Tag chip that draws a tag name centred on a shaped background; root of list_tag_item.
 */
public class TagItemView extends RelativeLayout {

    private TextViewDip textView;

    public TagItemView(Context context) {
        this(context, null);
    }

    public TagItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.setBackgroundResource(R.drawable.tv_shap_tag_item);

        textView = new TextViewDip(context);
        // The text size comes from the shared TvApplication.hintTextSize.
        textView.setTextSize(TvApplication.hintTextSize);
        textView.setGravity(Gravity.CENTER);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT with WRAP_CONTENT keeps the text in the middle whatever the chip's
        // size.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // addViewInLayout adds the child without requesting a layout during construction.
        this.addViewInLayout(textView, -1, params, true);
    }

    public void initView(Tag tag) {
        textView.setText(tag.name);
    }
}
