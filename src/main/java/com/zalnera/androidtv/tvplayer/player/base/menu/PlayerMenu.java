/*
 * Player options popup: the constructor inflates one layout holding a main panel of items and a
 * container for sub menus, fills item titles from the current playback state, and wires a click
 * listener to each visible item. Each click listener stores the new sub menu in currentSubMenu,
 * records its item in focusTarget, hides the main panel and shows the container. showMainPanel
 * reverses that swap and chooses focus, using focusTarget once a sub menu has been opened. The
 * item views share one key listener that closes the popup when Back or Menu is released.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnera.androidtv.tvplayer.LayoutResources;
import com.zalnera.androidtv.tvplayer.ResourceIds;
import com.zalnera.androidtv.tvplayer.StringResources;
import com.zalnera.androidtv.tvplayer.player.base.PlaybackControl;
import com.zalnera.androidtv.tvplayer.player.callback.MediaInfoHolder;
import com.zalnera.androidtv.tvplayer.player.callback.BitrateControl;
import com.zalnera.androidtv.tvplayer.player.callback.SiteSwitcher;
import com.zalnera.androidtv.tvplayer.player.program.PlayResolver;
import com.ixraren.common.data.vod.detail.Site;

import java.util.List;

public final class PlayerMenu implements MenuCallback {
    Context context = null;
    private View anchor = null;
    PlaybackControl playerControl = null;
    BitrateControl bitrateControl = null;
    SiteSwitcher siteSwitcher = null;
    MediaInfoHolder playerInfo = null;

    private LayoutInflater inflater = null;
    PopupWindow popupWindow = null;
    private View rootView = null;
    View panelView = null;
    View sourceItem = null;
    View modeItem = null;
    View qualityItem = null;
    View listItem = null;
    View containerView = null;
    /**
     * Set by the item click listeners and null until one runs; showMainPanel uses this to pick its
     * focus rule.
     */
    BasePanel currentSubMenu = null;
    /**
     * The main panel item to refocus when the panel comes back after a sub menu.
     */
    View focusTarget = null;
    private View.OnKeyListener keyListener = null;

    public PlayerMenu(Context context, View anchor, PlaybackControl playerControl, BitrateControl bitrateControl, SiteSwitcher siteSwitcher,
    		MediaInfoHolder playerInfo) {
    	this.context = context;
    	this.anchor = anchor;
    	this.playerControl = playerControl;
    	this.bitrateControl = bitrateControl;
    	this.siteSwitcher = siteSwitcher;
    	this.playerInfo = playerInfo;

        inflater = LayoutInflater.from(this.context);
        // If inflation yields no root or no panel, the item fields stay null and the popup is
        // still created, over a possibly null root.
        if (inflater != null) {
            rootView = inflater.inflate(LayoutResources.player_menu, null);
            if (rootView != null) {
                panelView = rootView.findViewById(ResourceIds.menu_main_panel);
                containerView = rootView.findViewById(ResourceIds.menu_sub_container);
            }

            if (panelView != null) {
                sourceItem = panelView.findViewById(ResourceIds.menu_source_item);
                sourceItem.setOnClickListener(new SourceClickListener(this));
                sourceItem.setOnKeyListener(getKeyListener());

                modeItem = panelView.findViewById(ResourceIds.menu_mode_item);
                TextView textViewMode = (TextView) modeItem.findViewById(ResourceIds.menu_mode_title);
                String title = "";
                Resources resources = this.context.getResources();
                // Only modes 0 and 1 have a label; any other mode leaves the title empty.
                int idx = playerControl.getScreenMode();
                if (idx == 0) {
                    title = resources.getString(StringResources.screen_mode_default);
                } else if (idx == 1) {
                    title = resources.getString(StringResources.screen_mode_alternate);
                }

                textViewMode.setText(title);
                modeItem.setOnClickListener(new ModeClickListener(this));
                modeItem.setOnKeyListener(getKeyListener());

                qualityItem = panelView.findViewById(ResourceIds.menu_quality_item);
                // Media with a fixed quality offers no choice, so the item is removed and gets no
                // listeners.
                if (this.playerInfo.getMediaInfo().isFixedQuality()) {
                    qualityItem.setVisibility(View.GONE);
                } else {
                    TextView title2 = (TextView) qualityItem.findViewById(ResourceIds.menu_quality_title);
                    title2.setText(getTitleByIndex(this.context, this.playerInfo.getMediaInfo().bitrate));
                    qualityItem.setOnClickListener(new QualityClickListener(this));
                    qualityItem.setOnKeyListener(getKeyListener());
                }

                initListItem();
            }
        }

        // focusable is true so the popup receives key events for the shared key listener.
        popupWindow = new PopupWindow(rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
    }

    /**
     * Maps a quality index from 0 to 4 to its string resource; any other index returns an empty
     * string.
     */
    public static String getTitleByIndex(Context context, int index) {
        Resources resources = context.getResources();
        String title = "";
        switch (index) {
            case 0:
                title = resources.getString(StringResources.quality_option_first);
                break;
            case 1:
                title = resources.getString(StringResources.quality_option_second);
                break;
            case 2:
                title = resources.getString(StringResources.quality_option_third);
                break;
            case 3:
                title = resources.getString(StringResources.quality_option_fourth);
                break;
            case 4:
                title = resources.getString(StringResources.quality_option_fifth);
                break;
            default:
                break;
        }

        return title;
    }

    private void initListItem() {
        listItem = panelView.findViewById(ResourceIds.menu_list_item);
        PlayResolver sourceProvider = this.playerInfo.getMediaInfo().program;
        // Without episodes there is nothing to pick, so the item is hidden and gets no listeners.
        if (!sourceProvider.hasEpisodes()) {
            listItem.setVisibility(View.GONE);
        } else {
            TextView title = (TextView) listItem.findViewById(ResourceIds.menu_list_title);

            List<Site> siteList = sourceProvider.getSites();
            String selected = this.playerInfo.getMediaInfo().siteId;
            // Labels the item with the title of the site whose id matches the current one; if
            // several match the last wins, and if none match the layout's text is kept.
            for (Site site : siteList) {
                if (selected.equals(site.getSiteId())) {
                    title.setText(site.getTitle());
                }
            }

            // The listener keeps this same site list for the sub menu it builds.
            listItem.setOnClickListener(new ListClickListener(this, siteList));
            listItem.setOnKeyListener(getKeyListener());
        }
    }

    private View.OnKeyListener getKeyListener() {
        // One shared instance for every main panel item.
        if (keyListener == null) {
            keyListener = new PlayerMenuKeyListener(this);
        }

        return keyListener;
    }

    private void showMainPanel() {
        if (panelView != null) {
            panelView.setVisibility(View.VISIBLE);
        }
        if (containerView != null) {
            containerView.setVisibility(View.GONE);
        }

        // Before any sub menu has been opened, the source item is hidden and focus starts on the
        // mode item when the media is missing or VideoTypeChecker rejects it; otherwise focus
        // starts on the source item.
        if (currentSubMenu == null) {
            if (playerInfo.getMediaInfo() == null || !VideoTypeChecker.isSubVideoEligible(this.playerInfo.getMediaInfo().program)) {
                sourceItem.setVisibility(View.GONE);
                modeItem.requestFocus();
            } else {
                sourceItem.requestFocus();
            }
        } else if (focusTarget != null) {
            focusTarget.requestFocus();
        }
    }

    /**
     * Only resets panel visibility and focus. It does not open the popup; showPopup does that.
     */
    @Override
    public final void show() {
        showMainPanel();
    }

    @Override
    public final void dismiss() {
        popupWindow.dismiss();
    }

    public final void showPopup() {
        // Shown at the top-left of the anchor's window, after which panels and focus are reset.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        showMainPanel();
    }

    public final boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Same effect as dismiss: both close the popup window.
     */
    public final void hide() {
        popupWindow.dismiss();
    }

}
