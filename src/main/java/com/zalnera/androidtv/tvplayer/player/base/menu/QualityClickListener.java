package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;

final class QualityClickListener implements View.OnClickListener {
    final PlayerMenu owner;
    QualityClickListener(PlayerMenu playerMenu) {
        owner = playerMenu;
    }

    @Override
    public final void onClick(View v) {
        // Builds the sub menu from the media's menu option items and passes bitrateControl. Media
        // info is not null-checked here.
        owner.currentSubMenu = new NumberListMenu(owner.context, owner, owner.containerView, owner.playerInfo.getMediaInfo().playInfo.getBitrateList(), owner.bitrateControl);
        owner.focusTarget = owner.qualityItem;
        owner.panelView.setVisibility(View.GONE);
        owner.containerView.setVisibility(View.VISIBLE);
        owner.popupWindow.update();

        owner.currentSubMenu.focusList();
    }
}
