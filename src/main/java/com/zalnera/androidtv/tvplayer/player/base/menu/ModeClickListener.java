/*
 * Opens the screen mode sub menu, built over the playback control, in place of the main panel, and
 * records the mode item as the place to put focus on return.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;

final class ModeClickListener implements View.OnClickListener {
    final PlayerMenu owner;

    ModeClickListener(PlayerMenu playerMenu) {
        owner = playerMenu;
    }

    @Override
    public final void onClick(View v) {
        owner.currentSubMenu = new ScreenModeMenu(owner.context, owner, owner.containerView, owner.playerControl);
        owner.focusTarget = owner.modeItem;
        owner.panelView.setVisibility(View.GONE);
        owner.containerView.setVisibility(View.VISIBLE);
        owner.popupWindow.update();

        owner.currentSubMenu.focusList();
    }
}
