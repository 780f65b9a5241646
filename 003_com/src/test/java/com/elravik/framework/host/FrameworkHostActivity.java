package com.elravik.framework.host;

import android.app.Activity;
import android.content.Intent;

import com.elravik.framework.PluginWrapper;

/** A game's activity under the framework: hands its activity results to the framework (PluginWrapper). */
public class FrameworkHostActivity extends Activity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PluginWrapper.onActivityResult(requestCode, resultCode, data);
    }
}
