/*
 * Base for commands that build a protocol request tagged with a transaction id and pass the
 * matching response to an optional listener.
 */
package com.brarofen.cloud.command;

import com.brarofen.cloud.protocol.CommandRequest;
import com.brarofen.cloud.protocol.CommandResponse;
import com.brarofen.cloud.protocol.ErrorCode;

import org.jboss.netty.channel.Channel;

public abstract class BaseCommand {

  /**
   * One counter shared by all commands, starting at 1; each new command takes the current value
   * and advances it, so the first command gets 1 and the next gets 2.
   */
  private static int transactionId = 1;

  private int currentTransactionId;

  private Listener listener;

  public static interface Listener {

    void onSucceed(Channel channel);

    void onFailed(Channel channel, ErrorCode errorCode);
  }

  public BaseCommand() {
    currentTransactionId = getNextTransactionId();
  }

  public BaseCommand(Listener listener) {
    this();
    this.listener = listener;
  }

  public int getTransactionId() {
    return currentTransactionId;
  }

  protected int getNextTransactionId() {
    return transactionId++;
  }

  /**
   * @return the request
   */
  public abstract CommandRequest buildRequest();

  public void onResponse(Channel channel, CommandResponse response) {
    if (listener != null) {
      // EC_SUCCESS calls onSucceed, any other error code goes to onFailed, and with no listener
      // the response is dropped.
      if (response.errorCode == ErrorCode.EC_SUCCESS) {
        listener.onSucceed(channel);
      } else {
        listener.onFailed(channel, response.errorCode);
      }
    }
  }
}
