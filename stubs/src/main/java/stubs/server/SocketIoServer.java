/*
 * Stand-in for the push service's socket.io server (socket.io 0.9 over WebSocket), which can't be
 * had here: a plain socket server on this machine. A device connects with its udid in the query;
 * a message unicast to that udid (PushPaths) is sent to it as a "payload" event.
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SocketIoServer {

    private static final String WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static SocketIoServer instance;

    /** Session id → udid, from the handshake's query. */
    private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
    /** udid → the open WebSocket's output. */
    private final Map<String, OutputStream> devices = new ConcurrentHashMap<String, OutputStream>();
    private final ServerSocket server;
    private int nextSession = 1;

    private SocketIoServer(String address) throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getByName(address));
        Thread t = new Thread(this::acceptLoop, "socket.io stand-in");
        t.setDaemon(true);
        t.start();
    }

    /** Starts the server once and names it in the socket.io directory (as io.example:port). */
    public static synchronized SocketIoServer start() throws IOException {
        if (instance == null) {
            instance = new SocketIoServer(System.getProperty("stub.server.address", "127.0.0.1"));
            PushPaths.addSocketServer("http://" + PushPaths.DIRECTORY_HOST + ":" + instance.server.getLocalPort());
        }
        return instance;
    }

    /** Whether a device with this udid is connected. */
    public static boolean isConnected(String udid) {
        return instance != null && instance.devices.containsKey(udid);
    }

    /** Sends a "payload" event to the device, if connected; true when sent. */
    static boolean deliver(String udid, String messageId, String payload) {
        OutputStream out = instance == null ? null : instance.devices.get(udid);
        if (out == null) {
            return false;
        }
        String container = "{\"messageId\":" + PushPaths.quote(messageId) + ",\"payload\":" + PushPaths.quote(payload) + "}";
        try {
            sendFrame(out, "5:::{\"name\":\"payload\",\"args\":[" + container + "]}");
            return true;
        } catch (IOException e) {
            instance.devices.remove(udid);
            return false;
        }
    }

    private void acceptLoop() {
        while (true) {
            try {
                final Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "socket.io connection");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            String[] request = readHead(in);
            String target = request[0].split(" ")[1];
            String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
            if (path.startsWith("/socket.io/1/websocket/")) {
                String udid = sessions.get(path.substring("/socket.io/1/websocket/".length()));
                String key = header(request, "Sec-WebSocket-Key");
                String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                        .digest((key + WS_GUID).getBytes(StandardCharsets.US_ASCII)));
                out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                        + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                sendFrame(out, "1::");
                devices.put(udid, out);
                try {
                    for (String frame; (frame = readFrame(new DataInputStream(in))) != null; ) {
                        if (frame.startsWith("0")) {
                            break;
                        }
                    }
                } finally {
                    devices.remove(udid, out);
                }
            } else if (path.startsWith("/socket.io/1")) {
                String sid;
                synchronized (this) {
                    sid = "s" + nextSession++;
                }
                sessions.put(sid, queryParam(target, "udid"));
                byte[] body = (sid + ":60:60:websocket").getBytes(StandardCharsets.US_ASCII);
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/plain\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(body);
            } else {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
            }
            out.flush();
        } catch (Exception e) {
            // the connection is dropped
        } finally {
            try {
                s.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private static String[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        for (int b; matched < 4 && (b = in.read()) >= 0; ) {
            head.write(b);
            matched = (b == '\r' || b == '\n') ? matched + 1 : 0;
        }
        String[] lines = head.toString("ISO-8859-1").split("\r\n");
        String length = header(lines, "Content-Length");
        if (length != null) {
            in.readNBytes(Integer.parseInt(length.trim()));
        }
        return lines;
    }

    private static String header(String[] lines, String name) {
        for (String l : lines) {
            int colon = l.indexOf(':');
            if (colon > 0 && l.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return l.substring(colon + 1).trim();
            }
        }
        return null;
    }

    private static String queryParam(String target, String name) {
        int q = target.indexOf('?');
        if (q < 0) {
            return null;
        }
        for (String pair : target.substring(q + 1).split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    /** Reads one (masked) client frame as text; null at close. */
    private static String readFrame(DataInputStream in) throws IOException {
        int b0 = in.read();
        if (b0 < 0 || (b0 & 0x0f) == 8) {
            return null;
        }
        int b1 = in.readUnsignedByte();
        long len = b1 & 0x7f;
        if (len == 126) {
            len = in.readUnsignedShort();
        } else if (len == 127) {
            len = in.readLong();
        }
        byte[] mask = new byte[4];
        if ((b1 & 0x80) != 0) {
            in.readFully(mask);
        }
        byte[] data = new byte[(int) len];
        in.readFully(data);
        for (int i = 0; i < data.length; i++) {
            data[i] ^= mask[i % 4];
        }
        return new String(data, StandardCharsets.UTF_8);
    }

    private static void sendFrame(OutputStream out, String text) throws IOException {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        synchronized (out) {
            out.write(0x81);
            if (data.length < 126) {
                out.write(data.length);
            } else if (data.length < 65536) {
                out.write(126);
                out.write(data.length >> 8);
                out.write(data.length & 0xff);
            } else {
                out.write(127);
                for (int i = 7; i >= 0; i--) {
                    out.write((int) ((long) data.length >> (8 * i)) & 0xff);
                }
            }
            out.write(data);
            out.flush();
        }
    }
}
