/*
 * Stand-in for the game framework's login callback (the framework that loads the 003_com
 * plug-ins can't be had here).
 */
package com.elravik.framework;

public interface ILoginCallback {
    void onSuccessed(int code, String msg);

    void onFailed(int code, String msg);
}
