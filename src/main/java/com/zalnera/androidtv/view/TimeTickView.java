/*
 * Shows the current time as HH:mm. Between start and stop it registers a receiver for the minute
 * tick, clock-change and time-zone-change broadcasts; stop must be called to unregister it.
 */
package com.zalnera.androidtv.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 状态栏中的时钟，由系统的时间广播刷新
 */
public class TimeTickView extends TextView {
	/**
	 * Non-null only while registered, so repeated start calls do not register twice and stop does
	 * not unregister a receiver it never added.
	 */
	private TimeTickReceiver receiver;

	public TimeTickView(Context context) {
		this(context, null);
	}

	public TimeTickView(Context context, AttributeSet attrs) {
		super(context, attrs);
		updateTime();
	}

	/**
	 * Redraws the time as HH:mm.
	 */
	public void updateTime() {
		setText(new SimpleDateFormat("HH:mm").format(new Date()));
	}

	public void start() {
		if (receiver == null) {
			receiver = new TimeTickReceiver(this);
			IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
			filter.addAction(Intent.ACTION_TIME_CHANGED);
			filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
			getContext().registerReceiver(receiver, filter);
		}
		// Refreshes at once, since the next minute tick may be up to a minute away.
		updateTime();
	}

	public void stop() {
		if (receiver != null) {
			getContext().unregisterReceiver(receiver);
			receiver = null;
		}
	}
}
