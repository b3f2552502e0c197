/*
 * Draws and drives the on-screen playback controls of a TV player. It is a FrameLayout that
 * subclasses fill through makeControllerView. setAnchorView attaches it to an anchor ViewGroup,
 * and setMediaPlayer wires it to a PlaybackControl. show and hide switch visibility and post
 * SHOW_PROGRESS and FADE_OUT messages to a handler. setProgress maps the player position onto a
 * seek bar of PROGRESS_MAX units and moves a thumb label. dispatchKeyEvent routes remote keys to
 * pause/resume, stop, back, menu and screen mode. Shared flags coordinate dragging, seeking and
 * buffering, and a pause asked for during buffering waits until buffering ends.
 */
package com.zalnera.androidtv.tvplayer.player.base;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalnera.androidtv.tvplayer.StringIds;
import com.zalnera.androidtv.tvplayer.TvDimens;
import com.zalnera.androidtv.tvplayer.TvDrawables;
import com.zalnera.androidtv.tvplayer.player.base.menu.MenuLayoutUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Formatter;
import java.util.Locale;

/****
 * 
 * 播放控制器
 * 
 **/
public abstract class BaseMediaController extends FrameLayout {

	private static final String TAG = BaseMediaController.class.getSimpleName();

	protected Context mContext;
	long totalRXByte = 0;

	/**
	 * Seek bar maximum in bar units, and every position-to-bar conversion divides by it.
	 * setEnabled sets it to the duration in seconds (5400000 ms gives 5400), and reSet sets it to
	 * 3000.
	 */
	long PROGRESS_MAX = 3600;
	/**
	 * Fixed duration used in isZalneRa2 mode: 1800 * 1000 ms = 30 minutes.
	 */
	private static final long ZALNERA2_DURATION = 1800 * 1000;

	/**
	 * Message codes posted to mHandler: show() posts SHOW_PROGRESS at once and FADE_OUT after its
	 * timeout, and showBufferingView posts MSG_WHAT_TRAFFIC_START.
	 */
	private static final int FADE_OUT = 1;
	private static final int SHOW_PROGRESS = 2;
	/**
	 * Media time of one D-pad step on the seek bar, 30 s in ms; setProgress converts it to bar
	 * units.
	 */
	private static final int INCREMENT_TIME = 30000;
	private static final int MSG_WHAT_TRAFFIC_START = 4;
	private static final int MSG_WHAT_TRAFFIC = 5;
	private static final int MSG_HIDE_SPEEDING_VIEW = 6;
	private static final int MSG_PUASE_ENABLE = 7;
	private static final int PAUSE_INVAILD_TIME = 1500;
	public static final int sDefaultTimeout = 3000;
	private static final int TRAFFIC_UPDATE_TIMEOUT = 1000;
	/**
	 * Delay in ms before FADE_OUT is posted once the buffering view is hidden during playback.
	 */
	private static final int sBufferTimeOut = 1000;
	private static final int sBufferViewDelay = 800;

	protected View mBaseControllerView;
	protected View mRoot;
	protected View mPauseButton;
	protected SeekBar mProgress;
	protected TextView mCurrentTime;
	protected TextView mEndTime;
	protected TextView bufferingSpeed;
	protected TextView mTimeTextView;
	protected View mSpeedingImage;
	protected TextView mSpeedingText;
	protected TextView mTitle;
	protected View bufferingView;
	protected TextView mSystemTime;
	/**
	 * Set when a pause is asked for while buffering. setBufferingState(false) performs that pause
	 * and clears the flag, and a second pause/resume request before then cancels it.
	 */
	private boolean hasPendingPause;
	private boolean menuInvalid;

