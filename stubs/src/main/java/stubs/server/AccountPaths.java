/*
 * Stand-in for the account server (a sign-in service that can't be had here: the V4 account API on
 * accounts.portal.example): register, login, logout, profile, profile edits, password change,
 * verification codes and the captcha picture. Accounts, sessions and codes are kept in memory. A
 * register or login answers with the account ("member") and sets the session token as the
 * wdj_auth cookie; later calls are signed in by that cookie. Errors carry the server's code and
 * message. A verification code is "sent" by keeping it as the inbox a test reads.
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public final class AccountPaths {

    public static final String HOST = "accounts.portal.example";

    public static final int ERROR_WRONG_PASSWORD = 1000101;
    public static final int ERROR_NO_SUCH_USER = 1000102;
    public static final int ERROR_WRONG_OLD_PASSWORD = 1000103;
    public static final int ERROR_INVALID_USERNAME = 1000201;
    public static final int ERROR_USER_EXISTS = 1000202;
    public static final int ERROR_INVALID_PASSWORD = 1000203;
    public static final int ERROR_WRONG_CAPTCHA = 1000204;
    public static final int ERROR_NOT_LOGGED_IN = 1000301;
    public static final int ERROR_WRONG_CODE = 1000401;
    public static final int ERROR_BAD_FIELD = 1000402;

    private static final String MOBILE = "(\\+?86)?1[0-9]{10}";
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    /** One account as the server keeps it. */
    public static final class Account {
        public final long uid;
        public final String username;
        public final Map<String, String> custom = new LinkedHashMap<String, String>();
        String password;
        String nick;
        String avatar = "";
        boolean telValidated;
        boolean emailValidated;

        Account(long uid, String username, String password) {
            this.uid = uid;
            this.username = username;
            this.password = password;
            this.nick = username.contains("@") ? username.substring(0, username.indexOf('@'))
                    : username.substring(0, 3) + "****" + username.substring(7);
        }

        boolean isTelephone() {
            return !username.contains("@");
        }

        JSONObject toJson() throws Exception {
            return new JSONObject()
                    .put("uid", uid)
                    .put("username", username)
                    .put("nick", nick)
                    .put("avatar", avatar)
                    .put("email", isTelephone() ? "" : username)
                    .put("telephone", isTelephone() ? username : "")
                    .put("emailValidated", emailValidated)
                    .put("telephoneValidated", telValidated)
                    .put("registerSource", isTelephone() ? "TELEPHONE" : "EMAIL")
                    .put("complete", !avatar.isEmpty() && telValidated)
                    .put("needUpdatePassword", false);
        }
    }

    private static final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    /** Session token (the wdj_auth cookie) to username. */
    private static final Map<String, String> sessions = new LinkedHashMap<String, String>();
    /** Verification codes sent, by account and method ("user/tel"). */
    private static final Map<String, String> codes = new LinkedHashMap<String, String>();
    /** Captcha text by its seccode_key cookie. */
    private static final Map<String, String> captchas = new LinkedHashMap<String, String>();
    private static final SecureRandom random = new SecureRandom();
    private static long nextUid = 10001;

    private AccountPaths() {
    }

    /** Whether token is the session of a signed-in account (the framework's token check). */
    public static synchronized boolean isLoggedIn(String token) {
        return token != null && sessions.containsKey(token);
    }

    /** The uid of token's account, or null. */
    public static synchronized String uidOf(String token) {
        String username = token == null ? null : sessions.get(token);
        return username == null ? null : String.valueOf(accounts.get(username).uid);
    }

    /** The account registered as username, or null (read by tests). */
    public static synchronized Account account(String username) {
        return accounts.get(username);
    }

    /** The last verification code sent to username by method (its SMS or e-mail inbox). */
    public static synchronized String sentCode(String username, String method) {
        return codes.get(username + "/" + method);
    }

    /** The text of the captcha picture served under key. */
    public static synchronized String captchaText(String key) {
        return captchas.get(key);
    }

    public static void register(StubServer server) {
        server.route(HOST, "/v4/api/register", AccountPaths::register);
        server.route(HOST, "/v4/api/login", AccountPaths::login);
        server.route(HOST, "/v4/api/logout", AccountPaths::logout);
        server.route(HOST, "/v4/api/profile", AccountPaths::profile);
        server.route(HOST, "/v4/api/profile/password", AccountPaths::changePassword);
        server.route(HOST, "/v4/api/profile/", AccountPaths::changeProfile);
        server.route(HOST, "/v4/api/completeProfile", request -> {
            synchronized (AccountPaths.class) {
                Account account = signedIn(request);
                if (account == null) {
                    return notLoggedIn();
                }
                return setField(account, "nick", request.param("nick"));
            }
        });
        server.route(HOST, "/v4/api/verification/check", AccountPaths::checkVerification);
        server.route(HOST, "/v4/api/verification/send", request -> sendCode(request.param("token"),
                request.param("method")));
        server.route(HOST, "/v4/api/activation/initialization", request -> sendCode(
                request.param("username"), request.param("username") != null
                        && request.param("username").contains("@") ? "email" : "tel"));
        server.route(HOST, "/v4/api/verification/confirm", AccountPaths::confirmVerification);
        server.route(HOST, "/v4/api/seccode", request -> captcha());
    }

    private static StubServer.Response answer(int error, String msg, Account member) throws Exception {
        JSONObject json = new JSONObject().put("error", error).put("msg", msg);
        if (member != null) {
            json.put("member", member.toJson());
        }
        return StubServer.Response.json(json.toString());
    }

    private static StubServer.Response notLoggedIn() throws Exception {
        return answer(ERROR_NOT_LOGGED_IN, "Log in first", null);
    }

    private static Account signedIn(StubServer.Request request) {
        String username = sessions.get(request.cookie("wdj_auth"));
        return username == null ? null : accounts.get(username);
    }

    /** Opens a session for account: the answer carries it as the wdj_auth cookie. */
    private static StubServer.Response startSession(Account account, String msg) throws Exception {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        sessions.put(token.toString(), account.username);
        StubServer.Response response = answer(0, msg, account);
        response.headers.put("Set-Cookie", "wdj_auth=" + token + "; Path=/; Domain=.portal.example");
        return response;
    }

    private static boolean validPassword(String password) {
        return password != null && password.length() >= 8 && password.length() <= 50
                && !password.matches("[0-9]*");
    }

    private static synchronized StubServer.Response register(StubServer.Request request) throws Exception {
        String username = request.param("username");
        String password = request.param("password");
        if (username == null || !(username.matches(MOBILE) || username.matches(EMAIL))) {
            return answer(ERROR_INVALID_USERNAME, "Register with a phone number or an e-mail address", null);
        }
        if (accounts.containsKey(username)) {
            return answer(ERROR_USER_EXISTS, "This username is already registered", null);
        }
        if (!validPassword(password)) {
            return answer(ERROR_INVALID_PASSWORD, "The password needs 8 to 50 characters, not only digits", null);
        }
        String key = request.cookie("seccode_key");
        if (key != null && captchas.containsKey(key)
                && !captchas.remove(key).equalsIgnoreCase(String.valueOf(request.param("seccode")))) {
            return answer(ERROR_WRONG_CAPTCHA, "The captcha is wrong", null);
        }
        Account account = new Account(nextUid++, username, password);
        for (Map.Entry<String, String> e : request.params.entrySet()) {
            if (e.getKey().startsWith("sfz_")) {
                account.custom.put(e.getKey(), e.getValue());
            }
        }
        accounts.put(username, account);
        return startSession(account, "Registered");
    }

    private static synchronized StubServer.Response login(StubServer.Request request) throws Exception {
        Account account = accounts.get(request.param("username"));
        if (account == null) {
            return answer(ERROR_NO_SUCH_USER, "This username isn't registered", null);
        }
        if (!account.password.equals(request.param("password"))) {
            return answer(ERROR_WRONG_PASSWORD, "Wrong username or password", null);
        }
        return startSession(account, "Logged in");
    }

    private static synchronized StubServer.Response logout(StubServer.Request request) throws Exception {
        sessions.remove(request.cookie("wdj_auth"));
        return answer(0, "Logged out", null);
    }

    private static synchronized StubServer.Response profile(StubServer.Request request) throws Exception {
        Account account = signedIn(request);
        return account == null ? notLoggedIn() : answer(0, "", account);
    }

    private static synchronized StubServer.Response changePassword(StubServer.Request request) throws Exception {
        Account account = signedIn(request);
        if (account == null) {
            return notLoggedIn();
        }
        if (!account.password.equals(request.param("oldpassword"))) {
            return answer(ERROR_WRONG_OLD_PASSWORD, "The old password is wrong", null);
        }
        if (!validPassword(request.param("newpassword"))) {
            return answer(ERROR_INVALID_PASSWORD, "The password needs 8 to 50 characters, not only digits", null);
        }
        account.password = request.param("newpassword");
        return answer(0, "Password changed", account);
    }

    private static synchronized StubServer.Response changeProfile(StubServer.Request request) throws Exception {
        Account account = signedIn(request);
        if (account == null) {
            return notLoggedIn();
        }
        return setField(account, request.path.substring("/v4/api/profile/".length()), request.param("value"));
    }

    private static StubServer.Response setField(Account account, String field, String value) throws Exception {
        if (value == null || value.trim().isEmpty()) {
            return answer(ERROR_BAD_FIELD, "The " + field + " can't be empty", null);
        }
        if ("nick".equals(field)) {
            account.nick = value.trim();
        } else if ("avatar".equals(field)) {
            account.avatar = value.trim();
        } else {
            return answer(ERROR_BAD_FIELD, "No such profile field: " + field, null);
        }
        return answer(0, "Saved", account);
    }

    private static synchronized StubServer.Response checkVerification(StubServer.Request request) throws Exception {
        Account account = accounts.get(request.param("token"));
        if (account == null) {
            return answer(ERROR_NO_SUCH_USER, "This username isn't registered", null);
        }
        JSONObject json = new JSONObject().put("error", 0).put("msg", "")
                .put("verificationGroups", new JSONArray().put(account.isTelephone() ? "tel" : "email"));
        return StubServer.Response.json(json.toString());
    }

    private static synchronized StubServer.Response sendCode(String username, String method) throws Exception {
        if (username == null || !accounts.containsKey(username)) {
            return answer(ERROR_NO_SUCH_USER, "This username isn't registered", null);
        }
        codes.put(username + "/" + method, String.format("%06d", random.nextInt(1000000)));
        return answer(0, "The code was sent", null);
    }

    private static synchronized StubServer.Response confirmVerification(StubServer.Request request) throws Exception {
        String username = request.param("token");
        String method = request.param("method");
        String sent = codes.get(username + "/" + method);
        if (sent == null || !sent.equals(request.param("code"))) {
            return answer(ERROR_WRONG_CODE, "The verification code is wrong", null);
        }
        codes.remove(username + "/" + method);
        Account account = accounts.get(username);
        if ("email".equals(method)) {
            account.emailValidated = true;
        } else {
            account.telValidated = true;
        }
        return answer(0, "Verified", account);
    }

    /** A picture of four random characters; its key goes out as the seccode_key cookie. */
    private static synchronized StubServer.Response captcha() throws Exception {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        String key = Long.toHexString(random.nextLong());
        captchas.put(key, text.toString());
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.BLACK);
        g.drawString(text.toString(), 20, 25);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        StubServer.Response response = StubServer.Response.bytes("image/png", png.toByteArray());
        response.headers.put("Set-Cookie", "seccode_key=" + key + "; Path=/");
        return response;
    }
}
