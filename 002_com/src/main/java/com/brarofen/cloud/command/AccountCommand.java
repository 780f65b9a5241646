/*
 * Builds a CT_ACCOUNT command request that carries an account auth value when one is set, and does
 * nothing with the server's reply.
 */
package com.brarofen.cloud.command;

import android.text.TextUtils;

import com.squareup.wire.ByteString;
import com.brarofen.cloud.protocol.CommandRequest;
import com.brarofen.cloud.protocol.CommandResponse;
import com.brarofen.cloud.protocol.CommandType;
import com.brarofen.cloud.protocol.KEY;
import com.brarofen.cloud.protocol.KeyValue;

import java.util.Arrays;

import org.jboss.netty.channel.Channel;

/**
 * 注册账户命令.
 */
public class AccountCommand extends BaseCommand {
  private String wdjAuth = "";

  public AccountCommand(String wdjAuth) {
    this.wdjAuth = wdjAuth;
  }

  @Override
  public CommandRequest buildRequest() {
    // A null or empty auth sends the request with no parameters; otherwise the auth string's
    // bytes, in the platform default charset, go in a single KEY_ACCOUNT_AUTH key-value.
    if (TextUtils.isEmpty(wdjAuth)) {
      return new CommandRequest.Builder().transactionId(getTransactionId())
          .type(CommandType.CT_ACCOUNT).build(); 
    } else {
    return new CommandRequest.Builder().transactionId(getTransactionId())
        .type(CommandType.CT_ACCOUNT)
        .parameter(Arrays.asList(new KeyValue.Builder().key(KEY.KEY_ACCOUNT_AUTH)
            .value(ByteString.of(wdjAuth.getBytes())).build())).build();
    }
  }

  /**
   * Overrides the base handling, so responses never reach a listener.
   */
  @Override
  public void onResponse(Channel channel, CommandResponse response) {
    // current do nothing for account managment of user
  }
}
