package org.cocos2dx.lua;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.LocalNotificationManager;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's activity: joins PlatformProxy (the bridge the native side calls) and forwards the
 * activity's lifecycle, keys, focus and results to it.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalNotificationManager.init(this);
        PlatformProxy.getInstance().setActivity(this);
        PlatformProxy.getInstance().initPlatform();
    }

    /** The channel the game was packed for: meta-data PLATFORM_CHANNEL_EXT, else PLATFORM_CHANNEL. */
    public JSONObject getChannel() {
        JSONObject channel = new JSONObject();
        String name = PlatformProxy.getInstance().getMetaDataValue("PLATFORM_CHANNEL_EXT");
        if (name.equals("")) {
            name = PlatformProxy.getInstance().getMetaDataValue("PLATFORM_CHANNEL");
        }
        try {
            channel.put("channel", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return channel;
    }

    public String getApplicationName() {
        return getApplicationInfo().loadLabel(getPackageManager()).toString();
    }

    @Override
    protected void onStart() {
        super.onStart();
        PlatformProxy.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PlatformProxy.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlatformProxy.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlatformProxy.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        PlatformProxy.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlatformProxy.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PlatformProxy.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PlatformProxy.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PlatformProxy.getInstance().onSaveInstanceState(this, outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PlatformProxy.getInstance().onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PlatformProxy.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        PlatformProxy.getInstance().onWindowFocusChanged(this, hasFocus);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (PlatformProxy.getInstance().onKeyUp(this, keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
