/*
 * Static UI helpers that resolve resource ids by name, render text as a QR-code bitmap, scale
 * bitmap drawables, and test whether one view lies inside another.
 */
package com.zalnera.androidtv.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * UI相关辅助工具类.
 * 
 */
public final class UiUtils {

	/**
	 * 根据名称获取资源ID
	 */
    public static int getResourceId(Context context, String resName) { 
        // defType is null, so resName must include its type, as in "drawable/icon"; the package
        // defaults to the app's own. A null or empty name returns -1.
        return !TextUtils.isEmpty(resName) ? context.getResources().getIdentifier(resName, null, context.getPackageName()) : -1;
    } 
	
    /**
     * 生成二维码图片
     */
    public static Bitmap createQrCodeBitmap(String text, int size) {
        try {  
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();  
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");  
            QRCodeWriter writer = new QRCodeWriter();  
            // size is used for both width and height, so the code is square and the matrix covers
            // size by size cells. The UTF-8 hint lets non-ASCII text encode.
            BitMatrix bytematrix = writer.encode(text, BarcodeFormat.QR_CODE, size, size, hints);  
  
            int[] pixels = new int[size * size];  
  
            for (int i = 0; i < size; i++) {  
                for (int j = 0; j < size; j++) {  
                    // BitMatrix.get takes (x, y), so j is the column and i the row. The pixel
                    // index is row*size+column; with size 200, (x=5, y=2) lands at 405. Set cells
                    // become opaque black and others opaque white.
                    if (bytematrix.get(j, i)) {  
                        pixels[i * size + j] = 0xFF000000;  
                    } else {  
                        pixels[i * size + j] = 0xFFFFFFFF;  
                    }  
                }  
            }
            Bitmap temp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);  
            temp.setPixels(pixels, 0, size, 0, 0, size, size);
            // A copy is made so the temporary bitmap can be recycled at once; a WriterException
            // makes the method return null.
            Bitmap bitmap = Bitmap.createBitmap(temp, 0, 0, size, size);
            temp.recycle();
            
            return bitmap;
        } catch (WriterException e) {  
            e.printStackTrace();  
        }
        return null;
    }
    
    public static BitmapDrawable scaleDrawable(BitmapDrawable drawable, float scale) {
        Bitmap bmp = drawable.getBitmap();
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // The target size uses intrinsic dimensions truncated toward zero, so 100x50 at scale 1.5
        // becomes 150x75. Filtering is off, so scaled pixels are not smoothed.
        bmp = Bitmap.createScaledBitmap(bmp, (int) (width * scale), (int) (height * scale), false);
        drawable = new BitmapDrawable(bmp);
        return drawable;
    }
    
    /**
     * Check a view whether is the parent view itself or a descendant of it.
     * 
     * @param parentView ViewGroup 父View
     * @param view View 子View
     * @return isDescendant boolean
     */
    public static boolean isDescendantView(ViewGroup parentView, View view) {
        if (parentView == null || view == null) return false;
        // A view counts as its own descendant; otherwise parents are walked upward until one
        // matches or the root is passed.
        if (parentView == view) return true;
        
        ViewParent viewParent = view.getParent();
        while (viewParent != null) {
            if (viewParent == parentView) return true;
            viewParent = viewParent.getParent();
        }
        
        return false;
    }
}
