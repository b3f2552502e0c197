/*
 * Tag chip: a RelativeLayout with the tag background holding one centered TextViewDip at the
 * application's hint text size. setData shows a PropertyItem's title in that text.
 */
package com.zalnera.androidtv.view.sports;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.view.TextViewDip;
import com.ixraren.common.data.epg.property.PropertyItem;

public class SportsTagItemView extends RelativeLayout {

    private TextViewDip textView;

    public SportsTagItemView(Context context) {
        this(context, null);
    }

    public SportsTagItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportsTagItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.setBackgroundResource(R.drawable.tv_shap_tag_item);

        textView = new TextViewDip(context);
        textView.setTextSize(TvApplication.hintTextSize);
        textView.setGravity(Gravity.CENTER);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        // addViewInLayout adds the child without asking for a layout pass during construction;
        // index -1 appends it.
        this.addViewInLayout(textView, -1, params, true);
    }

    public void setData(PropertyItem item) {
        // item must not be null; its title is shown as is.
        textView.setText(item.title);
    }
}
