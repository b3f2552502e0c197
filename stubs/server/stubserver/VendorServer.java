/*
 * Stands in for the vendor's servers (catalogue/EPG, search, recommend, play, virtual play, CMS home/category/
 * special/sport, schedule, update, DAC stats, way, passport): one small HTTP proxy endpoint on 127.0.0.1 that
 * answers every call itself (see Catalog, which computes the answers from stubs/server/catalog.json).
 * The app reaches it only through the JVM proxy settings that start() sets: plain requests arrive in absolute
 * form ("GET http://host/path?q HTTP/1.1", dispatched on the path); https requests arrive as CONNECT, are
 * answered over TLS with a certificate made at run time by keytool (kept in the temp directory), trusted through
 * javax.net.ssl.trustStore.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public final class VendorServer {

    /** Port of the running server; a system property so that every class loader (Robolectric sandboxes) sees it. */
    public static final String PORT_PROPERTY = "stubserver.port";
    private static final String STORE_PASSWORD = "stubserver";

    private static ServerSocket serverSocket;

    private final Catalog catalog;
    private final SSLContext tls;

    private VendorServer(Catalog catalog, SSLContext tls) {
        this.catalog = catalog;
        this.tls = tls;
    }

    /** Starts on a free port (or returns the port of the server already running in this JVM). */
    public static int start() {
        return start(0);
    }

    /**
     * Starts the server on 127.0.0.1:port (0 = any free port), sets http(s).proxyHost/Port and the trust store,
     * and returns the port. A second call returns the running server's port.
     */
    public static synchronized int start(int port) {
        String running = System.getProperty(PORT_PROPERTY);
        if (running != null) {
            // running (maybe started from another class loader): point the proxy settings at it again
            setProxy(running);
            return Integer.parseInt(running);
        }
        try {
            Catalog catalog = new Catalog(Catalog.findDataFile());
            File store = makeKeyStore(catalog.tlsHosts());
            SSLContext tls = sslContext(store);
            final VendorServer server = new VendorServer(catalog, tls);
            serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
            final ServerSocket socket = serverSocket;
            Thread acceptor = new Thread("stubserver-accept") {
                @Override
                public void run() {
                    server.acceptLoop(socket);
                }
            };
            acceptor.setDaemon(true);
            acceptor.start();
            int actual = socket.getLocalPort();
            String p = String.valueOf(actual);
            setProxy(p);
            System.setProperty("javax.net.ssl.trustStore", store.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            // The default SSL context may already exist (made before the properties were set): give the client side
            // a context that trusts the same store, as the properties would.
            SSLContext.setDefault(tls);
            HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
            System.setProperty(PORT_PROPERTY, p);
            System.out.println("[stubserver] listening on 127.0.0.1:" + p + ", data " + catalog.source());
            return actual;
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    private static void setProxy(String port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        System.setProperty("http.nonProxyHosts", "localhost|127.0.0.1");
    }

    /** Stops the server started by this class loader and clears the properties. */
    public static synchronized void stop() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            // closing
        }
        serverSocket = null;
        System.clearProperty(PORT_PROPERTY);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    /** Runs the server alone: java ... stubserver.VendorServer [port]. */
    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8680);
        System.out.println("[stubserver] run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port
                + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + port
                + " -Djavax.net.ssl.trustStore=" + System.getProperty("javax.net.ssl.trustStore")
                + " -Djavax.net.ssl.trustStorePassword=" + STORE_PASSWORD + " -Djavax.net.ssl.trustStoreType=PKCS12");
        Thread.currentThread().join();
    }

    private void acceptLoop(ServerSocket socket) {
        while (!socket.isClosed()) {
            try {
                final Socket client = socket.accept();
                Thread t = new Thread("stubserver-conn") {
                    @Override
                    public void run() {
                        try {
                            serve(client, null);
                        } catch (Exception e) {
                            System.out.println("[stubserver] connection failed: " + e);
                        } finally {
                            try {
                                client.close();
                            } catch (IOException e) {
                                // closing
                            }
                        }
                    }
                };
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * Reads one request and writes one answer (Connection: close). tunnelHost is the CONNECT target when the
     * socket is the TLS side of a tunnel.
     */
    private void serve(Socket socket, String tunnelHost) throws IOException {
        socket.setSoTimeout(30000);
        InputStream in = socket.getInputStream();
        String line = readLine(in);
        if (line == null || line.length() == 0) {
            return;
        }
        Map<String, String> headers = new LinkedHashMap<String, String>();
        String h;
        while ((h = readLine(in)) != null && h.length() > 0) {
            int colon = h.indexOf(':');
            if (colon > 0) {
                headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
            }
        }
        String[] parts = line.split(" ");
        String method = parts[0];
        String target = parts.length > 1 ? parts[1] : "/";
        if ("CONNECT".equalsIgnoreCase(method)) {
            OutputStream out = socket.getOutputStream();
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("ISO-8859-1"));
            out.flush();
            String host = target.contains(":") ? target.substring(0, target.lastIndexOf(':')) : target;
            int port = target.contains(":") ? Integer.parseInt(target.substring(target.lastIndexOf(':') + 1)) : 443;
            SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(socket, host, port, true);
            ssl.setUseClientMode(false);
            try {
                serve(ssl, host);
            } finally {
                ssl.close();
            }
            return;
        }
        byte[] body = readBody(in, headers);

        String scheme = tunnelHost != null ? "https" : "http";
        String host = tunnelHost != null ? tunnelHost : headers.get("host");
        String pathAndQuery = target;
        int schemeEnd = target.indexOf("://");
        if (schemeEnd > 0) {
            scheme = target.substring(0, schemeEnd);
            int slash = target.indexOf('/', schemeEnd + 3);
            host = slash > 0 ? target.substring(schemeEnd + 3, slash) : target.substring(schemeEnd + 3);
            pathAndQuery = slash > 0 ? target.substring(slash) : "/";
        }
        if (host != null && host.contains(":")) {
            host = host.substring(0, host.indexOf(':'));
        }
        int q = pathAndQuery.indexOf('?');
        String path = q >= 0 ? pathAndQuery.substring(0, q) : pathAndQuery;
        String rawQuery = q >= 0 ? pathAndQuery.substring(q + 1) : "";

        Request request = new Request(method, scheme, host == null ? "" : host, path, rawQuery,
                body, headers.get("content-type"));
        Response response;
        try {
            response = catalog.answer(request);
        } catch (Exception e) {
            e.printStackTrace();
            response = Response.text(500, "server error: " + e);
        }
        System.out.println("[stubserver] " + method + " " + scheme + "://" + request.host + path
                + (rawQuery.length() > 0 ? "?" + rawQuery : "") + " -> " + response.status);

        OutputStream out = socket.getOutputStream();
        StringBuilder head = new StringBuilder();
        head.append("HTTP/1.1 ").append(response.status).append(response.status == 200 ? " OK" : " Error").append("\r\n");
        head.append("Content-Type: ").append(response.contentType).append("\r\n");
        head.append("Content-Length: ").append(response.body.length).append("\r\n");
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes("ISO-8859-1"));
        if (!"HEAD".equalsIgnoreCase(method)) {
            out.write(response.body);
        }
        out.flush();
    }

    /** A request line or header line, read byte by byte so that nothing after the head is consumed. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return line.toString("UTF-8");
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        String length = headers.get("content-length");
        if (length != null) {
            return readFully(in, Integer.parseInt(length.trim()));
        }
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while (true) {
                String size = readLine(in);
                if (size == null) {
                    break;
                }
                int semi = size.indexOf(';');
                int n = Integer.parseInt((semi >= 0 ? size.substring(0, semi) : size).trim(), 16);
                if (n == 0) {
                    while ((size = readLine(in)) != null && size.length() > 0) {
                        // trailers
                    }
                    break;
                }
                out.write(readFully(in, n));
                readLine(in);
            }
            return out.toByteArray();
        }
        return new byte[0];
    }

    private static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] data = new byte[n];
        int off = 0;
        while (off < n) {
            int r = in.read(data, off, n - off);
            if (r < 0) {
                break;
            }
            off += r;
        }
        return data;
    }

    /**
     * A PKCS12 store with one self-signed key whose names cover the https hosts, made by the JDK's keytool once
     * and kept in the temp directory for later runs.
     */
    private static File makeKeyStore(List<String> hosts) throws Exception {
        File kept = new File(System.getProperty("java.io.tmpdir"), "stubserver-" + Integer.toHexString(hosts.hashCode()) + ".p12");
        if (kept.isFile() && kept.length() > 0) {
            return kept;
        }
        File store = File.createTempFile("stubserver", ".p12");
        store.delete();
        StringBuilder san = new StringBuilder("SAN=dns:localhost");
        for (String host : hosts) {
            san.append(",dns:").append(host);
        }
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        ProcessBuilder pb = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stubserver", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=" + (hosts.isEmpty() ? "localhost" : hosts.get(0)),
                "-ext", san.toString(), "-keystore", store.getAbsolutePath(), "-storetype", "PKCS12",
                "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD, "-noprompt");
        pb.redirectErrorStream(true);
        Process p = pb.start();
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        InputStream out = p.getInputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = out.read(buf)) > 0) {
            log.write(buf, 0, n);
        }
        if (p.waitFor() != 0 || !store.exists()) {
            throw new IOException("keytool failed: " + log);
        }
        Files.move(store.toPath(), kept.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        return kept;
    }

    private static SSLContext sslContext(File store) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        FileInputStream in = new FileInputStream(store);
        try {
            ks.load(in, STORE_PASSWORD.toCharArray());
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return ctx;
    }

    /** One parsed request. */
    static final class Request {
        final String method;
        final String scheme;
        final String host;
        final String path;
        final String rawQuery;
        final byte[] body;
        final Map<String, String> params;

        Request(String method, String scheme, String host, String path, String rawQuery, byte[] body,
                String contentType) throws IOException {
            this.method = method;
            this.scheme = scheme;
            this.host = host;
            this.path = path;
            this.rawQuery = rawQuery;
            this.body = body;
            this.params = new LinkedHashMap<String, String>();
            parseForm(rawQuery, params);
            if (body.length > 0 && (contentType == null || contentType.contains("form-urlencoded"))) {
                parseForm(new String(body, "UTF-8"), params);
            }
        }

        String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        private static void parseForm(String form, Map<String, String> into) throws IOException {
            if (form == null || form.length() == 0) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq >= 0 ? pair.substring(0, eq) : pair;
                String value = eq >= 0 ? pair.substring(eq + 1) : "";
                try {
                    into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (IllegalArgumentException e) {
                    into.put(key, value);
                }
            }
        }
    }

    /** One answer. */
    static final class Response {
        final int status;
        final String contentType;
        final byte[] body;

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Response text(int status, String text) {
            return new Response(status, "text/plain; charset=utf-8", utf8(text));
        }

        static Response xml(String xml) {
            return new Response(200, "text/xml; charset=utf-8", utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml));
        }

        static Response json(String json) {
            return new Response(200, "application/json; charset=utf-8", utf8(json));
        }

        static byte[] utf8(String s) {
            try {
                return s.getBytes("UTF-8");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
