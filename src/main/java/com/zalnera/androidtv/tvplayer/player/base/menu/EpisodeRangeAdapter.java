/*
 * Adapter that shows episodes in ranges of ten, one row per range, padded with blank, disabled
 * rows above and below; the padding counts come from MenuLayoutUtil at construction.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.androidtv.tvplayer.ResourceIds;

final class EpisodeRangeAdapter extends BaseAdapter {
    final EpisodeMenu owner;
    private int headerCount = 0;
    private int footerCount = 0;

    EpisodeRangeAdapter(EpisodeMenu episodeMenu) {
        owner = episodeMenu;
        headerCount = MenuLayoutUtil.getTopItemCount(owner.context);
        footerCount = MenuLayoutUtil.getBottomItemCount(owner.context);
    }

    @Override
    public final int getCount() {
        // Rounds up: 23 episodes give two full blocks plus one for the remainder, so 3 rows.
        // pageCount is stored on the owner even when 0 is returned below.
        int totalCount = owner.videoInfo.getEpisodeCount();
        // one row per block of ten episodes
        owner.pageCount = totalCount % 10 > 0 ? 1 + totalCount / 10 : totalCount / 10;
        if (owner.episodeList != null) {
            return owner.pageCount + headerCount + footerCount;
        }

        return 0;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final boolean isEnabled(int position) {
        // Only range rows are selectable; padding rows before headerCount, and from headerCount +
        // pageCount on, are not.
        return position >= headerCount && position < headerCount + owner.pageCount;
    }

    @Override
    public final View getView(int rowIndex, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = owner.inflateItemView();
        }

        TextView title = (TextView) convertView.findViewById(ResourceIds.episode_range_title);
        if (rowIndex < headerCount || rowIndex >= headerCount + owner.pageCount) {
            title.setText("");
        } else {
        	// Shifts to a zero-based range index: with 23 episodes the rows read "01-10", "11-20"
        	// and then "21-23", the last one ending at the real count. A single range shows as
        	// "1-" plus the count, without the leading zero.
        	rowIndex = rowIndex - headerCount;
            String label;
            if (rowIndex == 0) {
                if (1 + rowIndex == owner.pageCount) {
                    label = "1-" + owner.videoInfo.getEpisodeCount();
                } else {
                    label = "01-" + 10 * (1 + rowIndex);
                }
            } else if (1 + rowIndex == owner.pageCount) {
                label = 1 + rowIndex * 10 + "-" + owner.videoInfo.getEpisodeCount();
            } else {
                label = 1 + rowIndex * 10 + "-" + 10 * (1 + rowIndex);
            }
            title.setText(label);
        }

        return convertView;
    }
}
