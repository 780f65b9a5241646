/*
 * Stand-in for the game framework's activity callback (the framework that loads the 003_com
 * plug-ins can't be had here): gets the results of the host activity (PluginWrapper).
 */
package com.elravik.framework;

import android.content.Intent;

public interface IActivityCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
