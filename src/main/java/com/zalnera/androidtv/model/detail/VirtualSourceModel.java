/*
 * One entry in the source list. It shows a Site and hands that Site to the listener when pressed.
 */
package com.zalnera.androidtv.model.detail;

import android.content.Context;
import android.view.View;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.base.BaseWidget;
import com.zalnera.androidtv.view.detail.VirtualItemListener;
import com.zalnera.androidtv.view.detail.VirtualSourceItemView;
import com.ixraren.common.data.vod.detail.Site;

public final class VirtualSourceModel extends BaseWidget
{
    private VirtualItemListener listener;
    private VirtualSourceItemView itemView;

    private Site channelItem;

    public VirtualSourceModel()
    {
        // Every source entry uses these fixed size ratios.
        widthRatio = 0.80;
        heightRatio = 0.5;
    }

    @Override
    public final View createView(Context context)
    {

        // The view is inflated once, with the Site set at that time, so setChannel must come
        // before the first createView.
        if (itemView == null)
        {

            itemView = (VirtualSourceItemView) View.inflate(context, R.layout.virtual_source_item, null);

            itemView.initView(channelItem);
        }
        return itemView;
    }

    public final void setListener(VirtualItemListener listener)
    {
        this.listener = listener;
    }

    public final void setChannel(Site channelItem)
    {
        this.channelItem = channelItem;
    }

    @Override
    public final void init(Context context)
    {

        // Without a listener, a press does nothing.
        if (listener != null)
        {
            listener.virtualItemClick(channelItem);
        }
    }
}
