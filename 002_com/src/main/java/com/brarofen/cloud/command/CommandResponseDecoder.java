package com.brarofen.cloud.command;

import com.squareup.wire.Wire;
import com.brarofen.cloud.protocol.CommandResponse;

import java.io.IOException;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.frame.FrameDecoder;

/**
 * Decode encode proto response.
 */
public class CommandResponseDecoder extends FrameDecoder {
  @Override
  protected Object decode(ChannelHandlerContext ctx, Channel channel, ChannelBuffer buf)
      throws IOException {
    if (buf.readableBytes() < 2 * Integer.SIZE / 8) {
      // The length and flag fields were not received yet - return null.
      // This method will be invoked again when more packets are
      // received and appended to the buffer.
      return null;
    }

    // The bytes that make up the length and the frame have arrived - read them.
    buf.markReaderIndex();
    int length = buf.readInt();
    int flag = buf.readInt();
    // A negative length cannot be resynchronised, so the whole buffer is dropped before failing.
    if (length < 0) {
      buf.skipBytes(buf.readableBytes());
      throw new IOException("Negative frame length: " + length);
    }
    // Consumes a full frame either way; frames without the response bit are read and dropped,
    // returning null.
    if (buf.readableBytes() >= length) {
      byte[] payload = new byte[length];
      buf.readBytes(payload);
      // Only frames flagged as responses carry a CommandResponse.
      if ((flag & 0x10000000) != 0) {
        CommandResponse response = new Wire().parseFrom(payload, CommandResponse.class);
        return response;
      }
    } else {
      // The full bytes were not received received yet.
      buf.resetReaderIndex();
    }
    return null;
  }

}
