/*
 * Runs the device as a DLNA renderer inside an Android service. onCreate loads the renderer SDK
 * and starts a thread that waits for a start request and a network connection before announcing
 * the device. Remote commands arrive through the IDMRListener methods and mostly become ACTION_DMR
 * broadcasts for the player; onSetURI also checks an optional token and may launch the player
 * activity. Player state flows back as ACTION_DMR start intents whose integer key picks a notify
 * call on the SDK. The dmrStart flag, set by the thread just before startDMR, gates each notify
 * call.
 */
package com.zalnera.dlna.dmr;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.zalnera.androidtv.tvplayer.player.PlayParams;
import com.zalnera.androidtv.tvplayer.player.TVPlayerActivity;
import com.zalnera.androidtv.tvplayer.player.util.NetworkUtil;
import com.ixraren.common.data.util.ParseUtil;
import com.zalnera.dlna.DMRSdk;
import com.zalnera.dlna.DMRSdk.IDMRListener;
import com.ixraren.common.data.util.AppConfig;
import com.ixraren.common.data.util.AppInfo;
import com.ixraren.common.data.util.CryptoUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DMRSdkService extends Service implements IDMRListener {

    public static final int ON_DMR_READY = 0;
    
    /**
     * Start-intent actions: remote connect and close drive the remote-download channel, while
     * ACTION_DMR carries both commands broadcast to the player and state reports sent back here.
     */
    public static final String ACTION_REMOTE_CLOSE = "com.zalnera.dlna.ACTION_REMOTE_CLOSE";
    public static final String ACTION_REMOTE_CONNECT = "com.zalnera.dlna.ACTION_REMOTE_CONNECT";
    public static final String ACTION_DMR = "com.zalnera.dlna.dmr.ACTION_DMR_TV";
    private static final String TAG = "DMRSdkService";
    /**
     * Extras of an ACTION_DMR intent: EXTRA_KEY holds one of the integer keys below and EXTRA_ARG0
     * holds its single argument, if any.
     */
    public static final String EXTRA_KEY = "key";
    public static final String EXTRA_ARG0 = "arg0";
    
    public static final String EXTRA_LOGIN_USERNAME = "username";
    public static final String EXTRA_LOGIN_TOKEN = "token";
    
    /**
     * Keys 8 to 12, 14 and 15 are handled in onStart as incoming requests; keys 2 to 7 and
     * ON_SET_URI (1) are only sent out by this service.
     */
    public static final int KEY_NOTIFY_MUTE_CHANGE = 15;
    public static final int KEY_NOTIFY_VOLUME_CHANGE = 14;
    public static final int KEY_NOTIFY_POSITION_CHANGE = 10;
    public static final int KEY_NOTIFY_PLAYSTATE_CHANGE = 11;
    public static final int KEY_NOTIFY_DURATION_CHANGE = 12;
    public static final int KEY_START_DMR = 8;
    public static final int KEY_STOP_DMR = 9;
    public static final int KEY_PLAY = 2;
    public static final int KEY_PAUSE = 3;
    public static final int KEY_STOP = 4;
    public static final int KEY_SEEK = 5;
    public static final int KEY_SET_VOLUME = 6;
    public static final int KEY_SET_MUTE = 7;
    public static final String ACTION_LOGIN = "com.zalnera.dlna.dmr.ACTION_LOGIN";
	public static final int ON_SET_URI = 1;
	/**
	 * Value of the "event" field in a remoteDownload message that triggers the login broadcast; it
	 * shares the number 10 with KEY_NOTIFY_POSITION_CHANGE but is read from a different place.
	 */
	public static final int EVENT_LOGIN = 10;
    /**
     * True once the start thread is about to call startDMR; the notify calls and the native stop
     * in stopDmr are skipped while it is false.
     */
    boolean dmrStart;
    /**
     * The current start thread, or null; it is volatile so that a running thread sees stopDmr
     * clear or replace it and leaves its wait loop.
     */
    private volatile StartDmrThread startDmrThread;
    /**
     * Comma-joined capability list handed to startDMR.
     */
    private static final String DEVICE_CAP = "ANDROIDTV" + ","
            + "NETWORK" + ","
            + "PPVOD" + ","
            + "ZALNERA";

    DMRSdk dmrSdk;

    /**
     * Polls every three seconds until its start flag is set and the network is connected, then
     * restarts the renderer once and ends.
     */
    static class StartDmrThread extends Thread {
        public boolean start;
        final DMRSdkService service;

        StartDmrThread(DMRSdkService service) {
            this.service = service;
        }

        @Override
        public void run() {
            // Cleared first so that notify calls stay off until this thread reaches startDMR.
            service.dmrStart = false;
            // Wait until starting is requested and the network is available
            while (!start || !NetworkUtil.isNetworkConnected(service)) {
                if (service.startDmrThread != this) {
                    return; // stopped or destroyed before it could start
                }
                try {
                    Thread.sleep(3000);
                } catch (Exception e) {

                }
            }
            if (service.dmrSdk != null) {
                try {
                    // Stops any earlier renderer instance first; a failure here is logged and does
                    // not prevent the new start.
                    service.dmrSdk.stopDMR();
                } catch (Throwable e) {
                    Log.e(TAG, "" + e.toString());
                }
                service.setCallback();
                // The announced name is a fixed string for one platform value; otherwise it is a
                // name that contains the local IP address.
                String dlnaName = "230".equals(AppConfig.platform) ? "PPBOX" : String.format("PPTV TV (%s)", NetworkUtil.getLocalIpAddress());
                String id = AppInfo.getDeviceName();
                try {
                    // Set before the call, so notify calls are let through even if startDMR then
                    // throws.
                    service.dmrStart = true;
                    // Passes 1 for upnp and this service as the listener, together with the
                    // device-name id and the capability list.
                    service.dmrSdk.startDMR(dlnaName, id, 1, service, DEVICE_CAP);
                } catch (Throwable e) {
                    Log.e(TAG, "" + e.toString());
                }
            }
        }
    }

    /**
     * Routes every native log line to the Android error log, whatever its level.
     */
    @Override
    public void log(String level, String log) {
        Log.e(TAG, "" + log);
    }

    @Override
    public void OnDMRReady() {

    }

    /**
     * Returns null, so the service cannot be bound and is driven only through start intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The SDK must exist before startDmr, because the start thread reads dmrSdk once its wait
        // ends.
        dmrSdk = new DMRSdk(this);
        startDmr();
    }

    @Override
    public void onDestroy() {
        // Stopping first lets the start thread see its field cleared; the SDK is nulled last,
        // after the remote channel is closed.
        stopDmr();
        super.onDestroy();
        remoteDownloadClose();
        dmrSdk = null;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public void onRemoteBindDevice(String userName, String uuid, int state) {

    }

    @Override
    public void onSetMute(boolean m) {
        // Forwards the remote mute request to the player as an ACTION_DMR broadcast, with the flag
        // in EXTRA_ARG0.
        Intent mute = new Intent(ACTION_DMR);
        mute.putExtra(EXTRA_KEY, KEY_SET_MUTE);
        mute.putExtra(EXTRA_ARG0, m);
        sendBroadcast(mute);
    }

    /**
     * Returns 0 when playback was handed to the player, 1 when a required token does not match,
     * and 99 when the URI is empty, fails to parse or lacks the needed fields.
     */
    @Override
    public int onSetURI(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return 99;
        } else {
            // Text containing a semicolon is passed through Html.fromHtml, which turns entities
            // such as "&amp;" back into plain characters before parsing.
            if (uri.indexOf(";") >= 0) {
                uri = Html.fromHtml(uri).toString();
            }

            Uri uriObj = Uri.parse(uri);

            if (uriObj == null) {
                return 99;
            } else {
                // With a local token set, the uri must end with a token parameter
                String token = DMRConfig.getToken(this);
                // Example: with token "abc" the URI must end in "&token=localToken:abc"; a URI
                // ending in "&token=abc", or one with no "&" at all, returns 1.
                if (!TextUtils.isEmpty(token)) {
                    String localToken = "localToken:" + token;
                    // Only the text after the last "&" is checked, so the token must be the final
                    // parameter and must split into exactly one key and one value.
                    int index = uri.lastIndexOf("&");
                    if (index < 0) {
                        return 1;
                    } else {
                        String lastParam = uri.substring(index + 1);
                        if (!TextUtils.isEmpty(lastParam)) {
                            String[] split = lastParam.split("=");
                            if (split.length != 2 || !"token".equals(split[0])
                                    || !localToken.equals(split[1])) {
                                return 1;
                            }
                        } else {
                            return 1;
                        }
                    }
                }
            }

            PlayParams params = new PlayParams();
            String scheme = uriObj.getScheme();
            // For this custom scheme the parameters come from parseUri, with "a" as the video id
            // and "f" as the bitrate, both required, and "vt" optional. Any other scheme is played
            // directly from the full URI string.
            if ("pptv".equals(scheme)) {
                Map<String, String> uriParams = parseUri(uriObj.toString());
                String videoId = uriParams.get("a");
                String bitrate = uriParams.get("f");
                if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(bitrate)) {
                    Log.e(TAG, "解析播放串失败");
                    return 99;
                }
                params.videoId = videoId;
                params.bitrate = ParseUtil.parseInt(bitrate);
                params.category = uriParams.get("vt");
            } else {
                params.url = uri;
            }


            // A running player receives the parameters by broadcast; otherwise the player activity
            // is launched with them, and NEW_TASK is required when starting an activity from a
            // service context.
            if (checkPlayerIsRunning()) {
                Intent setUri = new Intent(ACTION_DMR);
                setUri.putExtra(EXTRA_KEY, ON_SET_URI);
                setUri.putExtra("params", params);
                sendBroadcast(setUri);
            } else {
                Intent setUri = new Intent(DMRSdkService.this, com.zalnera.androidtv.tvplayer.player.TVPlayerActivity.class);
                setUri.putExtra("params", params);
                setUri.putExtra("dmr_flag", true);
                setUri.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(setUri);
            }

            // The call blocks for three seconds before it reports the URI change and returns 0 to
            // the native caller.
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e(TAG, e.toString());
            }

            // Reported as the parsed URI string, after any entity decoding, not as the raw input.
            notifyURIChange(uriObj.toString());
        }
        return 0;
    }

    @Override
    public void onSetVolume(int v) {
        Intent intent = new Intent(ACTION_DMR);
        intent.putExtra(EXTRA_KEY, KEY_SET_VOLUME);
        intent.putExtra(EXTRA_ARG0, v);
        sendBroadcast(intent);
    }

    /**
     * Dispatches start intents by action; a missing or unknown EXTRA_KEY, read as -1, matches no
     * case and is ignored.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (intent != null) {
            String action = intent.getAction();
            // Same steps as remoteDownloadConnect: the callback is registered before the remote
            // channel is initialised.
            if (ACTION_REMOTE_CONNECT.equals(action)) {
                setCallback();
                remoteDownloadInit();
            } else if (ACTION_REMOTE_CLOSE.equals(action)) {
                remoteDownloadClose();
            } else if (intent != null && ACTION_DMR.equals(action)) {
                int key = intent.getIntExtra(EXTRA_KEY, -1);
                switch (key) {
                    case KEY_START_DMR: {
                        startDmr();
                    }
                    break;
                    case KEY_STOP_DMR: {
                        stopDmr();
                    }
                    break;
                    case KEY_NOTIFY_POSITION_CHANGE: {
                        // Each notify key reads one argument from EXTRA_ARG0, which defaults to 0
                        // or false when absent.
                        int position = intent.getIntExtra(EXTRA_ARG0, 0);
                        notifyPositionChange(position);
                    }
                    break;
                    case KEY_NOTIFY_PLAYSTATE_CHANGE: {
                        int playstate = intent.getIntExtra(EXTRA_ARG0, 0);
                        notifyPlayStateChange(playstate);
                    }
                    break;
                    case KEY_NOTIFY_DURATION_CHANGE: {
                        int duration = intent.getIntExtra(EXTRA_ARG0, 0);
                        notifyDurationChange(duration);
                    }
                    break;
                    case KEY_NOTIFY_VOLUME_CHANGE: {
                        int volume = intent.getIntExtra(EXTRA_ARG0, 0);
                        notifyVolumeChange(volume);
                    }
                    break;
                    case KEY_NOTIFY_MUTE_CHANGE: {
                        boolean mute = intent.getBooleanExtra(EXTRA_ARG0, false);
                        notifyMuteChange(mute);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Resolves the player activity's component and compares it with the top activity of at most
     * the two most recent tasks. It returns false if the activity does not resolve or is on top of
     * neither task.
     */
    private boolean checkPlayerIsRunning() {
        Intent intent = new Intent(this, com.zalnera.androidtv.tvplayer.player.TVPlayerActivity.class);
        ComponentName info = intent
                .resolveActivity(getPackageManager());
        if (info == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(2);
        for (ActivityManager.RunningTaskInfo r : runningTasks) {
            ComponentName comp = r.topActivity;
            if (comp.equals(info)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * pause, play and stop each broadcast only a key, with no argument.
     */
    @Override
    public void pause() {
        Intent pause = new Intent(ACTION_DMR);
        pause.putExtra(EXTRA_KEY, KEY_PAUSE);
        sendBroadcast(pause);

    }

    @Override
    public void play() {
        Intent play = new Intent(ACTION_DMR);
        play.putExtra(EXTRA_KEY, KEY_PLAY);
        sendBroadcast(play);
    }

    /**
     * Handles a remote-download JSON message under the service lock. An empty message returns an
     * encoded error with code "5", and a message missing "event", "token" or "username" throws
     * inside and returns the plain "{}". Otherwise, after any login event has been broadcast, it
     * returns "{}" URL-encoded, which is "%7B%7D".
     */
    @Override
    public String remoteDownload(String msg) {
        synchronized (this) {
            JSONObject jsonObject = new JSONObject();
            if (TextUtils.isEmpty(msg)) {
                return responseError(jsonObject, "5", "cmd is empty");
            } else {
                try {
                    JSONObject obj = new JSONObject(msg);
                    int event = obj.getInt("event");
                    String jsonToken = obj.getString("token");
                    String userName = obj.getString("username");
                    if (event == EVENT_LOGIN) {
                        Intent login = new Intent(ACTION_LOGIN);
                        // Limited to this app's package, so the token and user name are delivered
                        // only to its own receivers.
                        login.setPackage(getPackageName());
                        login.putExtra(EXTRA_LOGIN_TOKEN, jsonToken);
                        login.putExtra(EXTRA_LOGIN_USERNAME, userName);
                        sendBroadcast(login);
                    }
                    return URLEncoder.encode(jsonObject.toString(), "UTF-8");
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return jsonObject.toString();
            }
        }
    }

    /**
     * Example: a remote seek to 90 seconds is broadcast as 90000.
     */
    @Override
    public void seek(int sec) {
        Intent seek = new Intent(ACTION_DMR);
        seek.putExtra(EXTRA_KEY, KEY_SEEK);
        // The player seeks in milliseconds.
        seek.putExtra(EXTRA_ARG0, sec * 1000);
        sendBroadcast(seek);
    }

    @Override
    public void stop() {
        Intent stop = new Intent(ACTION_DMR);
        stop.putExtra(EXTRA_KEY, KEY_STOP);
        sendBroadcast(stop);
    }

    /**
     * Registers this service with the SDK; it is package-private so the start thread can call it,
     * and errors are printed and ignored.
     */
    final void setCallback() {
        if (dmrSdk != null) {
            try {
                dmrSdk.setCallback(this);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Each notify method forwards to the SDK only after dmrStart is set, and logs native errors
     * rather than rethrowing them.
     */
    private void notifyMuteChange(boolean mute) {
        if (dmrSdk != null && dmrStart) {
            try {
                dmrSdk.notifyMuteChange(mute);
            } catch (Throwable e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    private void notifyVolumeChange(int volume) {
        if (dmrSdk != null && dmrStart) {
            try {
                dmrSdk.notifyVolumeChange(volume);
            } catch (Throwable e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    private void notifyURIChange(String uri) {
        if (dmrSdk != null && dmrStart) {
            try {
                dmrSdk.notifyURIChange(uri);
            } catch (Throwable e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    private void notifyDurationChange(int duration) {
        if (dmrSdk != null && dmrStart) {
            try {
                dmrSdk.notifyDurationChange(duration);
            } catch (Throwable e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    private void notifyPositionChange(int position) {
        if (dmrSdk != null && dmrStart) {
            try {
                dmrSdk.notifyPositionChange(position);
            } catch (Throwable e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    private void notifyPlayStateChange(int state) {
        if (dmrSdk != null && dmrStart) {
            try {
                dmrSdk.notifyPlayStateChange(state);
            } catch (Throwable e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    /**
     * Creates a start thread only when none is current; a repeated call just sets the flag again.
     * The flag is set after the thread starts, and the thread rechecks it every three seconds.
     */
    private void startDmr() {
        if (startDmrThread == null) {
            startDmrThread = new StartDmrThread(this);
            startDmrThread.start();
        }
        startDmrThread.start = true;
    }

    /**
     * Clearing the field makes the waiting thread return at its next check; the native stop runs
     * only if a start was reached.
     */
    private void stopDmr() {
        if (startDmrThread != null) {
            startDmrThread.start = false;
            startDmrThread = null;
        }
        if (dmrSdk != null && dmrStart) {
            try {
                dmrSdk.stopDMR();
            } catch (Throwable e) {
                Log.e(TAG, e.toString());
            }
        }
    }


    private void remoteDownloadClose() {
        if (dmrSdk != null) {
            try {
                dmrSdk.remoteClose();
            } catch (Throwable e) {

            }
        }
    }

    private void remoteDownloadConnect() {
        setCallback();
        remoteDownloadInit();
    }

    /**
     * Opens the remote channel with the app id, the fixed device type "box", the OS release and
     * the device id.
     */
    private void remoteDownloadInit() {
        if (dmrSdk != null) {
            try {
                String appId = AppInfo.appId;
                dmrSdk.remoteDownloadInit(appId, "box", Build.VERSION.RELEASE, AppInfo.getDeviceId());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Example: code "5" with message "cmd is empty" gives the URL-encoded form of a JSON object
     * with response_code "5" and error_msg "cmd is empty"; if building it throws, the exception
     * text is returned instead.
     */
    private String responseError(JSONObject jsonObject, String code, String msg) {
        try {
            jsonObject.put("response_code", code);
            jsonObject.put("error_msg", msg);
            return URLEncoder.encode(jsonObject.toString(), "UTF-8");
        } catch (Exception e) {
            return e.toString();
        }
    }

    /**
     * Decodes a custom-scheme URI into key/value pairs; any shape it does not expect yields an
     * empty map, which makes onSetURI return 99.
     */
    private Map<String, String> parseUri(String uri) {
        Map<String, String> map = new HashMap<String, String>();
        if (uri.length() < 7) {
            return map;
        }
        // Drops the first seven characters, the length of a four-letter scheme plus "://".
        uri = uri.substring(7);

        String[] params = uri.split("&");

        // The first parameter must have at least five characters, which are dropped as its key
        // prefix, leaving the encrypted text; the second parameter's value is the interval passed
        // to decrypt.
        if (params.length >= 2 && params[0].length() >= 5) {
            String encrypted = params[0].substring(5);
            String[] intervalParam = params[1].split("=");
            if (intervalParam.length == 2) {

                int timeInterval = ParseUtil.parseInt(intervalParam[1]);
                // Example: "x=7" passes 7 as the interval, while a value of 0 or 11 leaves the map
                // empty.
                if (timeInterval > 0 && timeInterval <= 10) {
                    try {

                        String decrypted = CryptoUtil.decrypt(encrypted, timeInterval);
                        Log.e(TAG, "decodeString:" + decrypted);


                        String[] pairs = decrypted.split("&");
                        for (String s : pairs) {
                            // Pairs without exactly one "=", such as "k" or "k=v=w", are skipped.
                            String[] pair = s.split("=");
                            if (pair.length == 2) {
                                String key = pair[0];
                                String value = pair[1];
                                map.put(key, value);
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                }
            }
        }
        return map;
    }


}
