/* Stand-in for QuickSDK's QuickSdkApplication, the Application the game's one extends. */
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
