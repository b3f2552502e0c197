/*
 * Base for side menu panels. The constructor finds the icon, title, info, main list and sub list
 * views under the root view. It gives each of them the shared top margin and item height from
 * MenuLayoutUtil. Subclasses fill in the abstract hooks, and updateLayout calls them in a fixed
 * order: resetIcon, sizing of the title and info widths from the panel widths, layoutPanels, then
 * configureList. handleKey acts only on key-up: MENU hides the menu, and LEFT or BACK first
 * collapses an open sub panel, otherwise showing through the callback or hiding. hide makes the
 * root view gone and tells the callback to dismiss.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zalnera.androidtv.tvplayer.R;
import com.zalnera.androidtv.tvplayer.player.util.DensityUtil;

/**
 * 侧边菜单面板基类：图标、标题、信息视图、主列表面板和子列表面板。
 */
public abstract class BasePanel {

	protected Context context = null;

	protected LayoutInflater inflater = null;

	/**
	 * Receives show when LEFT is pressed on the main list and dismiss when hide runs.
	 */
	protected MenuCallback callback = null;

	/** 菜单根视图 */
	protected View rootView = null;

	/** 标题图标 */
	protected ImageView iconView = null;

	/** 信息视图，与标题视图交替显示 */
	protected View infoView = null;

	/** 主列表面板 */
	protected View listPanel = null;

	/** 主列表 */
	protected ListView listView = null;

	/** 标题视图 */
	protected View titleView = null;

	/** 子面板 */
	protected View subPanel = null;

	/** 子列表 */
	protected ListView subListView = null;

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            holds the context of the parent.
	 * @param callback
	 *            菜单回调.
	 * @param rootView
	 *            视图的总的根.
	 */
	public BasePanel(Context context, MenuCallback callback, View rootView) {
		this.context = context;
		this.callback = callback;
		this.rootView = rootView;
		this.inflater = LayoutInflater.from(context);

		// With a null root view, only context, callback and inflater are set. Every view field
		// stays null, and the view methods below expect them to have been found.
		if (this.rootView == null) {
			return;
		}

		// The same margin and item height are used for the icon, title, info and both header and
		// highlight rows, so all of them line up in one row.
		int marginTop = MenuLayoutUtil.getScaledHeight(context);
		int size = MenuLayoutUtil.getItemHeight(context);

		// 调整图标大小和边界
		iconView = (ImageView) this.rootView.findViewById(R.id.menu_icon);
		// These casts depend on the XML: the icon must sit in a LinearLayout and the title and
		// info in a RelativeLayout, or a ClassCastException is thrown.
		LinearLayout.LayoutParams iconLap = (LinearLayout.LayoutParams) iconView
				.getLayoutParams();
		iconLap.topMargin = marginTop;
		iconLap.width = size;
		iconLap.height = size;
		iconView.setLayoutParams(iconLap);
		// 调整标题大小和边界
		titleView = this.rootView.findViewById(R.id.menu_title);
		titleView.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams titleLap = (RelativeLayout.LayoutParams) titleView
				.getLayoutParams();
		titleLap.topMargin = marginTop;
		titleLap.height = MenuLayoutUtil.getItemHeight(context);
		titleView.setLayoutParams(titleLap);
		// 调整信息面板大小和边界
		infoView = this.rootView.findViewById(R.id.menu_info);
		// Info starts hidden and the title visible, because the two alternate; showTitle and
		// showInfo switch between them.
		infoView.setVisibility(View.GONE);
		RelativeLayout.LayoutParams infoLap = (RelativeLayout.LayoutParams) infoView
				.getLayoutParams();
		infoLap.topMargin = marginTop;
		infoLap.height = MenuLayoutUtil.getItemHeight(context);
		infoView.setLayoutParams(infoLap);

		// 调整列表面板大小和边界
		listPanel = this.rootView.findViewById(R.id.menu_list_panel);
		listPanel.setVisibility(View.VISIBLE);
		listView = (ListView) listPanel.findViewById(R.id.menu_list);
		// 调整特定的作为列表面板的部分的大小和边界
		View view = listPanel.findViewById(R.id.menu_list_header);
		LinearLayout.LayoutParams lap = (LinearLayout.LayoutParams) view
				.getLayoutParams();
		lap.topMargin = marginTop;
		lap.height = size;
		view.setLayoutParams(lap);
		view = listPanel.findViewById(R.id.menu_list_highlight);
		lap = (LinearLayout.LayoutParams) view.getLayoutParams();
		lap.topMargin = marginTop;
		lap.height = size;
		view.setLayoutParams(lap);

		// 子列表面板，默认隐藏
		subPanel = this.rootView.findViewById(R.id.menu_sub_panel);
		subPanel.setVisibility(View.GONE);
		// The sub panel uses the same child ids as the main panel, so these lookups are scoped to
		// subPanel to reach its own list rather than the main one.
		subListView = (ListView) subPanel.findViewById(R.id.menu_list);
		// 调整子列表面板的特定部分的大小和边界
		view = subPanel.findViewById(R.id.menu_list_header);
		lap = (LinearLayout.LayoutParams) view.getLayoutParams();
		lap.topMargin = marginTop;
		lap.height = size;
		view.setLayoutParams(lap);
		view = subPanel.findViewById(R.id.menu_list_highlight);
		lap = (LinearLayout.LayoutParams) view.getLayoutParams();
		lap.topMargin = marginTop;
		lap.height = size;
		view.setLayoutParams(lap);
	}

