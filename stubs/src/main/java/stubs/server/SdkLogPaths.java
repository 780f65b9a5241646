/*
 * Stand-in for the SDK's upload server's event-report path (mario.vendor.example /api/v1/log/event),
 * which can't be had here: it takes each signed report (content = JSON, sign) and answers from
 * what was sent: 400 when the content isn't JSON with an event name, else error 0. The reports
 * stay in StubServer.received().
 */
package stubs.server;

public final class SdkLogPaths {

    public static final String HOST = "mario.vendor.example";
    public static final String PATH = "/api/v1/log/event";

    private SdkLogPaths() {
    }

    public static void register(StubServer server) {
        server.route(HOST, PATH, req -> {
            String content = req.param("content");
            if (content == null || req.param("sign") == null || !content.contains("\"event\":")) {
                return StubServer.Response.text(400, "content and sign required");
            }
            return StubServer.Response.json("{\"error\":0,\"msg\":\"ok\"}");
        });
    }
}
