/*
 * Menu panel with a second list. configureList sizes the sub list, attaches its adapter and its
 * key, click, selection and focus listeners, and selects the first real row. The main list's
 * PanelKeyListener opens the sub list through showAndFocusList. The sub-list listeners keep
 * canMoveUp, canMoveDown and lastKeyCode2 current, and post scrollMessage to subListScrollHandler
 * to align the selection.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 带子列表的菜单面板。
 */
public abstract class ListPanel extends BaseMenuView {

	// 副列表适配器
	protected BaseAdapter adapter2 = null;

	/** 子列表按键监听器 */
	protected View.OnKeyListener keyListener2 = null;

	protected AdapterView.OnItemClickListener itemClickListener2 = null;

	protected AdapterView.OnItemSelectedListener itemSelectedListener2 = null;

	protected int lastSelected = 0;

	/**
	 * The latest up/down key on the sub list; ListKeyListener sets it and FocusChangeListener
	 * resets it to -1.
	 */
	protected int lastKeyCode2 = 0;

	/**
	 * Starts with up blocked and down allowed, to match the first real row being selected.
	 */
	protected boolean canMoveUp = false;

	protected boolean canMoveDown = true;

	/**
	 * The message what value used both to post and to cancel sub-list scrolls.
	 */
	protected int scrollMessage = 2;

	/**
	 * Handler() is bound to the looper of the thread that builds the panel.
	 */
	protected Handler subListScrollHandler = new SubListScrollHandler(this);

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            上下文对象.
	 * @param callback
	 *            回调.
	 * @param rootView
	 *            面板的根.
	 */
	public ListPanel(Context context, MenuCallback callback, View rootView) {
		super(context, callback, rootView);
	}

	/**
	 * 配置子列表的尺寸、适配器和监听器。
	 */
	@Override
	protected final void configureList() {
		// 按子列表宽度调整布局
		LinearLayout.LayoutParams lap = (LinearLayout.LayoutParams) subListView
				.getLayoutParams();
		if (lap != null) {
			int moreWidth = getExtraWidth();
			int topMargin = MenuLayoutUtil.getRemainderGap(context);
			String dl = "menudev off second topMarg-->" + topMargin 
					+ "  botMarg-->" + MenuLayoutUtil.getBottomMargin(context) 
					+ " topOffset-->" + MenuLayoutUtil.getTopItemCount(context)
					+ "  botOffset-->" + MenuLayoutUtil.getBottomItemCount(context);

			// A non-positive extra width leaves the sub list's layout params unchanged.
			if (moreWidth > 0) {
				lap.width = moreWidth;
				int maxHeight = MenuLayoutUtil.getScreenHeight(context);
				lap.height = maxHeight;
				lap.topMargin = topMargin;
				subListView.setLayoutParams(lap);
				subListView.invalidate();
			}
		}

		subListView
				.setOnFocusChangeListener(new FocusChangeListener(this));
		// 设置子列表适配器
		subListView.setAdapter(createFallbackAdapter());
		// 子列表按键监听器，首次使用时创建
		if (keyListener2 == null) {
			keyListener2 = new ListKeyListener(this);
		}
		subListView.setOnKeyListener(keyListener2);
		subListView.setOnItemClickListener(createFallbackItemClickListener());
		// 监听列表的选择状况.
		subListView.setOnItemSelectedListener(createFallbackItemSelectedListener());
		/** 得到顶部空白的item的数量 */
		int topOffset = MenuLayoutUtil.getTopItemCount(context);
		subListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Selects the first real row and places it topOffset item heights from the top, below the
		// padding rows. For example, 2 rows of 60 px put it 120 px down.
		subListView.setSelectionFromTop(topOffset, topOffset * MenuLayoutUtil.getItemHeight(context));
	}

	/**
	 * 主列表对应的按键事件监听器.
	 * 
	 * @return 主列表的按键监听器.
	 */
	@Override
	protected final View.OnKeyListener createKeyListener() {
		return keyListener == null ? (keyListener = new PanelKeyListener(this)) : keyListener;
	}

	/**
	 * 刷新并显示子列表，将焦点移到子面板。
	 */
	protected final void showAndFocusList() {
		// Refreshes adapter2 so the sub list reflects state set by the main list before it is
		// shown; adapter2 must be set by this point.
		adapter2.notifyDataSetChanged();
		showSubList();
		subPanel.requestFocus();
		// Moves the selection back to the first real row if it is anywhere else.
		if (subListView.getSelectedItemPosition() != MenuLayoutUtil.getTopItemCount(context)) {
			subListView.setSelection(MenuLayoutUtil.getTopItemCount(context));
		}
	}

}
