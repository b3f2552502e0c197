/*
 * Serves every path from a local HttpServer that answers 404 with no body, points an
 * UpdateDownloader at it, and checks that the listener receives onError rather than onComplete or
 * onCancel. The listener writes its outcome into a field, which the test polls while running the
 * main looper.
 */
package com.zalnera.androidtv.view.update;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.ixraren.common.data.update.UpdateInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** A package download that the server refuses ends in onError, not in the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloaderTest {
    private String outcome;

    @Test
    public void non200AnswerEndsInError() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the update
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A response length of -1 sends the headers only, with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            UpdateInfo info = new UpdateInfo();
            info.setUpdateUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/tv.apk");
            UpdateDownloader downloader = new UpdateDownloader(info);
            downloader.setListener(new UpdateListener() {
                public void onProgress(int progress) {
                }

                public void onComplete(File updateFile) {
                    outcome = "complete";
                }

                public void onCancel() {
                    outcome = "cancel";
                }

                public void onError() {
                    outcome = "error";
                }
            });
            downloader.start();
            // Polls for at most about five seconds (500 rounds of 10 ms), idling the main looper
            // each round so that callbacks posted to it run; stops at the first outcome.
            for (int i = 0; i < 500 && outcome == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("error", outcome);
        } finally {
            // Stopped in finally with no delay, so a failed assertion still frees the port.
            server.stop(0);
        }
    }
}
