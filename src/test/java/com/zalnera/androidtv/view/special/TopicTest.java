/*
 * Checks the topic screens against a RecordingProxy. SpecialCategoryActivity turns the special?
 * list into gallery pages of up to six topics, and SpecialDetailActivity loads one topic by the id
 * in its intent and lays its videos out in a row. setUp starts the proxy, but each test registers
 * its answers before building its activity, so the first request already has a reply. tearDown
 * destroys that activity, then stops the proxy.
 */
package com.zalnera.androidtv.view.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import com.ixraren.common.data.RecordingProxy;
import com.zalnera.androidtv.ChannelDetailActivity;
import com.zalnera.androidtv.R;
import com.zalnera.androidtv.SpecialCategoryActivity;
import com.zalnera.androidtv.SpecialDetailActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Topics (special_sports.md J1, J5, J7): the topic list in pages of six, and one topic's videos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class TopicTest {
    private RecordingProxy proxy;
    /**
     * The wildcard type lets the two tests hold different activities.
     */
    private ActivityController<?> controller;

    @Before
    public void setUp() throws Exception {
        proxy = new RecordingProxy().start();
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        proxy.stop();
    }

    @Test
    public void topicListBuildsOnePagePerSixTopics() throws Exception {
        // Builds thirteen topics with ids 1 to 13 and empty covers.
        StringBuilder json = new StringBuilder("{\"data\":[");
        for (int i = 1; i <= 13; i++) {
            json.append(i > 1 ? "," : "").append("{\"id\":" + i + ",\"title\":\"专题" + i + "\",\"cover_img\":\"\"}");
        }
        proxy.answer("special?", json.append("]}").toString());
        controller = Robolectric.buildActivity(SpecialCategoryActivity.class).setup();
        final SpecialCategoryGallery gallery =
                (SpecialCategoryGallery) controller.get().findViewById(R.id.specail_category_gallery);
        // Waiting for an adapter waits for the answer to be parsed into pages.
        proxy.waitFor("topic pages", () -> gallery.getAdapter() != null);

        Adapter pages = gallery.getAdapter();
        // 13 topics at six per page give pages of 6, 6 and 1, so three pages.
        assertEquals(3, pages.getCount());
        assertEquals(6, ((ViewGroup) pages.getView(0, null, gallery)).getChildCount());
        // The last page holds 13 − 12 = 1 topic.
        assertEquals(1, ((ViewGroup) pages.getView(2, null, gallery)).getChildCount());
        assertEquals(View.GONE, controller.get().findViewById(R.id.tv_progressbar).getVisibility());
    }

    @Test
    public void topicLoadFillsTheRowAndOkOpensTheVideo() throws Exception {
        // Three videos whose epg_id differs from their id; only the second is VIP.
        proxy.answer("special/7?", "{\"data\":{\"id\":7,\"title\":\"T\",\"bgimg\":\"http://img.example/bg.jpg\",\"videos\":["
                + "{\"id\":1,\"epg_id\":901,\"title\":\"甲\",\"img\":\"\",\"vip\":0},"
                + "{\"id\":2,\"epg_id\":902,\"title\":\"乙\",\"img\":\"\",\"vip\":1},"
                + "{\"id\":3,\"epg_id\":903,\"title\":\"丙\",\"img\":\"\",\"vip\":0}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialDetailActivity.class)
                .putExtra("SPECIAL_ID_EXTRA", 7);
        controller = Robolectric.buildActivity(SpecialDetailActivity.class, intent).setup();
        final SpecialHListView row = (SpecialHListView) controller.get().findViewById(R.id.special_detail_listview);
        proxy.waitFor("topic videos", () -> row.getChildCount() > 0);

        assertEquals(3, row.getAdapter().getCount());
        // Exactly one request for topic 7, so laying out the row does not fetch again.
        assertTrue(proxy.asked("special/7?").size() == 1);
        // The second video, the VIP one, shows the VIP badge.
        assertEquals(View.VISIBLE, ((SpecialListItemView) row.getChildAt(1)).findViewById(R.id.list_item_vip).getVisibility());
        row.getChildAt(0).performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ChannelDetailActivity.class.getName(), started.getComponent().getClassName());
        // The detail opens with epg_id 901, not with the item id 1.
        assertEquals(901, started.getIntExtra("DETAIL_ID_EXTRA", 0));
    }
}
