/*
 * Runnable that reports a failed send to the sending task's listener. It passes the task's invitee
 * and an SDK_ERROR error built from the returned model's message.
 */
package app.fantasy.account;

import com.brarofen.mariosdk.plugin.api.model.model.result.WandouGamesError;
import com.brarofen.mariosdk.plugin.apk.model.SendMsgReturnModel;

class SendFailedRunnable implements Runnable {

    final SendMsgReturnModel model;
    final InviteSendTask sender;
    
    SendFailedRunnable(InviteSendTask sender, SendMsgReturnModel model) {
        this.sender = sender;
        this.model = model;
    }
    
    @Override
    public void run() {
        sender.listener.sentFailed(sender.invitee,
                ErrorFactory.create(WandouGamesError.ErrorType.SDK_ERROR, model.getMsg()));
    }

}
