/*
 * A SurfaceView that owns one BaseMediaPlayer and drives it through an integer state kept in
 * currentState: -1 is set on error, 0 on reset, 1 after the data source is set, 2 in onPrepared, 3
 * after a successful start and 4 after pause. targetState holds what the caller last asked for. A
 * player is built only once both a URI and a surface are present, so openPlayer runs from
 * openVideo and from setSurfaceHolder and returns early until the second arrives. Player events
 * update state, buffering and the attached BaseMediaController. Delayed work is posted to a
 * VideoViewHandler as messages 0 and 1. onMeasure fits the surface to the video's aspect ratio
 * unless the screen mode is locked.
 */
package com.zalnera.androidtv.tvplayer.player.base;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.ppmedia.MeetSDK;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.zalnera.androidtv.tvplayer.player.util.AnalyticsUtil;
import com.zalnera.androidtv.tvplayer.player.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

public abstract class BaseVideoView extends SurfaceView implements
        PlaybackControl {
    /**
     * These strings are written to the screen-mode node. Aspect mode 1 writes this one; mode 0 and
     * release write screenModeDefault.
     */
    private static String screenModeFull = "1";
    private static String screenModeDefault = "0";

    /**
     * Static, so all instances share it. start overwrites it with the last
     * mediaPlayer.start() result.
     */
    public static boolean started = false;

    private HashMap headers;
    private Uri videoUri;

    /**
     * This is the value getDuration returns. It is -1 right after a data source is set. It
     * is filled on the first read, and once positive it is returned without asking the player
     * again.
     */
    private int cachedDuration;

    SurfaceHolder.Callback surfaceCallback;
    protected SurfaceHolder surfaceHolder = null;
    protected BaseMediaPlayer mediaPlayer;
    /**
     * Chooses which BaseMediaPlayer subclass openPlayer builds. Null falls back to
     * AndroidMediaPlayer, and any class other than the two known ones is reported as an error.
     */
    private Class playerClass;

    protected BaseMediaController mediaController;
    /**
     * The fields without the inner prefix are optional hooks, checked for null before each use.
     * The inner ones are built in the constructors and registered on every player that openPlayer
     * creates.
     */
    CompletionListener completionListener;
    private PreparedListener preparedListener;
    BufferingUpdateListener bufferUpdateListener;
    private InfoListener infoListener;
    private InfoListener innerInfoListener;
    private ErrorListener errorListener;
    private PreparedListener innerPreparedListener;

    private SeekCompleteListener seekCompleteListener;

    private CompletionListener innerCompletionListener;
    private ErrorListener innerErrorListener;
    private VideoSizeListener innerVideoSizeListener;

    private SeekCompleteListener innerSeekListener;
    private BufferingUpdateListener innerBufferUpdateListener;
    /**
     * videoWidth and videoHeight come from the player in onPrepared and VideoViewSizeListener.
     * lastVideoWidth and lastVideoHeight are compared with them in onPrepared and start, and
     * playback starts only when they match or the size is still 0×0.
     */
    int videoWidth;
    int videoHeight;
    int lastVideoWidth;
    int lastVideoHeight;
    protected int autoJump = 0;
    protected int creditsPosition = 0;

    /**
     * Holds the last update value the player reported; it is written by VideoViewBufferListener.
     */
    protected int bufferPercent;
    /**
     * Mode 0 fits the video inside the view keeping its ratio, and mode 1 fills the offered area.
     * toggleScreenMode and setScreenMode keep it at 0 or 1.
     */
    protected int aspectMode;
    public int currentState;
    public int targetState;
    /**
     * Passed to setDataSource. MeetSDK.setSurfaceType decides it on the PPTVMediaPlayer path; the
     * other path sets it to true.
     */
    protected boolean surfaceTypeSet;
    /**
     * Set once the PPTVMediaPlayer path has been opened and not cleared in this class. While it is
     * set, release keeps targetState.
     */
    protected boolean ppboxInitialized;
    protected boolean surfaceTypeSwitched;
    private boolean buffering;
    protected boolean screenModeLocked;
    protected boolean layoutLocked;

    /**
     * Non-null while a ReleaseThread is resetting mediaPlayer. The thread clears it in finally,
     * and until then resetPlayer starts no second thread.
     */
    ReleaseThread releaseThread;
    private Handler handler;
    /**
     * A seek asked for before playback is ready is kept here and replayed by onPrepared; 0 means
     * no pending seek.
     */
    int seekPosition;
    /**
     * Time of the last back press that showed the exit hint, used for the 2000 ms double-press
     * window in onKeyUp.
     */
    private long lastBackPressTime;

    /**
     * Both constructors set the same defaults, because this one does not delegate, so a new field
     * must be initialised in each.
     */
    public BaseVideoView(Context context) {
        super(context);
        surfaceCallback = new SurfaceCallback(this);
        surfaceHolder = null;
        currentState = 0;
        targetState = 0;
        surfaceTypeSet = true;
        ppboxInitialized = false;
        surfaceTypeSwitched = false;
        screenModeLocked = false;
        layoutLocked = false;
        autoJump = 0;
        creditsPosition = 0;
        handler = new VideoViewHandler(this);
        lastBackPressTime = 0L;
        innerPreparedListener = new PreparedRelay(this);
        innerCompletionListener = new CompletionRelay(this);
        innerErrorListener = new ErrorEventHandler(this);
        innerVideoSizeListener = new VideoViewSizeListener(this);
        innerSeekListener = new VideoViewSeekListener(this);
        bufferUpdateListener = null;
        innerBufferUpdateListener = new VideoViewBufferListener(this);
        innerInfoListener = new VideoViewInfoListener(this);
        aspectMode = 0;
        initialize();
    }

    public BaseVideoView(Context context, AttributeSet attributeset) {
        this(context, attributeset, 0);
    }

    public BaseVideoView(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        surfaceCallback = new SurfaceCallback(this);
        surfaceHolder = null;
        currentState = 0;
        targetState = 0;
        surfaceTypeSet = true;
        ppboxInitialized = false;
        surfaceTypeSwitched = false;
        screenModeLocked = false;
        layoutLocked = false;
        autoJump = 0;
        creditsPosition = 0;
        handler = new VideoViewHandler(this);
        lastBackPressTime = 0L;
        innerPreparedListener = new PreparedRelay(this);
        innerCompletionListener = new CompletionRelay(this);
        innerErrorListener = new ErrorEventHandler(this);
        innerVideoSizeListener = new VideoViewSizeListener(this);
        innerSeekListener = new VideoViewSeekListener(this);
        bufferUpdateListener = null;
        innerBufferUpdateListener = new VideoViewBufferListener(this);
        innerInfoListener = new VideoViewInfoListener(this);
        aspectMode = 0;
        initialize();
    }

    /**
     * Registers the surface callback and makes the view focusable and focused so that key events
     * reach onKeyUp.
     */
    private void initialize() {
        videoWidth = 0;
        videoHeight = 0;
        getHolder().addCallback(surfaceCallback);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    /**
     * Clears videoUri first, so a null uri leaves the view with no source and openPlayer will not
     * build a player. A non-null uri sets the surface type, drops any pending seek and opens the
     * player.
     */
    private void openVideo(Class class1, Uri uri) {
        videoUri = null;
        if (uri != null) {
            // Player classes are compared by canonical name rather than by identity.
            if (class1 != null && PPTVMediaPlayer.class.getCanonicalName().equals(class1.getCanonicalName())) {
                // Fills the library name only when none has been set, so an earlier assignment
                // wins.
                if (MeetSDK.PPBoxLibName == null)
                    MeetSDK.PPBoxLibName = "libppbox-armandroid-r4-gcc44-mt-1.1.0.so";
                android.view.Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                MeetSDK.FullScreenWidth = display.getWidth();
                MeetSDK.FullScreenHeight = display.getHeight();
                // Builds the app's data directory from the package name; for a package
                // com.example.app it gives /data/data/com.example.app/.
                MeetSDK.AppRootDir = (new StringBuilder())
                        .append("/data/data")
                        .append("/")
                        .append(getContext().getPackageName())
                        .append("/").toString();
                surfaceTypeSet = MeetSDK.setSurfaceType(getContext(), getHolder(), uri);
                ppboxInitialized = true;
            } else {
                getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                surfaceTypeSet = true;
            }
            videoUri = uri;
            headers = null;
            seekPosition = 0;
            playerClass = class1;
            // openPlayer hands any current player to ReleaseThread first. It builds a new player
            // only if a surface is already held; otherwise a later setSurfaceHolder call does.
            openPlayer();
            requestLayout();
            invalidate();
        }
    }

    // Writes the screen mode to the video driver's sysfs node, if present.
    private static void writeScreenMode(String s) {
        if (!(new File("/sys/class/video/screen_mode")).exists())
            return;
        try {
            // The node is opened and written fresh on each call and closed in finally. An
            // IOException is ignored and leaves the mode unchanged.
            BufferedWriter bufferedwriter = new BufferedWriter(new FileWriter("/sys/class/video/screen_mode"), 32);
            try {
                bufferedwriter.write(s);
            } finally {
                bufferedwriter.close();
            }
            return;
        } catch (IOException ioexception) {
            return;
        }
    }

    protected void onBufferingStart(int i) {
    }

    /**
     * Hands the old player to a background ReleaseThread instead of resetting it here. mediaPlayer
     * stays non-null until that thread finishes, which is why openPlayer checks it again. The flag
     * decides whether targetState is cleared too.
     */
    private void resetPlayer(boolean flag) {
        if (mediaPlayer != null && releaseThread == null) {
            releaseThread = new ReleaseThread(this);
            releaseThread.start();
        }
        currentState = 0;
        if (flag)
            targetState = 0;
    }

    /**
     * Requires mediaController to be non-null. When buffering starts, onBufferingStart receives the
     * current getCurrentPosition().
     */
    private void setBuffering(boolean flag) {
        buffering = flag;
        mediaController.setBufferingState(flag);
        if (flag)
            onBufferingStart(getCurrentPosition());
        else
            onBufferingEnd();
    }

    /**
     * Does nothing until both a player and a controller exist, so it is called from both
     * setMediaController and openPlayer. It anchors the controller to the parent view when there
     * is one and enables it only in a playback state.
     */
    private void attachController() {
        if (mediaPlayer != null && mediaController != null) {
            mediaController.setMediaPlayer(this);
            View view;
            if (getParent() instanceof View)
                view = (View) getParent();
            else
                view = this;
            mediaController.setAnchorView(view);
            mediaController.setEnabled(isInPlaybackState());
        }
    }

    protected abstract void onPlayerEvent(int i, String s);

    /**
     * Outside a playback state, or with no controller, this does nothing.
     */
    private void toggleController() {
        if (isInPlaybackState() && mediaController != null)
            if (mediaController.isShowing())
                mediaController.hide(false);
            else
                mediaController.show(BaseMediaController.sDefaultTimeout);
    }

    public final void setVideoURI(Uri uri) {
        openVideo(null, uri);
    }

    /**
     * Stores the new surface; openPlayer then builds the player if a URI is already set.
     */
    protected final void setSurfaceHolder(SurfaceHolder surfaceholder) {
        surfaceHolder = surfaceholder;
        openPlayer();
    }

    /**
     * The previous controller is hidden before it is replaced.
     */
    public final void setMediaController(BaseMediaController basemediacontroller) {
        if (mediaController != null)
            mediaController.hide(true);
        mediaController = basemediacontroller;
        attachController();
    }

    /**
     * Posts message 1 after a delay of creditsPosition - getCurrentPosition(), or 2000 when that is
     * not positive. With creditsPosition 1080 and position 0 the delay is 1080 ms; with position
     * 5000 it is 2000 ms. Nothing is posted until autoJump and creditsPosition are both positive.
     */
    final void scheduleCreditsCheck() {
        if (autoJump > 0 && creditsPosition > 0) {
            int i = creditsPosition - getCurrentPosition();
            if (i <= 0)
                i = 2000;
            // Any pending message 1 is removed first, so repeated calls from start, seek
            // completion and buffering end keep only one check queued.
            handler.removeMessages(1);
            handler.sendMessageDelayed(handler.obtainMessage(1), i);
        }
    }

    public final void setVideoPath(Class class1, String s) {
        openVideo(class1, Uri.parse(s));
    }

    /**
     * Ignores callbacks from a player that has since been replaced or dropped. Otherwise it sets
     * state 2, ends buffering, calls the hook, enables the controller, replays a pending seek and
     * then reads the video size.
     */
    protected void onPrepared(BaseMediaPlayer basemediaplayer) {
        MobclickAgent.onEvent(this.getContext(), "PlaySuccess");
        if (basemediaplayer != mediaPlayer || mediaPlayer == null)
            return;
        try {
            currentState = 2;
            setBuffering(false);
            if (preparedListener != null)
                preparedListener.onPrepared(mediaPlayer);
            if (mediaController != null)
                mediaController.setEnabled(true);
            // i keeps the pending seek, because seekTo below clears seekPosition now that the
            // state is 2. It is used later to decide whether to show the controller.
            int i = seekPosition;
            if (i != 0)
                seekTo(i, false);
            if (mediaPlayer != null) {
                videoWidth = mediaPlayer.getVideoWidth();
                videoHeight = mediaPlayer.getVideoHeight();
                // If either side of the size is still unknown, a requested start is honoured
                // anyway; VideoViewSizeListener sizes the surface later.
                if (videoWidth == 0 || videoHeight == 0) {
                    if (targetState == 3)
                        start();
                    return;
                }
                getHolder().setFixedSize(videoWidth, videoHeight);
                // When the size matches the last one, a requested start runs here. Otherwise, if
                // the video is not playing and a seek was pending or the position is past 0, the
                // controller is shown with show(0). For example, a pending seek of 30000 with
                // targetState 4 shows it.
                if (lastVideoWidth == videoWidth && lastVideoHeight == videoHeight) {
                    if (targetState == 3) {
                        start();
                        return;
                    }
                    if (isPlaying() || i == 0 && getCurrentPosition() <= 0)
                        return;
                    if (mediaController != null)
                        mediaController.show(0);
                }
            }
        } catch (Exception illegalstateexception) {
            return;
        }
    }

    // Cycles between the two aspect modes.
    @Override
    public void toggleScreenMode() {
        aspectMode = (aspectMode + 1) % 2;
        requestLayout();
    }

    /**
     * For example, a 1920×1080 view with a 640×480 video in mode 0 gives 640*1080 = 691200, which
     * is less than 480*1920 = 921600. The width therefore becomes 691200/480 = 1440, and the
     * result is 1440×1080. Mode 1 keeps the full offered size.
     */
    @Override
    protected void onMeasure(int i, int j) {
        // Starts from the space the parent offers; the -1 size remains only when the spec is
        // UNSPECIFIED.
        int k = getDefaultSize(-1, i);
        int l = getDefaultSize(-1, j);
        // When the mode is locked, the view takes the whole offered area and the mode is written
        // to the node on every measure instead of being fitted here.
        if (screenModeLocked) {
            if (aspectMode == 0)
                writeScreenMode(screenModeDefault);
            else if (aspectMode == 1)
                writeScreenMode(screenModeFull);
            setMeasuredDimension(k, l);
            return;
        }
        if (videoWidth > 0 && videoHeight > 0) {
            if (aspectMode == 0) {
                if (videoWidth * l > videoHeight * k)
                    l = (k * videoHeight) / videoWidth;
                else if (videoWidth * l < videoHeight * k)
                    k = (videoWidth * l) / videoHeight;
            } else if (aspectMode != 1);
        }
        setMeasuredDimension(k, l);
    }

    public void playNext() {
    }

    @Override
    public final void setScreenMode(int i) {
        // Values other than 0 and 1 are ignored.
        if (i == 1 || i == 0) {
            aspectMode = i;
            requestLayout();
            if (mediaController != null)
                mediaController.isShowing();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent) {
        toggleController();
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent motionevent) {
        toggleController();
        return false;
    }

    /**
     * Order matters. Codes 141 and 223 toggle the mode first. In a playback state, codes 79, 85,
     * 66 and 23 pause or resume and return. Other keys except 111, 4, 24, 25, 82, 5 and 6 show or
     * hide the controller, or pause when the code is 86 and the video is playing. Then 82 opens
     * the menu. For code 4, a press at 10000 with the last press at 0 shows the hint and stores
     * 10000. A second press at 11500 is within 2000 ms, so it calls onBackPressed, sends player
     * event 1 and passes the key to the superclass.
     */
    @Override
    public boolean onKeyUp(int i, KeyEvent keyevent) {
        // Codes 23 and 66 only send an analytics event here and are handled again below.
        if (i != 23 && i != 66)
            ;
        else
            MobclickAgent.onEvent(getContext(), "PlayerOKClick");
        if (keyevent.getKeyCode() == 141) {
            toggleScreenMode();
            return true;
        }
        if (keyevent.getKeyCode() == 223) {
            toggleScreenMode();
            return true;
        }
        boolean flag = false;
        if (i != 111 && i != 4 && i != 24 && i != 25 && i != 82 && i != 5 && i != 6)
            flag = true;
        if (isInPlaybackState() && flag && mediaController != null) {
            if (i == 79 || i == 85 || i == 66 || i == 23) {
                mediaController.doPauseResume();
                return true;
            }
            if (i == 86 && mediaPlayer.isPlaying())
                mediaController.doPauseResume();
            else
                toggleController();
        }
        if (i == 82)
            mediaController.showMenu();
        else if (i == 4 && System.currentTimeMillis() - lastBackPressTime > 2000L) {
            Context context = getContext();
            String s = context.getResources().getString(com.zalnera.androidtv.tvplayer.StringIds.backPressHint);
            AppUtil.showToast(context, s);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            if (i == 4) {
                onBackPressed();
                onPlayerEvent(1, null);
            }
            return super.onKeyUp(i, keyevent);
        }
        return true;
    }

    protected void onBackPressed() {
    }

    /**
     * Needs mediaController to be non-null. It forwards to the optional hook, tells the
     * controller, then re-arms the credits check from the new position.
     */
    protected void onSeekComplete(BaseMediaPlayer baseMediaPlayer) {
        if (seekCompleteListener != null)
            seekCompleteListener.onSeekComplete(baseMediaPlayer);
        mediaController.notifySeekComplete();
        scheduleCreditsCheck();
    }

    /**
     * When no hook is set or the hook returns false, both states become -1, the controller is
     * hidden and a non-cancelable dialog is shown if the view is attached. The method returns true
     * on every path.
     */
    protected boolean onError(BaseMediaPlayer baseMediaPlayer, int i, int j) {
        if (errorListener == null || !errorListener.onError(baseMediaPlayer, i, j)) {
            currentState = -1;
            targetState = -1;
            if (mediaController != null)
                mediaController.hide(true);
            // getWindowToken() is null while the view is detached from a window, and a dialog
            // cannot be shown without one.
            if (getWindowToken() != null) {
                new AlertDialog.Builder(getContext())
                        .setTitle(com.zalnera.androidtv.R.string.VideoView_error_title)
                        .setMessage(com.zalnera.androidtv.R.string.VideoView_error_text_unknown)
                        .setPositiveButton(com.zalnera.androidtv.R.string.VideoView_error_button,
                                new DialogClickListener(this))
                        .setCancelable(false).show();
            }
        }
        return true;
    }

    protected final boolean onInfo(BaseMediaPlayer baseMediaPlayer, int i, int j) {
        // 701 starts buffering and cancels the credits check. 702 ends buffering and rearms
        // the check.
        if (i == 701) {
            setBuffering(true);
            handler.removeMessages(1);
        } else if (i == 702) {
            setBuffering(false);
            scheduleCreditsCheck();
        }
        return infoListener != null ? infoListener.onInfo(baseMediaPlayer, i, j) : false;
    }

    protected void onBufferingEnd() {
    }

    protected void onCompletion(BaseMediaPlayer baseMediaPlayer) {
        AnalyticsUtil.trackEvent(getContext(), "PlayFinish", "finish");
        if (completionListener != null)
            completionListener.onCompletion(baseMediaPlayer);
    }

    /**
     * Writes the default mode back if the mode is locked, cancels message 0, hides the controller
     * and hands the player to ReleaseThread. targetState is kept while ppboxInitialized is set.
     * With flag true, the source is also cleared and the view hidden. setBuffering needs
     * mediaController to be non-null.
     */
    public void release(boolean flag) {
        if (screenModeLocked)
            writeScreenMode(screenModeDefault);
        handler.removeMessages(0);
        if (mediaController != null)
            mediaController.hide(true);
        resetPlayer(!ppboxInitialized);
        if (flag) {
            // A null uri makes openVideo only clear videoUri.
            openVideo(null, null);
            setVisibility(View.INVISIBLE);
        }
        setBuffering(false);
    }

    /**
     * Returns false until both a URI and a surface exist. If the previous player is still being
     * released, it posts message 0 for 2000 ms later and returns false. Otherwise it builds the
     * player for playerClass, registers the inner listeners and returns setDataSource's result.
     */
    protected boolean openPlayer() {
        resetPlayer(false);
        if (videoUri == null)
            return false;
        // Making the view visible lets its surface be created, after which setSurfaceHolder runs
        // openPlayer again.
        if (surfaceHolder == null) {
            if (getVisibility() != View.VISIBLE)
                setVisibility(View.VISIBLE);
            return false;
        }
        // mediaPlayer is still set here only while the ReleaseThread started just above has not
        // finished.
        if (mediaPlayer != null) {
            handler.sendEmptyMessageDelayed(0, 2000L);
            return false;
        }
        if (playerClass == null)
            playerClass = AndroidMediaPlayer.class;
        if (AndroidMediaPlayer.class.getCanonicalName().equals(playerClass.getCanonicalName())) {
            mediaPlayer = new AndroidMediaPlayer(getContext().getApplicationContext());
        } else if (PPTVMediaPlayer.class.getCanonicalName().equals(playerClass.getCanonicalName())) {
            mediaPlayer = new PPTVMediaPlayer(getContext().getApplicationContext());
        } else {
            currentState = -1;
            targetState = -1;
            // An unknown player class is reported through the inner error listener while
            // mediaPlayer is still null.
            innerErrorListener.onError(mediaPlayer, 1, 0);
            return false;
        }
        mediaPlayer.setOnPreparedListener(innerPreparedListener);
        mediaPlayer.setOnCompletionListener(innerCompletionListener);
        mediaPlayer.setOnErrorListener(innerErrorListener);
        mediaPlayer.setOnVideoSizeChangedListener(innerVideoSizeListener);
        mediaPlayer.setOnSeekCompleteListener(innerSeekListener);
        mediaPlayer.setOnStateChangeListener(innerBufferUpdateListener);
        mediaPlayer.setOnInfoListener(innerInfoListener);
        boolean flag = false;
        if (mediaPlayer != null) {
            try {
                flag = mediaPlayer.setDataSource(surfaceHolder, videoUri, surfaceTypeSet);
                cachedDuration = -1;
                currentState = 1;
                attachController();
            } catch (Throwable throwable) {
                currentState = -1;
                targetState = -1;
                innerErrorListener.onError(mediaPlayer, 1, 0);
            }
        } else {
            return flag;
        }
        return flag;
    }

    @Override
    public boolean seekTo(int i, boolean flag) {
        boolean flag1;
        flag1 = false;
        if (!isInPlaybackState()) {
            seekPosition = i;
            return flag1;
        }
        if (getDuration() > 0 && i > getDuration())
            i = getDuration();
        try {
            int j;
            BaseMediaPlayer basemediaplayer;
            if (i < 0)
                j = 0;
            else
                j = i;
            basemediaplayer = mediaPlayer;
            basemediaplayer.seekTo(j);
        } catch (Exception exception) {
        }
        seekPosition = 0;
        flag1 = true;
        return flag1;
    }

    @Override
    public boolean start() {
        boolean flag = false;
        scheduleCreditsCheck();
        if (isInPlaybackState()
                && ((lastVideoWidth == videoWidth && lastVideoHeight == videoHeight)
                || (videoWidth == 0 && videoHeight == 0))) {
            try {
                started = mediaPlayer.start();
                if (started)
                    currentState = 3;
                flag = started;
                if (mediaController != null)
                    mediaController.updatePausePlay();
                return flag;
            } catch (Exception exception) {
            }
        }
        targetState = 3;
        return false;
    }

    @Override
    public void pause() {
        // Cancels the credits check. targetState becomes 4 even outside a playback state, so
        // onPrepared will not start playback later.
        handler.removeMessages(1);
        if (isInPlaybackState())
            try {
                mediaPlayer.pause();
                currentState = 4;
                if (mediaController != null)
                    mediaController.show(BaseMediaController.sDefaultTimeout);
            } catch (Exception exception) {
            }
        targetState = 4;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public final int getCurrentPosition() {
        // Returns 0 outside a playback state or when the player throws; scheduleCreditsCheck and
        // setBuffering use that value as it is.
        if (mediaPlayer != null && isInPlaybackState())
            try {
                return mediaPlayer.getCurrentPosition();
            } catch (Exception exception) {
            }
        return 0;
    }

    @Override
    public final int getDuration() {
        // For example, in state 1 with the cache at -1 this returns 0 and stores 0. After
        // preparation, a reply of 0 is returned but read again on the next call, because only
        // positive values skip the player. A negative reply is stored as 0.
        if (isInPlaybackState())
            if (cachedDuration > 0)
                return cachedDuration;
            else
                try {
                    cachedDuration = mediaPlayer.getDuration();
                } catch (Exception exception) {
                    cachedDuration = 0;
                }
        if (cachedDuration < 0)
            cachedDuration = 0;
        return cachedDuration;
    }

    @Override
    public final boolean isPlaying() {
        if (isInPlaybackState())
            try {
                return mediaPlayer.isPlaying();
            } catch (Exception exception) {
            }
        return false;
    }

    @Override
    public final int getScreenMode() {
        return aspectMode;
    }

    @Override
    public final boolean isBuffering() {
        return buffering;
    }

    @Override
    public boolean canPause() {
        if (mediaPlayer != null)
            return mediaPlayer.isPrepared();
        else
            return false;
    }

    @Override
    public boolean canSeekBackward() {
        try {
            if (mediaPlayer != null)
                return mediaPlayer.isLooping();
        } catch (Exception exception) {
        }
        return false;
    }

    @Override
    public boolean canSeekForward() {
        try {
            if (mediaPlayer != null)
                return mediaPlayer.isSeekable();
        } catch (Exception exception) {
        }
        return false;
    }

    public boolean hasNextVideo() {
        return false;
    }

    public final void lockLayout() {
        layoutLocked = true;
    }

    public final void lockScreenMode() {
        screenModeLocked = true;
    }

    /**
     * A null player, or state -1, 0 or 1, counts as not ready; any other state counts as ready.
     */
    public final boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != -1
                && currentState != 0 && currentState != 1;
    }

    /**
     * Dropping the surface makes openPlayer return false until setSurfaceHolder is called again;
     * the player itself is not released here.
     */
    protected final void releaseSurface() {
        surfaceHolder = null;
        if (mediaController != null)
            mediaController.hide(true);
    }

}
