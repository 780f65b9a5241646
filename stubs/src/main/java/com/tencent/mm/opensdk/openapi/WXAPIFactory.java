/*
 * Stand-in for the WeChat opensdk's WXAPIFactory and its API. There is no WeChat app here: a
 * share request is taken and logged (tag stub.WeChat); an intent that WeChat would send back
 * carries its answer as the int extras wx_command_type and wx_err_code, which handleIntent hands
 * to the screen as a BaseResp.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

public class WXAPIFactory {
    private static final String TAG = "stub.WeChat";

    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            private boolean registered;

            @Override
            public boolean registerApp(String id) {
                registered = appId.equals(id);
                return registered;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!registered) {
                    Log.i(TAG, "request refused: app " + appId + " not registered");
                    return false;
                }
                if (req instanceof SendMessageToWX.Req) {
                    SendMessageToWX.Req share = (SendMessageToWX.Req) req;
                    Object media = share.message.mediaObject;
                    Log.i(TAG, "share " + req.transaction + " to scene " + share.scene + ": "
                            + (media instanceof WXImageObject ? "image " + ((WXImageObject) media).imageData.length + " bytes" : media)
                            + ", thumb " + (share.message.thumbData == null ? 0 : share.message.thumbData.length) + " bytes");
                }
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("wx_command_type")) {
                    return false;
                }
                handler.onResp(new BaseResp(intent.getIntExtra("wx_command_type", 0), intent.getIntExtra("wx_err_code", BaseResp.ErrCode.ERR_COMM)));
                return true;
            }
        };
    }
}
