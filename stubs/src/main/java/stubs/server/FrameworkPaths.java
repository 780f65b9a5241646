/*
 * Stand-in for the game framework's login and order server (the URL the framework's developer
 * info names as oauthLoginServer; it can't be had here), on the one stand-in server: a token
 * check asks the account server (AccountPaths) whether the token is logged in; an order request
 * gets a new order id, kept in memory with what it was sent.
 */
package stubs.server;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FrameworkPaths {
    public static final String HOST = "framework.example";
    public static final String URL = "https://" + HOST + "/oauth";

    private static final Map<String, Map<String, String>> ORDERS = new LinkedHashMap<String, Map<String, String>>();

    private FrameworkPaths() {
    }

    public static void register(StubServer server) {
        server.route(HOST, "/oauth", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request request) {
                return request.param("order_type") != null ? order(request) : token(request);
            }
        });
    }

    /** The token the SDK handed the plug-in, checked against the account server's logged-in users. */
    private static StubServer.Response token(StubServer.Request request) {
        String token = request.param("token");
        String uid = request.param("uid");
        if (!AccountPaths.isLoggedIn(token) || uid == null || !uid.equals(AccountPaths.uidOf(token))) {
            return StubServer.Response.json("{\"status\":\"fail\",\"msg\":\"token not logged in\"}");
        }
        return StubServer.Response.json("{\"status\":\"ok\",\"ext\":\"" + uid + "\"}");
    }

    private static StubServer.Response order(StubServer.Request request) {
        for (String field : new String[] {"uapi_key", "money", "product_id", "user_id"}) {
            String value = request.param(field);
            if (value == null || value.isEmpty()) {
                return StubServer.Response.json("{\"status\":\"fail\",\"msg\":\"" + field + " missing\"}");
            }
        }
        String orderId;
        synchronized (ORDERS) {
            orderId = String.valueOf(200000 + ORDERS.size() + 1);
            ORDERS.put(orderId, new LinkedHashMap<String, String>(request.params));
        }
        return StubServer.Response.json("{\"status\":\"ok\",\"data\":{\"order_id\":\"" + orderId + "\"}}");
    }
}