	/**
	 * mDragging, isSeeking and buffering make setProgress leave the bar alone; isSeeking is
	 * cleared by notifySeekComplete.
	 */
	boolean mShowing;
	boolean mDragging;
	boolean pauseInvalid;
	boolean isSeeking;
	boolean buffering;
	protected PlaybackControl mPlayer;
	private View mAnchor;
	private View mDecor;
	protected StringBuilder mFormatBuilder;
	protected Formatter mFormatter;
	/**
	 * Last key code seen by dispatchKeyEvent, or -1 after reSet; showSpeedingView uses it to pick
	 * the backward icon for DPAD_LEFT.
	 */
	int currentKeyCode;
	Handler mHandler = new ControllerHandler(this);
	GestureDetector gestureDetector = new GestureDetector(
	        new ControllerGestureListener(this));
	private OnTouchListener mTouchListener = new ControllerTouchListener(this);
	public View mThumbView;
	protected TextView mThumbTxt;
	private SeekBar.OnSeekBarChangeListener mSeekListener = new ControllerSeekBarListener(this);
	protected ImageView mBatteryImage;
	private OnClickListener mPauseListener = new ControllerPauseClickListener(
	        this);
	/**
	 * When true, getDuration returns a fixed 30 minutes, positions come from the seek bar and
	 * seekTo sends nothing to the player.
	 */
	protected abstract boolean isZalneRa2();

	/**
	 * Disables the pause button and seek bar when the player reports it cannot pause or seek, and
	 * hides the progress views in isZalneRa2 mode. Needs mPlayer to be set.
	 */
	protected void disableUnsupportedButtons() {
		try {
			if (mPauseButton != null && !mPlayer.canPause()) {
				mPauseButton.setEnabled(false);
			}

			if (isZalneRa2()) {
				if (mProgress != null) {
					mProgress.setVisibility(View.GONE);
				}
				if (mCurrentTime != null) {
					mCurrentTime.setVisibility(View.GONE);
				}
				if (mEndTime != null) {
					mEndTime.setVisibility(View.GONE);
				}
				if (mThumbView != null) {
					mThumbView.setVisibility(View.GONE);
				}
			}

			// The bar is disabled only when neither seek direction is supported.
			if (mProgress != null && !mPlayer.canSeekBackward()
			        && !mPlayer.canSeekForward()) {
				mProgress.setEnabled(false);
			}
		} catch (IncompatibleClassChangeError ex) {
			// the capability checks are unavailable; keep the controls enabled
		}
	}

	/**
	 * Shows the controller with the default timeout.
	 */
	public void show() {
		show(sDefaultTimeout);
	}

	/**
	 * Only the first call while hidden refreshes progress, focuses the pause button and makes the
	 * views visible. The title, clock and pause button are refreshed on every call.
	 */
	public void show(int timeout) {
		if (!mShowing && mAnchor != null) {
			setProgress();
			if (mPauseButton != null) {
				mPauseButton.requestFocus();
			}
			mDecor.setVisibility(View.VISIBLE);
			mBaseControllerView.setVisibility(View.VISIBLE);
			mShowing = true;
		}
		setTitle();
		updateSystemTime();
		updatePausePlay();

		// cause the progress bar to be updated even if mShowing
		// was already true.
		mHandler.removeMessages(SHOW_PROGRESS);
		mHandler.sendEmptyMessage(SHOW_PROGRESS);
		mHandler.removeMessages(FADE_OUT);
		// A timeout of 0 or less leaves the controller up, since the pending FADE_OUT was just
		// removed and none is posted.
		if (timeout > 0) {
			Message msg = mHandler.obtainMessage(FADE_OUT);
			mHandler.sendMessageDelayed(msg, timeout);
		}
	}

	/**
	 * hide ui
	 * 
	 * @param force
	 *            hide even when the player is not playing.
	 * @return true if the controller was showing and has been hidden
	 */
	public boolean hide(boolean force) {
		// Without an anchor the controller has not been attached, so there is nothing to hide.
		if (mAnchor == null) {
			return false;
		}
		// A forced hide, or one during playback, removes both views and stops progress updates.
		// When paused and not forced, only the inner view is hidden and false is returned.
		if (force || mPlayer.isPlaying()) {
			if (!mShowing) {
				return false;
			}
			try {
				mBaseControllerView.setVisibility(View.GONE);
				mDecor.setVisibility(View.GONE);
				mHandler.removeMessages(SHOW_PROGRESS);
			} catch (Exception e) {
			}
			mShowing = false;
			return true;
		} else {
			mBaseControllerView.setVisibility(View.GONE);
			// note that we do NOT mDecor.setVisibility(GONE) here!!
			mShowing = false;
			return false;
		}
	}

