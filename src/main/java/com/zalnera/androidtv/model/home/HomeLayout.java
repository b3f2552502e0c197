/*
 * Lists the home item layouts and maps lower-case layout names to them.
 */
package com.zalnera.androidtv.model.home;

public enum HomeLayout {
	COMMON, BACKIMAGE, ANIM, TOP, TOPVER, TOPHOR, SPECIAL;

	/**
	 * Matching is exact and case-sensitive; null or any unknown name returns COMMON.
	 */
	public static HomeLayout fromName(String name) {
		if ("special".equals(name)) {
			return SPECIAL;
		} else if ("backimage".equals(name)) {
			return BACKIMAGE;
		} else if ("anim".equals(name)) {
			return ANIM;
		} else if ("top".equals(name)) {
			return TOP;
		} else if ("topver".equals(name)) {
			return TOPVER;
		} else if ("tophor".equals(name)) {
			return TOPHOR;
		} else {
			return COMMON;
		}
	}
}
