/*
 * Runs a Netty 3 TCP server that accepts client connections, frames outgoing data and routes each
 * session's traffic to an IReceiver. start builds a bootstrap whose pipeline pairs a PmpDecoder
 * with a PmpHandler per connection. Those handlers share this object's terminate flag, channel
 * group and session-id map. The handlers fill the map, and the send and close methods look
 * sessions up in it. stop raises the terminate flag, closes the listening channel, and then closes
 * the client channels and releases thread pools on a background thread, so start may be called
 * again afterwards.
 */
package com.brarofen.comm.tcp.netty;

import com.brarofen.comm.IReceiver;
import com.brarofen.comm.tcp.TCPLog;
import com.brarofen.comm.tcp.TCPPackage;
import com.brarofen.comm.tcp.TCPServer;

import java.net.InetSocketAddress;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jboss.netty.bootstrap.ServerBootstrap;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.buffer.HeapChannelBufferFactory;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.group.ChannelGroup;
import org.jboss.netty.channel.group.DefaultChannelGroup;
import org.jboss.netty.channel.socket.nio.NioServerSocketChannelFactory;

public class NettyTcpServer implements TCPServer {

    private final String hostIp;
    private final int hostPort;
    private IReceiver receiver;

    /**
     * Every live client channel, closed together on stop; its monitor is also the lock that
     * handlers take while admitting a new connection.
     */
    private final ChannelGroup channelGroup = new DefaultChannelGroup();
    private final AtomicBoolean terminate = new AtomicBoolean(false);

    private ServerBootstrap bootstrap;
    private Channel serverChannel;

    /**
     * Maps the session id a handler assigns on connect to its channel; handlers remove entries
     * when the channel closes.
     */
    private final ConcurrentHashMap<Integer, Channel> customSessionIdMap = new ConcurrentHashMap<Integer, Channel>();

    public NettyTcpServer(String hostIp, int hostPort, IReceiver receiver){
        this.hostIp = hostIp;
        this.hostPort = hostPort;
        this.receiver = receiver;

        if (receiver == null) {
            TCPLog.w("WARNING: accepted a null receiver, all data received will be discarded");
        }
    }

    @Override
    public void setReceiver(IReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public synchronized boolean start() {
        try {
            // A second start first tears down the previous server, so only one listening channel
            // exists at a time.
            if (bootstrap != null) {
                stop();
            }

            // These properties are set before the channel factory is created, so its selectors and
            // sockets see them.
            System.setProperty("org.jboss.netty.selectTimeout", "60000");
            System.setProperty("org.jboss.netty.epollBugWorkaround", "true");
            System.setProperty("java.net.preferIPv4Stack", "true");
            System.setProperty("java.net.preferIPv6Addresses", "false");

            // Configure the server.
            NioServerSocketChannelFactory channelFactory = new NioServerSocketChannelFactory(
                    Executors.newCachedThreadPool(), Executors.newCachedThreadPool(), 2);
            bootstrap  = new ServerBootstrap(channelFactory);

            // Set up the event pipeline factory.
            bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
                // Called once per accepted connection, so every channel gets its own decoder and
                // handler; receiver is read here, so setReceiver only affects connections made
                // afterwards.
                public ChannelPipeline getPipeline() {
                    return Channels.pipeline(
                            new PmpDecoder(),
                            new PmpHandler(terminate, channelGroup, customSessionIdMap, receiver));
                }
            });

            bootstrap.setOption("child.tcpNoDelay", true);
            bootstrap.setOption("reuseAddress", true);
            bootstrap.setOption("child.keepAlive", true);

            final HeapChannelBufferFactory bufferFactory = new HeapChannelBufferFactory();
            bootstrap.setOption("child.bufferFactory", bufferFactory);
            bootstrap.setOption("bufferFactory", bufferFactory);

            // Bind and start to accept incoming connections.
            if (hostIp != null) {
                // bind throws if the address cannot be bound, which the catch below turns into a
                // false result.
                serverChannel = bootstrap.bind(new InetSocketAddress(hostIp, hostPort));
            } else {
                // With no host IP the server listens on every local address at the given port.
                serverChannel = bootstrap.bind(new InetSocketAddress(hostPort));
            }
            // Cleared only after a successful bind, so handlers accept connections from this
            // point.
            terminate.set(false);
            TCPLog.d("TCP server is started");
            return true;
        } catch (Exception e) {
            TCPLog.w("exception caught, message:" + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public synchronized void stop() {
        TCPLog.d("TCP server is going to stop");
        // Set first so any connection that arrives during shutdown is closed by its handler
        // instead of being added to the group.
        terminate.set(true);
        if (serverChannel != null) {
            // Waits for the listening socket to close so no further connections are accepted once
            // stop returns.
            serverChannel.close().awaitUninterruptibly();
        }

        final ServerBootstrap oldBootstrap = bootstrap;
        // Cleared so a later start does not call stop again for a bootstrap that is already being
        // released.
        bootstrap = null;
        new Thread() {
            public void run() {
                // Close all client channels and release resources off the caller's thread
                synchronized (channelGroup) {
                    channelGroup.close().awaitUninterruptibly();
                }

                if (oldBootstrap != null) {
                    // Done after the channels close, because this shuts down the boss and worker
                    // thread pools they run on.
                    oldBootstrap.releaseExternalResources();
                }
            }
        }.start();
        TCPLog.d("TCP server is stopped");
    }

    public boolean asyncSend(int sessionId, byte[] data) {
        final Channel channel = customSessionIdMap.get(sessionId);
        if (channel == null || !channel.isConnected()) {
            return false;
        }

        // Locking on the channel keeps the header and body chunks of two concurrent sends on one
        // session from interleaving.
        synchronized (channel) {
            send(channel, data);
        }
        return true;
    }

    public boolean syncSend(int sessionId, byte[] data) {
        final Channel channel = customSessionIdMap.get(sessionId);
        if (channel == null || !channel.isConnected()) {
            return false;
        }

        ChannelFuture future;

        synchronized (channel) {
            future = send(channel, data);
        }

        if (future != null) {
            // Waits at most one second for the last chunk; the result still reports only that a
            // connected session was found.
            future.awaitUninterruptibly(1000);
        }
        return true;
    }

    private ChannelFuture send(Channel channel, byte[] data){
        TCPPackage tcpPkg = new TCPPackage();
        tcpPkg.setBody(data);
        // The header goes out first and carries the full body length, so the peer can tell where
        // the frame ends.
        ChannelFuture future = channel.write(ChannelBuffers.wrappedBuffer(tcpPkg.header.ToByteArray()));
        int blockSize = 8192;
        // The body is written in 8192-byte slices of the same array; a 20000-byte body goes out as
        // 8192, 8192 and 3616, and an empty body sends only the header.
        for (int start = 0; start < tcpPkg.body.length; start += blockSize) {
            // Shrinks only the final slice to the bytes that remain.
            if (tcpPkg.body.length < start + blockSize) {
                blockSize = tcpPkg.body.length - start;
            }
            future = channel.write(ChannelBuffers.wrappedBuffer(tcpPkg.body, start, blockSize));
        }
        return future;
    }

    public boolean closeSession(int sessionId) {
        final Channel channel = customSessionIdMap.get(sessionId);
        if (channel != null) {
            // The close is not awaited; the handler's channelClosed later removes the id from the
            // map.
            channel.close();
            return true;
        }

        return false;
    }

}
