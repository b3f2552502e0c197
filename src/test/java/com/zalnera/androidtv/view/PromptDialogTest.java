package com.zalnera.androidtv.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A prompt dialog's buttons call their listener and close it; the cancel-listener button is the affirmative one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class PromptDialogTest {

    private static TextPromptDialog dialog(Activity activity, final List<String> calls, int type) {
        TextPromptDialog d = new TextPromptDialog(activity, "清空全部记录？", type);
        d.setCancelListener(new CancelListener() {
            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        });
        d.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                calls.add("confirm");
            }
        });
        d.show();
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    @Test
    public void buttonsCallTheirListenerAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<String>();
        TextPromptDialog d = dialog(activity, calls, PromptDialogBase.DEFAULT_THEME);
        PromptDialogView view = d.getDialogLayout();
        assertEquals("确定", view.mCancelBtn.getText().toString());
        assertTrue(view.mCancelBtn.isFocused());
        view.mCancelBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancel"), calls);
        assertFalse(d.dialog.isShowing());

        d = dialog(activity, calls, PromptDialogBase.DEFAULT_THEME);
        d.getDialogLayout().mConfirmBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancel", "confirm"), calls);
        assertFalse(d.dialog.isShowing());
    }

    @Test
    public void alertShowsOneButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextPromptDialog d = dialog(activity, new ArrayList<String>(), PromptDialogBase.TYPE_ALERT);
        assertEquals(View.GONE, d.getDialogLayout().mCancelBtn.getVisibility());
        assertTrue(d.getDialogLayout().mConfirmBtn.isShown());
    }
}
