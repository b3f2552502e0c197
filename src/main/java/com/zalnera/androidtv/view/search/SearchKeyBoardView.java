/*
 * Builds the search keyboard in code as a vertical stack of horizontal rows: 36 single-character
 * keys followed by one double-width delete key. Every key gets its own focus listener and key
 * listener, each bound to this keyboard. Click and long-click handling is not set here; the search
 * screen attaches it later through setKeyListeners, after inflation. A key's tag is what other
 * code uses to find it, for example the first key by the tag "A".
 */
package com.zalnera.androidtv.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.androidtv.R;
import com.zalnera.androidtv.model.TvApplication;

/**
 * Search keyboard: keys A-Z, 0-9 and delete, six to a row; each key's tag is the text it adds
 * ("delete" removes the last character).
 */
public class SearchKeyBoardView extends LinearLayout {

    /**
     * 36 characters; the loop makes one more key, delete, so the keyboard has 37 keys in all.
     */
    private static final String KEYS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * Six full rows hold indices 0 to 35, and index 36 (delete) starts a seventh row of its own,
     * since 36 % 6 == 0.
     */
    private static final int KEYS_PER_ROW = 6;

    /**
     * Each animation is loaded once in the constructor, and one instance of each is held for the
     * whole keyboard.
     */
    Animation aniKeysFocus;
    Animation aniKeysDown;
    Animation aniKeysUp;

    public SearchKeyBoardView(Context context) {
        this(context, null);
    }

    public SearchKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        aniKeysFocus = AnimationUtils.loadAnimation(context, R.anim.search_key_focus);
        aniKeysDown = AnimationUtils.loadAnimation(context, R.anim.search_key_down);
        aniKeysUp = AnimationUtils.loadAnimation(context, R.anim.search_key_up);

        // Each character key is a square half of TvApplication.iconSize on a side; for example,
        // iconSize 100 gives 50x50 keys.
        int size = TvApplication.iconSize / 2;
        LinearLayout row = null;
        // The loop uses <= so that it makes one extra pass, at i == KEYS.length(), which creates
        // the delete key.
        for (int i = 0; i <= KEYS.length(); i++) {
            // The first pass (i == 0) always creates a row, so row is never null when a key is
            // added to it.
            if (i % KEYS_PER_ROW == 0) {
                row = new LinearLayout(context);
                addView(row);
            }
            TextView key = new TextView(context);
            if (i < KEYS.length()) {
                key.setText(KEYS.substring(i, i + 1));
                key.setTag(KEYS.substring(i, i + 1));
                row.addView(key, new LayoutParams(size, size));
            } else {
                key.setText(R.string.search_key_delete);
                key.setTag("delete");
                // The delete key is twice a key's width at the same height; with iconSize 100 it
                // is 100x50.
                row.addView(key, new LayoutParams(size * 2, size));
            }
            key.setGravity(Gravity.CENTER);
            key.setTextSize(TvApplication.subTitleTextSize);
            key.setTextColor(getResources().getColorStateList(R.color.tv_tab_text));
            key.setBackgroundResource(R.drawable.search_key_bg);
            key.setFocusable(true);
            key.setClickable(true);
            // A new listener instance is made for each key, and all of them refer back to this
            // keyboard.
            key.setOnFocusChangeListener(new KeyFocusListener(this));
            key.setOnKeyListener(new KeyPressListener(this));
        }
    }

    /**
     * Hands the master layout's listeners to every key.
     */
    public void setKeyListeners(View.OnClickListener click, View.OnLongClickListener longClick) {
        // Every direct child must be a LinearLayout row, as the constructor builds them; a child
        // of any other type would make this cast fail.
        for (int r = 0; r < getChildCount(); r++) {
            LinearLayout row = (LinearLayout) getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                row.getChildAt(i).setOnClickListener(click);
                row.getChildAt(i).setOnLongClickListener(longClick);
            }
        }
    }
}
