package com.ixraren.common.data;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * A vendor-server double for the tests: the app reaches it through the JVM proxy properties; it records each
 * absolute URL asked for (raw, list URLs hold '|'), followed by a space and the body when there is one, and
 * answers with the body whose key (a part such as "list.api") the URL contains, else 404.
 * parse() feeds an answer text straight to a parser.
 */
public final class RecordingProxy implements Runnable {
    private final List<String> urls = new ArrayList<String>();
    private final Map<String, String> bodies = new LinkedHashMap<String, String>();
    private ServerSocket server;

    public RecordingProxy start() throws Exception {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this, "recording-proxy");
        t.setDaemon(true);
        t.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getLocalPort()));
        return this;
    }

    public void stop() throws Exception {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.close();
    }

    public synchronized void answer(String key, String body) {
        bodies.put(key, body);
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try (Socket s = server.accept()) {
                s.setSoTimeout(1000); // a cancelled request may leave its socket open and unsent: drop it, serve the next
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
                String url = in.readLine().split(" ")[1];
                int length = 0;
                for (String h; (h = in.readLine()).length() > 0; ) {
                    if (h.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(h.substring(15).trim());
                }
                char[] sent = new char[length]; // form bodies are ASCII
                for (int n = 0, r; n < length && (r = in.read(sent, n, length - n)) > 0; n += r) ;
                String body = null;
                synchronized (this) {
                    urls.add(length > 0 ? url + " " + new String(sent) : url);
                    for (Map.Entry<String, String> e : bodies.entrySet()) {
                        if (url.contains(e.getKey())) body = e.getValue();
                    }
                }
                byte[] out = body == null ? new byte[0] : body.getBytes("UTF-8");
                OutputStream os = s.getOutputStream();
                os.write(((body == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK") + "\r\nContent-Length: "
                        + out.length + "\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
                os.write(out);
                os.flush();
            } catch (Exception e) {
                // closed, or a broken request
            }
        }
    }

    /** Runs the main looper (answers arrive on background tasks) until the condition holds. */
    public void waitFor(String what, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out: " + what + " " + asked(""));
    }

    /** The requests so far whose URL or body contains key. */
    public synchronized List<String> asked(String key) {
        List<String> out = new ArrayList<String>();
        for (String u : urls) {
            if (u.contains(key)) out.add(u);
        }
        return out;
    }

    public static Object parse(HttpFactoryBase parser, String answer) throws IOException {
        return parser.parseStream(new ByteArrayInputStream(answer.getBytes("UTF-8")));
    }
}
