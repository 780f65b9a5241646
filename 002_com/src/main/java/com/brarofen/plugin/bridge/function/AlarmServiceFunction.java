/*
 * Declares no methods itself; it nests a ScheduleChecker that receives a Context and a Callback.
 */
package com.brarofen.plugin.bridge.function;

import android.content.Context;

public interface AlarmServiceFunction extends BaseFunction {

  public interface ScheduleChecker {
    void scheduleCheck(Context context, Callback callback);
  }

  public interface Callback {
    void onCompleted();
  }
}
