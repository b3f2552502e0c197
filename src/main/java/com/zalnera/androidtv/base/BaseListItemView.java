/*
 * Abstract focusable TV card that zooms on focus, shows a white border, and can draw a fading
 * mirror of its lower part beneath itself. When isRelection is set, onMeasure adds a reflection
 * height to the measured size. Once isViewLoaded is also set, onDraw renders the children
 * offscreen, flips the bottom strip, fades it with a gradient, and caches it in mFadedBitmap until
 * destroy recycles it. processFocus drives the animators and border, and a focused touch release
 * calls the subclass's onClick.
 */
package com.zalnera.androidtv.base;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.TvApplication;

/**
 * 自定义列表项组件：支持倒影、获取焦点时的白色边框以及放大缩小动画
 */
public abstract class BaseListItemView extends RelativeLayout {

    /**
     * 组件的padding属性
     */
    private static int sPadding = -1;

    /**
     * 是否是倒影
     */
    public boolean isRelection;

    /**
     * 是否渲染结束
     */
    public boolean isViewLoaded;

    /**
     * 白色边框
     */
    private ImageView mWhiteBorder;

    /**
     * 倒影的高度
     */
    private int mReflectionHeight;

    /**
     * 自定义组件的实际高度和宽度
     */
    private int mMeasuredWidth, mMeasuredHeight;

    /**
     * 倒影图
     */
    private Bitmap mFadedBitmap;

    /**
     * 逻辑变量，判断是否已经获取焦点
     */
    private boolean mIsFocused;

    /**
     * 放大动画
     */
    private AnimatorSet mZoomInAnimation;

    /**
     * 缩小动画
     */
    private AnimatorSet mZoomOutAnimation;

    /**
     * 倒影渲染器
     */
    private Paint mPaint;

    /**
     * 上下翻转
     */
    private Matrix mFlipMatrix;

    public BaseListItemView(Context context) {
        this(context, null);
    }

    public BaseListItemView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseListItemView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // sPadding is static, so the dimension is read by the first instance only and shared by
        // all later ones.
        if (sPadding < 0)
            sPadding = context.getResources().getDimensionPixelSize(R.dimen.home_item_padding);
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setWillNotDraw(false);

        setPadding(sPadding, sPadding, sPadding, sPadding);
        mPaint = new Paint();
        // DST_IN keeps existing pixels scaled by the painted alpha, so painting the gradient
        // through it fades the reflection.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mFlipMatrix = new Matrix();
        // A y scale of -1 mirrors the strip vertically when passed to createBitmap.
        mFlipMatrix.preScale(1f, -1f);

        mZoomInAnimation = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.tv_zoom_in);
        mZoomOutAnimation = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.tv_zoom_out);
        mZoomInAnimation.setTarget(this);
        mZoomOutAnimation.setTarget(this);
    }

    public abstract boolean isNotTopPadding();

    private Bitmap createFlippedBitmap(Canvas canvas) {
        int width = mMeasuredWidth;
        int height = mMeasuredHeight;
        // Uses the sizes cached by onMeasure, which are set only when isRelection is true.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        dispatchDraw(new Canvas(bitmap));
        // Crops and flips the bottom mReflectionHeight rows. Example: height 200 and reflection
        // 100 take rows 100 to 199, with row 199 becoming the mirror's top row.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, height - mReflectionHeight, width, mReflectionHeight, mFlipMatrix, false);
        bitmap.recycle();
        return newBitmap;
    }

    private void createReflection(Canvas canvas) {
        if (mFadedBitmap == null) {
            initFadedBitmap(canvas);
        } else if (mFadedBitmap.isRecycled()) {
            // destroy clears isViewLoaded and hides the border, so the flag is restored here
            // because this draw still continues.
            destroy();
            isViewLoaded = true;
            initFadedBitmap(canvas);
        }

        if (mIsFocused) {
            mWhiteBorder.setVisibility(VISIBLE);
        }

        // Drawn at y = mMeasuredHeight, in the extra space that onMeasure added below the content.
        canvas.drawBitmap(mFadedBitmap, 0, mMeasuredHeight, null);
    }

    public abstract void onClick(Context context);

    private void initFadedBitmap(Canvas canvas) {
        mFadedBitmap = createFlippedBitmap(canvas);
        Canvas fadedCanvas = new Canvas(mFadedBitmap);
        // Built once and reused. Alpha runs from 0x30 at the top of the reflection to 0 at its
        // bottom.
        if (mPaint.getShader() == null)
            mPaint.setShader(new LinearGradient(0, 0, 0, mReflectionHeight, 0x30ffffff, 0x00ffffff, Shader.TileMode.CLAMP));
        fadedCanvas.drawRect(0, 0, mMeasuredWidth, mReflectionHeight, mPaint);
    }

    public void destroy() {
        if (mFadedBitmap != null && !mFadedBitmap.isRecycled())
            mFadedBitmap.recycle();
        mFadedBitmap = null;
        isViewLoaded = false;
        // Requires onFinishInflate to have run, since the border is created there.
        mWhiteBorder.setVisibility(INVISIBLE);
    }

    public int getReflectionHeight() {
        return mReflectionHeight;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (isRelection && isViewLoaded)
            createReflection(canvas);
    }

    @Override
    protected void onFinishInflate() {
        mWhiteBorder = new ImageView(getContext());
        mWhiteBorder.setVisibility(INVISIBLE);
        mWhiteBorder.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_white_border));
        // The border size comes from getBorderLayoutParam, which subclasses may override.
        addViewInLayout(mWhiteBorder, -1, getBorderLayoutParam(), true);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isRelection) {
            mMeasuredWidth = getMeasuredWidth();
            mMeasuredHeight = getMeasuredHeight();
            // Example: height 120 with thumbHeight 150 gives a reflection of 60, so the measured
            // height becomes 180.
            if (mMeasuredHeight < TvApplication.thumbHeight) {
                mReflectionHeight = mMeasuredHeight / 2;
            } else {
                mReflectionHeight = TvApplication.thumbHeight;
            }
            setMeasuredDimension(mMeasuredWidth, mMeasuredHeight + mReflectionHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIsFocused) {
            // Only ACTION_UP while focused clicks; every other event, and any touch while
            // unfocused, falls through to default handling.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    return performClick();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // super is not called, so a listener set with setOnClickListener never runs.
        onClick(getContext());
        return true;
    }

    protected RelativeLayout.LayoutParams getBorderLayoutParam() {
        // Width equals cardHeight and height is 1.37 times it. With cardHeight 200, the border is
        // 200 by 274.
        return new RelativeLayout.LayoutParams((int) (TvApplication.cardHeight * 1.0), (int) (TvApplication.cardHeight * 1.37));
    }

    /**
     * 统一管理组件获取焦点与失去焦点
     */
    public void processFocus(boolean hasFocus) {
        mIsFocused = hasFocus;
        clearAnimation();
        if (hasFocus) {
            // Cancelling the opposite animator first stops a quick focus change from running both
            // zooms at once.
            mZoomOutAnimation.cancel();
            mZoomInAnimation.start();
            // Reflective items get the border from createReflection on the next draw instead.
            if (!isRelection) {
                mWhiteBorder.setVisibility(VISIBLE);
            }
        } else {
            mZoomInAnimation.cancel();
            mZoomOutAnimation.start();
            mWhiteBorder.setVisibility(INVISIBLE);
        }
    }
}
