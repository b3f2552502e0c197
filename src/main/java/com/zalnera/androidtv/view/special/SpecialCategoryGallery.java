/*
 * Gallery that loads the special category list through a SpecialListParser whose callback is a
 * SpecialCategoryLoadCallback bound to this view. startLoading stores the given progress view in a
 * package-visible field and runs the parser, and stopLoading cancels it.
 */
package com.zalnera.androidtv.view.special;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zalnera.androidtv.view.TvGallery;
import com.ixraren.common.data.cms.special.SpecialListParser;

public class SpecialCategoryGallery extends TvGallery {
    View progressView;
    private SpecialListParser categoryLoader = new SpecialListParser();

    public SpecialCategoryGallery(Context context) {
        this(context, null);
    }

    public SpecialCategoryGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public SpecialCategoryGallery(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        // The callback is attached once here, so it is in place before any startLoading call.
        categoryLoader.setCallback(new SpecialCategoryLoadCallback(this));
    }

    public final void startLoading(View progressView) {
        // Stored before execute so the field is set by the time the load starts.
        this.progressView = progressView;
        categoryLoader.execute();
    }

    public final void stopLoading() {
        categoryLoader.cancel();
    }
}
