/*
 * Hosts the episode picker. load starts a VodDetailParser request whose
 * SelectNotNumberDataCallback fills detail and list and binds the gallery, and OrderClickListener
 * reverses list and relabels the order button. The parser and its callback are made in the
 * constructor and the children are found in onFinishInflate, so the gallery and button exist only
 * after inflation. On detach the request is cancelled and a reversed list is turned back to its
 * first order.
 */
package com.zalnera.androidtv.view.sports;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.view.TabItemView;
import com.ixraren.common.data.vod.detail.VodDetail;
import com.ixraren.common.data.vod.detail.VodDetailParser;

import java.util.Collections;
import java.util.List;

/**
 * Episode picker with a page gallery, a progress bar and a toggle for ascending or descending
 * order.
 */
public class SportsSelectNotNumberMasterView extends RelativeLayout {

    final int ORDER_POSITIVE = 1;
    final int ORDER_NEGATIVE = 2;
    /**
     * Starts positive to match the label that onFinishInflate sets.
     */
    int currentOrder = ORDER_POSITIVE;
    SportsSelectNotNumberGallery mGallery;
    ProgressBar mProgressBar;
    TabItemView mOrderView;
    /**
     * Static, so the last loaded channel id is shared by every instance of this view.
     */
    public static int channelId;
    List list;
    VodDetail detail;

    private View.OnClickListener orderClickListener = new OrderClickListener(this);

    public SportsSelectNotNumberMasterView(Context context) {
        this(context, null);
    }

    public SportsSelectNotNumberMasterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportsSelectNotNumberMasterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        factory = new VodDetailParser();
        factory.setCallback(new SelectNotNumberDataCallback(this));
    }

    private VodDetailParser factory;

    public void load(int channelId) {
        SportsSelectNotNumberMasterView.channelId = channelId;
        factory.execute(channelId);
        // The progress bar is still null if load runs before inflation has finished.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        factory.cancel();
        // Undoes the reversal left by an odd number of order toggles.
        if (currentOrder == ORDER_NEGATIVE) {
            Collections.reverse(list);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mGallery = (SportsSelectNotNumberGallery) findViewById(R.id.select_gallery);
        mProgressBar = (ProgressBar) findViewById(R.id.tv_progressbar);
        mOrderView = (TabItemView) findViewById(R.id.select_order);

        LayoutParams params = (LayoutParams) mOrderView.getLayoutParams();
        params.height = TvApplication.posterHeight;
        params.leftMargin = TvApplication.iconSize / 2;

        int padding = TvApplication.tipTextSize;
        mOrderView.setPadding(padding, 0, padding, 0);
        mOrderView.setOnClickListener(orderClickListener);
        mOrderView.setText(getResources().getString(R.string.order_positive));
        requestChildFocus(mGallery, mGallery.findFocus());
    }
}
