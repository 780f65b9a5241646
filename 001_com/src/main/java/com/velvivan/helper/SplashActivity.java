/*
 * Splash screen with a white background. When the splash stops, it opens AppActivity and finishes
 * itself, so Back does not return to it.
 */
package com.velvivan.helper;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

import org.cocos2dx.lua.AppActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    public void onSplashStop() {
        Intent intent = new Intent(SplashActivity.this, AppActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
