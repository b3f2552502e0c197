/*
 * Checks, on a TV-sized Robolectric screen, what BACK does on Home and on the splash. On Home, a
 * first press shows the quit toast, and a second press right after it finishes Home and empties
 * the activity stack, while a press more than two seconds later counts as a first press again. On
 * the splash, a press finishes it and nothing is started after its wait has passed.
 */
package com.zalnera.androidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalnera.androidtv.model.ActivityStack;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** BACK on the splash and on Home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class HomeBackExitTest {

    /**
     * Moves the paused main looper's clock forward by the given seconds, running each task posted
     * for that span.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void secondBackWithinTwoSecondsLeavesHome() throws Exception {
        // Empties the shared ActivityStack, so the size checked at the end counts only this test's
        // activities.
        ActivityStack.finishAll();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String quit = home.getString(R.string.back_quit);
        home.onBackPressed();
        assertEquals(quit, ShadowToast.getTextOfLatestToast());
        // the rule reads the wall clock
        Thread.sleep(2100);
        // Clears the recorded toasts, so the next assert sees only a toast from the press after
        // the pause.
        ShadowToast.reset();
        home.onBackPressed();
        assertEquals("more than 2 s later counts as a first press again", quit, ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // This press follows the previous one at once, inside the two-second window, so Home
        // finishes.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertEquals(0, ActivityStack.getSize());
    }

    @Test
    public void backDuringSplashDoesNotOpenHomeLater() {
        ActivityStack.finishAll();
        ActivityController<FirstActivity> splash = Robolectric.buildActivity(FirstActivity.class).setup();
        splash.get().onBackPressed();
        assertTrue(splash.get().isFinishing());
        // Takes the splash through the rest of its lifecycle, so a start it had posted could fire
        // only after it is destroyed.
        splash.pause().stop().destroy();
        // Four seconds of device time is the wait LaunchHomeTest uses to get from the splash to
        // Home.
        idle(4);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
