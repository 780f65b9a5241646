/*
 * Stand-in for the SDK's game servers (game-sdk, games-api, sdk-api, portal-api), which can't be
 * had here. Each path answers from what it was sent and what it keeps in memory: achievement
 * states, scores and rankings by list, cloud-save slots with versions and RSA signatures,
 * invitations, online config keys, P2P messages, campaigns, uploaded contacts and app lists.
 *
 * Requests carry "content" (JSON) and "sign" (MD5 of content + the app's security key). When an
 * app's security key is set here (setAppSecret), a request of that app with a wrong sign is
 * refused with error 1. The player is the wdj_auth cookie (or the udid when signed out).
 * Cloud data is signed with SHA1withRSA by this server's own key pair (publicKey()).
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GameServerPaths {

    private static final String GAME_SDK = "game-sdk.example";
    private static final String GAMES_API = "games-api.example";
    private static final String SDK_API = "sdk-api.example";
    private static final String PORTAL_API = "portal-api.example";
    private static final String API = "/api/v1/";
    private static final long DEFAULT_TOTAL_STEPS = 10;

    private static final Map<Long, String> secrets = new LinkedHashMap<Long, String>();
    private static final Map<String, Map<String, Achievement>> achievements = new LinkedHashMap<String, Map<String, Achievement>>();
    private static final Map<String, Long> achievementSteps = new LinkedHashMap<String, Long>();
    private static final Map<Long, Map<String, Double>> scores = new LinkedHashMap<Long, Map<String, Double>>();
    private static final Map<String, Map<String, Slot>> slots = new LinkedHashMap<String, Map<String, Slot>>();
    private static final List<String[]> availableFriends = new ArrayList<String[]>();
    private static final List<JSONObject> invitations = new ArrayList<JSONObject>();
    private static final Map<String, String> config = new LinkedHashMap<String, String>();
    private static final List<JSONObject> messages = new ArrayList<JSONObject>();
    private static final Map<Integer, JSONObject> campaigns = new LinkedHashMap<Integer, JSONObject>();
    private static final List<JSONObject> uploads = new ArrayList<JSONObject>();
    private static byte[] sdkApk = "mario sdk upgrade stand-in".getBytes(StandardCharsets.UTF_8);
    private static KeyPair signingKey;

    private static final class Achievement {
        String status = "HIDDEN";
        long steps;
    }

    private static final class Slot {
        byte[] data;
        int version;
    }

    private GameServerPaths() {
    }

    public static synchronized void register(StubServer server) {
        if (config.isEmpty()) {
            config.put("MARIO_INVITE_SMS_ENABLE", "FALSE");
            config.put("MARIO_INVITE_DECLARATION_SEND_LOCALLY", "Sent from your phone as a text message.");
            config.put("MARIO_INVITE_DECLARATION_SEND_BY_SERVER", "Sent by the game server.");
            addCampaign(1, "Weekend bonus", "Double coins");
            addCampaign(2, "New season", "Rankings reset");
        }
        server.route(GAME_SDK, API + "game/profile", GameServerPaths::profile)
                .route(GAME_SDK, API + "game/achievement/player/get", GameServerPaths::achievementList)
                .route(GAMES_API, API + "game/achievement/player/reveal", r -> setAchievements(r, "reveal"))
                .route(GAMES_API, API + "game/achievement/player/unlock", r -> setAchievements(r, "unlock"))
                .route(GAMES_API, API + "game/achievement/player/progress/increase", r -> setAchievements(r, "increase"))
                .route(GAMES_API, API + "game/score/mset", GameServerPaths::submitScores)
                .route(GAMES_API, API + "game/score/set", GameServerPaths::submitScores)
                .route(GAME_SDK, API + "game/score/rankinglist/get", r -> rankingList(r, false))
                .route(GAME_SDK, API + "game/score/neighbours/get", r -> rankingList(r, true))
                .route(GAME_SDK, API + "game/score/player/get", GameServerPaths::myRank)
                .route(GAMES_API, API + "game/cloud/save", GameServerPaths::cloudSave)
                .route(GAME_SDK, API + "game/cloud/get", GameServerPaths::cloudLoad)
                .route(GAME_SDK, API + "game/invitation/friend/availables", GameServerPaths::availables)
                .route(GAMES_API, API + "game/invitation/send", GameServerPaths::sendInvitations)
                .route(GAME_SDK, API + "game/invitation/get", GameServerPaths::invitationInfo)
                .route(GAME_SDK, API + "config/sdk/global/get", GameServerPaths::configKeys)
                .route(GAMES_API, API + "message/p2p/create", GameServerPaths::createMessages)
                .route(GAMES_API, API + "message/status/set", GameServerPaths::setMessageStatus)
                .route(GAMES_API, API + "sdk/upgrade/url/get", GameServerPaths::upgrade)
                .route(GAMES_API, "/download/mario-sdk.apk", r -> StubServer.Response.bytes("application/vnd.android.package-archive", sdkApk()))
                .route(GAMES_API, API + "game/apps/upgradable", r -> upload(r, "apps"))
                .route(PORTAL_API, API + "contact", r -> upload(r, "contacts"))
                .route(GAME_SDK, API + "game/app/get", GameServerPaths::appInfo)
                .route(GAME_SDK, API + "distribution/game/sdk/social/stat", r -> upload(r, "stat"))
                .route(SDK_API, API + "broadcast/campaign/get", GameServerPaths::campaignList)
                .route(SDK_API, API + "broadcast/campaign/ack/read", GameServerPaths::campaignRead)
                .route(SDK_API, "/campaign/", GameServerPaths::campaignPage);
    }

    /** The security key the server checks an app's request signs with. */
    public static synchronized void setAppSecret(long appKey, String secret) {
        secrets.put(appKey, secret);
    }

    /** Sets how many steps unlock an achievement by increase (default 10). */
    public static synchronized void setAchievementSteps(String id, long steps) {
        achievementSteps.put(id, steps);
    }

    /** Adds a friend that any player may invite (idtype e.g. WDJ or MOBILE; a mobile id is the md5 of the number). */
    public static synchronized void addAvailableFriend(String idtype, String id) {
        availableFriends.add(new String[] {idtype, id});
    }

    public static synchronized void setConfig(String key, String value) {
        config.put(key, value);
    }

    /** The apk the upgrade check offers (null: no upgrade). */
    public static synchronized void setSdkApk(byte[] apk) {
        sdkApk = apk;
    }

    /** The public half (X.509, Base64) of the key cloud data is signed with. */
    public static synchronized String publicKey() {
        return Base64.getEncoder().encodeToString(key().getPublic().getEncoded());
    }

    /** Messages sent to a player id (P2P create), oldest first, with their mid and status. */
    public static synchronized List<JSONObject> messagesTo(long destinationId) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject m : messages) {
            if (m.optLong("destinationId") == destinationId) {
                out.add(m);
            }
        }
        return out;
    }

    // ---- request handling

    private static final class Call {
        final JSONObject content;
        final String player;
        final String error;

        Call(StubServer.Request r) throws Exception {
            String raw = r.param("content");
            content = raw == null ? new JSONObject() : new JSONObject(raw);
            String auth = r.cookie("wdj_auth");
            player = auth != null && !auth.isEmpty() ? auth : "udid:" + content.optString("udid");
            String secret = content.has("appkey") ? secrets.get(content.optLong("appkey")) : null;
            error = secret != null && !md5(raw + secret).equals(r.param("sign")) ? "sign invalid" : null;
        }
    }

    private static StubServer.Response ok(JSONObject body) throws Exception {
        return StubServer.Response.json(body.put("error", 0).toString());
    }

    private static StubServer.Response ok() throws Exception {
        return ok(new JSONObject());
    }

    private static StubServer.Response fail(int code, String msg) throws Exception {
        return StubServer.Response.json(new JSONObject().put("error", code).put("msg", msg).toString());
    }

    private static synchronized StubServer.Response profile(StubServer.Request r) throws Exception {
        Call c = new Call(r);
        if (c.error != null) {
            return fail(1, c.error);
        }
        playerAchievements(c.player);
        return ok(new JSONObject().put("uid", c.player));
    }

    private static Map<String, Achievement> playerAchievements(String player) {
        Map<String, Achievement> map = achievements.get(player);
        if (map == null) {
            map = new LinkedHashMap<String, Achievement>();
            achievements.put(player, map);
        }
        return map;
    }

    private static synchronized StubServer.Response setAchievements(StubServer.Request r, String action) throws Exception {
        Call c = new Call(r);
        if (c.error != null) {
            return fail(1, c.error);
        }
        JSONArray ids = c.content.optJSONArray("achievementIds");
        if (ids == null || ids.length() == 0) {
            return fail(2, "no achievement ids");
        }
        long increment = c.content.optLong("increment");
        JSONArray triggers = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            String id = ids.getString(i);
            Map<String, Achievement> map = playerAchievements(c.player);
            Achievement a = map.get(id);
            if (a == null) {
                a = new Achievement();
                map.put(id, a);
            }
            if ("UNLOCKED".equals(a.status)) {
                continue;
            }
            if (action.equals("reveal")) {
                a.status = "REVEALED";
                continue;
            }
            Long total = achievementSteps.get(id);
            a.steps = action.equals("unlock") ? (total == null ? DEFAULT_TOTAL_STEPS : total) : a.steps + increment;
            a.status = "REVEALED";
            if (a.steps >= (total == null ? DEFAULT_TOTAL_STEPS : total)) {
                a.status = "UNLOCKED";
                triggers.put(id);
            }
        }
        return ok(new JSONObject().put("unlockTriggers", triggers));
    }

    private static synchronized StubServer.Response achievementList(StubServer.Request r) throws Exception {
        Call c = new Call(r);
        if (c.error != null) {
            return fail(1, c.error);
        }
        JSONArray ids = c.content.optJSONArray("achievementIds");
        JSONArray status = c.content.optJSONArray("status");
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Map.Entry<String, Achievement> e : playerAchievements(c.player).entrySet()) {
            if ((ids == null || contains(ids, e.getKey())) && (status == null || contains(status, e.getValue().status))) {
                list.add(new JSONObject().put("id", e.getKey()).put("status", e.getValue().status)
                        .put("currentSteps", e.getValue().steps));
            }
        }
        return ok(new JSONObject().put("achievements", new JSONArray(page(list, c.content))));
    }

    private static synchronized StubServer.Response submitScores(StubServer.Request r) throws Exception {
        Call c = new Call(r);
        if (c.error != null) {
            return fail(1, c.error);
        }
        JSONArray data = c.content.optJSONArray("scoreDatas");
        if (data == null) {
            data = new JSONArray().put(c.content);
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject s = data.getJSONObject(i);
            Map<String, Double> list = scores.get(s.getLong("rankingListId"));
            if (list == null) {
                list = new LinkedHashMap<String, Double>();
                scores.put(s.getLong("rankingListId"), list);
            }
            Double old = list.get(c.player);
            if (old == null || s.getDouble("score") > old) {
                list.put(c.player, s.getDouble("score"));
            }
        }
        return ok();
    }

    /** Players of a list, best score first. */
    private static List<Map.Entry<String, Double>> ranked(long listId) {
        Map<String, Double> list = scores.get(listId);
        List<Map.Entry<String, Double>> out = new ArrayList<Map.Entry<String, Double>>(
                list == null ? Collections.<String, Double>emptyMap().entrySet() : list.entrySet());
        out.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        return out;
    }

    private static synchronized StubServer.Response rankingList(StubServer.Request r, boolean neighbours) throws Exception {
        Call c = new Call(r);
        if (c.error != null) {
            return fail(1, c.error);
        }
        long listId = c.content.getLong("rankingListId");
        List<Map.Entry<String, Double>> ranked = ranked(listId);
        int from = (int) Math.min(c.content.optLong("start"), ranked.size());
        int to = (int) Math.min(from + c.content.optLong("length", ranked.size()), ranked.size());
        if (neighbours) {
            int me = indexOf(ranked, c.player);
            if (me < 0) {
                return fail(3, "no score in this list");
            }
            from = Math.max(0, me - 2);
            to = Math.min(ranked.size(), me + 3);
        }
        JSONArray players = new JSONArray();
        for (int i = from; i < to; i++) {
            players.put(new JSONObject().put("uid", ranked.get(i).getKey()).put("nickName", ranked.get(i).getKey())
                    .put("rank", i + 1).put("score", ranked.get(i).getValue()));
        }
        return ok(new JSONObject().put("rankingListId", listId).put("total", ranked.size()).put("players", players));
    }

    private static synchronized StubServer.Response myRank(StubServer.Request r) throws Exception {
        Call c = new Call(r);
        if (c.error != null) {
            return fail(1, c.error);
        }
        JSONArray ids = c.content.optJSONArray("rankingListIds");
        JSONArray rankings = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            List<Map.Entry<String, Double>> ranked = ranked(ids.getLong(i));
            int me = indexOf(ranked, c.player);
            rankings.put(new JSONObject().put("rankingListId", ids.getLong(i)).put("rank", me + 1)
                    .put("score", me < 0 ? 0 : ranked.get(me).getValue()));
        }
        return ok(new JSONObject().put("rankings", rankings));
    }

    private static int indexOf(List<Map.Entry<String, Double>> ranked, String player) {
        for (int i = 0; i < ranked.size(); i++) {
            if (ranked.get(i).getKey().equals(player)) {
                return i;
            }
        }
        return -1;
    }

    private static Map<String, Slot> playerSlots(String player) {
        Map<String, Slot> map = slots.get(player);
        if (map == null) {
            map = new LinkedHashMap<String, Slot>();
            slots.put(player, map);
        }
        return map;
    }

    /**
     * A save names the version the device holds and a diff against that copy. When the slot has
     * moved on (or exists and the device holds none), the server copy is sent back as a conflict.
     */
    private static synchronized StubServer.Response cloudSave(StubServer.Request r) throws Exception {
        Call c = new Call(r);
        if (c.error != null) {
            return fail(1, c.error);
        }
        String slotId = c.content.optString("slotId");
        if (!slotId.matches("\\d+")) {
            return fail(2, "slotId is invalid");
        }
        Slot slot = playerSlots(c.player).get(slotId);
        String sentVersion = c.content.isNull("gameDataVersion") ? null : c.content.optString("gameDataVersion");
        if (slot != null && !String.valueOf(slot.version).equals(sentVersion)) {
            String data = Base64.getEncoder().encodeToString(slot.data);
            return ok(new JSONObject().put("conflict", true).put("newGameData", data)
                    .put("newGameDataSign", sign(data)).put("newGameDataVersion", String.valueOf(slot.version)));
        }
        byte[] base = slot == null ? new byte[0] : slot.data;
        if (slot == null) {
            slot = new Slot();
            playerSlots(c.player).put(slotId, slot);
        }
        slot.data = applyPatch(base, Base64.getDecoder().decode(c.content.getString("gameData")));
        slot.version++;
        return ok(new JSONObject().put("conflict", false).put("newGameDataVersion", String.valueOf(slot.version)));
    }

    private static synchronized StubServer.Response cloudLoad(StubServer.Request r) throws Exception {
        Call c = new Call(r);
        if (c.error != null) {
            return fail(1, c.error);
        }
        Slot slot = playerSlots(c.player).get(c.content.optString("slotId"));
        if (slot == null) {
            return fail(3, "no data in this slot");
        }
        String data = Base64.getEncoder().encodeToString(slot.data);
        return ok(new JSONObject().put("gameData", data).put("gameDataSign", sign(data))
                .put("gameDataVersion", String.valueOf(slot.version)));
    }

    /** The diff layout the SDK uploads: shared head length, shared tail length (4 bytes each), then the new middle. */
    private static byte[] applyPatch(byte[] old, byte[] patch) {
        java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(patch);
        int start = in.getInt();
        int end = in.getInt();
        byte[] out = new byte[start + in.remaining() + end];
        System.arraycopy(old, 0, out, 0, start);
        in.get(out, start, in.remaining());
        System.arraycopy(old, old.length - end, out, out.length - end, end);
        return out;
    }

    private static KeyPair key() {
        if (signingKey == null) {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(1024);
                signingKey = g.generateKeyPair();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return signingKey;
    }

    private static String sign(String data) throws Exception {
        PrivateKey priv = key().getPrivate();
        Signature s = Signature.getInstance("SHA1withRSA");
        s.initSign(priv);
        s.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(s.sign());
    }

    private static synchronized StubServer.Response availables(StubServer.Request r) throws Exception {
        Call c = new Call(r);
        if (c.error != null) {
            return fail(1, c.error);
        }
        List<JSONObject> friends = new ArrayList<JSONObject>();
        for (String[] f : availableFriends) {
            friends.add(new JSONObject().put("idtype", f[0]).put("id", f[1]));
        }
        return ok(new JSONObject().put("friends", new JSONArray(page(friends, c.content))));
    }

    private static synchronized StubServer.Response sendInvitations(StubServer.Request r) throws Exception {
        Call c = new Call(r);
        if (c.error != null) {
            return fail(1, c.error);
        }
        JSONArray friends = new JSONArray(c.content.getString("friends"));
        for (int i = 0; i < friends.length(); i++) {
            JSONObject f = friends.getJSONObject(i);
            invitations.add(new JSONObject().put("inviterId", c.player).put("inviteeIdType", f.getString("idtype"))
                    .put("inviteeId", f.getString("id")).put("accepted", false));
        }
        return ok();
    }

    /** The player's invitations as inviter (filtered by accepted) and as invitee, paged, with wdj profiles. */
    private static synchronized StubServer.Response invitationInfo(StubServer.Request r) throws Exception {
        Call c = new Call(r);
        JSONObject body = new JSONObject();
        JSONObject profiles = new JSONObject();
        JSONObject inviter = c.content.optJSONObject("inviterRoleOptions");
        if (inviter != null) {
            JSONObject f = inviter.optJSONObject("filters");
            List<JSONObject> sent = new ArrayList<JSONObject>();
            for (JSONObject inv : invitations) {
                if (inv.getString("inviterId").equals(c.player)
                        && (f == null || !f.has("accepted") || f.getBoolean("accepted") == inv.getBoolean("accepted"))) {
                    sent.add(inv);
                    profile(profiles, inv.getString("inviteeId"));
                }
            }
            body.put("inviterRoleData", new JSONArray(page(sent, f)));
        }
        JSONObject invitee = c.content.optJSONObject("inviteeRoleOptions");
        if (invitee != null) {
            List<JSONObject> got = new ArrayList<JSONObject>();
            for (JSONObject inv : invitations) {
                if (inv.getString("inviteeId").equals(c.player)) {
                    got.add(inv);
                    profile(profiles, inv.getString("inviterId"));
                }
            }
            body.put("inviteeRoleData", new JSONArray(page(got, invitee.optJSONObject("filters"))));
        }
        return ok(body.put("wdjProfiles", profiles));
    }

    private static void profile(JSONObject profiles, String id) throws Exception {
        profiles.put(id, new JSONObject().put("wdjAccount", new JSONObject().put("wdjNickName", id)));
    }

    private static synchronized StubServer.Response configKeys(StubServer.Request r) throws Exception {
        Call c = new Call(r);
        if (c.error != null) {
            return fail(1, c.error);
        }
        JSONArray keys = c.content.getJSONArray("keys");
        JSONObject configs = new JSONObject();
        for (int i = 0; i < keys.length(); i++) {
            if (config.containsKey(keys.getString(i))) {
                configs.put(keys.getString(i), config.get(keys.getString(i)));
            }
        }
        return ok(new JSONObject().put("configs", configs));
    }

    private static synchronized StubServer.Response createMessages(StubServer.Request r) throws Exception {
        Call c = new Call(r);
        if (c.error != null) {
            return fail(1, c.error);
        }
        JSONArray list = c.content.getJSONArray("messages");
        for (int i = 0; i < list.length(); i++) {
            messages.add(list.getJSONObject(i).put("mid", messages.size() + 1).put("from", c.player).put("status", "UNREAD"));
        }
        return ok();
    }

    private static synchronized StubServer.Response setMessageStatus(StubServer.Request r) throws Exception {
        Call c = new Call(r);
        if (c.error != null) {
            return fail(1, c.error);
        }
        JSONArray list = c.content.getJSONArray("messages");
        for (int i = 0; i < list.length(); i++) {
            JSONObject s = list.getJSONObject(i);
            for (JSONObject m : messages) {
                if (m.getLong("mid") == s.getLong("mid") && m.getString("status").equals(s.getString("oldStatus"))) {
                    m.put("status", s.getString("newStatus"));
                }
            }
        }
        return ok();
    }

    private static synchronized byte[] sdkApk() {
        return sdkApk;
    }

    private static synchronized StubServer.Response upgrade(StubServer.Request r) throws Exception {
        Call c = new Call(r);
        if (c.error != null) {
            return fail(1, c.error);
        }
        if (sdkApk == null) {
            return ok();
        }
        return ok(new JSONObject().put("sdkDownloadUrl", "https://" + GAMES_API + "/download/mario-sdk.apk")
                .put("apkMd5", md5(sdkApk)));
    }

    private static synchronized StubServer.Response upload(StubServer.Request r, String what) throws Exception {
        uploads.add(new JSONObject().put("what", what).put("params", new JSONObject(r.params)));
        return ok();
    }

    private static synchronized StubServer.Response appInfo(StubServer.Request r) throws Exception {
        return ok(new JSONObject().put("app", new JSONObject()
                .put("appLiteDownloadUrl", "https://" + GAMES_API + "/download/mario-sdk.apk")));
    }

    private static void addCampaign(int id, String title, String subTitle) {
        try {
            campaigns.put(id, new JSONObject().put("campaignId", id).put("title", title).put("subTitle", subTitle)
                    .put("detailsUrl", "https://" + SDK_API + "/campaign/" + id).put("read", false));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized StubServer.Response campaignList(StubServer.Request r) throws Exception {
        return ok(new JSONObject().put("campaignList", new JSONArray(new ArrayList<JSONObject>(campaigns.values()))));
    }

    private static synchronized StubServer.Response campaignRead(StubServer.Request r) throws Exception {
        JSONObject ack = new Call(r).content.optJSONObject("ack");
        JSONObject campaign = ack == null ? null : campaigns.get(ack.optInt("campaignId"));
        if (campaign == null) {
            return fail(3, "no such campaign");
        }
        campaign.put("read", true);
        return ok();
    }

    /** A campaign's details page (the SDK shows it in its web view). */
    private static synchronized StubServer.Response campaignPage(StubServer.Request r) throws Exception {
        JSONObject campaign = campaigns.get(Integer.valueOf(r.path.substring("/campaign/".length())));
        if (campaign == null) {
            return StubServer.Response.text(404, "no such campaign");
        }
        return new StubServer.Response(200, "text/html; charset=utf-8", ("<html><body><h1>" + campaign.getString("title")
                + "</h1><p>" + campaign.getString("subTitle") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    // ---- helpers

    private static List<JSONObject> page(List<JSONObject> list, JSONObject paging) {
        if (paging == null) {
            return list;
        }
        int from = (int) Math.min(Math.max(0, paging.optLong("start")), list.size());
        long length = paging.optLong("length");
        int to = length > 0 ? (int) Math.min(from + length, list.size()) : list.size();
        return list.subList(from, to);
    }

    private static boolean contains(JSONArray array, String value) {
        for (int i = 0; i < array.length(); i++) {
            if (value.equals(array.optString(i))) {
                return true;
            }
        }
        return false;
    }

    private static String md5(String text) throws Exception {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
