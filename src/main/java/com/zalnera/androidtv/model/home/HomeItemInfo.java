/*
 * Plain mutable holder for one home item's data, read by HomeItem.init to choose which screen to
 * open.
 */
package com.zalnera.androidtv.model.home;

import java.util.ArrayList;

import com.ixraren.common.data.cms.home.CategoryType;
import com.ixraren.common.data.cms.home.LayoutType;

public final class HomeItemInfo {
	/**
	 * Checked against fixed codes before contentType is consulted.
	 */
	public int type;

	public CategoryType contentType;
	public int detailId;

	public String title;
	public String subtitle;
	public String iconUrl;
	/** 背景：图片地址或颜色字符串（#rrggbb） */
	public String bgImage;
	
	public LayoutType layoutType;
	public double widthRatio;
	public double heightRatio;

	public HomeLayout layout;
	public ArrayList subItems;
}
