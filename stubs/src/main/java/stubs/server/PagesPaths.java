/*
 * Stand-in for the servers behind the SDK's pages, which can't be had here: the gift server
 * (gift list and pick-up), the support site's FAQ (catalogue and docs) and the QR image service.
 * Each path answers from what it was sent and what it keeps in memory: the gifts with the codes
 * left and the codes each player picked up, and the FAQ entries.
 *
 * The player is the wdj_auth cookie; a pick-up without one, a second pick-up of the same gift by
 * the same player, and a pick-up of a gift with no codes left are refused.
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class PagesPaths {

    public static final String GIFT_HOST = "sdk-server.example";
    public static final String SUPPORT_HOST = "support.example";
    public static final String QR_HOST = "qr.example";
    public static final int ERROR_NOT_LOGGED_IN = 1;
    public static final int ERROR_NO_GIFTS = 2;
    public static final int ERROR_ALREADY_PICKED_UP = 3;

    private static final Map<Long, JSONObject> gifts = new LinkedHashMap<Long, JSONObject>();
    /** player → gift id → code. */
    private static final Map<String, Map<Long, String>> picked = new LinkedHashMap<String, Map<Long, String>>();
    /** catalogue id → child categories; category id → docs. */
    private static final Map<String, List<JSONObject>> children = new LinkedHashMap<String, List<JSONObject>>();
    private static final Map<String, List<JSONObject>> docs = new LinkedHashMap<String, List<JSONObject>>();

    private PagesPaths() {
    }

    public static synchronized void register(StubServer server) {
        if (gifts.isEmpty()) {
            addGift(101, "Starter pack", "100 coins and a sword", 5);
            addGift(102, "Weekend pack", "Double experience for a day", 5);
            addFaqCategory("104", 201, "Payment");
            addFaqCategory("104", 202, "Account");
            addFaqDoc(201, 301, "Paid but no coins", "Coins arrive within five minutes of a payment.");
            addFaqDoc(201, 302, "Refunds", "Write to customer service with the order number.");
            addFaqDoc(202, 303, "Forgot password", "Use the password reset on the login screen.");
        }
        server.route(GIFT_HOST, "/api/v1/game/ff/gift/list/get", PagesPaths::giftList)
                .route(GIFT_HOST, "/api/v1/game/ff/gift/ack/acquire", PagesPaths::acquire)
                .route(SUPPORT_HOST, "/api/wikidocs/catalogue/", PagesPaths::catalogue)
                .route(QR_HOST, "/qr", PagesPaths::qr);
    }

    /** Adds a gift of codes (provide type CDKEY) with count codes to hand out. */
    public static synchronized void addGift(long id, String subject, String content, int count) {
        try {
            gifts.put(id, new JSONObject().put("id", id).put("subject", subject).put("content", content)
                    .put("directions", "Enter the code in the game's gift box")
                    .put("exchangeDateRange", "2026-01-01 ~ 2026-12-31").put("provideType", "CDKEY")
                    .put("remnantCount", count).put("receivedCount", 0));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void addFaqCategory(String catalogue, int id, String title) {
        add(children, catalogue, faqItem(id, title, null));
    }

    public static synchronized void addFaqDoc(int category, int id, String title, String content) {
        add(docs, String.valueOf(category), faqItem(id, title, content));
    }

    /** The codes a player picked up, by gift id. */
    public static synchronized Map<Long, String> pickedUp(String player) {
        Map<Long, String> codes = picked.get(player);
        return codes == null ? new LinkedHashMap<Long, String>() : new LinkedHashMap<Long, String>(codes);
    }

    private static void add(Map<String, List<JSONObject>> into, String key, JSONObject item) {
        List<JSONObject> list = into.get(key);
        if (list == null) {
            list = new ArrayList<JSONObject>();
            into.put(key, list);
        }
        list.add(item);
    }

    private static JSONObject faqItem(int id, String title, String content) {
        try {
            JSONObject item = new JSONObject().put("id", id).put("title", title);
            return content == null ? item : item.put("content", content);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String player(StubServer.Request r) {
        String auth = r.cookie("wdj_auth");
        return auth == null || auth.isEmpty() ? null : auth;
    }

    private static synchronized StubServer.Response giftList(StubServer.Request r) throws Exception {
        Map<Long, String> mine = pickedUp(player(r));
        JSONArray list = new JSONArray();
        for (JSONObject gift : gifts.values()) {
            JSONObject g = new JSONObject(gift.toString());
            String code = mine.get(g.getLong("id"));
            g.put("received", code != null);
            if (code != null) {
                g.put("cdkey", code);
            }
            list.put(g);
        }
        return StubServer.Response.json(new JSONObject().put("error", 0)
                .put("packageGiftList", new JSONObject().put("gifts", list)).toString());
    }

    private static synchronized StubServer.Response acquire(StubServer.Request r) throws Exception {
        String raw = r.param("content");
        JSONObject content = raw == null ? new JSONObject() : new JSONObject(raw);
        String player = player(r);
        JSONObject gift = gifts.get(content.optLong("giftId", -1));
        if (player == null) {
            return refuse(ERROR_NOT_LOGGED_IN, "Log in to pick up gifts");
        }
        if (gift == null || gift.getInt("remnantCount") <= 0) {
            return refuse(ERROR_NO_GIFTS, "No codes of this gift are left");
        }
        Map<Long, String> mine = picked.get(player);
        if (mine == null) {
            mine = new LinkedHashMap<Long, String>();
            picked.put(player, mine);
        }
        long id = gift.getLong("id");
        if (mine.containsKey(id)) {
            return refuse(ERROR_ALREADY_PICKED_UP, "You have already picked up this gift");
        }
        int received = gift.getInt("receivedCount") + 1;
        String code = String.format("G%d-%04d-%08X", id, received, (player + id).hashCode());
        gift.put("receivedCount", received).put("remnantCount", gift.getInt("remnantCount") - 1);
        mine.put(id, code);
        return StubServer.Response.json(new JSONObject().put("error", 0).put("cdkey", code).toString());
    }

    private static StubServer.Response refuse(int code, String feedback) throws Exception {
        return StubServer.Response.json(new JSONObject().put("error", code).put("feedback", feedback).toString());
    }

    /** /api/wikidocs/catalogue/<id>/children/ (the categories) and /<id>/docs/ (the entries). */
    private static synchronized StubServer.Response catalogue(StubServer.Request r) throws Exception {
        String[] parts = r.path.substring("/api/wikidocs/catalogue/".length()).split("/");
        if (parts.length == 2 && "children".equals(parts[1])) {
            List<JSONObject> list = children.get(parts[0]);
            return StubServer.Response.json(new JSONObject().put("id", parts[0])
                    .put("children", new JSONArray(list == null ? new ArrayList<JSONObject>() : list)).toString());
        }
        if (parts.length == 2 && "docs".equals(parts[1])) {
            List<JSONObject> list = docs.get(parts[0]);
            return StubServer.Response.json(new JSONArray(list == null ? new ArrayList<JSONObject>() : list).toString());
        }
        return StubServer.Response.text(404, "no such catalogue path");
    }

    /**
     * A PNG of the text c: each bit of its UTF-8 bytes one square module (dark for 1), in rows of
     * 64 modules, each module s pixels wide.
     */
    private static StubServer.Response qr(StubServer.Request r) throws Exception {
        String text = r.param("c");
        if (text == null || text.isEmpty()) {
            return StubServer.Response.text(400, "no text");
        }
        int scale = Math.max(1, Integer.parseInt(r.param("s") == null ? "1" : r.param("s")));
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int bits = bytes.length * 8;
        int cols = 64;
        int rows = (bits + cols - 1) / cols;
        BufferedImage image = new BufferedImage(cols * scale, rows * scale, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < cols * rows; i++) {
            boolean dark = i < bits && (bytes[i / 8] >> (7 - i % 8) & 1) == 1;
            int rgb = dark ? 0x000000 : 0xFFFFFF;
            for (int y = 0; y < scale; y++) {
                for (int x = 0; x < scale; x++) {
                    image.setRGB((i % cols) * scale + x, (i / cols) * scale + y, rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return StubServer.Response.bytes("image/png", out.toByteArray());
    }
}
