package com.brarofen.mariosdk.plugin.apk;

import android.content.Context;
import android.util.Log;

import com.brarofen.socket_io.SocketIoClientImpl;

/**
 * Holds one process-wide client. init must run before start or stop, or impl is null and they
 * throw NullPointerException.
 */
public class HeartSocket {
    private static SocketIoClientImpl impl;

    public static void init(Context context){
        // Repeated init calls keep the first client and the context it was built with.
        if(impl == null){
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