	public BaseMediaController(Context context) {
		super(context);
		mContext = context;
		// The decor is this view itself, so it is hidden and made focusable before any controller
		// view exists.
		initFloatingWindow();
	}

	/**
	 * Builds the controller view and attaches it to the given anchor.
	 */
	public void setAnchorView(View view) {
		// Order matters here. makeControllerView must assign mPauseButton, mProgress and the other
		// view fields before initControllerView attaches listeners and creates the formatter that
		// stringForTime needs.
		mAnchor = view;
		LayoutParams frameParams = new FrameLayout.LayoutParams(
		        ViewGroup.LayoutParams.MATCH_PARENT,
		        ViewGroup.LayoutParams.MATCH_PARENT);

		// Clearing children first lets this run again without stacking controller views.
		removeAllViews();
		mRoot = makeControllerView();
		initControllerView();
		addView(mRoot, frameParams);
		// addView throws if the anchor is not a ViewGroup or the decor already has a parent. The
		// exception is caught, so the views are still built.
		try {
			addViewToAnchor();
		} catch (Exception e) {

		}
	}

	protected abstract void initControllerView(View controllerView);

	protected abstract int getBatteryIcon(int level);

	public void setMediaPlayer(PlaybackControl player) {
		// updatePausePlay returns early until setAnchorView has built mRoot.
		mPlayer = player;
		updatePausePlay();
	}

	private void initFloatingWindow() {
		// Focus goes to the controller so dispatchKeyEvent receives remote keys.
		// FOCUS_AFTER_DESCENDANTS lets children such as the pause button take focus first.
		mDecor = this;
		mDecor.setOnTouchListener(mTouchListener);
		mDecor.setBackgroundResource(android.R.color.transparent);
		mDecor.setVisibility(View.GONE);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		requestFocus();
	}

	private void initControllerView() {
		// stringForTime formats into this builder through mFormatter, so both must exist before
		// any time text is set.
		mFormatBuilder = new StringBuilder();
		mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
		// Button
		if (mPauseButton != null) {
			mPauseButton.requestFocus();
			mPauseButton.setOnClickListener(mPauseListener);
		}

		// SeekBar
		if (mProgress != null && mProgress instanceof SeekBar) {
			mProgress.setOnSeekBarChangeListener(mSeekListener);
		}
	}

	/**
	 * Duration in ms used for every bar conversion.
	 */
	final long getDuration() {
		return isZalneRa2() ? ZALNERA2_DURATION : mPlayer.getDuration();
	}

	/**
	 * In isZalneRa2 mode the position comes from the bar. For example, progress 1800 of 3600 gives
	 * 1800 * 1800000 / 3600 = 900000 ms. The long multiply avoids int overflow.
	 */
	private long getCurPos() {
		return isZalneRa2() ? mProgress.getProgress() * ZALNERA2_DURATION
		        / PROGRESS_MAX : mPlayer.getCurrentPosition();
	}

	/**
	 * In isZalneRa2 mode this is always false and nothing is sent to the player.
	 */
	final boolean seekTo(int progress, boolean fromUser) {
		return isZalneRa2() ? false : mPlayer.seekTo(progress, fromUser);
	}

	final int setProgress() {
		int position = 0;
		// While dragging, seeking or buffering, the bar and texts are not updated and 0 is
		// returned. The exception is when the current-time text still shows the default string, so
		// the first display still gets filled in.
		if ((mPlayer == null || mDragging || isSeeking || buffering)
		        && mCurrentTime != null
		        && !mContext.getString(StringIds.defaultTime).equals(
		                mCurrentTime.getText())) {
			return position;
		}

		int curPos = (int) getCurPos();
		int duration = (int) getDuration();
		position = curPos;
		if (mProgress != null && duration > 0) {
			if (duration > 0) {
				// use long to avoid overflow
				long pos = PROGRESS_MAX * curPos / duration;
				mProgress.setProgress((int) pos);
				mProgress.setSecondaryProgress((int) pos);
			}
			// The key increment in bar units equals 30 s of media. With a duration of 5400000 ms
			// and PROGRESS_MAX of 5400: 30000 * 5400 / 5400000 = 30.
			if (mProgress instanceof SeekBar && mProgress.isEnabled()) {
				((SeekBar) mProgress)
				        .setKeyProgressIncrement((int) (INCREMENT_TIME
				                * PROGRESS_MAX / duration));
			}
		}
		if (mEndTime != null)
			mEndTime.setText(stringForTime(duration, true));
		if (mCurrentTime != null)
			mCurrentTime.setText(stringForTime(curPos, true));

		// The thumb label follows the bar's current progress and copies the current-time text.
		setThumbViewOffset(mProgress.getProgress());
		return position;
	}

