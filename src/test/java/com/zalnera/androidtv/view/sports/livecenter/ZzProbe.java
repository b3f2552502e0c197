package com.zalnera.androidtv.view.sports.livecenter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.zalnera.androidtv.R;
import com.zalnera.androidtv.SportsLiveCenterActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubserver.VendorServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class ZzProbe {
    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " foc=" + v.isFocusable() + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + " hasF=" + v.hasFocus()
            + (v instanceof ViewGroup ? " dfa=" + ((ViewGroup) v).getDescendantFocusability() : ""));
        if (v instanceof ViewGroup && ind.length() < 20) for (int i = 0; i < ((ViewGroup) v).getChildCount() && i < 3; i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void probe() throws Exception {
        VendorServer.start();
        org.robolectric.android.controller.ActivityController<SportsLiveCenterActivity> c = Robolectric.buildActivity(SportsLiveCenterActivity.class).create();
        SportsLiveCenterActivity a = c.get();
        final SportsLiveCenterGallery g0 = (SportsLiveCenterGallery) a.findViewById(R.id.sports_livecenter_gallery);
        for (int i = 0; i < 200 && g0.getAdapter() == null; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
        c.start().postCreate(null).resume().visible().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        SportsLiveCenterGallery g = (SportsLiveCenterGallery) a.findViewById(R.id.sports_livecenter_gallery);
        for (int i = 0; i < 200 && g.getAdapter() == null; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("focus=" + a.getWindow().getDecorView().findFocus());
        dump(g, "");
        SportsLiveCenterGalleryItemView p0 = g.getItemView(0);
        View card = p0.getScrollView().getMetroView().getChildAt(0);
        System.out.println("req=" + card.requestFocus() + " focus=" + a.getWindow().getDecorView().findFocus());
    }
}
