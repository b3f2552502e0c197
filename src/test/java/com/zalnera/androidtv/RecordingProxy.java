package com.zalnera.androidtv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * A vendor-server double for the list, search and topic tests: the app reaches it through the JVM
 * proxy properties; it records each absolute URL asked for and answers with the body whose key
 * (a path part such as "list.api") the URL contains, else 404.
 */
public final class RecordingProxy implements HttpHandler {
    private final List<String> urls = new ArrayList<String>();
    private final Map<String, String> bodies = new LinkedHashMap<String, String>();
    private HttpServer server;

    public RecordingProxy start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    public synchronized void answer(String key, String body) {
        bodies.put(key, body);
    }

    @Override
    public void handle(HttpExchange ex) throws java.io.IOException {
        String url = ex.getRequestURI().toString();
        String body = null;
        synchronized (this) {
            urls.add(url);
            for (Map.Entry<String, String> e : bodies.entrySet()) {
                if (url.contains(e.getKey())) body = e.getValue();
            }
        }
        byte[] out = body == null ? new byte[0] : body.getBytes("UTF-8");
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /** Runs the main looper (answers arrive on background tasks) until the condition holds. */
    public void waitFor(String what, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out: " + what + " " + urls);
    }

    /** The URLs asked for so far that contain key. */
    public synchronized List<String> asked(String key) {
        List<String> out = new ArrayList<String>();
        for (String u : urls) {
            if (u.contains(key)) out.add(u);
        }
        return out;
    }
}
