/*
 * Sits in a Netty pipeline and pairs outgoing commands with the responses that answer them, by
 * transaction id. writeRequested records each BaseCommand in commandMap and sends the request it
 * builds. messageReceived takes the matching command out and calls its onResponse, and treats any
 * response with no match as a notification for the CloudCommandHandler. On connect the channel
 * joins the group and gets a session id attachment. On disconnect all pending commands are
 * dropped. A reconnect notification with a usable server and wait time updates the shared
 * CloudConnection and closes the channel.
 */
package com.brarofen.cloud.connection;

import android.text.TextUtils;
import android.util.Log;

import com.squareup.wire.Wire;
import com.brarofen.cloud.command.BaseCommand;
import com.brarofen.cloud.command.CloudCommandHandler;
import com.brarofen.cloud.protocol.CommandResponse;
import com.brarofen.cloud.protocol.KeyValue;
import com.brarofen.cloud.protocol.LongValue;
import com.brarofen.comm.SessionIdGenerator;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.ConcurrentHashMap;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.DownstreamMessageEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelHandler;
import org.jboss.netty.channel.group.ChannelGroup;

public class SimpleConnectionManager extends SimpleChannelHandler {

  private static final String TAG = "CloudConnectionManager";

  /**
   * Each entry is added when its command is written and removed on its response, on a failed
   * write, or by the clear on disconnect.
   */
  private final ConcurrentHashMap<Integer, BaseCommand> commandMap
      = new ConcurrentHashMap<Integer, BaseCommand>();

  private final ChannelGroup channelGroup;

  private final CloudConnection cloudConnection;

  private final CloudCommandHandler commandHandler;

  public SimpleConnectionManager(ChannelGroup channelGroup,
      CloudConnection cloudConnection, CloudCommandHandler commandHandler) {
    this.channelGroup = channelGroup;
    this.cloudConnection = cloudConnection;
    this.commandHandler = commandHandler;
  }

