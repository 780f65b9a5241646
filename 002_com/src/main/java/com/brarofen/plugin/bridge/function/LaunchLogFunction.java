/*
 * Receives Activity lifecycle events such as create with saved state, restart, new intent, user
 * leave and destroy, with the Intent where one is given.
 */
package com.brarofen.plugin.bridge.function;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface LaunchLogFunction extends BaseFunction {
  
   void activityOnRestart(Activity activity, Intent intent);
  
   void activityOnCreate(Activity activity, Intent intent, Bundle savedInstanceState);
  
   void activityOnNewIntent(Activity activity, Intent intent);
  
   void activityOnUserLeave(Activity activity);

   void activityOnDestroy(Activity activity);
}
