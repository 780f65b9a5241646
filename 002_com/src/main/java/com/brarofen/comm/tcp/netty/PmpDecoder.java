package com.brarofen.comm.tcp.netty;

import com.brarofen.comm.tcp.TCPPackageHeader;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.frame.CorruptedFrameException;
import org.jboss.netty.handler.codec.frame.FrameDecoder;

/**
 * Reads one package (8-byte TCPPackageHeader, then its body) and hands the body of a DATA package
 * on as a byte[]; the bodies of other package types (heart beats) are dropped.
 */
public class PmpDecoder extends FrameDecoder {

    @Override
    protected Object decode(ChannelHandlerContext ctx, Channel channel, ChannelBuffer buffer) throws Exception {
        if (buffer.readableBytes() < TCPPackageHeader.TCP_PACKAGE_HEADER_SIZE) {
            return null;
        }
        buffer.markReaderIndex();
        byte[] headerBytes = new byte[TCPPackageHeader.TCP_PACKAGE_HEADER_SIZE];
        buffer.readBytes(headerBytes);
        TCPPackageHeader header = new TCPPackageHeader();
        if (!header.Init(headerBytes)) {
            throw new CorruptedFrameException("bad package length " + header.length);
        }
        if (buffer.readableBytes() < header.length) {
            buffer.resetReaderIndex();
            return null;
        }
        byte[] body = new byte[header.length];
        buffer.readBytes(body);
        return header.type == TCPPackageHeader.DATA ? body : null;
    }
}
