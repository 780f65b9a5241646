/*
 * Collects UI helpers for the plugin: a lazily created main-looper Handler for posted work and
 * toasts from any thread, US-style number formatting, span builders for sized or italic text,
 * avatar lookup, an activity liveness check and the app label. The toast helpers send messages to
 * the shared handler, which shows them with WandouGamesPlugin.getAppContext(). That context must
 * be available by the time the messages are handled.
 */
package com.brarofen.mariosdk.plugin.apk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.Toast;

import com.brarofen.account.util.AccountUtils;
import com.brarofen.mariosdk.plugin.apk.account.AccountStorage;
import com.brarofen.mariosdk.plugin.apk.api.WandouGamesPlugin;
import com.brarofen.mariosdk.plugin.apk.resources.PluginApkResourcesHelper;

import java.text.NumberFormat;
import java.util.Locale;

public class Utils {

    private static final String TAG = LogUtils.getTag(Utils.class);

    /**
     * Created once under handlerLock and shared by post, postDelayed and the toast helpers.
     */
    private static Handler handler;
    /**
     * Zero-length array used only as a monitor for creating the handler.
     */
    private static byte[] handlerLock = new byte[0];

    /**
     * The what codes the handler switches on to pick the toast duration.
     */
    private static final int MESSAGE_TOAST = 1001;
    private static final int MESSAGE_TOAST_LONG = 1002;

    /**
     * Creating the handler inside the lock gives a single instance even when several threads make
     * the first call at once. Binding it to the main looper means posted runnables and toasts run
     * on the UI thread whatever the calling thread.
     */
    public static Handler getHandler() {
        synchronized (handlerLock) {
            if (handler == null) {
                // 让handler去处理main looper的message
                handler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                        case MESSAGE_TOAST:
                            // msg.obj holds the text that toast() or toastLong() passed to
                            // obtainMessage.
                            Toast.makeText(WandouGamesPlugin.getAppContext(), msg.obj.toString(), Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        case MESSAGE_TOAST_LONG:
                            Toast.makeText(WandouGamesPlugin.getAppContext(), msg.obj.toString(), Toast.LENGTH_LONG)
                                    .show();
                        default:
                            break;
                        }
                    }
                };
            }
        }
        return handler;
    }

    public static void post(Runnable run) {
        getHandler().post(run);
    }

    /**
     * Runs run on the main thread after delayMillis milliseconds.
     */
    public static void postDelayed(Runnable run, long delayMillis) {
        getHandler().postDelayed(run, delayMillis);
    }

    public static void toast(String message) {
        // Null or empty text is dropped, so no blank toast is queued.
        if (!TextUtils.isEmpty(message)) {
            Message msg = getHandler().obtainMessage(MESSAGE_TOAST, message);
            msg.sendToTarget();
        }
    }

    public static void toastLong(String message) {
        if (!TextUtils.isEmpty(message)) {
            Message msg = getHandler().obtainMessage(MESSAGE_TOAST_LONG, message);
            msg.sendToTarget();
        }
    }

    /**
     * Resolves the string resource through PluginApkResourcesHelper, then applies the same empty
     * check as the text overload.
     */
    public static void toast(int res) {
        String msg = PluginApkResourcesHelper.getString(res);
        toast(msg);
    }

    public static void toastLong(int res) {
        String msg = PluginApkResourcesHelper.getString(res);
        toastLong(msg);
    }

    /**
     * Groups thousands with commas, for example 1234567 becomes "1,234,567".
     */
    public static String formatNumberWithUSStyle(long number) {
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setGroupingUsed(true);
        return numberFormat.format(number);
    }

    /**
     * Same grouping for doubles; NumberFormat's default of three fraction digits turns 1234.5678
     * into "1,234.568".
     */
    public static String formatNumberWithUSStyle(double number) {
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setGroupingUsed(true);
        return numberFormat.format(number);
    }

    /**
     * Marks each non-overlapping occurrence of sizedMatchText with an absolute size span, and
     * italic too when isItalic is set. For example, "10 of 100" with match "10" gets spans over
     * 0–2 and 6–8. An empty originalText yields an empty string; an empty match returns the text
     * unstyled, which also keeps the loop below from stalling, since indexOf of an empty string
     * keeps returning start.
     */
    public static SpannableString getFormattedString(String originalText, String sizedMatchText, int size,
            boolean isItalic) {
        if (TextUtils.isEmpty(originalText) || TextUtils.isEmpty(sizedMatchText)) {
            return new SpannableString(TextUtils.isEmpty(originalText) ? "" : originalText);
        }
        SpannableString resultString = new SpannableString(originalText);
        int start = 0;
        int index = originalText.indexOf(sizedMatchText, start);
        while (index >= 0) {
            resultString.setSpan(new AbsoluteSizeSpan(size), index, index + sizedMatchText.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (isItalic) {
                resultString.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), index, index
                        + sizedMatchText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // Searching again from the end of the match makes matches non-overlapping: "aaa" with
            // "aa" only marks 0–2.
            start = index + sizedMatchText.length();
            index = originalText.indexOf(sizedMatchText, start);
        }
        return resultString;
    }

    /**
     * Italicizes the whole text; text must not be null.
     */
    public static SpannableString getItalicString(CharSequence text) {
        SpannableString sp = new SpannableString(text);
        sp.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), 0, text.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return sp;
    }

    /**
     * Returns the stored avatar unless it is the default one; in that case it builds an avatar URL
     * from the stored uid at size m, or returns "" when there is no uid.
     */
    public static String getAvatarTemp() {
        String avatar = AccountStorage.getWDJAvatar();
        if (AccountUtils.isDefaultAvatar(avatar)) {
            String originUid = AccountStorage.getWDJUid();
            if (TextUtils.isEmpty(originUid)) {
                return "";
            }
            return String.format("http://account.brarofen.com/avatar?uid=%s&size=m", originUid);
        }
        return avatar;
    }

    /**
     * The activity can still show a screen: not finishing and not destroyed.
     */
    public static boolean isActivityStateGood(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Looks up this package's ApplicationInfo and returns its label, or "" when the lookup throws
     * NameNotFoundException.
     */
    public static String getAppLable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
        }
        return (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "");
    }
}