	final void setThumbViewOffset(long progress) {
		// Left margin = progress / PROGRESS_MAX of the bar width (screen width minus two side
		// margins), plus one margin, minus half the thumb width. Example: screen 1920, margin 40,
		// progress 2700 of 3600, thumb 40 gives 0.75 * 1840 + 40 - 20 = 1400.
		long duration = mProgress.getProgress();
		int marginDimen = (int) mContext.getResources().getDimension(
		        TvDimens.progressMargin);
		float viewWidth = MenuLayoutUtil.getScreenWidth(mContext) - marginDimen
		        * 2;
		int marginLeft = (int) (duration / (float) PROGRESS_MAX * viewWidth + marginDimen)
		        - (int) mContext.getResources().getDimension(TvDimens.thumbWidth) / 2;
		// The cast needs mThumbView to sit inside a LinearLayout.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mThumbView
		        .getLayoutParams();
		params.leftMargin = marginLeft;
		if (mCurrentTime != null) {
			mThumbTxt.setText(mCurrentTime.getText());
		}
		mThumbView.setLayoutParams(params);
		mThumbView.invalidate();
	}

	private void setTitle() {
		if (mTitle != null && mPlayer != null) {
			mTitle.setText(mPlayer.getTitle());
		}
	}

	private void showBufferingView(final boolean show) {
		// A request to show is ignored while the speed overlay is visible or the player is not
		// playing; hiding always proceeds.
		if ((isSpeedViewShowing() && show)
		        || (mPlayer != null && !mPlayer.isPlaying() && show)) {
			return;
		}
		if (bufferingView != null) {
			if (show) {
				// show(0) keeps the controller up with no fade for as long as buffering lasts.
				show(0);
				if (bufferingView.getVisibility() != View.VISIBLE) {
					bufferingView.setVisibility(View.VISIBLE);
				}
				mHandler.sendEmptyMessage(MSG_WHAT_TRAFFIC_START);
			} else {
				if (bufferingView.getVisibility() != View.GONE) {
					bufferingView.setVisibility(View.GONE);
				}
				// Once buffering ends during playback, the controller fades 1 s later unless the
				// user is dragging the bar.
				if (!mDragging && mPlayer.isPlaying()) {
					mHandler.removeMessages(FADE_OUT);
					mHandler.sendEmptyMessageDelayed(FADE_OUT, sBufferTimeOut);
				}
			}
		}
	}

	public View getBufferingView() {
		return this.bufferingView;
	}

	final boolean isSpeedViewShowing() {
		return mSpeedingImage != null
		        && mSpeedingImage.getVisibility() == View.VISIBLE;
	}

	final void hideSpeedingView() {
		// Does nothing while dragging. Once the speed overlay is gone, the buffering view comes
		// back if buffering is still on.
		if (!mDragging) {
			showSpeedingView(false, 0);
			if (buffering && bufferingView.getVisibility() != View.VISIBLE) {
				showBufferingView(true);
			}
		}
	}

