/*
 * Callbacks a client receives when its channel connects, disconnects, or delivers a decoded
 * command response.
 */
package com.brarofen.cloud.command;

import com.brarofen.cloud.protocol.CommandResponse;

import org.jboss.netty.channel.Channel;

public interface CloudCommandHandler {
   public void onConnected(Channel channel);
   public void onDisconnected(Channel channel);

   public void onReceiveMessage(Channel channel, CommandResponse response);
}
