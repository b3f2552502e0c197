/*
 * Base for detail-page controls. Each one inflates the shared control layout, set up from
 * DetailParams, and a press (init) is routed to the subclass's handleAction with the context given
 * at construction.
 */
package com.zalnera.androidtv.model.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.base.BaseWidget;
import com.zalnera.androidtv.view.detail.DetailMainControlView;

public abstract class DetailBaseModel extends BaseWidget
{
    protected Context context;

    protected DetailMainControlView detailControlView;
    protected DetailParams detailParams;

    public DetailBaseModel(Context context, DetailParams params)
    {
        this.context = context;
        detailParams = params;
        // The ratios are read from params here, so params must be non-null at construction.
        heightRatio = detailParams.heightRatio;
        widthRatio = detailParams.widthRatio;
    }

    @Override
    public final View createView(Context context)
    {
        // The view is inflated once; later calls return the same view.
        if (detailControlView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(context);
            detailControlView = (DetailMainControlView) inflater.inflate(R.layout.detail_main_control, null);
            detailControlView.initView(detailParams);
        }

        return detailControlView;
    }

    public void refresh()
    {}

    @Override
    public final void init(Context context1)
    {
        // Passes the context stored at construction, not the argument.
        handleAction(context, detailParams);
    }

    abstract void handleAction(Context context, DetailParams params);
}
