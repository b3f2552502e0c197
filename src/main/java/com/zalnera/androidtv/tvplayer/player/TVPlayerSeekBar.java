package com.zalnera.androidtv.tvplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.SeekBar;

/**
 * Seek bar of the player controller, declared in media_controller.xml. A D-pad LEFT/RIGHT press is
 * a drag by key: tracking starts on the key's down and stops (and seeks) on its up.
 */
public class TVPlayerSeekBar extends SeekBar {
	private OnSeekBarChangeListener listener;

	public TVPlayerSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
		super.setOnSeekBarChangeListener(l);
		listener = l;
	}

	private boolean isDrag(int keyCode) {
		return (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
				&& isEnabled() && listener != null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (isDrag(keyCode) && event.getRepeatCount() == 0) {
			listener.onStartTrackingTouch(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (isDrag(keyCode)) {
			listener.onStopTrackingTouch(this);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
