/*
 * Keeps one process-wide socket client, created by the first init call from the UDIDUtil.getUDID,
 * AccountStorage.getWDJUid and network type values read at that moment. Later init calls change
 * nothing. start and stop act on that same client, so init must run before either one or they
 * throw NullPointerException.
 */
package com.brarofen.mariosdk.plugin.apk;

import android.content.Context;
import android.util.Log;

import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.mariosdk.plugin.apk.account.AccountStorage;
import com.brarofen.socket_io.SocketIoClientImpl;
import com.brarofen.udid.UDIDUtil;

public class HeartSocket {
    private static SocketIoClientImpl impl;

    public static void init(Context context){
        if(impl == null){
            // The listener only logs received messages and connection failures.
            impl = new SocketIoClientImpl(context,new SocketIoClientImpl.SocketIoClientListener() {
                @Override
                public void onMessageReceived(String message) {
                    Log.e("Socket","onMessageReceived:"+message);
                }
                @Override
                public void onConnectFailed(int reason) {
                    Log.e("Socket","onConnectFailed:"+reason);
                }
            });
            impl.init("", UDIDUtil.getUDID(context), AccountStorage.getWDJUid(),
                    NetworkUtil.getNetworkTypeName(context));
        }
    }

    public static void start(){
        Log.e("Socket","start");
        impl.start();
    }

    public static void stop(){
        impl.stop();
    }
}
