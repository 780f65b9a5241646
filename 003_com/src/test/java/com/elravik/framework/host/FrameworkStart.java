package com.elravik.framework.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start of 003_com (README): the framework host's part on a Robolectric session
 * (FrameworkSession) that reads commands on standard input: the framework's `login`, `logout`,
 * `pay {json}`, `info`, and the device's `screen`, `tap`, `type`, `back`, `wait` for the SDK's
 * screens; `server stop` stops the stand-in server.
 */
public final class FrameworkStart {
    private FrameworkStart() {
    }

    public static void main(String[] args) {
        Result result = new JUnitCore().run(FrameworkSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("device: session failed: " + failure.getTrace());
        }
        System.out.flush();
        Runtime.getRuntime().halt(result.wasSuccessful() ? 0 : 1);
    }
}
