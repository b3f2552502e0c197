/*
 * Tests WayThread by calling run() on the test thread, so its network steps finish before the
 * asserts. Before each test the preferences list this device's uuid as a way user with seeknum 3;
 * the run posts those counters encrypted, clears them only if the post is answered, and stores the
 * time from the region answer.
 */
package com.ixraren.common.data.way;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;

import com.ixraren.common.data.RecordingProxy;
import com.ixraren.common.data.util.AppConfig;
import com.ixraren.common.data.util.AppInfo;
import com.ixraren.common.data.util.CryptoUtil;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The way statistics: the saved counters are posted, then cleared once the post is answered; the region answer is cached. */
@RunWith(RobolectricTestRunner.class)
public class WayThreadTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences way = app.getSharedPreferences("way_preference", 0);
    private final String me = AppInfo.getUuid();

    @Before
    public void saveCounters() {
        // commit writes synchronously, so the values are in place when the test body starts.
        way.edit().putStringSet("way_users", Collections.singleton(me)).putInt(me + "seeknum", 3).commit();
    }

    @Test
    public void countersArePostedThenClearedAndTheRegionAnswerIsCached() throws Exception {
        RecordingProxy server = new RecordingProxy().start();
        server.answer("post/android", "ok");
        String ppi = Base64.encodeToString("Tv1".getBytes(), Base64.NO_WRAP);
        // the region request carries a random key index, 1 to 10 (the last key an URL contains answers it)
        for (int index = 1; index <= 10; index++) {
            // Keys are matched by containment and the last match wins, so "index=10", registered
            // after "index=1", answers its own URL; each body is encrypted with its own index.
            server.answer("index=" + index, CryptoUtil.encrypt("{\"iscool\":0,\"time\":1700000000,\"daytype\":1,\"nightbeg\":22,"
                    + "\"nightend\":6,\"dctime\":0,\"ppi\":\"" + ppi + "\"}", index));
        }
        try {
            new WayThread(app).run();
            Uri form = Uri.parse("?" + server.asked("post/android").get(0).split(" ")[1]);
            // The form's index field names the key index, so decrypting data needs it.
            String data = CryptoUtil.decrypt(form.getQueryParameter("data"), Integer.parseInt(form.getQueryParameter("index")));
            assertTrue(data, data.startsWith("[{\"deviceid\":\"" + me + "\"") && data.contains("\"seeknum\":3"));
            assertEquals(0, way.getInt(me + "seeknum", 0));
            assertEquals(1700000000L, way.getLong("Key_get_prefixtime", 0));
            // The ppi in the answer, Base64 of Tv1, is expected to set the prefix to "t".
            assertEquals("t", AppConfig.ppiPrefix);
        } finally {
            server.stop();
        }
    }

    @Test
    public void countersStayWhenThePostFails() throws Exception {
        RecordingProxy server = new RecordingProxy().start();
        try {
            new WayThread(app).run(); // the post is answered 404
            assertEquals(1, server.asked("post/android").size());
            // With no answer registered the post gets a 404, and seeknum stays 3.
            assertEquals(3, way.getInt(me + "seeknum", 0));
        } finally {
            server.stop();
        }
    }
}
