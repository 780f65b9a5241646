/*
 * Holds fixed endpoint addresses for the account service and its web pages as static strings. The
 * private constructor means the class only serves as a namespace. Several entries are
 * String.format patterns, or prefixes that a caller completes by appending a value. Two entries
 * are built from other constants when the class loads, so changing a base address also changes the
 * ones derived from it. The nested SNS class groups the settings for Sina sign-in.
 */
package com.brarofen.account.constants;

public class V4ApiConstants {

    /**
     * Private so that no instance can be created; every member is static.
     */
    private V4ApiConstants() {
    }

    /**
     * Ends in an open uid parameter, so the caller appends the user id, e.g. AVATAR_URL + 42 gives
     * ...avatar.php?uid=42.
     */
    public static final String AVATAR_URL = "https://accounts.portal.example/avatar.php?uid=";
    public static final String HOME_PAGE = "http://www.portal.example";
    public static final String MOBILE_HOME_PAGE = "http://m.portal.example";
    public static final String CHECK_USERNAME_URL = "https://accounts.portal.example/v4/api/isUsernameExisted";
    public static final String CAPTCHA_URL = "https://accounts.portal.example/v4/api/seccode";
    public static final String REGISTER_URL = "https://accounts.portal.example/v4/api/register";
    public static final String BIND_ACCOUNT_URL = "https://accounts.portal.example/v4/api/bindAccount";
    public static final String LOGIN_URL = "https://accounts.portal.example/v4/api/login";
    public static final String LOGOUT_URL = "https://accounts.portal.example/v4/api/logout";
    /**
     * Ends in an open platid parameter that the caller completes by appending the platform id.
     */
    public static final String UNBIND_ACCOUNT_URL = "https://accounts.portal.example/v4/api/social/unbind?platid=";
    public static final String CHANGE_PASSWORD_ACCOUNT_URL = "https://accounts.portal.example/v4/api/profile/password";
    public static final String PROFILE_URL = "https://accounts.portal.example/v4/api/profile";
    public static final String UPLOAD_AVATAR_URL = "https://accounts.portal.example/v4/api/avatar";
    /**
     * The %s fills the path segment before /login, so String.format(SOCIAL_WDJ_URL, x) yields
     * .../oauth2/x/login.
     */
    public static final String SOCIAL_WDJ_URL = "https://accounts.portal.example/web/oauth2/%s/login";
    /**
     * Takes two format arguments in order: first the path segment from SOCIAL_WDJ_URL, then the
     * auth query value.
     */
    public static final String SOCIAL_WDJ_BIND_URL = SOCIAL_WDJ_URL + "?auth=%s";
    public static final String SINA_SSO_AUTH = "https://accounts.portal.example/v4/api/oauth/sina";
    public static final String ACCOUNT_USER_LEGAL_URL = "http://www.portal.example/terms";
    /**
     * Appends one path segment to PROFILE_URL, so formatting with a value v yields
     * .../v4/api/profile/v.
     */
    public static final String EDIT_PROFILE_ITEM_URL = PROFILE_URL + "/%s";
    public static final String UNBIND_URL = "https://accounts.portal.example/v1/wandoujia?do=unbind";
    public static final String CHECK_VERIFICATION_URL = "https://accounts.portal.example/v4/api/verification/check";
    public static final String SEND_VERIFICATION_URL = "https://accounts.portal.example/v4/api/verification/send";
    public static final String CONFIRM_VERIFICATION_URL = "https://accounts.portal.example/v4/api/verification/confirm";

    public static final String ACTIVE_ACCOUNT_URL = "https://accounts.portal.example/v4/api/activation/initialization";
    public static final String ACTIVE_TEL_URL = "https://accounts.portal.example/v4/api/activation/telephone";
    public static final String VERIFY_ACTIVE_ACCOUNT_CODE_URL = "https://accounts.portal.example/v4/api/activation/validation";
    public static final String ACCOUNT_SMS_KEY = "https://accounts.portal.example/v4/api/register/sms/key";
    public static final String ACCOUNT_SMS_PROGRESS = "https://accounts.portal.example/v4/api/register/sms/progress";
    public static final String FIND_PASSWORD_URL = "https://accounts.portal.example/v4/api/findpassword";
    public static final String RESET_PASSWORD_URL = "https://accounts.portal.example/v4/api/resetpassword";

    /**
     * The %s is the username query value, and String.format inserts it as given, without URL
     * encoding.
     */
    public static final String FORGET_PASSWORD_WITH_USERNAME = "http://www.portal.example/account/?source=p3&username=%s#find";
    /**
     * The %s sits right after source=p3 and before the #find fragment, so the inserted text has to
     * start with & to add a parameter, e.g. &username=x gives ?source=p3&username=x#find.
     */
    public static final String FORGET_PASSWORD_FRAGMENT_URL = "http://www.portal.example/account/?source=p3%s#find";
    public static final String FORGET_PASSWORD = "http://www.portal.example/account/?source=p3#find";

    public static final String MODIFY_PASSWORD_URL = "https://accounts.portal.example/v4/api/modifypassword";
    public static final String SECURITY_CHANGE_PASSWORD_ACCOUNT_URL = "https://accounts.portal.example/v4/api/security/modifypassword";

    public static final String COMPLETE_PROFILE_URL = "https://accounts.portal.example/v4/api/completeProfile";

    /**
     * Settings for Sina sign-in: the consumer key and the redirect address that the sign-in flow
     * returns to.
     */
    public static final class SNS {

        public static final String SINA_CONSUMER_KEY = "YOUR_SINA_CONSUMER_KEY";
        public static final String SINA_REDIRECT_URL = "http://accounts.portal.example/v1/user/?do=platform_sina";
    }
}
