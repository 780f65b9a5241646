/*
 * Stand-in for the phone's screen, touch, speaker and clock: the Robolectric session that
 * DeviceConsole.run starts (see there). After each command the device settles: what is due runs,
 * new screens come up and finished ones go. `wait` lets time pass, on the device's clock and on
 * the wall clock alike (the app's own classes read the wall clock).
 */
package stubs.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceMicrophone.class, DeviceActivityManager.class})
public class DeviceSession {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
    private DeviceConsole.Commands commands;
    private int toasts;
    private int logs;
    private int notifications;
    private Dialog dialog;
    private String[] permissions;
    private Intent permissionRequest;
    /** Finished screens whose result waits for the screen that asked for it to come back to the front. */
    private final List<Activity> finishedScreens = new ArrayList<Activity>();

    /** The speaker: a media file plays for the time its length tells (DeviceMicrophone.BYTES_PER_MS). */
    public static void speaker() {
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                File file = new File(path(source));
                if (!file.isFile()) {
                    DeviceSession.<RuntimeException>raise(new FileNotFoundException(file.getPath()));
                }
                return new ShadowMediaPlayer.MediaInfo((int) (file.length() / DeviceMicrophone.BYTES_PER_MS), 0);
            }
        });
    }

    /** Throws e from where only unchecked ones are declared, as the media framework does. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void raise(Throwable e) throws T {
        throw (T) e;
    }

    private static String path(DataSource source) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            return String.valueOf(field.get(source));
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }

    @Test
    public void session() throws Exception {
        speaker();
        String commandsClass = System.getProperty("device.commands");
        if (commandsClass != null) {
            commands = (DeviceConsole.Commands) Class.forName(commandsClass).newInstance();
        }
        Context app = RuntimeEnvironment.getApplication();
        String launch = System.getProperty("device.launch");
        if (launch == null) {
            ResolveInfo launcher = app.getPackageManager().resolveActivity(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0);
            launch = launcher.activityInfo.name;
        }
        startActivity(new Intent(app, Class.forName(launch)));
        settle();
        waitFor(1500);
        System.out.println("device: ready (type help)");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if (line.equals("quit")) {
                break;
            }
            try {
                command(line);
            } catch (Throwable e) {
                System.out.println("device: " + line + " failed: " + e);
            }
            settle();
            if (ShadowProcess.wasKilled(Process.myPid()) || stack.isEmpty()) {
                System.out.println("device: the app has ended");
                break;
            }
        }
    }

    private void command(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        String verb = words[0];
        if (verb.equals("help")) {
            System.out.println("screen | tap <id name or text> | type <id name> <text> | drag <id name> <dx> <dy> | back | wait <seconds>\n"
                    + "allow | deny (a permission request) | "
                    + "open <activity class> [key=value ...] (as another app would) | quit");
            if (commands != null) {
                System.out.println(commands.help());
            }
        } else if (verb.equals("screen")) {
            printScreen();
        } else if (verb.equals("tap") && words.length > 1) {
            View view = find(line.substring(4).trim());
            if (view == null) {
                System.out.println("device: no such view");
            } else {
                view.performClick();
            }
        } else if (verb.equals("type") && words.length > 2) {
            View view = find(words[1]);
            if (!(view instanceof EditText)) {
                System.out.println("device: no such field");
            } else {
                ((EditText) view).setText(words[2]);
            }
        } else if (verb.equals("drag") && words.length > 2) {
            // a finger pressed on the view, moved by dx, dy, lifted
            View view = find(words[1]);
            String[] d = words[2].split("\\s+");
            if (view == null || d.length < 2) {
                System.out.println("device: no such view");
            } else {
                long t = SystemClock.uptimeMillis();
                float dx = Float.parseFloat(d[0]);
                float dy = Float.parseFloat(d[1]);
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
                for (int i = 1; i <= 4; i++) {
                    view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 1 + dx * i / 4, 1 + dy * i / 4, 0));
                }
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1 + dx, 1 + dy, 0));
            }
        } else if (verb.equals("back")) {
            if (showingDialog() != null) {
                showingDialog().onBackPressed();
            } else {
                Activity top = top();
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        } else if ((verb.equals("allow") || verb.equals("deny")) && permissions != null) {
            int[] results = new int[permissions.length];
            if (verb.equals("allow")) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
            } else {
                Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            }
            Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
            permissions = null;
            shadowOf(top()).receiveResult(permissionRequest, Activity.RESULT_OK, answer);
        } else if (verb.equals("wait") && words.length > 1) {
            waitFor((long) (Double.parseDouble(words[1]) * 1000));
        } else if (verb.equals("open") && words.length > 1) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(words[1]));
            if (words.length > 2) {
                for (String pair : words[2].split("\\s+")) {
                    String[] kv = pair.split("=", 2);
                    try {
                        intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                    } catch (NumberFormatException e) {
                        intent.putExtra(kv[0], kv[1]);
                    }
                }
            }
            startActivity(intent);
        } else if (commands == null || !commands.run(line, top())) {
            System.out.println("device: unknown command (type help)");
        }
    }

    /** Lets ms pass: due tasks run and due alarms go off. */
    private void waitFor(long ms) throws Exception {
        long end = SystemClock.uptimeMillis() + ms;
        while (SystemClock.uptimeMillis() < end) {
            long step = Math.min(100, end - SystemClock.uptimeMillis());
            Thread.sleep(step);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            fireAlarms();
            settle();
        }
    }

    private void fireAlarms() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.getTriggerAtMs() <= System.currentTimeMillis()) {
                alarms.fireAlarm(alarm);
            }
        }
    }

    private void startActivity(Intent intent) throws ClassNotFoundException {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).stop();
        }
        stack.add(controller);
        System.out.println("screen: " + type.getSimpleName());
    }

    /** Runs what is due now; brings up started screens, takes down finished ones; prints what's new. */
    private void settle() throws Exception {
        boolean changed = true;
        while (changed) {
            changed = false;
            shadowOf(Looper.getMainLooper()).idle();
            if (stack.isEmpty()) {
                return;
            }
            Activity top = top();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    permissions = next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                    permissionRequest = next;
                    System.out.println("device: the app asks for " + Arrays.toString(permissions) + " (allow | deny)");
                } else if (next.getComponent() != null && isOurs(next.getComponent().getClassName())) {
                    startActivity(next);
                } else {
                    System.out.println("device: opens " + next.getAction() + " " + next.getDataString());
                }
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    if (wasTop) {
                        c.pause();
                    }
                    c.stop().destroy();
                    stack.remove(i);
                    finishedScreens.add(c.get());
                    System.out.println("device: " + c.get().getClass().getSimpleName() + " closed");
                    if (wasTop && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().start();
                        deliverResults(top());
                        stack.get(stack.size() - 1).resume();
                        System.out.println("screen: " + top().getClass().getSimpleName());
                    }
                    changed = true;
                }
            }
        }
        printNews();
    }

    /**
     * As on a phone, a screen coming back to the front gets the results of the screens it started for a
     * result, between its start and its resume; the results of screens that no one waits for go.
     */
    private void deliverResults(Activity front) {
        for (Activity finished : new ArrayList<Activity>(finishedScreens)) {
            Activity caller = DeviceActivityManager.callerOf(finished.getIntent());
            if (caller == front) {
                shadowOf(front).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                        shadowOf(finished).getResultIntent());
            }
            if (caller == null || caller == front || caller.isDestroyed()) {
                finishedScreens.remove(finished);
            }
        }
    }

    private static boolean isOurs(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private void printNews() {
        List<ShadowLog.LogItem> all = ShadowLog.getLogs();
        for (int i = logs; i < all.size(); i++) {
            if (all.get(i).tag.startsWith("stub.")) {
                System.out.println("[" + all.get(i).tag + "] " + all.get(i).msg);
            }
        }
        logs = all.size();
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        for (int i = notifications; i < shown.size(); i++) {
            Notification n = shown.get(i);
            System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        notifications = shown.size();
        Dialog d = showingDialog();
        if (d != null && d != dialog) {
            System.out.println("dialog:");
            print(d.getWindow().getDecorView(), "  ");
        }
        dialog = d;
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private static Dialog showingDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private void printScreen() {
        Dialog d = showingDialog();
        if (d != null) {
            System.out.println("dialog:");
            print(d.getWindow().getDecorView(), "  ");
        }
        System.out.println("screen: " + top().getClass().getSimpleName());
        print(top().getWindow().getDecorView(), "  ");
        for (View overlay : overlays()) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) overlay.getLayoutParams();
            System.out.println("overlay at " + lp.x + "," + lp.y + ":");
            print(overlay, "  ");
        }
    }

    /** The shown windows over the screens (e.g. a floating button), topmost first. */
    private static List<View> overlays() {
        List<View> out = new ArrayList<View>();
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) v.getLayoutParams()).type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW
                    && v.getVisibility() == View.VISIBLE) {
                out.add(0, v);
            }
        }
        return out;
    }

    /** Each shown view that has an id or text, with its id name and text. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        CharSequence hint = view instanceof EditText ? ((EditText) view).getHint() : null;
        boolean worth = id != null || (text != null && text.length() > 0) || hint != null
                || view.getContentDescription() != null || !(view instanceof ViewGroup);
        if (worth) {
            StringBuilder sb = new StringBuilder(indent).append(view.getClass().getSimpleName());
            if (id != null) {
                sb.append(" #").append(id);
            }
            if (text != null && text.length() > 0) {
                sb.append(" \"").append(text).append('"');
            }
            if (hint != null) {
                sb.append(" (").append(hint).append(')');
            }
            if (view.getContentDescription() != null) {
                sb.append(" [").append(view.getContentDescription()).append(']');
            }
            if (!view.isEnabled()) {
                sb.append(" disabled");
            }
            System.out.println(sb);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), worth ? indent + "  " : indent);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() == 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The shown view (dialog first, then screen, then overlays) whose id name, or else whose text, is key. */
    private View find(String key) {
        List<View> roots = new ArrayList<View>();
        if (showingDialog() != null) {
            roots.add(showingDialog().getWindow().getDecorView());
        }
        roots.add(top().getWindow().getDecorView());
        roots.addAll(overlays());
        for (View root : roots) {
            View v = find(root, key, true);
            if (v == null) {
                v = find(root, key, false);
            }
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View find(View view, String key, boolean byId) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (byId ? key.equals(idName(view)) : view instanceof TextView && key.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), key, byId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
