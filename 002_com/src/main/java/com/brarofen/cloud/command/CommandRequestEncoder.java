/*
 * Frames outgoing CommandRequest messages for the wire and passes other messages through
 * unchanged.
 */
package com.brarofen.cloud.command;

import com.brarofen.cloud.protocol.CommandRequest;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.oneone.OneToOneEncoder;

/**
 * Encode proto request.
 */
public class CommandRequestEncoder extends OneToOneEncoder {
  @Override
  protected Object encode(ChannelHandlerContext ctx, Channel channel, Object msg) {

    if (msg instanceof CommandRequest) {
      CommandRequest request = (CommandRequest) msg;

      byte[] payload = request.toByteArray();
      int length = payload.length;
      int flag = 0;

      // Each frame is a 4-byte big-endian payload length, then a 4-byte flag of 0, then the
      // protobuf bytes, so a 10-byte request becomes an 18-byte frame.
      ChannelBuffer frame = ChannelBuffers.dynamicBuffer();
      frame.writeInt(length);
      frame.writeInt(flag);
      frame.writeBytes(payload);

      return frame;
    } else {
      return msg;
    }
  }
}
