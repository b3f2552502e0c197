/*
 * Shows a category list in a ListMasterLayout and works out from the list's title which category
 * it is. The id and title come from one of two sources. A custom-scheme link gives a type
 * parameter, and AppNavigation looks up the title for it. Otherwise the LIST_ID_EXTRA and
 * LIST_NAME_EXTRA extras are used. The trimmed title is compared with the movie, TV, cartoon, show
 * and VIP title strings. In onCreate the match sets the static currentPage and sends an analytics
 * event; in onStart it places the search view. onDestroy resets currentPage to unknown.
 */
package com.zalnera.androidtv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zalnera.androidtv.base.BaseActivity;
import com.zalnera.androidtv.constant.ListPageType;
import com.zalnera.androidtv.constant.PageType;
import com.zalnera.androidtv.util.AppNavigation;
import com.zalnera.androidtv.util.EventTracker;
import com.zalnera.androidtv.view.list.ListMasterLayout;
import com.ixraren.common.data.util.ParseUtil;

/**
 * <ul>
 * <b>主要功能</b>
 * <li>实例化榜单页面列表</li>
 * </ul>
 * 
 */
public class ListActivity extends BaseActivity {

	private ListMasterLayout listLayout;

	private int listId;
	/**
	 * Starts empty, so a missing intent or a link with another scheme, which skips both branches,
	 * matches no title below.
	 */
	private String listName = "";

	// 当前页面为所出页面类型
	public static ListPageType currentPage = ListPageType.LIST_PAGE_UNKOWN;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_list);
		listLayout = (ListMasterLayout) findViewById(R.id.list_layout);

		Intent intent = getIntent();
		if (null != intent) {
			Uri uri = intent.getData();

			if (null != uri) {
				// 通过 pptv.atv 链接打开时，从链接中解析参数
				if ("pptv.atv".equals(uri.getScheme())) {
					int listType = ParseUtil.parseInt(uri.getQueryParameter("type"));
					listName = AppNavigation.getTitleForType(this, listType);

					listLayout.createView(listType, listName);
				}
			} else {
				// Without the extra, the list id defaults to 1.
				listId = intent.getIntExtra("LIST_ID_EXTRA", 1);
				listName = intent.getStringExtra("LIST_NAME_EXTRA");

				listLayout.createView(listId, listName);
			}
		}

		// A title that matches none of the five strings leaves currentPage unchanged and sends no
		// event.
		String name = listName.trim();

		if (name.equals(getString(R.string.title_movie))) {
			currentPage = ListPageType.LIST_PAGE_MOVIE;

			EventTracker.trackEvent(this, "CategoryClick", "category", "movie");
		} else if (name.equals(getString(R.string.title_tv))) {
			currentPage = ListPageType.LIST_PAGE_TV;

			EventTracker.trackEvent(this, "CategoryClick", "category", "tv");
		} else if (name.equals(getString(R.string.title_cartoon))) {
			currentPage = ListPageType.LIST_PAGE_CARTOON;

			EventTracker.trackEvent(this, "CategoryClick", "category", "cartoon");
		} else if (name.equals(getString(R.string.title_show))) {
			currentPage = ListPageType.LIST_PAGE_SHOW;

			EventTracker.trackEvent(this, "CategoryClick", "category", "show");
		} else if (name.equals(getString(R.string.title_vip))) {
			currentPage = ListPageType.LIST_PAGE_VIP;

			EventTracker.trackEvent(this, "CategoryClick", "category", "vip");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		currentPage = ListPageType.LIST_PAGE_UNKOWN;

		listLayout.destroy();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Same title comparison as in onCreate; an unmatched title leaves the search view location
		// as it was.
		String name = listName.trim();

		if (name.equals(getString(R.string.title_movie))) {
			super.updateSearchViewLocation(PageType.LIST_MOVIE);
		} else if (name.equals(getString(R.string.title_tv))) {
			super.updateSearchViewLocation(PageType.LIST_TV);
		} else if (name.equals(getString(R.string.title_cartoon))) {
			super.updateSearchViewLocation(PageType.LIST_CARTOON);
		} else if (name.equals(getString(R.string.title_show))) {
			super.updateSearchViewLocation(PageType.LIST_SHOW);
		} else if (name.equals(getString(R.string.title_vip))) {
			super.updateSearchViewLocation(PageType.LIST_VIP);
		}
	}
}
