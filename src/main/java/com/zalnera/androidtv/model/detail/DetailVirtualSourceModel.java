/*
 * Detail control that opens a dialog listing the video's sources when a VIRTUAL_SOURCE press
 * arrives; other action types do nothing.
 */
package com.zalnera.androidtv.model.detail;

import android.content.Context;

import com.zalnera.androidtv.view.detail.VirtualSourceDialog;

public  final class DetailVirtualSourceModel extends DetailBaseModel
{
    public DetailVirtualSourceModel(Context context, DetailParams params)
    {
        super(context, params);
    }

    /**
     * Left empty, so refreshing this control changes nothing.
     */
    @Override
    public final void refresh()
    {
    }

    @Override
    final void handleAction(Context context, DetailParams param)
    {

        if (param.actionType == DetailActionType.VIRTUAL_SOURCE)
        {
            // A new dialog is built for each press.
            VirtualSourceDialog selectSourceDialog = new VirtualSourceDialog(this.context);

            selectSourceDialog.showSources(detailParams.itemInfo);
            selectSourceDialog.show();
        }
    }
}