  @Override
  public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
    Log.d(TAG, "Channel connected, " + e);
    // A connect that completes after stop is closed here and never added to the group or reported
    // to the handler.
    if (cloudConnection.isStopped()) {
      Log.d(TAG, "Channel connected cancel, already stopped");
      e.getChannel().close();
      return;
    }
    synchronized (channelGroup) {
      channelGroup.add(e.getChannel());
    }
    // The non-null attachment is what channelDisconnected later uses to tell a registered channel
    // from one closed before registration.
    Integer id = SessionIdGenerator.nextTCPSessionId();
    e.getChannel().setAttachment(id);
    if (commandHandler != null) {
      commandHandler.onConnected(e.getChannel());
    }
    super.channelConnected(ctx, e);
  }

  @Override
  public void channelDisconnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
    Log.d(TAG, "Channel disconnected, " + e);
    // Each pipeline has its own manager, so every pending command was sent on this channel.
    commandMap.clear();
    if (e.getChannel().getAttachment() != null) {
      super.channelDisconnected(ctx, e);
      if (commandHandler != null) {
        commandHandler.onDisconnected(e.getChannel());
      } else {
        Log.d(TAG, "commandHandler is null, BUG if you see this");
      }
    } else {
      Log.d(TAG, "Unknown channel, BUG if you see this");
      super.channelDisconnected(ctx, e);
    }
  }

  @Override
  public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) throws Exception {
    Log.w(TAG, "Exception caught msg: " + e.getChannel().getRemoteAddress(), e.getCause());
    super.exceptionCaught(ctx, e);
  }

  @Override
  public void messageReceived(ChannelHandlerContext ctx, MessageEvent e)
      throws InterruptedException, Exception {
    Log.d(TAG, "Message received, " + e);
    // Relies on an earlier decoder in the pipeline having produced a CommandResponse; any other
    // message type throws ClassCastException here.
    CommandResponse response = (CommandResponse)e.getMessage();
    int transactionId = response.transactionId;
    // The entry can vanish between containsKey and remove, through a failed write or the clear on
    // disconnect, so remove may return null and is checked.
    if (commandMap.containsKey(transactionId)) {
      BaseCommand command = commandMap.remove(transactionId);
      if (command != null) {
        command.onResponse(e.getChannel(), response);
      }
    } else {
      // notification message
      onNotification(e.getChannel(), response);
    }
    // Passed on to later handlers whether it was a response or a notification.
    super.messageReceived(ctx, e);
  }

  @Override
  public void writeRequested(ChannelHandlerContext ctx, MessageEvent e)
      throws InterruptedException, Exception {
    Log.d(TAG, "Write request, " + e);
    Object msg = e.getMessage();
    if (msg instanceof BaseCommand) {
      final BaseCommand command = (BaseCommand)msg;
      // Stored before the write goes out so that a fast response finds it; a command with an id
      // already present replaces the earlier one.
      commandMap.put(command.getTransactionId(), command);
      e.getFuture().addListener(new ChannelFutureListener() {
        @Override
        public void operationComplete(ChannelFuture future) {
          if (!future.isSuccess()) {
            // The two-argument remove deletes the entry only while it still maps to this command,
            // so a newer command with the same id is kept.
            commandMap.remove(command.getTransactionId(), command);
          }
        }
      });
      // Swaps in the built request but keeps the original future, so the listener above and the
      // caller see the same write result.
      super.writeRequested(ctx, new DownstreamMessageEvent(
          e.getChannel(),
          e.getFuture(),
          command.buildRequest(),
          e.getRemoteAddress()));
    } else {
      super.writeRequested(ctx, e);
    }
  }

  private void onNotification(Channel channel, CommandResponse msg) {
    switch (msg.type) {
      case CT_RECONNECT:
        // If the parameters are invalid, the connection settings stay as they are. In either case
        // the notification still goes to commandHandler below.
        ReconnectParameter parameter = parseReconnectParameter(msg);
        if (parameter.isValid()) {
          cloudConnection.setHost(parameter.host);
          cloudConnection.setPort(parameter.port);
          cloudConnection.setReconnectInterval(parameter.waitTime);
          // Closing fires channelDisconnected, which clears pending commands and tells the
          // handler.
          channel.close();
        }
      default:
        break;
    }
    if (commandHandler != null) {
      commandHandler.onReceiveMessage(channel, msg);
    }
  }

  private ReconnectParameter parseReconnectParameter(CommandResponse msg) {
    ReconnectParameter parameter = new ReconnectParameter();
    Wire wire = new Wire();
    // Keys other than the two below are ignored, and a repeated key overwrites the earlier value.
    for (KeyValue pair : msg.parameters) {
      switch (pair.key) {
        case KEY_WAIT_TIME:
          try {
            // The bytes are read as a protobuf LongValue; if parsing fails, waitTime stays 0.
            LongValue value = wire.parseFrom(pair.value.toByteArray(), LongValue.class);
            parameter.waitTime = value.val;
          } catch (IOException e) {
            break;
          }
          break;
        case KEY_RECONNECT_SERVER:
          try {
            String server = new String(pair.value.toByteArray(), "utf-8");
            if (!TextUtils.isEmpty(server) && server.contains(":")) {
              String[] parts = server.split(":");
              if (parts.length > 1) {
                parameter.host = parts[0];
                parameter.port = Integer.parseInt(parts[1].trim());
              }
            }
          } catch (UnsupportedEncodingException e) {
            break;
          } catch (NumberFormatException e) {
            parameter.host = null;
            parameter.port = 0;
            break;
          }
        default:
          break;
      }
    }
    return parameter;
  }

  private static class ReconnectParameter {

    public String host;

    public int port;

    public long waitTime;

    /**
     * waitTime defaults to 0 when absent, so a message with only a server is valid and sets the
     * next attempt to run without delay.
     */
    public boolean isValid() {
      return !TextUtils.isEmpty(host) && port > 0 && port <= 65535 && waitTime >= 0;
    }
  }
}
