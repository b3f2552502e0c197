package com.zalnera.androidtv;

import android.content.Intent;
import android.view.View;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class ZzWidgetsScratch {
    @Test
    public void run() throws Exception {
        Start.launch();
        Start.play("wait:3000");
        Start.open(new Intent(RuntimeEnvironment.getApplication(), SportsLiveCenterActivity.class));
        Start.play("wait:2000");
        View root = Start.top().getWindow().getDecorView();
        ArrayList<View> fs = root.getFocusables(View.FOCUS_DOWN);
        for (View v : fs) {
            int[] xy = new int[2];
            v.getLocationInWindow(xy);
            System.out.println("FOCUSABLE " + Start.describe(v) + " at " + xy[0] + "," + xy[1] + " " + v.getWidth() + "x" + v.getHeight() + " shown=" + v.isShown());
        }
        Start.play("right down down right right right left");
        i();
        Start.play("up left left");
    }
    void i() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SportsDetailActivity.class);
        i.putExtra("LIST_ID_EXTRA", 5);
        i.putExtra("LIST_NAME_EXTRA", "体育");
        Start.open(i);
        Start.play("wait:2000 down down right right down");
    }
}
