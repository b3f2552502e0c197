/*
 * Chooses and opens the source sub menu for the current media, either an episode menu or a title
 * list, each given a new PlayMenuController built from the player info. Like the other item
 * listeners, it then hides the main panel, shows the container, refreshes the popup and moves
 * focus into the sub menu.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;

import com.zalnera.androidtv.tvplayer.player.program.PlayResolver;
import com.ixraren.common.data.util.AppInfo;

final class SourceClickListener implements View.OnClickListener {
    final PlayerMenu owner;

    SourceClickListener(PlayerMenu playerMenu) {
        owner = playerMenu;
    }

    /**
     * Returns silently when media info or its resolver is missing. When AppInfo.isNumberDetail accepts
     * the channel id and episodes, an EpisodeMenu opens; otherwise a TitleListPanel opens.
     */
    @Override
    public final void onClick(View v) {
        if (owner.playerInfo == null || owner.playerInfo.getMediaInfo() == null) {
            return;
        }

        PlayResolver sourceProvider = owner.playerInfo.getMediaInfo().program;
        if (sourceProvider == null) {
            return;
        }

        if (AppInfo.isNumberDetail(sourceProvider.getChannelId(), sourceProvider.getEpisodes())) {
            // Both branches build a fresh controller, so no controller state carries over between
            // openings.
            owner.currentSubMenu = new EpisodeMenu(owner.context, owner, owner.containerView, new PlayMenuController(owner.context, owner.playerInfo));
        } else {
            owner.currentSubMenu = new TitleListPanel(owner.context, owner, owner.containerView, new PlayMenuController(owner.context, owner.playerInfo));
        }

        // Recorded so that returning to the main panel refocuses the source item.
        owner.focusTarget = owner.sourceItem;
        owner.panelView.setVisibility(View.GONE);
        owner.containerView.setVisibility(View.VISIBLE);
        owner.popupWindow.update();

        owner.currentSubMenu.focusList();
    }
}
