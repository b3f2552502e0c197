/*
 * Builds a watch-history entry from the playing program and the current item, stores it, then
 * signals a content URI. saveHistory creates an instance only to reach its context. It picks a
 * subtitle: empty, the item title, an episode number or a trimmed source name. It wraps everything
 * in a PlayRecord and copies that record's fields into a HistoryChannelInfo, which
 * VodHistoryFactory adds.
 */
package com.zalnera.androidtv.tvplayer.common.history;

import android.content.Context;
import android.net.Uri;

import com.zalnera.androidtv.tvplayer.StringIds;
import com.zalnera.androidtv.tvplayer.common.playback.PlayRecord;
import com.zalnera.androidtv.tvplayer.player.program.PlayResolver;
import com.zalnera.androidtv.tvplayer.player.base.menu.VideoTypeChecker;
import com.ixraren.common.data.vod.detail.VideoItem;
import com.ixraren.common.data.db.history.HistoryChannelInfo;
import com.ixraren.common.data.db.history.VodHistoryFactory;
import com.ixraren.common.data.util.AppInfo;

import java.util.List;

public class HistoryDataService {
	private Context appContext = null;
	
	public HistoryDataService(Context context) {
		try {
			this.appContext = context;
		} catch (Exception e) {
		}

	}

	public static void saveHistory(Context context, PlayResolver videoItem,
			VideoItem pptvItem, long playerPostion) {

		// With either argument null, nothing is saved and no change is signalled.
		if (videoItem != null && pptvItem != null) {
			HistoryDataService dataService = new HistoryDataService(context);
			
			try {
				String subTitle = "";
				
				if (VideoTypeChecker.isSubVideoEligible(videoItem)) {
					subTitle = pptvItem.getTitle();

					if(AppInfo.isNumberDetail(videoItem.getCategory(), videoItem.getSubVideos())){
						List<VideoItem> subVideos = videoItem.getSubVideos();
						int subVideosCount = subVideos.size();
						
						// Position of the current item among the sub videos
						int subVideoIndex = 0;
						// With no id match the index ends at the list size, so the label shows
						// size+1; a match at index 2 gives episode "3".
						for (; subVideoIndex < subVideosCount; subVideoIndex++) {
							if (pptvItem.getId().equals(subVideos.get(subVideoIndex).getId())) {
								break;
							}
						}
						
						subTitle = dataService.appContext.getResources().getString(StringIds.episodeIndexFormat, String.valueOf(subVideoIndex+1));
					}else if("4".equals(videoItem.getType())){
						// This keeps the text before the first '-', so "abc-1" becomes "abc". With
						// no '-', the whole title is kept.
						if (subTitle.indexOf('-') >= 0)
							subTitle = subTitle.substring(0, subTitle.indexOf('-'));
						subTitle = dataService.appContext.getResources().getString(StringIds.sourceNameFormat, subTitle);
					}
				}

				PlayRecord playerData = new PlayRecord(videoItem,
						pptvItem, playerPostion, "", subTitle);
				
				// save
				HistoryChannelInfo model = new HistoryChannelInfo();
				model.title = playerData.videoItem.getTitle();
				// Both ids must parse as numbers; otherwise the catch below ends the call before
				// the add or the notify.
				model.channelId = Long.parseLong(playerData.videoItem.getId());
				model.imgUrl = playerData.videoItem.getImageUrl();
				model.vid = Integer.parseInt(playerData.pptvItem.getId());
				model.subtitle = playerData.subtitle;
				model.playPosition = playerData.position;
				
				VodHistoryFactory vodFactory = new VodHistoryFactory(dataService.appContext);
				vodFactory.add(model);
				// This is signalled only after the add, so observers of this URI re-read a store
				// that already holds the entry.
				context.getContentResolver().notifyChange(Uri.parse("content://com.zalnera.androidtv.widget.HistoryWatchProvider"), null);

			} catch (Exception e) {

			}
		}
	}
}
