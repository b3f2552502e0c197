/*
 * Opens the site list sub menu when the list item is clicked. The main panel is swapped for the
 * sub menu container, and the list item is remembered so focus returns to it.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;

import java.util.List;

final class ListClickListener implements View.OnClickListener {
    final PlayerMenu owner;
    final List items;

    ListClickListener(PlayerMenu playerMenu, List list) {
        owner = playerMenu;
        items = list;
    }

    @Override
    public final void onClick(View v) {
        // Uses the site list captured when the list item was set up, together with siteSwitcher.
        owner.currentSubMenu = new ItemListPanel(owner.context, owner, owner.containerView, items, owner.siteSwitcher);
        owner.focusTarget = owner.listItem;
        owner.panelView.setVisibility(View.GONE);
        owner.containerView.setVisibility(View.VISIBLE);
        owner.popupWindow.update();

        owner.currentSubMenu.focusList();
    }
}
