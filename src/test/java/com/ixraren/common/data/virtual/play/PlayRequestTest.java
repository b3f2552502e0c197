/*
 * Drives PlayRequest end to end against RecordingProxy and checks both directions: the form posted
 * to the openapi path carries the episode URL in URL-safe Base64, and the JSON answer becomes a
 * PlayResult whose play URLs are looked up by ft code.
 */
package com.ixraren.common.data.virtual.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.util.Base64;

import com.ixraren.common.data.RecordingProxy;
import com.ixraren.common.data.virtual.play.model.PlayResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The virtual-play call: a form POST (Apache client, through the JVM proxy) answered with JSON. */
@RunWith(RobolectricTestRunner.class)
public class PlayRequestTest {

    @Test
    public void postsTheEncodedEpisodeUrlAndReadsThePlayAnswer() throws Exception {
        RecordingProxy server = new RecordingProxy().start();
        server.answer("/openapi", "{\"result\":true,\"info\":\"\",\"next\":\"play\",\"step\":1,\"weburl\":\"\",\"play\":{\"defaulttype\":\"mp4\","
                + "\"m4u\":[{\"ft\":2,\"url\":\"http://v.example/2.mp4\"}]}}");
        try {
            // requestSync returns only after the answer, so the recorded request can be read right
            // away.
            PlayResult result = (PlayResult) new PlayRequest("3", "http://site.example/ep1", "e1").requestSync();
            assertTrue(result.isResult());
            assertEquals("http://v.example/2.mp4", result.getPlayUrl(2));
            String request = server.asked("").get(0);
            assertTrue(request, request.startsWith("http://virtual.mobile.videoapp.example/openapi "));
            // The recorded entry is the URL, a space, then the form body; prefixing '?' lets Uri
            // parse the body as a query.
            String url = Uri.parse("?" + request.split(" ")[1]).getQueryParameter("url");
            assertEquals("http://site.example/ep1", new String(Base64.decode(url, Base64.URL_SAFE), "UTF-8"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void nextHigherIsTheLowestCodeAboveTheCurrentOne() throws Exception {
        PlayResult result = (PlayResult) RecordingProxy.parse(new PlayRequest("3", "http://site.example/ep1", "e1"),
                "{\"result\":true,\"play\":{\"defaulttype\":\"mp4\",\"m4u\":[{\"ft\":3,\"url\":\"u3\"},"
                + "{\"ft\":1,\"url\":\"u1\"},{\"ft\":2,\"url\":\"u2\"}]}}");
        // Codes 3, 1, 2 arrive unsorted; above 1 the lowest is 2, and nothing is above 3, giving
        // -1.
        assertEquals(2, result.nextHigher(1));
        assertEquals(-1, result.nextHigher(3));
    }
}
