/*
 * Stand-in for the phone's activity manager, the part DeviceSession needs: it remembers which screen
 * started which for a result, so that the result goes back to that screen (see DeviceSession).
 */
package stubs.device;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

@Implements(Instrumentation.class)
public class DeviceActivityManager extends ShadowInstrumentation {
    private static final Map<Intent.FilterComparison, Activity> CALLERS = new HashMap<Intent.FilterComparison, Activity>();

    @Implementation
    @Override
    protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
            Activity target, Intent intent, int requestCode, Bundle options) {
        if (requestCode >= 0 && target != null) {
            CALLERS.put(new Intent.FilterComparison(intent), target);
        }
        return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
    }

    /** The screen that started intent for a result, or null. */
    static Activity callerOf(Intent intent) {
        return CALLERS.get(new Intent.FilterComparison(intent));
    }
}
