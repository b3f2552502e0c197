/*
 * Provides the overlay shown while media loads: a title, a sliding progress image and a line with
 * the source name and the bytes received. show records a baseline from TrafficStats and posts an
 * update message to mHandler. updateSourceAndTraffix reports the bytes received since the previous
 * baseline and then moves the baseline forward. Hiding also goes through mHandler, either at once
 * or after a one-second delay, so callers such as TVMediaController need only call immidiateHide.
 */
package com.zalnera.androidtv.tvplayer.player;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.androidtv.tvplayer.ResourceIds;
import com.zalnera.androidtv.tvplayer.StringIds;
import com.zalnera.androidtv.tvplayer.TvDimens;
import com.zalnera.androidtv.tvplayer.player.base.BaseMediaLoading;

public class TVMediaLoading extends BaseMediaLoading {

	private static final int MSG_UPDATE_TRAFFIC = 0;
	private static final int MSG_DELAY_LOADINGVIEW = 1;
	private static final int TRAFFIC_UPDATE_TIMEOUT = 1000;
	private static final int HIDE_LOADINGVIEW_DELAY = 1000;
	private static final int LOADING_ANIM_DURATION = 1200;
	
	/**
	 * Receives both the traffic-update and the delayed-hide messages; it is public so other
	 * classes can post to it.
	 */
	public Handler mHandler = new LoadingHandler(this);
	
	private ImageView progressBar;

	private TextView titleView;
	private TextView sourceAndTrafficView;
	
	private String source;
	/**
	 * Total received bytes at the last update; each update reports the difference from it and then
	 * replaces it.
	 */
	private long totalRXByte;
	private Context mContext;
	
	View mLoadingView;

	public TVMediaLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}
	private void hideLoading(boolean immediately) {
		// The pending delayed hide is removed before posting one now, so a hide that was already
		// scheduled does not run again a second later.
		if (immediately) {
			mHandler.removeMessages(MSG_DELAY_LOADINGVIEW);
			mHandler.sendEmptyMessage(MSG_DELAY_LOADINGVIEW);
		} else {
			// A delayed hide leaves any earlier pending hide queued.
			mHandler.sendEmptyMessageDelayed(MSG_DELAY_LOADINGVIEW,HIDE_LOADINGVIEW_DELAY);
		}
	}
	private void setLoadingAnim() {
		if (progressBar != null) {
			AnimationSet animSet = new AnimationSet(true);

			// The dimension is truncated to whole pixels and used as the slide distance to the
			// right.
			int xDelta = (int) (mContext.getResources().getDimension(
					TvDimens.loading_anim_distance));
			// The image slides horizontally from 0 to xDelta over 1200 ms and restarts endlessly.
			TranslateAnimation trans = new TranslateAnimation(0, xDelta, 0, 0);
			trans.setDuration(LOADING_ANIM_DURATION);
			trans.setRepeatCount(Animation.INFINITE);
			animSet.addAnimation(trans);
			progressBar.setAnimation(animSet);
			animSet.startNow();

		}
	}
	final void updateSourceAndTraffix() {
		long cRXByte = TrafficStats.getTotalRxBytes();
		// Bytes are divided by 1000 with integer division; e.g. a baseline of 2,500,000 and a
		// current total of 3,000,700 give "500".
		String traffic = "" + (cRXByte - totalRXByte) / 1000L;

		// Without a source only the traffic figure is shown; otherwise the source is wrapped in an
		// orange font tag and rendered as HTML.
		if (TextUtils.isEmpty(source))
			sourceAndTrafficView.setText(mContext.getString(
					StringIds.loading_traffic, traffic));
		else
			sourceAndTrafficView.setText(
					Html.fromHtml(mContext.getString(
							StringIds.loading_source_traffic,
							"<font color =#ff9600>" + source + "</font>"
									+ " " + traffic)));
		// Moving the baseline makes the next call report only the bytes received after this one.
		totalRXByte = cRXByte;
	}
	public void immidiateHide(boolean immediate) {
		hideLoading(immediate);
	}
	@Override
	protected void initView() {
		mLoadingView = this;
		titleView = (TextView) findViewById(ResourceIds.loading_title);
		sourceAndTrafficView =  (TextView) findViewById(ResourceIds.loading_source_traffic);
		progressBar = (ImageView) findViewById(ResourceIds.loading_progress);
		setLoadingAnim();
	}

	public void show(String title, String source) {

		// An empty or null title clears both text lines and starts no traffic updates, but the
		// overlay is still shown.
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
			this.source = source;
			// The baseline is taken here, so the first update counts the bytes received since show
			// was called.
			this.totalRXByte = TrafficStats.getTotalRxBytes();

			mHandler.sendEmptyMessage(MSG_UPDATE_TRAFFIC);
		} else {
			titleView.setText("");
			sourceAndTrafficView.setText("");
		}
		show();
	}

}
