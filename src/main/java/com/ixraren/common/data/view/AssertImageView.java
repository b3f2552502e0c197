/*
 * An ImageView that decodes a bitmap from the app's assets by relative path and shows it.
 * setImageUrl takes an asset path, not a URL; when decoding fails or an error is raised, the image
 * already shown stays in place.
 */
package com.ixraren.common.data.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class AssertImageView extends android.widget.ImageView {
	private Context mContext; 

	public AssertImageView(Context context) {
		this(context, null);
	}
	
	public AssertImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public AssertImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
	}

	/** 从Assets中读取图片 */
	private Bitmap getImageFromAssetsFile(String fileName) throws IOException {
		// The stream is closed in finally even if decoding throws; decodeStream returns null for
		// data it cannot decode, which the caller treats as a no-op.
		Bitmap image = null;
		AssetManager am = mContext.getResources().getAssets();
		InputStream is = am.open(fileName);
		try {
			image = BitmapFactory.decodeStream(is);
		} finally {
			is.close();
		}
		return image;
	}

	/** 加载Assets中的图片并显示,异常只打印 */
	public void setImageUrl(String fileName) {
		// Any exception, for example a missing asset, is printed and swallowed, so the caller
		// never sees a failure.
		try {
			Bitmap bitmap = getImageFromAssetsFile(fileName);
			if (bitmap != null) {
				super.setImageBitmap(bitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
