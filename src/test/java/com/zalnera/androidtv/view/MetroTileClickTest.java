package com.zalnera.androidtv.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.ixraren.common.data.epg.tag.Tag;
import com.zalnera.androidtv.model.TvApplication;
import com.zalnera.androidtv.model.list.ListTagItem;
import com.zalnera.androidtv.model.list.TagClickListener;
import com.zalnera.androidtv.view.list.TagMetroView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Metro tiles: clicking a tile reaches its widget's init, the first tile takes focus, tiles fill rows of four. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class MetroTileClickTest {

    @Test
    public void tileClickReachesWidgetInit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagMetroView metro = new TagMetroView(activity);
        metro.isAutoFocus = true;
        final List<String> picked = new ArrayList<String>();
        TagClickListener listener = new TagClickListener() {
            @Override
            public void onTagSelected(String tag) {
                picked.add(tag);
            }
        };
        String[] names = {"全部", "动作", "喜剧", "爱情", "科幻"};
        for (String name : names) {
            ListTagItem item = new ListTagItem();
            item.tag = new Tag(name);
            item.widthRatio = 2.0D;
            item.heightRatio = 1.0D;
            item.setListener(listener);
            metro.addMetroItem(item);
        }
        activity.setContentView(metro);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(metro.getChildAt(0).isFocused());

        metro.getChildAt(2).performClick();
        assertEquals(List.of("喜剧"), picked);

        int unit = TvApplication.cardHeight / 3;
        RelativeLayout.LayoutParams third = (RelativeLayout.LayoutParams) metro.getChildAt(3).getLayoutParams();
        RelativeLayout.LayoutParams fifth = (RelativeLayout.LayoutParams) metro.getChildAt(4).getLayoutParams();
        assertEquals(2 * unit, third.width);
        assertEquals(6 * unit, third.leftMargin);
        assertEquals(0, fifth.leftMargin);
        assertEquals(unit, fifth.topMargin);
    }
}