	/**
	 * 让主列表获得焦点。
	 */
	public final void focusList() {
		listView.requestFocus();
	}

	/**
	 * 显示子列表面板。
	 */
	protected final void showSubList() {
		// This only shows the sub panel; it is hidden again in handleKey.
		if (subPanel.getVisibility() != View.VISIBLE) {
			subPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Show the title. The title view's visibility is not equal to
	 * View.VISIBLE(View.GONE) , then just to show it. Then set the info view's
	 * visibility to View.GONE.
	 */
	protected final void showTitle() {
		if (titleView.getVisibility() != View.VISIBLE) {
			titleView.setVisibility(View.VISIBLE);
		}
		if (infoView.getVisibility() == View.VISIBLE) {
			infoView.setVisibility(View.GONE);
		}
	}

	/**
	 * Show the info view. The title view is set to View.GONE, then the info
	 * view is shown if it is not visible yet.
	 */
	protected final void showInfo() {
		if (titleView.getVisibility() == View.VISIBLE) {
			titleView.setVisibility(View.GONE);
		}
		if (infoView.getVisibility() != View.VISIBLE) {
			infoView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Update the layout.
	 */
	protected final void updateLayout() {
		// resetIcon runs first. The title and info widths then use getPanelWidth and
		// getExtraWidth, so subclasses must be able to answer those before layoutPanels and
		// configureList run.
		resetIcon();

		RelativeLayout.LayoutParams lap = (RelativeLayout.LayoutParams) titleView
				.getLayoutParams();
		if (lap != null) {
			// Example: a panel width of 300 px, with 80 dp giving 160 px at density 2, makes the
			// title 460 px wide.
			int gap = 80;
			lap.width = getPanelWidth()
					+ DensityUtil.dipToPx(context, gap);
			titleView.setLayoutParams(lap);
		}
		lap = (RelativeLayout.LayoutParams) infoView.getLayoutParams();
		if (lap != null) {
			int gap = 150;
			// The info view is wider than the title because it adds the sub list width and a 150
			// dp gap instead of 80 dp.
			lap.width = getPanelWidth() + getExtraWidth() + DensityUtil.dipToPx(context, gap);
			infoView.setLayoutParams(lap);
		}

		layoutPanels();

		/** 列表也要重新配置。 */
		configureList();
	}

	/** 重置图标 */
	protected abstract void resetIcon();

	/** 布局面板 */
	protected abstract void layoutPanels();

	/** 得到面板宽度 */
	protected abstract int getPanelWidth();

	/** 创建一个适配器 */
	protected abstract BaseAdapter createAdapter();

	/** 创建一个用于列表的点击事件监听器 */
	protected abstract AdapterView.OnItemClickListener createItemClickListener();

	/** 创建一个用于监听列表选择的监听器 */
	protected abstract AdapterView.OnItemSelectedListener createItemSelectedListener();

	/** 得到子列表的宽度 */
	protected abstract int getExtraWidth();

	/**
	 * Re-configure the list view.
	 */
	protected abstract void configureList();

	/**
	 * 处理面板的按键事件，只响应按键抬起。
	 * 
	 * @param keyCode
	 *            按键码 .
	 * @param event
	 *            按键事件.
	 */
	protected final boolean handleKey(int keyCode, KeyEvent event) {
		// Key-down returns false so the ListView's own navigation still gets it; actions happen
		// only on key-up.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			return false;
		}
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			hide();
			result = true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
				|| keyCode == KeyEvent.KEYCODE_BACK) {
			// 子面板可见时，收起子面板并将焦点放回主面板
			if (subPanel.getVisibility() == View.VISIBLE) {
				// The main list panel is made visible again, the sub panel is hidden, and focus
				// goes back to the main list.
				if (listPanel.getVisibility() != View.VISIBLE) {
					listPanel.setVisibility(View.VISIBLE);
				}
				if (subPanel.getVisibility() == View.VISIBLE) {
					subPanel.setVisibility(View.GONE);
				}

				listPanel.requestFocus();
			} else if (listPanel.getVisibility() == View.VISIBLE) {
				// With no sub panel open, LEFT calls callback.show and BACK hides the whole menu.
				if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
					callback.show();
				} else {
					hide();
				}
			}
			// LEFT and BACK are reported as handled even when neither panel is visible.
			result = true;
		}
		return result;
	}

	/**
	 * 隐藏面板，并通知回调关闭菜单
	 */
	public final void hide() {
		// This is reached from MENU, from BACK on the main list, and from click listeners after a
		// choice is made.
		rootView.setVisibility(View.GONE);
		callback.dismiss();
	}

}
