/*
 * Checks DacReporter's retry of failed reports: with no answer registered the proxy replies 404,
 * so the first report lands in DACLocalFactory; once the stats URL answers, the next report is
 * sent and the stored one resent after it, emptying the table.
 */
package com.ixraren.common.data.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.ixraren.common.data.RecordingProxy;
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
        RecordingProxy stats = new RecordingProxy().start();
        try {
            DacReporter reporter = DacReporter.getInstance(app);
            reporter.report(new LaunchParams());
            assertEquals(1, new DACLocalFactory(app).getAll().size());

            stats.answer("http://stats.example/1.html?", "");
            reporter.report(new SessionParams());
            // Three requests: the failed launch, the session report, then the launch again, which
            // is why the first and third match.
            assertEquals(3, stats.asked("").size());
            assertEquals(stats.asked("").get(0), stats.asked("").get(2));
            assertEquals(0, new DACLocalFactory(app).getAll().size());
            assertTrue(decode(stats.asked("").get(1)).startsWith("Action=0&A=2&B=1&C=5&"));
        } finally {
            stats.stop();
        }
    }

    /** The query is the UTF-8 text plus the key bytes, in URL-safe Base64. */
    private static String decode(String url) throws Exception {
        // Only the part after '?' is encoded; subtracting from each byte the key byte at the same
        // index modulo the key length restores the text.
        String query = url.split("\\?")[1];
        byte[] bytes = Base64.decode(query, Base64.URL_SAFE);
        byte[] key = "YOUR_DAC_KEY".getBytes();
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (bytes[i] - key[i % key.length]);
        return new String(bytes, "UTF-8");
    }
}
