/* Stand-in for QuickSDK's BaseCallBack: the game's listener for an SDK request (e.g. the privacy prompt). */
package com.quicksdk;

public abstract class BaseCallBack {
    public abstract void onSuccess(Object... objects);

    public abstract void onFailed(Object... objects);
}
