/*
 * Feeds hand-built update answers straight to HomeUpdateCallback.onSuccess on a freshly set-up
 * Home and counts the dialogs each answer adds. Modes 1 and 3 depend on values Home keeps from its
 * preferences, a saved version code and a stored launch time. Between calls, the tests copy the
 * stored value back into Home's field, as the next launch would read it.
 */
package com.zalnera.androidtv;

import static org.junit.Assert.assertEquals;

import com.ixraren.common.data.update.UpdateInfo;
import com.zalnera.androidtv.model.ActivityStack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** When the automatic update check on Home shows the update dialog (modes 1-4). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class HomeUpdateCallbackTest {
    private HomeActivity home;

    @Before
    public void setUp() {
        ActivityStack.finishAll();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Number of dialogs one answer of the check shows. */
    private int dialogsFor(boolean isUpdate, int mode) {
        UpdateInfo info = new UpdateInfo();
        info.setUpdate(isUpdate);
        info.setVersionCode(2);
        info.setVersionName("1.1.0");
        info.setSize("12");
        info.setMode(mode);
        // Taking the difference keeps dialogs already shown, including any from Home's setup, out
        // of the count.
        int before = ShadowDialog.getShownDialogs().size();
        new HomeUpdateCallback(home).onSuccess(info);
        return ShadowDialog.getShownDialogs().size() - before;
    }

    @Test
    public void modeOneShowsOncePerVersion() {
        assertEquals(1, dialogsFor(true, 1));
        // Copies the version code the first answer stored into Home's field, so the same version 2
        // then shows nothing.
        home.savedVersionCode = home.preferencesFactory.getInt("pptv_update_version_code", 0);
        assertEquals(0, dialogsFor(true, 1));
    }

    @Test
    public void modeThreeShowsAtMostOnceADay() {
        assertEquals("first launch: no time stored yet", 1, dialogsFor(true, 3));
        home.launchTime = home.preferencesFactory.getLong("pptv_update_launch_time", 0);
        assertEquals(0, dialogsFor(true, 3));
        // 86400001 ms is one millisecond more than a day (86400000), so the last showing now lies
        // just over a day back.
        home.launchTime -= 86400001L;
        assertEquals(1, dialogsFor(true, 3));
    }

    @Test
    public void modesTwoAndFourShowEveryLaunchAndNoUpdateNever() {
        assertEquals(1, dialogsFor(true, 2));
        assertEquals(1, dialogsFor(true, 2));
        assertEquals(1, dialogsFor(true, 4));
        // An answer with isUpdate false shows no dialog whatever its mode.
        assertEquals(0, dialogsFor(false, 2));
    }
}
