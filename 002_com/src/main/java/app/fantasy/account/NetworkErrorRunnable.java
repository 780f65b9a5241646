/*
 * Tells a pending send's listener that sending to its invitee failed, with an error built by
 * ErrorFactory using the NETWORK_ERROR type.
 */
package app.fantasy.account;

import com.brarofen.mariosdk.plugin.api.model.model.result.WandouGamesError;

class NetworkErrorRunnable implements Runnable {
  NetworkErrorRunnable(PendingSend request) {
    this.request = request;
  }

  final PendingSend request;

  @Override
  public void run() {
    request.listener.sentFailed(request.invitee, ErrorFactory.create(WandouGamesError.ErrorType.NETWORK_ERROR, "net work unavailable"));
  }
}
