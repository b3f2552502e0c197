/*
 * Detail control that adds the video to, or removes it from, the chase list or the store list. The
 * current label text decides which: the "chase" or "store" label adds a record and switches label
 * and icon to the done state, and any other label removes the record and switches them back. Each
 * change also logs an analytics event.
 */
package com.zalnera.androidtv.model.detail;

import android.content.Context;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.view.detail.DetailMainView;
import com.ixraren.common.data.db.chase.ChaseEntry;
import com.ixraren.common.data.db.store.ChannelStoreItem;
import com.ixraren.common.data.util.ParseUtil;
import com.ixraren.common.data.way.WayHepler;
import com.umeng.analytics.MobclickAgent;

public final class DetailMainModel extends DetailBaseModel
{
    private Context appContext;

    public DetailMainModel(Context context, DetailParams params)
    {
        super(context, params);
        appContext = context;
    }

    @Override
    final void handleAction(Context context, DetailParams params)
	{
		switch (params.actionType) {
		case CHASE:
			// The label text is the only state checked, so label and icon are set after each write
			// to keep them matching the database.
			if (detailControlView.getText().equals(
					context.getString(R.string.detail_main_chase))) {
				ChaseEntry chaseEntry = new ChaseEntry();
				chaseEntry.vid = ParseUtil.parseInt(detailParams.itemInfo
						.getVid());
				chaseEntry.title = detailParams.itemInfo.getTitle();
				chaseEntry.imgUrl = detailParams.itemInfo.getImgUrl();
				chaseEntry.slotUrl = detailParams.itemInfo.getSlotUrl();
				chaseEntry.updateIndex = DetailMainView.chaseSubTitle;
				chaseEntry.ctime = System.currentTimeMillis();
				// Stores the filled-heart drawable id in the params as the selected state.
				detailParams.selectedIndex = R.drawable.icon_heart_yel;
				// Makes sure the shared factories exist before the static call.
				DetailDataManager.getInstance(appContext);
				DetailDataManager.addChase(chaseEntry);
				detailControlView.setImageResource(R.drawable.icon_heart_yel);
				detailControlView.setText(appContext
						.getString(R.string.detail_main_chased));

				MobclickAgent.onEvent(appContext,
						"DetailJoinMyFollow");
				// Only adding a chase increments this count; removing one does not.
				WayHepler.incrementSeekCount();
			} else {
				// Long.valueOf throws NumberFormatException if the id is not numeric.
				long vid = Long.valueOf(params.itemInfo.getVid());
				detailParams.selectedIndex = R.drawable.icon_heart;
				DetailDataManager.getInstance(appContext);
				DetailDataManager.removeChase(vid);
				detailControlView.setText(appContext
						.getString(R.string.detail_main_chase));
				detailControlView.setImageResource(R.drawable.icon_heart);

				MobclickAgent.onEvent(appContext,
						"DetailCancelMyFollow");
			}

			break;
		// Same toggle as CHASE, except the params' selected state is left unchanged and no count
		// is incremented.
		case STORE:
			if (detailControlView.getText().equals(
					context.getString(R.string.detail_main_store))) {
				ChannelStoreItem storeItem = new ChannelStoreItem();
				storeItem.vid = ParseUtil.parseInt(detailParams.itemInfo
						.getVid());
				storeItem.title = detailParams.itemInfo.getTitle();
				storeItem.imgUrl = detailParams.itemInfo.getImgUrl();
				storeItem.slotUrl = detailParams.itemInfo.getSlotUrl();
				storeItem.createTime = System.currentTimeMillis();
				DetailDataManager.getInstance(appContext);
				DetailDataManager.addStore(storeItem);
				detailControlView.setImageResource(R.drawable.icon_store_yel);
				detailControlView.setText(appContext
						.getString(R.string.detail_main_stored));

				MobclickAgent.onEvent(appContext,
						"DetailJoinMyFavourite");
			} else {
				long vid = Long.valueOf(params.itemInfo.getVid());
				DetailDataManager.getInstance(appContext);
				DetailDataManager.removeStore(vid);
				detailControlView.setText(appContext
						.getString(R.string.detail_main_store));
				detailControlView.setImageResource(R.drawable.icon_store);

				MobclickAgent.onEvent(appContext,
						"DetailCancelMyFavourite");
			}
			break;
		default:
			break;
		}
	}
}
