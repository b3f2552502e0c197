package com.ixraren.common.data.way;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;

import com.ixraren.common.data.StubHttp;
import com.ixraren.common.data.util.AppConfig;
import com.ixraren.common.data.util.AppInfo;
import com.ixraren.common.data.util.CryptoUtil;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The way statistics: saved counters are posted and cleared only when the post went through; the region answer is read. */
@RunWith(RobolectricTestRunner.class)
public class WayThreadTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void countersStayWhenTheUploadFailsAndAreClearedWhenItSucceeds() throws Exception {
        SharedPreferences way = app.getSharedPreferences("way_preference", 0);
        String me = AppInfo.getUuid();
        way.edit().putStringSet("way_users", Collections.singleton(me)).putInt(me + "seeknum", 3).commit();
        final boolean[] up = {false};
        final String[] posted = {null};
        StubHttp server = StubHttp.start((m, url, body) -> {
            if (url.startsWith("http://way.videoservice.example/get/android?")) {
                int index = Integer.parseInt(Uri.parse(url).getQueryParameter("index"));
                String ppi = Base64.encodeToString("Tv1".getBytes(), Base64.NO_WRAP);
                return CryptoUtil.encrypt("{\"iscool\":0,\"time\":1700000000,\"daytype\":1,\"nightbeg\":22,"
                        + "\"nightend\":6,\"dctime\":0,\"ppi\":\"" + ppi + "\"}", index);
            }
            posted[0] = body;
            return up[0] && url.equals("http://way.videoservice.example/post/android") ? "ok" : null;
        });
        try {
            new WayThread(app).run();
            assertEquals(3, way.getInt(me + "seeknum", 0));
            Uri form = Uri.parse("?" + posted[0]);
            String data = CryptoUtil.decrypt(form.getQueryParameter("data"), Integer.parseInt(form.getQueryParameter("index")));
            assertTrue(data, data.startsWith("[{\"deviceid\":\"" + me + "\"") && data.contains("\"seeknum\":3"));

            up[0] = true;
            new WayThread(app).run();
            assertEquals(0, way.getInt(me + "seeknum", 0));
            assertEquals(1700000000L, way.getLong("Key_get_prefixtime", 0));
            assertEquals("t", AppConfig.ppiPrefix);
        } finally {
            server.stop();
        }
    }
}
