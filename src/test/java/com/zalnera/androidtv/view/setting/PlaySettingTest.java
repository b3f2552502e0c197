/*
 * Checks the play settings screen: key presses and the arrow buttons on a SettingSelectItem move
 * through its values with wrap-around, and each change is written to PlaySettingFactory under the
 * key the test reads. Stored values are read through a fresh PlaySettingFactory, so the tests
 * check what was persisted, not just what is displayed.
 */
package com.zalnera.androidtv.view.setting;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.widget.TextView;
import com.ixraren.common.data.local.PlaySettingFactory;
import com.zalnera.androidtv.PlaySettingActivity;
import com.zalnera.androidtv.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Play settings (J11/J12): D-pad and arrows cycle a value with wrap-around; it is saved where the player reads it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class PlaySettingTest {

    @Test
    public void rightKeyAndLeftArrowCycleTheBitrateWithWrapAroundAndSaveIt() {
        PlaySettingActivity a = Robolectric.buildActivity(PlaySettingActivity.class).setup().get();
        SettingSelectItem item = (SettingSelectItem) a.findViewById(R.id.play_setting_bitrate);
        TextView value = (TextView) item.findViewById(R.id.setting_select_value);
        // With nothing saved, the bitrate shows super, which matches the default 2 that the test
        // passes to getInt.
        assertEquals(a.getString(R.string.title_play_bitrate_super), value.getText().toString());

        // The item needs focus for the D-pad keys to reach it; each press sends a down event and
        // an up event.
        item.requestFocus();
        for (int i = 0; i < 3; i++) {
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        // super(2) -> blueray(3) -> original(4) -> wraps to normal(0)
        assertEquals(0, new PlaySettingFactory(a).getInt("bitrate", 2));
        assertEquals(a.getString(R.string.title_play_bitrate_normal), value.getText().toString());

        // The left arrow button steps back from normal(0) and wraps to original(4).
        item.findViewById(R.id.setting_select_left).performClick();
        assertEquals(4, new PlaySettingFactory(a).getInt("bitrate", 2));
        assertEquals(a.getString(R.string.title_play_bitrate_original), value.getText().toString());
    }

    @Test
    public void aSavedValueIsShownWhenTheScreenOpens() {
        // autojump is stored as 0 before the activity is built, which shows that the value is read
        // when the screen opens.
        new PlaySettingFactory(org.robolectric.RuntimeEnvironment.getApplication()).putInt("autojump", 0);
        PlaySettingActivity a = Robolectric.buildActivity(PlaySettingActivity.class).setup().get();
        TextView value = (TextView) a.findViewById(R.id.play_setting_autojump).findViewById(R.id.setting_select_value);
        assertEquals(a.getString(R.string.title_play_autojump_off), value.getText().toString());
    }
}
