/*
 * Builds a request carrying only this command's transaction id and the heartbeat type, and hands
 * the listener to the base command.
 */
package com.brarofen.mariosdk.plugin.apk.push;

import com.brarofen.cloud.command.BaseCommand;
import com.brarofen.cloud.protocol.CommandRequest;
import com.brarofen.cloud.protocol.CommandType;

public class HeartbeatCommand extends BaseCommand {

  public HeartbeatCommand(Listener listener) {
    super(listener);
  }

  @Override
  public CommandRequest buildRequest() {
    return new CommandRequest.Builder().transactionId(getTransactionId())
        .type(CommandType.CT_HEARTBEAT).build();
  }

}
