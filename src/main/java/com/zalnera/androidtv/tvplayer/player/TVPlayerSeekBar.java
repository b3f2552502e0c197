package com.zalnera.androidtv.tvplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Seek bar of the player controller, declared in media_controller.xml.
 */
public class TVPlayerSeekBar extends SeekBar {
	public TVPlayerSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
