/*
 * Parses the home_layout.json asset with a streaming JsonReader into a list of HomeItemListData
 * pages, each holding optional tile descriptions. It also turns either such a description or a
 * server Category into a HomeItem tile. The readers walk each object key by key and skip unknown
 * keys, so extra fields in the file are ignored. Both createItem overloads end in prepare, which
 * copies the description into the tile and then calls onPrepare.
 */
package com.zalnera.androidtv.model.home;

import android.content.Context;
import android.util.JsonReader;

import com.ixraren.common.data.AssertJsonFactoryBase;
import com.ixraren.common.data.cms.home.Category;
import com.ixraren.common.data.cms.home.LayoutType;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 读取assets中的首页布局配置（页签与固定图块），并由配置或服务端分类生成首页图块
 */
public final class HomeLayoutFactory extends AssertJsonFactoryBase {

	public HomeLayoutFactory(Context context) {
		super(context);
	}

	@Override
	protected String getAssetPath() {
		return "home_layout.json";
	}

	/**
	 * {"pages":[{"id":1,"title":"..","items":[{"type":301,"layout":"topver","title":"..","icon":"..","w":1,"h":2}]}]}
	 * A page without "items" is filled from the server (id 1 recommend, id 2 category).
	 */
	@Override
	protected Object parseJson(JsonReader reader) throws IOException {
		ArrayList<HomeItemListData> pages = new ArrayList<HomeItemListData>();
		reader.beginObject();
		while (reader.hasNext()) {
			// Only "pages" is read at the top level; any other key's value is skipped whole so
			// that the reader stays aligned.
			if ("pages".equals(reader.nextName())) {
				reader.beginArray();
				while (reader.hasNext()) {
					pages.add(readPage(reader));
				}
				reader.endArray();
			} else {
				reader.skipValue();
			}
		}
		reader.endObject();
		return pages;
	}

	private static HomeItemListData readPage(JsonReader reader) throws IOException {
		HomeItemListData page = new HomeItemListData();
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			if ("id".equals(name)) {
				page.index = reader.nextInt();
			} else if ("title".equals(name)) {
				page.title = reader.nextString();
			} else if ("items".equals(name)) {
				// items stays unset when the key is absent, which marks the page as one to be
				// filled from the server.
				page.items = new ArrayList();
				reader.beginArray();
				while (reader.hasNext()) {
					page.items.add(readItem(reader));
				}
				reader.endArray();
			} else {
				reader.skipValue();
			}
		}
		reader.endObject();
		return page;
	}

	private static HomeItemInfo readItem(JsonReader reader) throws IOException {
		HomeItemInfo info = new HomeItemInfo();
		// These defaults apply when a tile omits "layout", "w" or "h": a COMMON tile of 1 by 1.
		info.layout = HomeLayout.COMMON;
		info.widthRatio = 1;
		info.heightRatio = 1;
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			if ("type".equals(name)) {
				info.type = reader.nextInt();
			} else if ("layout".equals(name)) {
				// The layout name is mapped through HomeLayout.fromName. Any layout that has no
				// case in createItem, other than SPECIAL, falls through to CommonItem.
				info.layout = HomeLayout.fromName(reader.nextString());
			} else if ("title".equals(name)) {
				info.title = reader.nextString();
			} else if ("subtitle".equals(name)) {
				info.subtitle = reader.nextString();
			} else if ("icon".equals(name)) {
				info.iconUrl = reader.nextString();
			} else if ("w".equals(name)) {
				// nextDouble also accepts integer JSON numbers, so "w":2 reads as 2.0.
				info.widthRatio = reader.nextDouble();
			} else if ("h".equals(name)) {
				info.heightRatio = reader.nextDouble();
			} else {
				reader.skipValue();
			}
		}
		reader.endObject();
		return info;
	}

	/**
	 * SPECIAL has no tile class and gives null.
	 */
	public static HomeItem createItem(HomeItemInfo info) {
		HomeItem item;
		// Picks the tile class from the layout. Only SPECIAL returns early, and every other branch
		// goes through prepare.
		switch (info.layout) {
		case BACKIMAGE:
			item = new BackImageItem();
			break;
		case ANIM:
			item = new AnimItem();
			break;
		case TOP:
			item = new TopItem();
			break;
		case TOPVER:
			item = new TopVerItem();
			break;
		case TOPHOR:
			item = new TopHorItem();
			break;
		case SPECIAL:
			return null;
		default:
			item = new CommonItem();
			break;
		}
		return prepare(item, info);
	}

	/**
	 * 服务端推荐/分类数据生成图块：ROW 2x1，COL 1x2，其余 1x1
	 */
	public static HomeItem createItem(Category c) {
		HomeItemInfo info = new HomeItemInfo();
		info.type = c.id;
		info.contentType = c.type;
		info.detailId = c.epgId;
		info.title = c.title;
		info.iconUrl = c.icon;
		info.bgImage = c.bgImage;
		info.layoutType = c.layoutType;
		info.subItems = c.children;
		// A ROW category becomes 2 wide by 1 high, and a COL category 1 wide by 2 high. For
		// example, COL gives widthRatio 1 and heightRatio 2.
		info.widthRatio = c.layoutType == LayoutType.ROW ? 2 : 1;
		info.heightRatio = c.layoutType == LayoutType.COL ? 2 : 1;
		return prepare(new CategoryItem(), info);
	}

	/**
	 * Sets every field before onPrepare runs, so that the tile's own setup can read its data,
	 * position and size.
	 */
	private static HomeItem prepare(HomeItem item, HomeItemInfo info) {
		item.data = info;
		// The tile's position is the type from the config, or the category id for server tiles.
		item.position = info.type;
		item.widthRatio = info.widthRatio;
		item.heightRatio = info.heightRatio;
		item.visible = true;
		item.focusable = true;
		item.onPrepare();
		return item;
	}
}
