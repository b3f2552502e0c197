package com.zalnera.androidtv.view.horizontallistview;

import android.view.ActionMode;

/**
 * Action mode callback that is also told when the check state of an item changes.
 */
public interface ActionModeListener extends ActionMode.Callback {

    /**
     * Called when the check state of an item changes.
     * 
     * @param actionMode the {@link ActionMode} instance used.
     * @param position the position of the item.
     * @param id the id of the item.
     * @param checked whether the item is checked.
     */
    public void onItemChecked(ActionMode actionMode, int position, long id, boolean checked);
}
