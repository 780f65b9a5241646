/*
 * Handles each connection's lifecycle and inbound messages for the server. On connect it registers
 * the channel in the shared group, gives it a new session id stored both in the shared map and as
 * the channel attachment, and records the client's IP and connection type. Messages, which the
 * preceding decoder delivers as byte arrays, are passed on to the receiver with that id. On close
 * or error the receiver is told through onError and the map entry is removed.
 */
package com.brarofen.comm.tcp.netty;

import com.brarofen.comm.ConnectionType;
import com.brarofen.comm.IReceiver;
import com.brarofen.comm.SessionExtra;
import com.brarofen.comm.SessionIdGenerator;
import com.brarofen.comm.tcp.TCPLog;
import com.brarofen.comm.tcp.TCPServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.channel.group.ChannelGroup;
import org.jboss.netty.handler.codec.PrematureChannelClosureException;
import org.jboss.netty.handler.codec.frame.CorruptedFrameException;
import org.jboss.netty.handler.codec.frame.TooLongFrameException;

public class PmpHandler extends SimpleChannelUpstreamHandler {
    private final ConcurrentHashMap<Integer, Channel> customSessionIdMap;
    private final IReceiver receiver;
    /**
     * One handler serves one channel, so this per-connection metadata is set in channelConnected
     * and passed with every message.
     */
    private SessionExtra sessionExtra;

    private final AtomicBoolean terminate;
    private ChannelGroup channelGroup = null;

    public PmpHandler(final AtomicBoolean terminate, final ChannelGroup channelGroup, final ConcurrentHashMap<Integer, Channel> customSessionIdMap, final IReceiver receiver) {
        this.terminate = terminate;
        this.channelGroup = channelGroup;
        this.customSessionIdMap = customSessionIdMap;
        this.receiver = receiver;
    }

    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
        byte[] msg = (byte[])e.getMessage();
        if (receiver == null) {
            TCPLog.w("Session local:" + e.getChannel().getLocalAddress() + " remote:" + e.getChannel().getRemoteAddress() + "@ignore " + msg.length + " bytes because receiver is null");
            return;
        }

        TCPLog.d("Session local:" + e.getChannel().getLocalAddress() + " remote:" + e.getChannel().getRemoteAddress() + "@Dispatching " + msg.length + " bytes data to uplayer");
        // The session id comes from the channel attachment set in channelConnected.
        receiver.onData((Integer)e.getChannel().getAttachment(), msg, sessionExtra);
    }

    @Override
    public void exceptionCaught(
            ChannelHandlerContext ctx, ExceptionEvent e) {
        e.getCause().printStackTrace();
        // Closing here also fires channelClosed, so the receiver can get onError twice for one
        // failure.
        e.getChannel().close();
        if (receiver != null) {
            receiver.onError((Integer)e.getChannel().getAttachment(), TCPServer.READ_DATA_ERROR);
        }
    }

    @Override
    public void channelConnected(
            ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {

        // Checks the flag and adds to the group under the lock stop uses, so a channel cannot slip
        // in after the group is closed.
        synchronized (channelGroup) {
            if (terminate.get()) {
                // The channel is closed before it gets a session id, so channelClosed skips the
                // receiver and map for it.
                e.getChannel().close();
                return;
            }
            channelGroup.add(e.getChannel());
        }

        // The map entry and the attachment must both be set before messages arrive, since
        // messageReceived and the send methods depend on them.
        Integer id = SessionIdGenerator.nextTCPSessionId();
        customSessionIdMap.put(id, e.getChannel());
        e.getChannel().setAttachment(id);


        final String address = ((InetSocketAddress)e.getChannel().getRemoteAddress()).getAddress().getHostAddress();

        sessionExtra = new SessionExtra();
        // A client connecting from the IPv4 loopback address counts as USB; any other address
        // counts as Wi-Fi.
        sessionExtra.setConnectionType("127.0.0.1".equals(address) ? ConnectionType.USB : ConnectionType.WIFI);
        sessionExtra.setClientIp(address);

        super.channelConnected(ctx, e);
    }

    @Override
    public void channelClosed(
            ChannelHandlerContext ctx, ChannelStateEvent e)
            throws IOException, ClassNotFoundException, InterruptedException,
            PrematureChannelClosureException, CorruptedFrameException,
            TooLongFrameException, Exception {
        // A null attachment means the channel was refused during shutdown and never registered, so
        // there is nothing to report or remove.
        if (e.getChannel().getAttachment() != null) {
            if (receiver != null) {
                receiver.onError((Integer)e.getChannel().getAttachment(), TCPServer.READ_DATA_ERROR);
            }
            customSessionIdMap.remove(e.getChannel().getAttachment());
        }
        super.channelClosed(ctx, e);
    }
}
