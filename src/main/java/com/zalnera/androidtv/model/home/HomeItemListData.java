/*
 * Carries the home item list as an ItemInfo, in an untyped list.
 */
package com.zalnera.androidtv.model.home;

import java.util.ArrayList;

import com.zalnera.androidtv.base.ItemInfo;

public final class HomeItemListData extends ItemInfo {
	public ArrayList items;
}
