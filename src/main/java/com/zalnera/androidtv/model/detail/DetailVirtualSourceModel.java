package com.zalnera.androidtv.model.detail;

import android.app.Dialog;
import android.content.Context;

import com.zalnera.androidtv.view.detail.VirtualSourceDialog;

/**
 * Opens the source picker for the current video; refresh does nothing for this button.
 */
public  final class DetailVirtualSourceModel extends DetailBaseModel
{
    public DetailVirtualSourceModel(Context context, DetailParams params)
    {
        super(context, params);
    }

    @Override
    public final void refresh()
    {
    }

    @Override
    final void handleAction(Context context, DetailParams param)
    {

        // Any other action type is ignored.
        if (param.actionType == DetailActionType.VIRTUAL_SOURCE)
        {
            Dialog selectSourceDialog = new VirtualSourceDialog(this.context);

            VirtualSourceDialog virtualSourceDialog = (VirtualSourceDialog) selectSourceDialog;
            virtualSourceDialog.showSources(detailParams.itemInfo);
            selectSourceDialog.show();
        }
    }
}
