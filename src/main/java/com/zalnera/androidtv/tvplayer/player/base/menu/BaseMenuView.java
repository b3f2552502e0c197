/*
 * Shared base for the player's vertical menus: it sizes the inherited list to the screen, wires up
 * the adapter and listeners that each subclass builds, and gates the up and down keys. Subclass
 * item-selected listeners clear upKeyEnabled or downKeyEnabled at the first or last real row. The
 * key listener then routes every key through handleKeyAtEnds. After each selection change,
 * scrollHandler realigns the selected row. Real rows sit between bands of blank rows, so they can
 * scroll level with the icon.
 */
package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.androidtv.tvplayer.LayoutResources;
import com.zalnera.androidtv.tvplayer.ResourceIds;

public abstract class BaseMenuView extends BasePanel {
	
	/**
	 * Built once by the subclass's createAdapter and then reused, so a second layout pass keeps
	 * the same adapter and the counts it read.
	 */
	protected BaseAdapter adapter = null;
	protected View.OnKeyListener keyListener = null;
	protected AdapterView.OnItemClickListener itemClickListener = null;
	protected AdapterView.OnItemSelectedListener itemSelectedListener = null;
	/**
	 * Panel width in pixels; 0 means not yet measured. Subclasses fill it on the first
	 * getPanelWidth call and reuse it after that.
	 */
	protected int cachedWidth = 0;
	/**
	 * Last up or down key seen by handleKeyAtEnds; -1 means none, and MenuFocusListener resets it
	 * on every focus change.
	 */
	protected int lastKeyCode = -1;
	/**
	 * Cleared by the item-selected listeners while the first real row is selected, and
	 * downKeyEnabled likewise at the last; while false, handleKeyAtEnds consumes that key.
	 */
	protected boolean upKeyEnabled = true;
	protected boolean downKeyEnabled = true;
	/**
	 * Message code for scrollHandler; callers remove pending messages with this code before
	 * sending, so at most one realignment is queued.
	 */
	protected int refreshWhat = 1;
	/**
	 * Created during construction through the no-argument Handler constructor, so it binds to the
	 * constructing thread's Looper; menus must be built on a thread that has one, such as the main
	 * thread.
	 */
	protected Handler scrollHandler = new ListScrollHandler(this);
	
	public BaseMenuView(final Context context, 
			final MenuCallback menuCallback, final View outerView) {
		super(context, menuCallback, outerView);
	}

	// swallows up/down at the ends of the list
	protected final boolean handleKeyAtEnds(int keyCode, KeyEvent keyEvent) {
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			lastKeyCode = keyCode;
			// A blocked direction returns true, which marks the event consumed without passing it
			// to handleKey, so focus stays on the end row.
			if ((keyCode == KeyEvent.KEYCODE_DPAD_UP && !upKeyEnabled) ||
					(keyCode == KeyEvent.KEYCODE_DPAD_DOWN && !downKeyEnabled)) {
				return handled;
			}
		}
		// Other keys, and up or down while allowed, fall through to handleKey, whose result is
		// returned.
		handled = handleKey(keyCode, keyEvent);
		 return handled;
	}

	@Override
	protected void resetIcon() {
	}
	
	@Override
	protected final void layoutPanels() {
		// The cast assumes the list sits in a LinearLayout; any other parent's params would throw
		// ClassCastException.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) super.listView.getLayoutParams();
		if (params != null) {
			int panelWidth = getPanelWidth();
			int topMargin = MenuLayoutUtil.getRemainderGap(context);
			int defaultTopMargin = MenuLayoutUtil.getBottomMargin(context);
			int topOffset = MenuLayoutUtil.getTopItemCount(context);
			int bottomOffset = MenuLayoutUtil.getBottomItemCount(context);
			String layoutMessage = "dana screenH-->" + MenuLayoutUtil.getScreenHeight(context) + " defTopMarg-->" + MenuLayoutUtil.getScaledHeight(context) + " itemH-->" + MenuLayoutUtil.getItemHeight(context)
					 + "topMarg-->" + topMargin + "  botMarg-->" + defaultTopMargin + " topOffset-->" + topOffset + "  botOffset-->" + bottomOffset;
			// Size is applied only once the panel width is known. The list then spans the full
			// screen height, and its top margin is what is left after whole rows fill the scaled
			// height, e.g. 12 px on a 1080 px screen with 60 px rows.
			if (panelWidth > 0) {
				params.width = panelWidth;
				params.height = MenuLayoutUtil.getScreenHeight(context);
				params.topMargin = topMargin;
				super.listView.setLayoutParams(params);
				super.listView.invalidate();
			}
		}

		super.listView.setOnFocusChangeListener(new MenuFocusListener(this));
		// The adapter must be set before setSelectionFromTop, which needs rows to exist.
		super.listView.setAdapter(createAdapter());
		super.listView.setOnKeyListener(createKeyListener());
		super.listView.setOnItemClickListener(createItemClickListener());
		super.listView.setOnItemSelectedListener(createItemSelectedListener());
		int beforeCount = MenuLayoutUtil.getTopItemCount(context);
		super.listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		// Selects the first real row, just past the blank top rows, and places it that many row
		// heights from the top, e.g. row 7 at 7 × 60 = 420 px.
		super.listView.setSelectionFromTop(beforeCount, beforeCount * MenuLayoutUtil.getItemHeight(context));
	}
	
	@Override
	protected void configureList() {
	}
	
	@Override
	protected int getExtraWidth() {
		return 0;
	}
	
	protected View.OnKeyListener createKeyListener() {
		if (keyListener == null) {
			keyListener = new MenuKeyListener(this);
		}
		return keyListener;
	}
	
	protected final View inflateItemView() {
		// Inflated with no parent, so the cast below needs the text's own parent in the item
		// layout to be a LinearLayout. The text height is forced to the scaled item height so that
		// row sizes match the MenuLayoutUtil arithmetic.
		View view = inflater.inflate(LayoutResources.menuItem, null);
		TextView textView = (TextView) view.findViewById(ResourceIds.menuItemText);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
		params.height = MenuLayoutUtil.getItemHeight(context);
		textView.setLayoutParams(params);
		return view;
	}
	
	protected BaseAdapter createFallbackAdapter() {
		return null;
	}
	
	protected AdapterView.OnItemClickListener createFallbackItemClickListener() {
		return null;
	}
	
	protected AdapterView.OnItemSelectedListener createFallbackItemSelectedListener() {
		return null;
	}
}
