/*
 * Episode picker sub menu for the player popup: it takes the resolver and episode list from the
 * PlayMenuController and sizes its panel from the number of digits in the episode count. It also
 * hands out lazily built adapters and listeners for two lists: the main list uses
 * EpisodeRangeAdapter with one row per ten episodes, and the fallback list uses NumberGridAdapter.
 * The adapters read videoInfo, episodeList and pageCount straight from this object, so those
 * fields are shared state.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.zalnera.androidtv.tvplayer.TvDimens;
import com.zalnera.androidtv.tvplayer.TvDrawables;
import com.zalnera.androidtv.tvplayer.player.program.PlayResolver;
import com.zalnera.androidtv.tvplayer.player.util.DensityUtil;

import java.util.List;

public final class EpisodeMenu extends ListPanel {
    PlayMenuController menuData = null;
    PlayResolver videoInfo = null;
    protected List episodeList = null;
    int columnIndex = 0;
    /**
     * Written by EpisodeRangeAdapter.getCount each time it runs, and read back by that adapter's
     * isEnabled and getView.
     */
    int pageCount = 0;
    int rowIndex = 0;

    public EpisodeMenu(Context context, MenuCallback menuCallback, View contentView, PlayMenuController menuData) {
        super(context, menuCallback, contentView);
        this.menuData = menuData;
        // When menuData is null, videoInfo and episodeList both stay null.
        if (this.menuData != null) {
            videoInfo = this.menuData.getSourceProvider();
            episodeList = videoInfo.getEpisodes();
        }

        updateLayout();
    }

    @Override
    protected final void resetIcon() {
        if (iconView != null) {
            iconView.setImageResource(TvDrawables.menu_episode_icon);
        }
    }

    @Override
    protected final int getPanelWidth() {
    	int mCellSize;
    	
    	// cachedWidth is computed once and reused on later calls.
    	if (cachedWidth > 0) {
        	mCellSize = cachedWidth;
       	} else {
            mCellSize = (int) context.getResources().getDimension(TvDimens.menu_cell_size);
            int strLen = String.valueOf(videoInfo.getEpisodeCount()).length();
            // Width grows with digit count: for 120 episodes strLen is 3, so seven cells are
            // converted; the result is then capped at one third of the screen height.
            cachedWidth = DensityUtil.dipToPx(this.context, mCellSize * (1 + 2 * strLen));

            if (cachedWidth > MenuLayoutUtil.getScreenHeight(context) / 3) {
                cachedWidth = MenuLayoutUtil.getScreenHeight(context) / 3;
            }
            
            mCellSize = cachedWidth;
        }

        return mCellSize;
    }

    @Override
    protected final BaseAdapter createAdapter() {
        // Built once per menu, so later calls return the same adapter, whose header and footer
        // counts were fixed when it was constructed.
        if (adapter == null) {
            adapter = new EpisodeRangeAdapter(this);
        }

        return adapter;
    }

    @Override
    protected final AdapterView.OnItemClickListener createItemClickListener() {
        if (itemClickListener == null) {
            itemClickListener = new OffsetItemClickListener(this);
        }

        return itemClickListener;
    }

    @Override
    protected final AdapterView.OnItemSelectedListener createItemSelectedListener() {
        if (itemSelectedListener == null) {
            itemSelectedListener = new OffsetItemSelectedListener(this);
        }

        return itemSelectedListener;
    }

    @Override
    protected final int getExtraWidth() {
        // lastSelected caches the computed extra width, so later calls skip the resource lookup;
        // for 120 episodes the factor is 5 + 3 = 8 cells.
        if (lastSelected > 0) {
            return lastSelected;
        }

        int textSize = (int) context.getResources().getDimension(TvDimens.menu_cell_size);
        int strLen = String.valueOf(videoInfo.getEpisodeCount()).length();
        lastSelected =  DensityUtil.dipToPx(this.context, textSize * (5 + strLen));

        return lastSelected;
    }

    @Override
    protected final BaseAdapter createFallbackAdapter() {
        if (adapter2 == null) {
            adapter2 = new NumberGridAdapter(this);
        }

        return adapter2;
    }

    @Override
    protected final AdapterView.OnItemClickListener createFallbackItemClickListener() {
        if (itemClickListener2 == null) {
            itemClickListener2 = new ClickDelegateListener(this);
        }

        return itemClickListener2;
    }

    @Override
    protected final AdapterView.OnItemSelectedListener createFallbackItemSelectedListener() {
        if (itemSelectedListener2 == null) {
            itemSelectedListener2 = new GridItemSelectedListener(this);
        }

        return itemSelectedListener2;
    }
}
