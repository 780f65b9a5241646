/* Stand-in for LeanCloud IM's LCIMClientEventHandler: connection events (this machine's cloud never drops). */
package cn.leancloud.im.v2;

public abstract class LCIMClientEventHandler {
    public abstract void onConnectionPaused(LCIMClient client);

    public abstract void onConnectionResume(LCIMClient client);

    public abstract void onClientOffline(LCIMClient client, int code);
}
