/*
 * Stand-in for a game-download server (what QuickSDK's ApkDownloader fetches): on host
 * apk.example, any path answers a package of the size the query asks for (?size=<bytes>,
 * 1 MB by default).
 */
package stubs.server;

public final class ApkPaths {
    private ApkPaths() {
    }

    public static void register(StubServer server) {
        server.route("apk.example", "/", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request request) {
                String size = request.param("size");
                byte[] body = new byte[size == null ? 1 << 20 : Integer.parseInt(size)];
                for (int i = 0; i < body.length; i++) {
                    body[i] = (byte) i;
                }
                return StubServer.Response.bytes("application/vnd.android.package-archive", body);
            }
        });
    }
}
