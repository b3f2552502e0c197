package com.ixraren.common.data.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.ixraren.common.data.StubHttp;
import com.ixraren.common.data.db.dac.DACLocalFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DacReporterTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aFailedReportIsStoredAndSentWithTheNextOne() throws Exception {
        final boolean[] up = {false};
        StubHttp stats = StubHttp.start((m, url, b) -> up[0] && url.startsWith("http://stats.example/1.html?") ? "" : null);
        try {
            DacReporter reporter = DacReporter.getInstance(app);
            reporter.report(new LaunchParams());
            assertEquals(1, new DACLocalFactory(app).getAll().size());

            up[0] = true;
            reporter.report(new SessionParams());
            assertEquals(3, stats.requests.size());
            assertEquals(stats.requests.get(0), stats.requests.get(2));
            assertEquals(0, new DACLocalFactory(app).getAll().size());
            assertTrue(decode(stats.requests.get(1)).startsWith("Action=0&A=2&B=1&C=5&"));
        } finally {
            stats.stop();
        }
    }

    /** The query is the UTF-8 text plus the key bytes, in URL-safe Base64. */
    private static String decode(String request) throws Exception {
        String query = request.split(" ")[1].split("\\?")[1];
        byte[] bytes = Base64.decode(query, Base64.URL_SAFE);
        byte[] key = "YOUR_DAC_KEY".getBytes();
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (bytes[i] - key[i % key.length]);
        return new String(bytes, "UTF-8");
    }
}
