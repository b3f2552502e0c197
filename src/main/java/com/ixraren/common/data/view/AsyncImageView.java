/*
 * Adds URL-based loading to an ImageView. setImageUrl hands the view to the Universal Image Loader
 * singleton with options shared by every instance. The completion and failure listeners sit in
 * fields visible within the package and stay null until their setters run.
 */
package com.ixraren.common.data.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * An ImageView that loads its image from a URL (http or assets://) through the image loader.
 */
public class AsyncImageView extends ImageView {
    /**
     * One options object serves every instance. Images are cached in memory and on disk, so a
     * repeated URL can be served from a cache.
     */
    private static final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisc(true).build();

    OnLoadCompleteListener mLoadedListener;
    OnLoadFailedListener mFailedListener;

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageUrl(String url) {
        // The ImageLoader singleton must already be initialised. A forwarder built on this view
        // receives the load callbacks.
        ImageLoader.getInstance().displayImage(url, this, options, new ImageLoadingForwarder(this));
    }

    public void setImageLoadedListener(OnLoadCompleteListener listener) {
        mLoadedListener = listener;
    }

    public void setImageFailedListener(OnLoadFailedListener listener) {
        mFailedListener = listener;
    }
}
