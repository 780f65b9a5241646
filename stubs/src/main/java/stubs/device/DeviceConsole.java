/*
 * Stand-in for the phone (there is none here; Robolectric is the Android host): a part's start
 * calls DeviceConsole.run from its main. That runs a Robolectric session (DeviceSession) which
 * boots the given activity, or the manifest's launcher, and then reads commands on standard input:
 * print the screen, tap a view, type into a field, back, let time pass, open a screen as another
 * app would, plus the part's own typed commands (a Commands class named by the caller). It prints
 * what happens: screens, dialogs, toasts, notifications, and the stand-ins' log lines.
 */
package stubs.device;

import android.app.Activity;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class DeviceConsole {

    /** A part's own typed commands. The class needs a public no-argument constructor. */
    public interface Commands {
        /** Runs line if it is one of this part's commands; false if it isn't. */
        boolean run(String line, Activity top) throws Exception;

        /** One line a command, for `help`. */
        String help();
    }

    private DeviceConsole() {
    }

    /**
     * Runs a session on standard input until `quit` or end of input, then exits the JVM.
     * launchActivity: class name of the activity to boot, or null for the manifest's launcher;
     * commands: class name of the part's Commands, or null.
     */
    public static void run(String launchActivity, String commands) {
        if (launchActivity != null) {
            System.setProperty("device.launch", launchActivity);
        }
        if (commands != null) {
            System.setProperty("device.commands", commands);
        }
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                System.out.println("device: the app exited");
            }
        });
        Result result = new JUnitCore().run(DeviceSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("device: session failed: " + failure.getTrace());
        }
        System.out.flush();
        Runtime.getRuntime().halt(result.wasSuccessful() ? 0 : 1);
    }
}
