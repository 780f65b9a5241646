/*
 * Stand-in for the servers behind the SDK's pages, which can't be had here: the gift server
 * (gift list and pick-up), the support site's FAQ (catalogue, docs, customer-service page), the
 * QR image service and the VIP rank of the pay server. Each path answers from what it was sent
 * and what it keeps in memory: the gifts with the codes left and the codes each player picked up,
 * the FAQ entries, and the pay server's orders (a user's VIP rank is the sum of the user's paid
 * orders).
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
    public static final String VIP_HOST = PayPaths.RECORDS_HOST;
    /** Paid total (cents) from which each VIP rank starts, and its title. */
    private static final long[] RANK_FROM = {0, 10000, 50000, 100000};
    private static final String[] RANK_TITLE = {"Member", "Silver VIP", "Gold VIP", "Diamond VIP"};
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
                .route(SUPPORT_HOST, "/kefu", r -> StubServer.Response.bytes("text/html; charset=utf-8",
                        "<html><body><h1>Customer service</h1><p>Write to us any time.</p></body></html>"
                                .getBytes(StandardCharsets.UTF_8)))
                .route(QR_HOST, "/qr", PagesPaths::qr)
                .route(VIP_HOST, "/api/vip/v1/rank/info", PagesPaths::vipRank)
                .route(VIP_HOST, "/api/vip/v1/profile/info", PagesPaths::vipProfile)
                .route(VIP_HOST, "/api/vip/v1/gift/receive", PagesPaths::receive);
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

    /**
     * The pay server's gift pick-up (its player is the uid): {error "0", cdkey}, or error "1"
     * (already picked up, no such gift) or "2" (none left) with data, the message.
     */
    private static synchronized StubServer.Response receive(StubServer.Request r) throws Exception {
        String uid = r.param("uid");
        JSONObject gift = gifts.get(Long.parseLong(r.param("gift_id")));
        JSONObject answer = new JSONObject();
        if (uid == null || uid.isEmpty() || gift == null) {
            return StubServer.Response.json(answer.put("error", "1").put("data", "No such gift").toString());
        }
        Map<Long, String> mine = picked.get("uid:" + uid);
        if (mine != null && mine.containsKey(gift.getLong("id"))) {
            return StubServer.Response.json(answer.put("error", "1")
                    .put("data", "You have already picked up this gift").toString());
        }
        if (gift.getInt("remnantCount") <= 0) {
            return StubServer.Response.json(answer.put("error", "2").put("data", "No codes of this gift are left").toString());
        }
        if (mine == null) {
            mine = new LinkedHashMap<Long, String>();
            picked.put("uid:" + uid, mine);
        }
        int received = gift.getInt("receivedCount") + 1;
        String code = String.format("G%d-%04d-%08X", gift.getLong("id"), received, (uid + gift.getLong("id")).hashCode());
        gift.put("receivedCount", received).put("remnantCount", gift.getInt("remnantCount") - 1);
        mine.put(gift.getLong("id"), code);
        return StubServer.Response.json(answer.put("error", "0").put("cdkey", code).toString());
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

    private static long paidTotal(String uid) {
        long total = 0;
        for (PayPaths.Order order : PayPaths.orders()) {
            if (order.uid.equals(uid) && "SUCCESS".equals(order.status)) {
                total += order.money;
            }
        }
        return total;
    }

    private static StubServer.Response vipRank(StubServer.Request r) throws Exception {
        long total = paidTotal(String.valueOf(r.param("uid")));
        int rank = 0;
        while (rank + 1 < RANK_FROM.length && total >= RANK_FROM[rank + 1]) {
            rank++;
        }
        int next = Math.min(rank + 1, RANK_FROM.length - 1);
        double ratio = next == rank ? 1 : (double) (total - RANK_FROM[rank]) / (RANK_FROM[next] - RANK_FROM[rank]);
        JSONArray levels = new JSONArray();
        for (int i = 1; i < RANK_TITLE.length; i++) {
            levels.put(new JSONObject().put("rankTitle", RANK_TITLE[i]).put("showIndex", i)
                    .put("campaignList", new JSONArray().put(new JSONObject().put("title", "Recharge bonus")
                            .put("summary", (i * 5) + "% more coins on each recharge").put("showIndex", 0)
                            .put("clickable", false).put("redirectUrl", ""))));
        }
        JSONObject rankInfo = new JSONObject().put("userType", rank > 0 ? "VIP" : "NORMAL")
                .put("rankTitle", RANK_TITLE[rank]).put("rankType", rank)
                .put("currentRechargeAmount", String.valueOf(total / 100))
                .put("vipRuleUrl", "http://" + SUPPORT_HOST + "/kefu")
                .put("enterToVipNeedRechargeAmount", String.valueOf(Math.max(0, RANK_FROM[1] - total) / 100))
                .put("vipProcessBar", new JSONObject().put("nextRankType", next).put("processRatio", ratio));
        return StubServer.Response.json(new JSONObject().put("resultStatus", "SUCCESS").put("message", "")
                .put("result", new JSONObject().put("rankInfo", rankInfo).put("campaignInfos", levels)).toString());
    }

    private static StubServer.Response vipProfile(StubServer.Request r) throws Exception {
        long total = paidTotal(String.valueOf(r.param("uid")));
        JSONObject result = new JSONObject()
                .put("membershipPrivilegesTips", total >= RANK_FROM[1] ? "Your VIP privileges are on"
                        : "Recharge " + (RANK_FROM[1] - total) / 100 + " more to become a VIP")
                .put("campaignTips", "").put("availableVoucherCount", 0)
                .put("balanceAmount", String.valueOf(total / 100)).put("ifCpsUser", false);
        return StubServer.Response.json(new JSONObject().put("resultStatus", "SUCCESS").put("message", "")
                .put("result", result).toString());
    }
}
