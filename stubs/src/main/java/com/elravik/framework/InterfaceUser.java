/*
 * Stand-in for the game framework's user plug-in type (the framework that loads the 003_com
 * plug-ins can't be had here): what the framework calls on a user plug-in. logout and destroy
 * aren't in it; the framework calls them by name when isSupportFunction names them.
 */
package com.elravik.framework;

public interface InterfaceUser {
    void login();

    boolean isLogined();

    String getUserID();

    void setDebugMode(boolean debug);

    String getPluginVersion();

    String getSDKVersion();

    boolean isSupportFunction(String functionName);

    String getPluginId();
}