	final void showSpeedingView(final boolean show, long speed) {
		if (mSpeedingImage == null || mSpeedingText == null) {
			return;
		}
		if (show) {
			if (mSpeedingImage.getVisibility() != View.VISIBLE) {
				mSpeedingImage.setVisibility(View.VISIBLE);
			}
			// The backward icon is chosen for a DPAD_LEFT press or a negative offset. The text is
			// signed: -30000 ms shows -00:30 and 30000 shows +00:30.
			if (currentKeyCode == KeyEvent.KEYCODE_DPAD_LEFT || speed < 0) {
				mSpeedingImage
				        .setBackgroundResource(TvDrawables.speedBackward);
			} else {
				mSpeedingImage
				        .setBackgroundResource(TvDrawables.speedForward);
			}

			if (mSpeedingText.getVisibility() != View.VISIBLE) {
				mSpeedingText.setVisibility(View.VISIBLE);
			}
			mSpeedingText.setText(stringForTime((int) speed, false));
		} else {
			mSpeedingImage.setVisibility(View.GONE);
			mSpeedingText.setVisibility(View.GONE);
		}
	}

	public boolean getMenuInvaild() {
		return this.menuInvalid;
	}

	public boolean isShowing() {
		return mShowing;
	}

	public void reSet() {
		// Clears state flags only; views and queued handler messages are untouched. -1 matches no
		// key code.
		totalRXByte = 0;
		PROGRESS_MAX = 3000;
		mShowing = false;
		mDragging = false;
		buffering = false;
		pauseInvalid = false;
		hasPendingPause = false;
		isSeeking = false;
		menuInvalid = false;
		currentKeyCode = -1;
	}

	@Override
	public void setEnabled(boolean enabled) {
		if (mPauseButton != null) {
			mPauseButton.setEnabled(enabled);
		}
		if (mProgress != null) {
			mProgress.setEnabled(enabled);
			// The bar gets one unit per second of media when a duration is known, else it keeps
			// its last maximum. In isZalneRa2 mode this gives 1800, and the bar is filled to its
			// end.
			PROGRESS_MAX = getDuration() > 0 ? getDuration() / 1000
			        : PROGRESS_MAX;
			mProgress.setMax((int) PROGRESS_MAX);

			if (!isZalneRa2()) {
				mProgress.setSecondaryProgress(0);
			} else {
				mProgress.setProgress((int) PROGRESS_MAX);
				mProgress.setSecondaryProgress((int) PROGRESS_MAX);
			}
		}
		disableUnsupportedButtons();
		super.setEnabled(enabled);
	}

	public void setMenuInvalid(boolean b) {
		this.menuInvalid = b;
	}

	public void notifySeekComplete() {
		isSeeking = false;
	}

	public void setBufferingState(boolean buffering) {
		this.buffering = buffering;
		// A pause put off by doPauseResume during buffering is carried out as soon as buffering
		// ends.
		if (!buffering && hasPendingPause) {
			hasPendingPause = false;
			mPlayer.pause();
		}
		showBufferingView(buffering);
	}

	protected abstract View makeControllerView();

	/**
	 * Called when a sigle tap has been confirmed,in other words,no double tap
	 * is possible.
	 **/
	protected void onSingleTapConfirmed() {
		// Playing is required, so hide(false) takes the path that hides both views.
		if (mShowing && mPlayer.isPlaying()) {
			hide(false);
		}
	}

