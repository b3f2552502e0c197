/*
 * Base for home-page items that turns the attached HomeItemInfo into navigation: init starts the
 * matching activity. Fixed type codes are checked first and each opens a fixed screen. Any other
 * type falls through to a switch on contentType, which uses detailId and title to build intent
 * extras. Subclasses supply the view and may override onPrepare to set display fields.
 */
package com.zalnera.androidtv.model.home;

import android.content.Context;
import android.content.Intent;

import com.zalnera.androidtv.AboutActivity;
import com.zalnera.androidtv.AccountSettingActivity;
import com.zalnera.androidtv.ChannelDetailActivity;
import com.zalnera.androidtv.ChaseActivity;
import com.zalnera.androidtv.HistoryActivity;
import com.zalnera.androidtv.ListActivity;
import com.zalnera.androidtv.PlaySettingActivity;
import com.zalnera.androidtv.R;
import com.zalnera.androidtv.SpecialCategoryActivity;
import com.zalnera.androidtv.SpecialDetailActivity;
import com.zalnera.androidtv.SportsCategoryActivity;
import com.zalnera.androidtv.SportsLiveCenterActivity;
import com.zalnera.androidtv.StoreActivity;
import com.zalnera.androidtv.UserSettingActivity;
import com.zalnera.androidtv.util.EventTracker;
import com.zalnera.androidtv.base.BaseWidget;
import com.zalnera.androidtv.tvplayer.player.util.AppUtil;
import com.ixraren.common.data.util.AppConfig;

public abstract class HomeItem extends BaseWidget {
	/**
	 * Must be set before init is called, since init reads it right away.
	 */
	public HomeItemInfo data;
	
	/**
	 * Does nothing by default; subclasses override it to set display fields from position.
	 */
	public void onPrepare() {
	}
	
	@Override
	public final void init(Context context) {
		if (data.type == 301
				|| data.type == 101) {
			// "最近播放"和"播放记录"
			Intent intent = new Intent(context, HistoryActivity.class);
			context.startActivity(intent);
			
			// The history entry logs an event only for two layouts: no layout gives source hot,
			// TOPVER gives personal, and any other layout logs nothing.
			if (data.layout == null) {
				EventTracker.trackEvent(context, "PlayResently", "source", "hot");
			} else if (data.layout == HomeLayout.TOPVER) {
				EventTracker.trackEvent(context, "PlayResently", "source", "personal");
			}
		} else if (data.type == 302) {
			// "追剧"
			Intent intent = new Intent(context, ChaseActivity.class);
			context.startActivity(intent);
		} else if (data.type == 303) {
			// "应用市场"
			Intent intent = new Intent(context, StoreActivity.class);
			context.startActivity(intent);
		} else if (data.type == 401) {
			Intent intent = new Intent(context, PlaySettingActivity.class);
			context.startActivity(intent);
		} else if (data.type == 402) {
			Intent intent = new Intent(context, UserSettingActivity.class);
			context.startActivity(intent);
		} else if (data.type == 403) {
			Intent intent = new Intent(context, AccountSettingActivity.class);
			context.startActivity(intent);
		} else if (data.type == 404) {
			Intent intent = new Intent(context, AboutActivity.class);
			context.startActivity(intent);
		} else {
			// Reached for every other type; contentType must be non-null here, since switching on
			// a null enum throws NullPointerException, and unlisted values do nothing.
			switch (data.contentType) {
			case VIDEO:
			case HOMEVIDEO:
				// 视频
				if (data.detailId > 0) {
					Intent intent = new Intent(context,
							ChannelDetailActivity.class);
					intent.putExtra(
							"DETAIL_ID_EXTRA",
							data.detailId);
					context.startActivity(intent);
					EventTracker.trackEvent(context, "DetailClick",
							"source", "hot");
				}
				break;
			case SPCIAL:
				// 专题
				Intent intent = new Intent(context, SpecialDetailActivity.class);
				// Unlike the video case, the id is passed without a positive check.
				intent.putExtra("SPECIAL_ID_EXTRA", data.detailId);
				context.startActivity(intent);
				break;
			case CATEGORY:
				// 点播分类列表
				Intent cateIntent = null;
				// Example: detailId 5 opens a sports screen, 12 opens ListActivity with id 12 and
				// the title, -1 opens the special category list, and 0 leaves cateIntent null so a
				// toast is shown.
				if (data.detailId > 0) {
					if (data.detailId == 5) {
						// 有赛事分类
						if ("9998".equals(AppConfig.channel) || "dev".equals(AppConfig.channel)) {
							cateIntent = new Intent(context, SportsLiveCenterActivity.class);
						} else {
							cateIntent = new Intent(context, SportsCategoryActivity.class);
						}
					} else {
						cateIntent = new Intent(context, ListActivity.class);
						cateIntent.putExtra("LIST_ID_EXTRA", data.detailId);
						cateIntent.putExtra("LIST_NAME_EXTRA", data.title);
					}
				} else if (data.detailId == -1) {
					// "专题"分类列表
					cateIntent = new Intent(context, SpecialCategoryActivity.class);
					
				}
				if (cateIntent != null) {
					context.startActivity(cateIntent);
				} else {
					AppUtil.showToast(context,
							context.getString(R.string.http_notfound));
				}
				break;
			default:
				break;
			}
		}
	}
}
