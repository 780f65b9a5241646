/*
 * Stand-in for the servers the SDK and the framework talk to (game-sdk, games-api, sdk-api,
 * portal-api, support/FAQ, QR, push, account, pay, logs; the framework's token and order server),
 * which can't be had here: one in-process HTTP and HTTPS server on this machine (JDK
 * com.sun.net.httpserver), answering the paths each area registers from what it was sent.
 *
 * The code keeps its URLs. The JVM runs with -Djdk.net.hosts.file=<file>; start() writes that
 * file, naming every registered host as this server's address, so no other name resolves and
 * nothing leaves the machine. The HTTPS side uses a certificate that start() makes with the
 * JDK's keytool, and the JVM is pointed at it as its trust store.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** Answers one request. */
    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    /** One request as the server got it. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, List<String>> headers;
        public final byte[] body;
        /** Query and url-encoded form fields, the last value of each name. */
        public final Map<String, String> params = new LinkedHashMap<String, String>();

        Request(String method, String host, String path, String query,
                Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.headers = headers;
            this.body = body;
            parseForm(query, params);
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(bodyText(), params);
            }
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String cookie(String name) {
            String all = header("Cookie");
            if (all == null) {
                return null;
            }
            for (String part : all.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0 && part.substring(0, eq).trim().equals(name)) {
                    return part.substring(eq + 1).trim();
                }
            }
            return null;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** What the server sends back. */
    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;
        /** Further response headers (e.g. Set-Cookie), sent as given. */
        public final Map<String, String> headers = new LinkedHashMap<String, String>();

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(String json) {
            return new Response(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Response text(int status, String text) {
            return new Response(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Response bytes(String contentType, byte[] body) {
            return new Response(200, contentType, body);
        }
    }

    private static final String RUNNING = "stub.server.running.";
    private static StubServer instance;

    private final Map<String, Handler> routes = new LinkedHashMap<String, Handler>();
    private final Set<String> hosts = new LinkedHashSet<String>();
    private final List<Request> received = new ArrayList<Request>();
    private final String address;
    private HttpServer http;
    private HttpsServer https;

    private StubServer(String address) {
        this.address = address;
    }

    /**
     * Starts the server once (later calls hand back the same one). Its address is the system
     * property stub.server.address (127.0.0.1 by default); ports stub.http.port and
     * stub.https.port (80 and 443 by default, the ports the code's URLs imply).
     */
    public static synchronized StubServer start() {
        if (instance == null) {
            instance = new StubServer(System.getProperty("stub.server.address", "127.0.0.1"));
        }
        // Each Robolectric sandbox loads this class anew; the JDK servers are kept JVM-wide, and
        // the sandbox that starts last serves from its own routes.
        Object[] running = (Object[]) System.getProperties().get(RUNNING + instance.address);
        if (running == null || running[2] != instance) {
            try {
                instance.open(running);
            } catch (Exception e) {
                instance = null;
                throw new IllegalStateException("stub server could not start", e);
            }
        }
        return instance;
    }

    /** Stops the server (a later start() opens a new one with no routes). */
    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance.https.stop(0);
            System.getProperties().remove(RUNNING + instance.address);
            instance = null;
        }
    }

    /** Serves path (exact, or a prefix when it ends with '/') on host, over HTTP and HTTPS. */
    public synchronized StubServer route(String host, String path, Handler handler) {
        routes.put(host + path, handler);
        if (hosts.add(host)) {
            writeHostsFile();
        }
        return this;
    }

    /** Names host as this machine without serving a path on it (a request there gets 404). */
    public synchronized StubServer host(String host) {
        if (hosts.add(host)) {
            writeHostsFile();
        }
        return this;
    }

    /** Every request received so far, oldest first. */
    public synchronized List<Request> received() {
        return new ArrayList<Request>(received);
    }

    private void open(Object[] running) throws Exception {
        if (running == null) {
            InetAddress bind = InetAddress.getByAddress(toBytes(address));
            http = HttpServer.create(new InetSocketAddress(bind, Integer.getInteger("stub.http.port", 80)), 50);
            http.start();
            https = HttpsServer.create(new InetSocketAddress(bind, Integer.getInteger("stub.https.port", 443)), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.start();
        } else {
            http = (HttpServer) running[0];
            https = (HttpsServer) running[1];
            http.removeContext("/");
            https.removeContext("/");
        }
        http.createContext("/", this::dispatch);
        https.createContext("/", this::dispatch);
        System.getProperties().put(RUNNING + address, new Object[] {http, https, this});
        writeHostsFile();
    }

    private static byte[] toBytes(String dotted) {
        String[] parts = dotted.split("\\.");
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++) {
            b[i] = (byte) Integer.parseInt(parts[i]);
        }
        return b;
    }

    /** A key pair for every host, made with keytool; the JVM then trusts it. */
    private SSLContext sslContext() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "stub-server-" + address);
        dir.mkdirs();
        File store = new File(dir, "stub-server-" + Integer.toHexString(subjectNames().hashCode()) + ".jks");
        String password = "changeit";
        if (!store.exists()) {
            String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-keyalg", "RSA", "-keysize", "2048",
                    "-alias", "stub", "-dname", "CN=stub-server", "-validity", "3650",
                    "-ext", "SAN=" + subjectNames(), "-keystore", store.getPath(),
                    "-storetype", "JKS", "-storepass", password, "-keypass", password)
                    .redirectErrorStream(true).start();
            readAll(p.getInputStream());
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", password);
        KeyStore ks = KeyStore.getInstance("JKS");
        FileInputStream in = new FileInputStream(store);
        try {
            ks.load(in, password.toCharArray());
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /**
     * The certificate names every host under the .example domains the code uses, and this address.
     * Apache HttpClient 4.0 takes no wildcard for a two-label name, so those hosts are named too.
     */
    private String subjectNames() {
        return "dns:game-sdk.example,dns:games-api.example,dns:sdk-api.example,dns:portal-api.example,dns:sdk-server.example,"
                + "dns:*.example,dns:*.gamesdk.example,dns:*.portal.example,dns:*.vendor.example,"
                + "dns:*.sdk.vendor.example,dns:localhost,ip:" + address;
    }

    private void writeHostsFile() {
        String file = System.getProperty("jdk.net.hosts.file");
        if (file == null) {
            return;
        }
        StringBuilder sb = new StringBuilder("127.0.0.1 localhost\n");
        for (String h : hosts) {
            sb.append(address).append(' ').append(h).append('\n');
        }
        try {
            File f = new File(file);
            if (f.getParentFile() != null) {
                f.getParentFile().mkdirs();
            }
            FileOutputStream out = new FileOutputStream(f);
            try {
                out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Response response;
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host != null && host.indexOf(':') > 0) {
                host = host.substring(0, host.indexOf(':'));
            }
            byte[] body = readAll(exchange.getRequestBody());
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(body)));
            }
            Request request = new Request(exchange.getRequestMethod(), host, exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), body);
            Handler handler;
            synchronized (this) {
                received.add(request);
                handler = find(host, request.path);
            }
            response = handler == null ? Response.text(404, "no such path") : handler.handle(request);
        } catch (Exception e) {
            response = Response.text(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        for (Map.Entry<String, String> h : response.headers.entrySet()) {
            exchange.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(response.body);
        out.close();
    }

    private Handler find(String host, String path) {
        Handler exact = routes.get(host + path);
        if (exact != null) {
            return exact;
        }
        String best = null;
        for (String key : routes.keySet()) {
            if (key.endsWith("/") && (host + path).startsWith(key) && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return best == null ? null : routes.get(best);
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(k, v);
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // a field that isn't url-encoded is left out
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
