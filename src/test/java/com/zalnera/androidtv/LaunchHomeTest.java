package com.zalnera.androidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The app started from its launcher reaches Home, which shows the server's recommend and category pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class LaunchHomeTest {

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void launcherOpensHomeWithServerPages() throws Exception {
        Start.launch();
        assertEquals(FirstActivity.class, Start.top().getClass());
        Start.play("wait:4000");
        assertEquals("the splash is finished under Home", 1, Start.stack.size());
        assertEquals(HomeActivity.class, Start.top().getClass());
        List<String> shown = new ArrayList<String>();
        texts(Start.top().findViewById(R.id.home_viewpage), shown);
        assertTrue(shown.toString(), shown.contains("流浪地球2"));
        assertTrue(shown.toString(), shown.contains("电视剧"));
        assertTrue(shown.toString(), shown.contains("播放记录"));
    }
}
