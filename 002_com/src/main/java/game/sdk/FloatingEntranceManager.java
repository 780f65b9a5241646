/*
 * Shows a floating entrance button on activities and keeps every live button in step. show adds
 * one button per call, held by weak reference in a shared static list, and starts a main-looper
 * handler that ticks each button's animation. hide dismisses the owner's buttons and stops ticking
 * once the list is empty. setBonus updates the shared bonus state and all live buttons on the main
 * thread, and a pending checker can hold back the click that opens the home page.
 */
package game.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.logv3.toolkit.LogManager;
import com.brarofen.mariosdk.plugin.apk.fantasy.activity.FFActivity;
import com.brarofen.mariosdk.plugin.apk.fantasy.floating.EntranceButton;
import com.brarofen.mariosdk.plugin.apk.log.LogHelperV3;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class FloatingEntranceManager {
    /**
     * When set, clicks open the home page only after isDone returns true, and the first such click
     * clears it.
     */
    private static Finishable checker;
    /**
     * Weak references let a finished activity's button be collected; dead entries are pruned
     * during ticks, hide and setBonus.
     */
    private static List<WeakReference<EntranceButton>> buttons = new LinkedList();
    private static final View.OnClickListener clickListener = new EntranceClickListener();
    /**
     * Latest bonus state, read by show so that newly shown buttons start with it.
     */
    private static String bonusText = null;
    private static final EntranceRefreshHandler handler = new EntranceRefreshHandler();
    private static boolean hasBonus = false;

    // Opens the home page, unless a pending checker takes the click
    static class EntranceClickListener implements View.OnClickListener {
        EntranceClickListener() {
        }

        /**
         * While a checker is pending and not done, the click is logged but opens nothing.
         */
        @Override
        public void onClick(View v) {
            LogHelperV3.logClick(v, LogHelperV3.Module.FLOAT, ViewLogPackage.Element.BUTTON, ViewLogPackage.Action.ENTER, "enter");
            if (FloatingEntranceManager.checker == null) {
                FFActivity.launch(v.getContext(), FFActivity.FFItem.HOME, new Bundle());
            } else if (FloatingEntranceManager.checker.isDone()) {
                FloatingEntranceManager.checker = null;
                FFActivity.launch(v.getContext(), FFActivity.FFItem.HOME, new Bundle());
            }
        }
    }

    public interface Finishable {
        boolean isDone();
    }

    static class EntranceRefreshHandler extends Handler {
        private final int handlerWhat;
        private final int intervalMs;
        private long lastTime;

        public EntranceRefreshHandler() {
            super(Looper.getMainLooper());
            // Every tick message carries this what value, so stop can remove all of them in one
            // call.
            this.handlerWhat = EntranceRefreshHandler.class.hashCode();
            this.intervalMs = 50;
        }

        /**
         * Stopping first drops any queued tick, so repeated show calls keep only one tick chain
         * running.
         */
        public void start() {
            stop();
            scheduleTick(System.currentTimeMillis(), false);
        }

        public void stop() {
            removeMessages(this.handlerWhat);
        }

        /**
         * Records the time that the next handleMessage measures elapsed time from, then posts the
         * tick at once or after 50 ms.
         */
        private void scheduleTick(long lastTime, boolean delay) {
            this.lastTime = lastTime;
            if (delay) {
                sendEmptyMessageDelayed(this.handlerWhat, 50);
            } else {
                sendEmptyMessage(this.handlerWhat);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == this.handlerWhat) {
                boolean noAnim = false;
                long now = System.currentTimeMillis();
                // Milliseconds since the previous tick, passed to each button so its animation
                // advances by real elapsed time.
                long delay = System.currentTimeMillis() - this.lastTime;
                ListIterator<WeakReference<EntranceButton>> iter = FloatingEntranceManager.buttons.listIterator();
                while (iter.hasNext()) {
                    EntranceButton but = (EntranceButton) ((WeakReference) iter.next()).get();
                    if (but == null) {
                        iter.remove();
                    } else {
                        noAnim |= but.updateAnimation(delay);
                    }
                }
                // If any button's updateAnimation returned true, the next tick is posted with no
                // delay, otherwise after 50 ms; the chain keeps running until stop, even with an
                // empty list.
                scheduleTick(now, !noAnim);
            }
        }
    }

    public static void show(Activity activity) {
        EntranceButton button = new EntranceButton(activity);
        button.init();
        button.setOnClickListener(clickListener);
        button.setHasBonus(hasBonus, bonusText);
        // Without a bonus the button starts in its mini form.
        button.setMini(!hasBonus);
        buttons.add(new WeakReference(button));
        LogManager.getInstance().bindPage(button, new LogPath("/floating")).attach(button);
        button.show();
        handler.start();
    }

    public static void hide(Activity owner) {
        ListIterator<WeakReference<EntranceButton>> iter = buttons.listIterator();
        while (iter.hasNext()) {
            EntranceButton but = (EntranceButton) ((WeakReference) iter.next()).get();
            // Every live button is reset; those whose activity is finishing are dropped without
            // dismiss, and only those owned by the given activity are dismissed.
            if (but != null) {
                but.reset();
            }
            if (but == null || but.activity.isFinishing()) {
                iter.remove();
            } else if (but.activity == owner) {
                but.dismiss();
                iter.remove();
            }
        }
        // Ticking stops only when no buttons remain, counting buttons of other activities too.
        if (buttons.isEmpty()) {
            handler.stop();
        }
    }

    public static void setChecker(Finishable c) {
        checker = c;
    }

    public static void setBonus(final boolean hasBonus, final String bonusText) {
        // Calls from other threads are re-posted to the main-looper handler, so the fields and the
        // list change only on the main thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setBonus(hasBonus, bonusText);
                }
            });
            return;
        }
        FloatingEntranceManager.hasBonus = hasBonus;
        ListIterator<WeakReference<EntranceButton>> iter = buttons.listIterator();
        while (iter.hasNext()) {
            EntranceButton but = (EntranceButton) ((WeakReference) iter.next()).get();
            if (but == null || but.activity.isFinishing()) {
                iter.remove();
            } else {
                but.setHasBonus(hasBonus, bonusText);
                // Every live button leaves its mini form here, even when hasBonus is false.
                but.setMini(false);
            }
        }
        FloatingEntranceManager.bonusText = bonusText;
    }

    public static boolean isBonusActive() {
        return hasBonus;
    }
}
