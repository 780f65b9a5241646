/*
 * Stand-in for the push server (push.example: unicast, offline list, acknowledge), the socket.io
 * directory (io.example) and the analytics log server (log.example), which can't be had here.
 * State is kept in memory and every answer comes from what was sent: a message unicast to a
 * device is listed for it by the offline list until the device acknowledges it.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PushPaths {

    public static final String PUSH_HOST = "push.example";
    public static final String DIRECTORY_HOST = "io.example";
    public static final String LOG_HOST = "log.example";

    /** Pending messages by device id: message id → payload. */
    private static final Map<String, Map<String, String>> PENDING = new LinkedHashMap<String, Map<String, String>>();
    /** Socket.io server addresses the directory hands out. */
    private static final List<String> SOCKET_SERVERS = new ArrayList<String>();
    /** Log batches received, oldest first. */
    private static final List<byte[]> LOGS = new ArrayList<byte[]>();
    private static int nextId = 1;

    private PushPaths() {
    }

    public static void register(StubServer server) {
        server.route(PUSH_HOST, "/v5/api/unicast/", req -> {
            String did = req.path.substring("/v5/api/unicast/".length());
            String payload = readString(req.bodyText(), "payload");
            String id;
            synchronized (PENDING) {
                id = String.valueOf(nextId++);
                pendingFor(did).put(id, payload);
            }
            SocketIoServer.deliver(did, id, payload);
            return StubServer.Response.json("{\"messageId\":" + quote(id) + "}");
        });
        server.route(PUSH_HOST, "/v3/list", req -> {
            StringBuilder list = new StringBuilder("[");
            synchronized (PENDING) {
                for (String payload : pendingFor(req.param("did")).values()) {
                    list.append(list.length() > 1 ? "," : "").append(quote(payload));
                }
            }
            return StubServer.Response.json(list.append(']').toString());
        });
        server.route(PUSH_HOST, "/v5/api/pids/", req -> {
            String did = req.path.substring("/v5/api/pids/".length(), req.path.lastIndexOf('/'));
            synchronized (PENDING) {
                pendingFor(did).remove(req.param("messageId"));
            }
            return StubServer.Response.json("{}");
        });
        server.route(DIRECTORY_HOST, "/statuscentre/api/v1/directory", req -> {
            StringBuilder list = new StringBuilder("{\"socket_io\":[");
            synchronized (SOCKET_SERVERS) {
                for (int i = 0; i < SOCKET_SERVERS.size(); i++) {
                    list.append(i > 0 ? "," : "").append(quote(SOCKET_SERVERS.get(i)));
                }
            }
            return StubServer.Response.json(list.append("]}").toString());
        });
        server.route(LOG_HOST, "/", req -> {
            synchronized (LOGS) {
                LOGS.add(req.body);
            }
            return StubServer.Response.json("{\"error\":0}");
        });
    }

    /** Names a socket.io server in the directory (the socket.io stand-in calls this once it listens). */
    public static void addSocketServer(String url) {
        synchronized (SOCKET_SERVERS) {
            SOCKET_SERVERS.add(url);
        }
    }

    /** The messages still pending for a device, in the order they were sent. */
    public static Map<String, String> pending(String did) {
        synchronized (PENDING) {
            return new LinkedHashMap<String, String>(pendingFor(did));
        }
    }

    /** The log batches received so far. */
    public static List<byte[]> logs() {
        synchronized (LOGS) {
            return new ArrayList<byte[]>(LOGS);
        }
    }

    private static Map<String, String> pendingFor(String did) {
        Map<String, String> m = PENDING.get(did);
        if (m == null) {
            m = new LinkedHashMap<String, String>();
            PENDING.put(did, m);
        }
        return m;
    }

    /** A JSON string literal. */
    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    /** The string value of a top-level field of a JSON object (its escapes undone). */
    static String readString(String json, String key) {
        int i = json.indexOf('"', json.indexOf(':', json.indexOf("\"" + key + "\"")) + 1) + 1;
        StringBuilder sb = new StringBuilder();
        for (char c = json.charAt(i); c != '"'; c = json.charAt(++i)) {
            if (c == '\\') {
                c = json.charAt(++i);
                if (c == 'u') {
                    c = (char) Integer.parseInt(json.substring(i + 1, i + 5), 16);
                    i += 4;
                } else if (c == 'n') {
                    c = '\n';
                } else if (c == 't') {
                    c = '\t';
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
