package com.zalnera.androidtv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import com.zalnera.androidtv.model.ActivityStack;

import stubserver.VendorServer;

/**
 * The start: runs the app as a TV would, on Robolectric.
 * <pre>mvn test -Dtest=Start -Dkeys="wait:4000 right ok back"</pre>
 * Starts the server stand-in (which sets the JVM proxy properties), launches the launcher activity, follows the
 * activities and services the app starts and finishes (a back stack), plays the key script and, after each step,
 * prints the top activity and the focused view and saves target/start/NN.png (1280x720; -Dstart.dir=... for
 * another folder).
 * Script words (spaces or commas between, except inside {...}): up down left right ok back menu, a letter or digit, text:&lt;s&gt;
 * (into the focused field), wait:&lt;ms&gt;, server:stop / server:start, view:&lt;uri&gt;
 * (a VIEW link), net:off / net:mobile / net:wifi (the box's network), key:&lt;code&gt; (any remote key), and any word
 * put in {@link #COMMANDS}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi", shadows = com.zalnera.dlna.ShadowDMRSdk.class)
public class Start {

    /** A script word that another area handles ("cast:url" → COMMANDS.get("cast").run("url")). */
    public interface Command {
        void run(String arg) throws Exception;
    }

    /**
     * Script words beyond the built-in ones, keyed by the part before ':'. Other areas put theirs here (the DLNA
     * renderer's cast:, play, pause, seek:, ...), e.g. from a static block of their own class named below.
     */
    public static final Map<String, Command> COMMANDS = new HashMap<String, Command>();
    /** Classes whose static initialiser registers script words; loaded when present. */
    static final String[] COMMAND_CLASSES = {"com.zalnera.dlna.DlnaStartCommands"};

    static {
        // server:stop takes the vendor servers away (every request is refused), server:start brings them back
        COMMANDS.put("server", new Command() {
            @Override
            public void run(String arg) {
                if ("stop".equals(arg)) {
                    VendorServer.stop();
                    System.setProperty("http.proxyHost", "127.0.0.1");
                    System.setProperty("http.proxyPort", "1");
                } else {
                    VendorServer.start();
                }
            }
        });
        // view:<uri> opens a link as another app on the box would (a VIEW intent, resolved by the manifest's filters)
        COMMANDS.put("view", new Command() {
            @Override
            public void run(String arg) {
                Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(arg));
                open(view.setComponent(view.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager())));
            }
        });
    }

    /**
     * Length the device plays every media source for: past the play answer's opening-credits point (at most
     * 90 s), where the player starts a title it has no history of (88 s), so 62 s remain to play.
     */
    public static final int MEDIA_LENGTH_MS = 150000;

    /** Activities in the order the system would hold them; the last one is on top. */
    public static final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
    /** Running services by class name. */
    public static final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<String, ServiceController<? extends Service>>();

    private static final int[] DPAD_DIRECTIONS = {KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP, KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN,
            KeyEvent.KEYCODE_DPAD_LEFT, View.FOCUS_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT};
    private static int step;
    private static CharSequence lastToast;

    @Test
    public void run() throws Exception {
        String keys = System.getProperty("keys");
        Assume.assumeTrue("the start runs with -Dkeys=\"...\"", keys != null);
        launch();
        play(keys);
    }

    /** Starts the server stand-in and the launcher activity. */
    public static void launch() throws Exception {
        stack.clear();
        services.clear();
        ActivityStack.finishAll();
        step = 0;
        lastToast = null;
        for (String name : COMMAND_CLASSES) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException e) {
                // that area adds no words
            }
        }
        VendorServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        network("wifi"); // the box is on wifi (Robolectric's default network is a mobile one)
        // a TV has no touch screen: windows start out of touch mode and get a focused view
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(MEDIA_LENGTH_MS, 0);
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        after("launch");
    }

    /** The box's network becomes off, mobile or wifi, with the broadcast the system sends. */
    public static void network(String kind) {
        Application app = RuntimeEnvironment.getApplication();
        boolean off = "off".equals(kind);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(off ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                "mobile".equals(kind) ? ConnectivityManager.TYPE_MOBILE : ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, off));
    }

    /** Plays a script of words separated by spaces or commas. */
    public static void play(String script) throws Exception {
        for (String word : script.trim().split("[\\s,]+(?![^{}]*\\})")) {
            if (word.length() > 0) {
                perform(word);
                after(word);
            }
        }
    }

    static void perform(String word) throws Exception {
        int colon = word.indexOf(':');
        String name = colon < 0 ? word : word.substring(0, colon);
        String arg = colon < 0 ? null : word.substring(colon + 1);
        String lower = name.toLowerCase(Locale.US);
        if ("wait".equals(lower)) {
            advance(Long.parseLong(arg));
        } else if ("text".equals(lower)) {
            View focused = window().findFocus();
            if (focused instanceof EditText) {
                ((EditText) focused).append(arg);
            } else {
                System.out.println("[start] no text field has focus");
            }
        } else if ("net".equals(lower)) {
            network(arg);
        } else if ("key".equals(lower)) {
            key(Integer.parseInt(arg));
        } else if (COMMANDS.containsKey(name)) {
            COMMANDS.get(name).run(arg);
        } else {
            key(keyCode(word));
        }
    }

    static int keyCode(String word) {
        String w = word.toLowerCase(Locale.US);
        if ("up".equals(w) || "down".equals(w) || "left".equals(w) || "right".equals(w)) {
            return KeyEvent.keyCodeFromString("KEYCODE_DPAD_" + w.toUpperCase(Locale.US));
        } else if ("ok".equals(w)) {
            return KeyEvent.KEYCODE_DPAD_CENTER;
        } else if ("back".equals(w)) {
            return KeyEvent.KEYCODE_BACK;
        } else if ("menu".equals(w)) {
            return KeyEvent.KEYCODE_MENU;
        } else if (w.length() == 1 && Character.isLetterOrDigit(w.charAt(0))) {
            return KeyEvent.keyCodeFromString("KEYCODE_" + w.toUpperCase(Locale.US));
        }
        throw new IllegalArgumentException("unknown script word: " + word);
    }

    /** Sends a key press to the top window; an unhandled D-pad key moves focus as the system would. */
    public static void key(int code) {
        long now = SystemClock.uptimeMillis();
        View root = window();
        leaveTouchMode(root);
        if (root.findFocus() == null) {
            // a window out of touch mode gives its first focusable view the focus (ViewRootImpl's first traversal)
            root.restoreDefaultFocus();
        }
        boolean handled = root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        handled |= root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
        for (int i = 0; i < DPAD_DIRECTIONS.length && !handled; i += 2) {
            if (DPAD_DIRECTIONS[i] == code) {
                View focused = root.findFocus();
                View next = focused == null ? null : focused.focusSearch(DPAD_DIRECTIONS[i + 1]);
                if (next != null) {
                    next.requestFocus(DPAD_DIRECTIONS[i + 1]);
                }
            }
        }
    }

    /** A key press takes the window out of touch mode, as on a device (ViewRootImpl does it before dispatching). */
    static void leaveTouchMode(View decor) {
        try {
            Object root = decor.getViewRootImpl();
            Method ensure = root.getClass().getDeclaredMethod("ensureTouchModeLocally", boolean.class);
            ensure.setAccessible(true);
            ensure.invoke(root, false);
        } catch (Exception e) {
            System.out.println("[start] touch mode stays: " + e);
        }
    }

    /** Lets ms of device time pass, giving the app's background threads real time to answer. */
    public static void advance(long ms) throws Exception {
        for (long left = ms; left > 0; left -= 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, left)));
            sync();
        }
    }

    public static Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /**
     * The windows over the top activity's (its dialogs and pop-ups), bottom first; a dialog of the top activity that
     * was added before its window (shown in onCreate) counts too.
     */
    static List<View> windowsOnTop() {
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        int at = views.indexOf(top().getWindow().getDecorView());
        List<View> over = new ArrayList<View>();
        for (int i = 0; at >= 0 && i < views.size(); i++) {
            if ((i > at || i < at && ownedByTop(views.get(i).getContext())) && views.get(i).isShown()) {
                over.add(views.get(i));
            }
        }
        return over;
    }

    static boolean ownedByTop(Context c) {
        while (c != top() && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c == top();
    }

    /** The root view of the window that gets the keys: the top dialog or pop-up, else the top activity's. */
    static View window() {
        List<View> over = windowsOnTop();
        return over.isEmpty() ? top().getWindow().getDecorView() : over.get(over.size() - 1);
    }

    static void open(Intent intent) {
        if (intent.getComponent() == null) {
            System.out.println("[start] started outside the app: " + intent);
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("[start] no such activity: " + intent.getComponent().getClassName());
            return;
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        System.out.println("[start] open " + cls.getSimpleName() + extras(intent));
        c.setup().windowFocusChanged(true);
        if (below != null && !below.get().isFinishing()) {
            below.windowFocusChanged(false).stop();
        }
    }

    static String extras(Intent intent) {
        StringBuilder s = new StringBuilder();
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                s.append(' ').append(key).append('=').append(intent.getExtras().get(key));
            }
        }
        return s.toString();
    }

    /** Follows what the app asked of the system: finished activities, started activities and services. */
    static void sync() {
        Application app = RuntimeEnvironment.getApplication();
        boolean changed = true;
        while (changed) {
            changed = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i);
                    if (wasTop) {
                        c.pause();
                    }
                    c.stop().destroy();
                    System.out.println("[start] finish " + c.get().getClass().getSimpleName());
                    if (wasTop && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().resume().windowFocusChanged(true);
                        System.out.println("[start] resume " + top().getClass().getSimpleName());
                    }
                    changed = true;
                }
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                open(next);
                changed = true;
            }
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                startService(service);
                changed = true;
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (!stack.isEmpty()) {
                com.zalnera.androidtv.tvplayer.player.SurfaceDevice.create(top().getWindow().getDecorView());
            }
        }
    }

    static void startService(Intent intent) {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        try {
            ServiceController<? extends Service> c = services.get(name);
            if (c == null) {
                c = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                services.put(name, c);
            }
            c.withIntent(intent).startCommand(0, services.size());
            System.out.println("[start] service " + name);
        } catch (Exception e) {
            System.out.println("[start] service " + name + " failed: " + e);
        }
    }

    /** Settles the step, then prints the top activity and focus and saves the PNG. */
    static void after(String word) throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            sync();
        }
        String n = String.format(Locale.US, "%02d", step++);
        StringBuilder line = new StringBuilder("[start] ").append(n).append(' ').append(word).append(" -> ");
        line.append(stack.isEmpty() ? "(app closed)" : top().getClass().getSimpleName());
        if (!stack.isEmpty()) {
            for (View over : windowsOnTop()) {
                line.append(" + ").append(over.getClass().getSimpleName());
            }
            line.append(" | focus: ").append(describe(window().findFocus()));
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) {
            line.append(" | toast: ").append(toast);
            lastToast = toast;
        }
        System.out.println(line);
        if (!stack.isEmpty()) {
            File out = new File(System.getProperty("start.dir", "target/start"), n + ".png");
            screenshot(out);
        }
    }

    static String describe(View v) {
        if (v == null) {
            return "none";
        }
        StringBuilder s = new StringBuilder(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            s.append('#');
            try {
                s.append((v.getId() >>> 24) == 0 ? String.valueOf(v.getId()) : v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                s.append(v.getId());
            }
        }
        String text = firstText(v);
        if (text != null) {
            s.append(" \"").append(text).append('"');
        }
        return s.toString();
    }

    static String firstText(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Draws the top activity's window and the dialogs and pop-ups over it. */
    public static Bitmap screenshot(File out) throws Exception {
        View decor = top().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        decor.draw(canvas);
        for (View over : windowsOnTop()) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) over.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            Rect at = new Rect();
            Gravity.apply(lp.gravity, over.getWidth(), over.getHeight(), new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), lp.x, lp.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            over.draw(canvas);
            canvas.restore();
        }
        out.getAbsoluteFile().getParentFile().mkdirs();
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } finally {
            fos.close();
        }
        return bmp;
    }
}
