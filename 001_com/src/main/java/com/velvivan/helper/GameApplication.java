/*
 * Application class that hands startup to the QuickSDK base class.
 */
package com.velvivan.helper;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
