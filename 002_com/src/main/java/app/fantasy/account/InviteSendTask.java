/*
 * Background job that sends one invite. A mobile invitee's id is first resolved to a contact id
 * through ContactResolver, and other account types are sent as given; either way the id goes to
 * SDKServerHelper.sendMessage as a one-friend list. The listener learns the outcome from one
 * Runnable posted through MainThreadPoster: contact not found, network error, send failure or
 * sent.
 */
package app.fantasy.account;

import com.brarofen.mariosdk.plugin.api.model.callback.OnInviteSentListener;
import com.brarofen.mariosdk.plugin.api.model.model.AccountType;
import com.brarofen.mariosdk.plugin.api.model.model.Invitee;
import com.brarofen.mariosdk.plugin.apk.model.FriendModel;
import com.brarofen.mariosdk.plugin.apk.model.SendMsgReturnModel;
import com.brarofen.mariosdk.plugin.apk.net.SDKServerHelper;

import java.util.ArrayList;
import java.util.List;

class InviteSendTask implements Runnable {

  final Invitee invitee;
  final OnInviteSentListener listener;
  final InviteManager manager;

  InviteSendTask(InviteManager manager, Invitee invitee, OnInviteSentListener listener) {
    this.manager = manager;
    this.invitee = invitee;
    this.listener = listener;
  }

  @Override
  public void run() {
    SendMsgReturnModel sendMsgReturnModel = null;
    if (invitee.getIdtype() == AccountType.MOBILE) {
      // A number that does not resolve stops the task here, before any request to the server.
      String contactId = ContactResolver.getInstance().resolve(invitee.getId());
      if (contactId == null) {
        if (listener != null) {
          MainThreadPoster.post(new ContactNotFoundRunnable(this));
        }
        return;
      } else {
        List<FriendModel> friends = new ArrayList<FriendModel>();
        friends.add(new FriendModel(invitee.getIdtype(), contactId));
        sendMsgReturnModel = SDKServerHelper.sendMessage(friends);
      }
    } else {
      List<FriendModel> friends = new ArrayList<FriendModel>();
      friends.add(new FriendModel(invitee.getIdtype(), invitee.getId()));
      sendMsgReturnModel = SDKServerHelper.sendMessage(friends);
    }

    // The request has already gone out, so a null listener only skips the notification.
    if (listener == null) {
      return;
    }

    // Send SDK request failed.
    if (sendMsgReturnModel == null) {
      MainThreadPoster.post(new NetworkErrorRunnable(this));
      return;
    }

    // SDK return error.
    if (sendMsgReturnModel.getError() != 0) {
      MainThreadPoster.post(new SendFailedRunnable(this, sendMsgReturnModel));
      return;
    }

    // Send invite successfully.
    MainThreadPoster.post(new InviteSentRunnable(this));
  }
}
