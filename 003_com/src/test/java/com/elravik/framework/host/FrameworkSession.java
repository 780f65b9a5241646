package com.elravik.framework.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The device for the 003 start (FrameworkStart): the game's activity under the framework, the
 * SDK's screens on top of it (a screen started for a result hands it back when it closes), and
 * the commands read on standard input.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkSession {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
    private final List<Integer> requestCodes = new ArrayList<Integer>();
    private int toasts;
    private Dialog dialog;

    @Test
    public void session() throws Exception {
        FrameworkHost.servers();
        start(new Intent(RuntimeEnvironment.getApplication(), FrameworkHostActivity.class), -1);
        FrameworkHost.load(top());
        settle(1000);
        System.out.println("device: ready (type help)");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null && !(line = line.trim()).equals("quit")) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                command(line);
            } catch (Throwable e) {
                System.out.println("device: " + line + " failed: " + e);
            }
            settle(1000);
        }
    }

    private void command(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        if (FrameworkHost.command(line)) {
            return;
        } else if (w[0].equals("help")) {
            System.out.println(FrameworkHost.help());
            System.out.println("screen | tap <id name or text> | type <id name> <text> | drag <id name> <dx> <dy> | back | wait <seconds> | server stop | quit");
        } else if (w[0].equals("screen")) {
            if (showingDialog() != null) {
                System.out.println("dialog:");
                print(showingDialog().getWindow().getDecorView(), "  ");
            }
            System.out.println("screen: " + top().getClass().getSimpleName());
            print(top().getWindow().getDecorView(), "  ");
            for (View overlay : overlays()) {
                WindowManager.LayoutParams p = (WindowManager.LayoutParams) overlay.getLayoutParams();
                System.out.println("overlay at " + p.x + "," + p.y + ":");
                print(overlay, "  ");
            }
        } else if (w[0].equals("tap") && w.length > 1) {
            View v = find(line.substring(4).trim());
            if (v == null) {
                System.out.println("device: no such view");
            } else {
                v.performClick();
            }
        } else if (w[0].equals("type") && w.length > 2) {
            View v = find(w[1]);
            if (v instanceof EditText) {
                ((EditText) v).setText(w[2]);
            } else {
                System.out.println("device: no such field");
            }
        } else if (w[0].equals("drag") && w.length > 2) {
            // drag <id> <dx> <dy>: a finger pressed on the view, moved by dx, dy, lifted
            View v = find(w[1]);
            String[] d = w[2].split("\\s+");
            if (v == null || d.length < 2) {
                System.out.println("device: no such view");
            } else {
                long t = SystemClock.uptimeMillis();
                float dx = Float.parseFloat(d[0]);
                float dy = Float.parseFloat(d[1]);
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
                for (int i = 1; i <= 4; i++) {
                    v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 1 + dx * i / 4, 1 + dy * i / 4, 0));
                }
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1 + dx, 1 + dy, 0));
            }
        } else if (w[0].equals("back")) {
            if (showingDialog() != null) {
                showingDialog().onBackPressed();
            } else {
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        } else if (w[0].equals("wait") && w.length > 1) {
            settle((long) (Double.parseDouble(w[1]) * 1000));
        } else if (line.equals("server stop")) {
            StubServer.stop();
            System.out.println("device: the stand-in server is stopped");
        } else {
            System.out.println("device: unknown command (type help)");
        }
    }

    private void start(Intent intent, int requestCode) throws Exception {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.add(Robolectric.buildActivity(type, intent).setup());
        requestCodes.add(requestCode);
        System.out.println("screen: " + type.getSimpleName());
    }

    /** Runs what is due for ms (worker threads answer meanwhile); brings up started screens, takes down finished ones. */
    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ShadowActivity top = shadowOf(top());
            ShadowActivity.IntentForResult next = top.getNextStartedActivityForResult();
            if (next != null) {
                top.getNextStartedActivity();
                if (next.intent.getComponent() != null && isClass(next.intent.getComponent().getClassName())) {
                    start(next.intent, next.requestCode);
                } else {
                    System.out.println("device: opens " + next.intent.getAction() + " " + next.intent.getDataString());
                }
            }
            for (int i = stack.size() - 1; i > 0; i--) {
                Activity a = stack.get(i).get();
                if (a.isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.get(i).pause().stop().destroy();
                    stack.remove(i);
                    int requestCode = requestCodes.remove(i);
                    System.out.println("device: " + a.getClass().getSimpleName() + " closed");
                    if (requestCode >= 0) {
                        shadowOf(stack.get(i - 1).get()).callOnActivityResult(requestCode,
                                shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                    }
                    if (wasTop) {
                        stack.get(stack.size() - 1).restart().start().resume();
                        System.out.println("screen: " + top().getClass().getSimpleName());
                    }
                }
            }
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            Dialog d = showingDialog();
            if (d != null && d != dialog) {
                System.out.println("dialog:");
                print(d.getWindow().getDecorView(), "  ");
            }
            dialog = d;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private static boolean isClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private static Dialog showingDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Each shown view that has an id or text, with its id name and text. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        CharSequence hint = view instanceof EditText ? ((EditText) view).getHint() : null;
        boolean worth = id != null || (text != null && text.length() > 0) || hint != null;
        if (worth) {
            System.out.println(indent + view.getClass().getSimpleName() + (id != null ? " #" + id : "")
                    + (text != null && text.length() > 0 ? " \"" + text + "\"" : "") + (hint != null ? " (" + hint + ")" : "")
                    + (view.isEnabled() ? "" : " disabled"));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), worth ? indent + "  " : indent);
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The shown view (dialog first, then screen) whose id name, or else whose text, is key. */
    private View find(String key) {
        List<View> roots = new ArrayList<View>();
        if (showingDialog() != null) {
            roots.add(showingDialog().getWindow().getDecorView());
        }
        roots.add(top().getWindow().getDecorView());
        roots.addAll(overlays());
        for (View root : roots) {
            for (boolean byId : new boolean[] {true, false}) {
                View v = find(root, key, byId);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The shown windows over the screens (the SDK's floating entrance), topmost first. */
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

    private static View find(View view, String key, boolean byId) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (byId ? key.equals(idName(view)) : view instanceof TextView && key.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key, byId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
