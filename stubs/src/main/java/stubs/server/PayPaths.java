/*
 * Stand-in for the pay server (a billing service that can't be had here): charge orders, the
 * WeChat-pay signature, the Easylink H5 order and its page, Shenzhou card pay and the pay records,
 * kept in memory and answered from what was sent. No payment is ever taken: an order stays unpaid
 * (status CREATE) and a prepaid card is refused.
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class PayPaths {

    public static final String HOST = "pay.gamesdk.example";
    /** The host of the pay records list (the code's PAY_HISTORY URL). */
    public static final String RECORDS_HOST = "pay.example";
    public static final String EASYLINK_RETURN = "https://" + HOST + "/pay/callback/yilianpay/return";

    /** One charge order as the server keeps it. */
    public static final class Order {
        public final long id;
        public final String uid;
        public final String name;
        public final long money;
        public final String outTradeNo;
        public final String creation;
        public String status = "CREATE";

        Order(long id, String uid, String name, long money, String outTradeNo) {
            this.id = id;
            this.uid = uid;
            this.name = name;
            this.money = money;
            this.outTradeNo = outTradeNo;
            this.creation = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        }
    }

    private static final List<Order> orders = new ArrayList<Order>();

    private PayPaths() {
    }

    /** The orders received so far (read by tests). */
    public static List<Order> orders() {
        synchronized (orders) {
            return new ArrayList<Order>(orders);
        }
    }

    public static void register(StubServer server) {
        server.route(HOST, "/pay/order/create", request -> {
            String uid = request.param("uid");
            String money = request.param("money");
            if (uid == null || uid.isEmpty() || money == null) {
                return error(1, "not logged in or no money");
            }
            Order order;
            synchronized (orders) {
                order = new Order(orders.size() + 1, uid, request.param("order_name"),
                        Long.parseLong(money), request.param("out_trade_no"));
                orders.add(order);
            }
            return StubServer.Response.json(new JSONObject().put("error", 0)
                    .put("orderId", order.id).toString());
        });
        server.route(HOST, "/pay/weixin/sign", request -> {
            String content = request.param("content");
            if (content == null || content.isEmpty()) {
                return error(1, "nothing to sign");
            }
            return StubServer.Response.json(new JSONObject().put("error", 0)
                    .put("sign", md5(content + "&" + md5(HOST))).toString());
        });
        server.route(HOST, "/pay/easylink/order", request -> {
            Order order = find(request.param("order_id"));
            if (order == null) {
                return error(1, "no such order");
            }
            return StubServer.Response.json(new JSONObject().put("error", 0)
                    .put("h5PluginOrderUrl", "https://" + HOST + "/pay/easylink/page?order_id=" + order.id).toString());
        });
        server.route(HOST, "/pay/easylink/page", request -> {
            Order order = find(request.param("order_id"));
            String html = "<html><body><p>" + (order == null ? "no such order" : order.name + " " + order.money)
                    + "</p><a href=\"" + EASYLINK_RETURN + "?order_id=" + request.param("order_id")
                    + "&status=unpaid\">back</a></body></html>";
            return new StubServer.Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        server.route(HOST, "/pay/callback/", request -> StubServer.Response.text(200, "ok"));
        server.route(HOST, "/pay/shenzhou", request -> {
            Order order = find(request.param("order_id"));
            if (order == null) {
                return error(1, "no such order");
            }
            String number = request.param("card_no");
            String password = request.param("card_pwd");
            if (number == null || number.isEmpty() || password == null || password.isEmpty()) {
                return error(2, "card number and password needed");
            }
            return error(3, "card not charged");
        });
        server.route(RECORDS_HOST, "/api/vip/v1/order/list", request -> {
            JSONArray list = new JSONArray();
            for (Order order : orders()) {
                if (order.uid.equals(request.param("uid"))) {
                    list.put(new JSONObject().put("orderId", order.id).put("orderName", order.name)
                            .put("money", order.money).put("outTradeNo", order.outTradeNo)
                            .put("creation", order.creation).put("status", order.status));
                }
            }
            return StubServer.Response.json(new JSONObject().put("error", 0).put("orders", list).toString());
        });
    }

    private static Order find(String id) {
        for (Order order : orders()) {
            if (String.valueOf(order.id).equals(id)) {
                return order;
            }
        }
        return null;
    }

    private static StubServer.Response error(int code, String msg) throws Exception {
        return StubServer.Response.json(new JSONObject().put("error", code).put("msg", msg).toString());
    }

    static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : d) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