	/**
	 * Called when a double tap is encountered.
	 */
	protected void onDoubleTap() {
		switchFullScreen();
	}

	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		show();
		return false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		// Stored before any dispatch so showSpeedingView can read the direction of the last key.
		currentKeyCode = keyCode;
		// Key-down events other than OK and the full-screen key (223) go straight to the default
		// dispatch. The handling below acts on those and on the remaining actions.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode != KeyEvent.KEYCODE_DPAD_CENTER
		        && keyCode != KeyEvent.KEYCODE_ENTER && keyCode != 223) {
			return super.dispatchKeyEvent(event);
		}

		// OK and Enter key-downs are only counted here. No branch below matches them, so they
		// reach the default dispatch at the end.
		if (event.getAction() == KeyEvent.ACTION_DOWN
		        && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
			// 点击确定数
			MobclickAgent.onEvent(getContext(), "PlayerOKClick");
		}

		// Past the early return, these branches see key-up events plus OK, Enter and 223
		// key-downs. So play/pause acts on key-up, and repeat count 0 makes it fire once per
		// press.
		if (event.getRepeatCount() == 0
		        && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
		                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE)) {
			doPauseResume();
			if (mPauseButton != null) {
				mPauseButton.requestFocus();
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
			if (mPlayer.isPlaying()) {
				mPlayer.pause();
				updatePausePlay();
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
		        || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			return super.dispatchKeyEvent(event);
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back hides the controller even when paused, and the event is consumed.
			hide(true);
		} else if (event.getAction() == KeyEvent.ACTION_UP
		        && keyCode == KeyEvent.KEYCODE_MENU) {
			showMenu();
			return true;
		} else if (event.getRepeatCount() == 0
		        && (event.getAction() == KeyEvent.ACTION_DOWN)
		        && (event.getKeyCode() == 223)) {
			switchFullScreen();
		} else {
			return super.dispatchKeyEvent(event);
		}
		return true;
	}

	protected void switchFullScreen() {
		if (mPlayer != null)
			mPlayer.toggleScreenMode();
		show();
	}

	public abstract void showMenu();

	protected String stringForTime(int timeMs, boolean keepZero) {
		// Integer division and % keep the sign: -90000 ms gives minutes -1 and seconds -30,
		// printed as -01:30. With keepZero, 3725000 ms prints 01:02:05. Zero without keepZero
		// gives 00:00 with no sign.
		int totalSeconds = timeMs / 1000;

		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		// The formatter appends to mFormatBuilder, so it is emptied first; otherwise earlier times
		// would stay in the result.
		mFormatBuilder.setLength(0);
		String timeStr = null;
		if (keepZero) {
			timeStr = mFormatter.format("%02d:%02d:%02d", hours, minutes,
			        seconds).toString();
		} else {
			if (hours > 0) {
				timeStr = "+"
				        + mFormatter.format("%d:%02d:%02d", hours,
				                Math.abs(minutes), Math.abs(seconds)).toString();
			} else {
				timeStr = mFormatter.format("%02d:%02d", Math.abs(minutes),
				        Math.abs(seconds)).toString();
				if (minutes > 0 || seconds > 0) {
					timeStr = "+" + timeStr;
				}
				if (minutes < 0 || seconds < 0) {
					timeStr = "-" + timeStr;
				}
			}
		}
		return timeStr;
	}

	protected void updatePausePlay() {
		if (mRoot == null || mPauseButton == null)
			return;
		// The pause button shows while paused or while a pause is pending; showing it also clears
		// the buffering and speed overlays.
		if (mPlayer.isPlaying() && !hasPendingPause) {
			mPauseButton.setVisibility(View.INVISIBLE);
		} else {
			showBufferingView(false);
			showSpeedingView(false, 0);
			mPauseButton.setVisibility(View.VISIBLE);

		}
	}

	public void addViewToAnchor() {
		WindowManager.LayoutParams tlp = new WindowManager.LayoutParams();
		tlp.gravity = Gravity.TOP;
		// Uses the anchor's current width, which is 0 if the anchor has not been laid out yet. The
		// anchor must be a ViewGroup for the addView below.
		tlp.width = mAnchor.getWidth();
		tlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		tlp.x = 0;
		tlp.y = 0;
		tlp.format = PixelFormat.TRANSLUCENT;
		tlp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		tlp.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
		tlp.token = null;
		tlp.windowAnimations = 0;
		((ViewGroup) mAnchor).addView(mDecor, tlp);
	}

	public void doPauseResume() {
		// pauseInvalid blocks pause/resume entirely. A press while a pause is pending cancels it,
		// and pausing during buffering only marks the pause pending. Otherwise the player is
		// paused or started.
		if (mPlayer == null || pauseInvalid) {
			return;
		}
		if (hasPendingPause) {
			hasPendingPause = false;
		} else if (mPlayer.isPlaying()) {
			if (buffering) {
				hasPendingPause = true;
			} else {
				mPlayer.pause();
			}
		} else {
			mPlayer.start();
		}
		updatePausePlay();
		// show the controller for three seconds
		if (!mPlayer.isPlaying() || hasPendingPause) {
			show(sDefaultTimeout);
		}
	}

	private void updateSystemTime() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		if (mSystemTime != null) {
			// Device clock as 24-hour hours and minutes.
			mSystemTime.setText(DateFormat.format("kk:mm", calendar));
		}
	}
}
