/*
 * Routes messages posted to the owning PayTask's handler into its callbacks. An error or a result
 * cancels the pending timeout message and is forwarded, while a timeout message reports a timeout
 * error and runs cleanup.
 */
package com.unionpay.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.unionpay.UPSEInfoResp;
import com.unionpay.utils.LogUtil;

final class MessageHandler implements Handler.Callback {
    MessageHandler(PayTask owner) {
        this.owner = owner;
    }
    final PayTask owner;
    @Override
    public final boolean handleMessage(Message paramMessage) {
        int resultCode;
        switch (paramMessage.what) {

            case 1:
                // Drops any queued timeout message so it cannot report a second error after this
                // one.
                this.owner.handler.removeMessages(4);
                LogUtil.log("uppay", "msg error");
                resultCode = paramMessage.arg1;
                String errorMsg = (String) paramMessage.obj;
                this.owner.onError(resultCode, errorMsg);
                break;
            case 4:
                LogUtil.log("uppay", "timeout");
                resultCode = paramMessage.arg1;
                this.owner.onError(resultCode, UPSEInfoResp.ERROR_TIMEOUT);
                PayTask.onTimeoutCleanup(this.owner);
                break;
            case 4000:
                this.owner.handler.removeMessages(4);
                Bundle responseBundle = (Bundle) paramMessage.obj;
                this.owner.onResult(responseBundle);
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage still run afterwards.
        return false;
    }
};
