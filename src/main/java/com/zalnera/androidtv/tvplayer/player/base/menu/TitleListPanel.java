/*
 * List menu panel whose rows show each video's title, with a column width derived from the length
 * of a title.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.content.Context;
import android.view.View;

import com.zalnera.androidtv.tvplayer.R;
import com.ixraren.common.data.vod.detail.VideoItem;

/**
 * 按标题文本显示列表项的菜单面板.
 */
public final class TitleListPanel extends ListMenuView {

	/**
	 * 构造器。
	 */
	public TitleListPanel(Context context, MenuCallback callback, View rootView, PlayMenuController playController) {
		super(context, callback, rootView, playController);
	}

	@Override
	protected final String getItemText(int index) {
		return ((VideoItem) videos.get(index)).getTitle();
	}

	/**
	 * 得到列宽，最多为屏幕宽度的一半。
	 */
	@Override
	protected final int getPanelWidth() {
		// The width is computed once and then returned from cachedWidth.
		if (cachedWidth > 0) {
			return cachedWidth;
		}

		int textSize = (int) context.getResources().getDimension(R.dimen.menu_char_width);
		// Only the first title's length is used, capped at 15, and 15 is used when there are no
		// videos. For example, an 8-character title at 20 px per character gives 200 px, and the
		// result is limited to half the screen width.
		int maxLength = 15;
		if (videos != null && videos.size() > 0) {
			int length = getItemText(0).length();
			maxLength = (length > maxLength) ? maxLength : length;
		}

		cachedWidth = textSize * (maxLength + 2);
		int maxWidth = MenuLayoutUtil.getScreenWidth(context) / 2;
		if (cachedWidth > maxWidth) {
			cachedWidth = maxWidth;
		}

		return cachedWidth;
	}

}
