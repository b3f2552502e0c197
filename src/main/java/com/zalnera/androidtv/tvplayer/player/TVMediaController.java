/*
 * Provides the player's on-screen controller. makeControllerView inflates the controller layout,
 * and initControllerView binds its child views into fields inherited from BaseMediaController,
 * keeping the root in pareView. show hides the loading overlay at once and then displays the
 * controller, except for type-four media that is playing and not buffering. It then pulls focus
 * onto the seek bar, whose key listener handles remote-control keys. showMenu builds a popup from
 * the three callbacks given to the constructor, anchored to the root view that initControllerView
 * stored.
 */
package com.zalnera.androidtv.tvplayer.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalnera.androidtv.tvplayer.LayoutResources;
import com.zalnera.androidtv.tvplayer.ResourceIds;
import com.zalnera.androidtv.tvplayer.player.base.BaseMediaController;
import com.zalnera.androidtv.tvplayer.player.base.BaseVideoView;
import com.zalnera.androidtv.tvplayer.player.base.menu.PlayerMenu;
import com.zalnera.androidtv.tvplayer.player.callback.MediaInfoHolder;
import com.zalnera.androidtv.tvplayer.player.callback.BitrateControl;
import com.zalnera.androidtv.tvplayer.player.callback.SiteSwitcher;
import com.umeng.analytics.MobclickAgent;

public class TVMediaController extends BaseMediaController {

	/**
	 * Root of the inflated controller layout; it stays null until initControllerView runs, and
	 * showMenu uses it as the popup's anchor.
	 */
	private View pareView = null;

	private SiteSwitcher sourceChanger;
	private BitrateControl qualityChanger;// 切换清晰度箱
	private MediaInfoHolder paramsChanger;// 参数箱
	/**
	 * Holds the last popup created, so a menu request while it is still showing does not open a
	 * second one.
	 */
	private PlayerMenu menu = null;

	/**
	 * Overlay that show hides immediately whenever it is visible, so it and the controller are not
	 * on screen together.
	 */
	private TVMediaLoading loadingView;

	/**
	 * The three callbacks are passed straight to each PlayerMenu and may be one object;
	 * TVPlayerActivity passes its video view for all three.
	 */
	public TVMediaController(Context context,
			BitrateControl qualityChanger, SiteSwitcher sourceChanger,
			MediaInfoHolder paramsChanger,
			TVMediaLoading loadingContainer) {
		super(context);

		this.qualityChanger = qualityChanger;
		this.sourceChanger = sourceChanger;
		this.paramsChanger = paramsChanger;
		this.loadingView = loadingContainer;

	}

	@Override
	protected void disableUnsupportedButtons() {
		super.disableUnsupportedButtons();
	}

	@Override
	protected int getBatteryIcon(int battery) {
		return -1;
	}

	@Override
	public boolean hide(boolean hideTopLayout) {

		return super.hide(hideTopLayout);
	}

	@Override
	protected void initControllerView(View pareView) {
		this.pareView = pareView;

		mPauseButton = pareView.findViewById(ResourceIds.pause_button);

		mBaseControllerView = pareView.findViewById(ResourceIds.base_controller_view);
		// The buffering and speeding views are looked up inside the base controller view rather
		// than the root, so they must be its descendants in the layout.
		bufferingView = mBaseControllerView
				.findViewById(ResourceIds.buffering_view);
		bufferingSpeed = (TextView) bufferingView
				.findViewById(ResourceIds.buffering_speed);
		mSpeedingImage = mBaseControllerView
				.findViewById(ResourceIds.speeding_image);
		mSpeedingText = (TextView) mBaseControllerView
				.findViewById(ResourceIds.speeding_text);

		mProgress = (TVPlayerSeekBar)pareView
				.findViewById(ResourceIds.seek_bar);
		// The key listener is attached only when the layout has a seek bar.
		if (mProgress != null) {
			mProgress.setOnKeyListener(new ControllerKeyListener(this));
		}

		mEndTime = (TextView) pareView
				.findViewById(ResourceIds.end_time);
		mCurrentTime = (TextView) pareView
				.findViewById(ResourceIds.current_time);
		mTitle = (TextView) pareView
				.findViewById(ResourceIds.title);
		mSystemTime = (TextView) pareView
				.findViewById(ResourceIds.system_time);

		mThumbView = pareView
				.findViewById(ResourceIds.thumb_view);
		mThumbTxt  = (TextView)pareView
				.findViewById(ResourceIds.thumb_text);

	}

	@Override
	protected boolean isZalneRa2() {
		// With no info holder or no media info, the media is treated as not type-four, so show
		// always displays the controller.
		if (paramsChanger != null && paramsChanger.getMediaInfo() != null) {

			return paramsChanger.getMediaInfo().isTypeFour();
		}

		return false;
	}

	@Override
	protected View makeControllerView() {

		LayoutInflater inflate = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent the inflater returns the inflated layout root itself, which
		// initControllerView then binds.
		View v = inflate.inflate(LayoutResources.media_controller, null,
				true);
		initControllerView(v);
		return v;
	}

	@Override
	public void show(int timeout) {
		if (loadingView != null
				&& loadingView.getVisibility() == View.VISIBLE) {
			loadingView.immidiateHide(true);
		}

		// For type-four media the controller appears only while the player buffers or
		// is not playing. Other media always show it.
		if (!isZalneRa2() || mPlayer.isBuffering() || !mPlayer.isPlaying()) {
			// A BadTokenException means the window can no longer be attached; it is swallowed, so
			// the call simply shows nothing.
			try {
				super.show(timeout);

				// Focus is requested both normally and in touch mode on the root and then the seek
				// bar, so D-pad keys reach the seek bar's listener; this runs only when the root
				// lacks focus.
				if (mRoot != null && !mRoot.hasFocus()) {
					mRoot.requestFocus();
					mRoot.requestFocusFromTouch();
					mProgress.requestFocus();
					mProgress.requestFocusFromTouch();
				}

			} catch (WindowManager.BadTokenException e) {
			}
		}
	}


	@Override
	public void showMenu() {

		// The analytics event is logged on every call, even when no menu opens.
		MobclickAgent.onEvent(
				mContext, "PlayerMenuClick");

		// A menu opens only if none is showing, playback has started (a static flag on
		// BaseVideoView) and the menu has not been disabled, which the activity does for DLNA
		// playback.
		if ((menu == null || !menu.isShowing())
				&& BaseVideoView.started&&!getMenuInvaild()) {
			menu = new PlayerMenu(mContext, pareView,
					mPlayer,
					qualityChanger, sourceChanger, paramsChanger);
			menu.showPopup();
		} 
	}
}
