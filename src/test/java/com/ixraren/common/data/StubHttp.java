package com.ixraren.common.data;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Server double for the data tests, reached through the JVM proxy properties: each request
 * ("METHOD absolute-url body") is recorded and answered by the given function (null → 404).
 * parse() feeds an answer text straight to a parser.
 */
public final class StubHttp {
    public interface Answer {
        String answer(String method, String url, String body);
    }

    public final List<String> requests = new ArrayList<String>();
    private HttpServer server;

    public static StubHttp start(final Answer answer) throws IOException {
        final StubHttp stub = new StubHttp();
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        stub.server.createContext("/", (HttpExchange ex) -> {
            String body = new String(read(ex.getRequestBody()), "UTF-8");
            String url = ex.getRequestURI().toString();
            synchronized (stub) {
                stub.requests.add(ex.getRequestMethod() + " " + url + " " + body);
            }
            String out = answer.answer(ex.getRequestMethod(), url, body);
            byte[] bytes = out == null ? new byte[0] : out.getBytes("UTF-8");
            ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : bytes.length);
            OutputStream os = ex.getResponseBody();
            os.write(bytes);
            os.close();
        });
        stub.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.server.getAddress().getPort()));
        return stub;
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    public static Object parse(HttpFactoryBase parser, String answer) throws IOException {
        return parser.parseStream(new ByteArrayInputStream(answer.getBytes("UTF-8")));
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
