/*
 * Runs a Netty client connection to a command server, sending CommandRequest objects out as frames
 * and turning incoming frames into CommandResponse objects. start() tears down any earlier
 * session, builds a new bootstrap, channel group and CloudConnection, and installs either a TLS
 * pipeline or a plain pipeline with optional idle detection. It then asks the connection to
 * connect. Each pipeline's SimpleConnectionManager is given the channel group, connection and
 * command handler, so these fields must be set before any channel is opened. write() sends through
 * whatever channel the connection currently holds, and stop() releases the connection, channels,
 * idle timer and thread pools in that order.
 */
package com.brarofen.cloud;

import android.os.Build;
import android.util.Log;

import com.brarofen.cloud.command.CloudCommandHandler;
import com.brarofen.cloud.command.CommandRequestEncoder;
import com.brarofen.cloud.command.CommandResponseDecoder;
import com.brarofen.cloud.connection.CloudConnection;
import com.brarofen.cloud.connection.SimpleConnectionManager;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.group.ChannelGroup;
import org.jboss.netty.channel.group.DefaultChannelGroup;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;
import org.jboss.netty.handler.ssl.SslHandler;
import org.jboss.netty.handler.timeout.IdleStateAwareChannelHandler;
import org.jboss.netty.handler.timeout.IdleStateHandler;
import org.jboss.netty.util.HashedWheelTimer;

public class CloudClient {
  
  private static final String TAG = "CloudClient";

  private final String host;
  
  private final int port;
  
  /**
   * Chooses between the TLS pipeline and the plain pipeline in start(); only the constructor
   * taking a boolean can set it to true.
   */
  private boolean useHttps;

  private CloudCommandHandler commandHandler;

  private ClientBootstrap clientCommandBootstrap;

  private ChannelGroup channelGroup;

  private CloudConnection connection;

  private IdleStateAwareChannelHandler idleStateAwareChannelHandler;

  private HashedWheelTimer idleTimer;

  /**
   * Sent to the server as this client's listening port in LoginCommand's client info.
   */
  public static final int TCP_LISTEN_PORT = 10201;

  /**
   * The constructor taking a boolean picks the port: 9482 when plain, 9582 when TLS.
   */
  private static final int CLOUD_COMMAND_SERVER_HTTP_PORT = 9482;
  private static final int CLOUD_COMMAND_SERVER_HTTPS_PORT = 9582;
  private static final String CLOUD_COMMAND_SERVER_URL = "command-server.example";

  /**
   * Writer-idle period in seconds: in the plain pipeline, IdleStateHandler raises a writer-idle
   * event for the idle handler after this long without a write. Reader-idle and all-idle checks
   * are off, with 0.
   */
  private static final int HEARTBEAT_INTERVAL = 60;
  private int heartbeatInvertal = HEARTBEAT_INTERVAL;
  
  public CloudClient(String host, int port,
      CloudCommandHandler commandHandler, IdleStateAwareChannelHandler idleStateAwareChannelHandler) {

    this.host = host;
    this.useHttps = false;
    this.port = port;
    
    this.commandHandler = commandHandler;
    this.idleStateAwareChannelHandler = idleStateAwareChannelHandler;
  }
  
  public CloudClient(String host, boolean useHttps, CloudCommandHandler commandHandler,
      IdleStateAwareChannelHandler idleStateAwareChannelHandler) {
    
    this.host = host;
    this.useHttps = useHttps;
    if(useHttps) {
      this.port = CLOUD_COMMAND_SERVER_HTTPS_PORT;
    } else {
      this.port = CLOUD_COMMAND_SERVER_HTTP_PORT;
    }
    
    this.commandHandler = commandHandler;
    this.idleStateAwareChannelHandler = idleStateAwareChannelHandler;
    
  }

  public CloudClient(CloudCommandHandler commandHandler, IdleStateAwareChannelHandler idleStateAwareChannelHandler) {
    this(CLOUD_COMMAND_SERVER_URL, false, commandHandler, idleStateAwareChannelHandler);
  }
  
  /**
   * Read each time a plain pipeline is built, so a new value affects channels created after the
   * call, not channels already open.
   */
  public void setHeartbeatInvertal(int heartbeatInvertal) {
    this.heartbeatInvertal = heartbeatInvertal;
  }

  public void start(boolean keepAlive) {
    // Calling stop() first makes start() a restart: the old connection, channels, timer and thread
    // pools are released before new ones replace the fields.
    stop();

    // Create the global ChannelGroup
    channelGroup = new DefaultChannelGroup();

    // Configure the client.
    clientCommandBootstrap =
        new ClientBootstrap(new NioClientSocketChannelFactory(
            Executors.newCachedThreadPool(), Executors.newCachedThreadPool(), 1));
    
    if (keepAlive) {
      clientCommandBootstrap.setOption("keepAlive", true);
    }
    // The connection must exist before the first pipeline is built, because each
    // SimpleConnectionManager is handed the current connection field.
    connection = new CloudConnection(clientCommandBootstrap, host, port);
    
    // Set up the pipeline factory.
    if(useHttps) {
      
      clientCommandBootstrap.setPipelineFactory(new SuperConnectCommandClientSslPipelineFactory());
      
    } else {
    
      // Only the plain branch creates an idle timer; with TLS, idleTimer stays null and no idle
      // detection is installed.
      idleTimer = new HashedWheelTimer();
      clientCommandBootstrap.setPipelineFactory(new ChannelPipelineFactory() {
        public ChannelPipeline getPipeline() throws Exception {
          // With an idle handler, IdleStateHandler comes first so its events reach that handler
          // ahead of the codec; without one, the pipeline holds only the decoder, the encoder and
          // the manager.
          if (idleStateAwareChannelHandler != null) {
            return Channels.pipeline(new IdleStateHandler(idleTimer, 0, heartbeatInvertal, 0), 
                idleStateAwareChannelHandler, new CommandResponseDecoder(), new CommandRequestEncoder(),
                new SimpleConnectionManager(channelGroup, connection, commandHandler));
          } else {
            return Channels.pipeline(new CommandResponseDecoder(), new CommandRequestEncoder(),
                new SimpleConnectionManager(channelGroup, connection, commandHandler));
          }
        }
      });
    }
    
    // Start the connection attempt.
    connection.connect();

  }

  /**
   * Reuses the existing connection and bootstrap; returns false only when start() was never called
   * or stop() has cleared the connection.
   */
  public boolean reconnect() {
    if (connection != null) {
      connection.connect();
      return true;
    }
    return false;
  }

  public void stop() {
    // A null channelGroup marks a client that was never started or is already stopped, so repeated
    // stop() calls do nothing.
    if (channelGroup == null) {
      Log.d(TAG, "Stop client canceled, already stop");
      return;
    }
    
    if (connection != null) {
      connection.stop();
      connection = null;
      Log.d(TAG, "connection stop");
    }
    if (channelGroup != null) {
      channelGroup.close();
      channelGroup = null;
      Log.d(TAG, "channelGroup close");
    }
    if (idleTimer != null) {
      idleTimer.stop();
      idleTimer = null;
    }
    if (clientCommandBootstrap != null) {
      // Shuts down the boss and worker executors that start() created.
      clientCommandBootstrap.releaseExternalResources();
      clientCommandBootstrap = null;
      Log.d(TAG, "clientCommandBootstrap releaseExternalResources");
    }
  }

  /**
   * Returns true once the object is handed to a connected channel, which only queues the write.
   * Returns false when no channel is connected, and also when connection is null before start() or
   * after stop(), because the resulting exception is caught.
   */
  public boolean write(Object object) {
    try {
      Channel channel = connection.getChannel();
      if (channel != null && channel.isConnected()) {
        channel.write(object);
        Log.d(TAG, "Write command success");
        return true;
      } else {
        Log.d(TAG, "Write command canceled, no channel");
      }
    } catch (Exception e) {
      Log.d(TAG, "Write command error" + e.getMessage(), e);
    }
    return false;
  }


  public String getHost() {
    return host;
  }

  public int getPort() {
    return port;
  }

  public ClientBootstrap getClientCommandBootstrap() {
    return clientCommandBootstrap;
  }

  /**
   * Builds the TLS pipeline: a client-mode SslHandler ahead of the same decoder, encoder and
   * connection manager, with no idle detection.
   */
  private class SuperConnectCommandClientSslPipelineFactory implements ChannelPipelineFactory {

    @Override
    public ChannelPipeline getPipeline() throws KeyManagementException, NoSuchAlgorithmException {
      ChannelPipeline p = Channels.pipeline();
      
      //ssl支持
      SSLContext context = SSLContext.getInstance("TLS");
      // Default trust managers: the server certificate is verified against the system trust store.
      context.init(null, null, new SecureRandom());
      // Giving the engine host and port names the peer; on API 24 and up, HTTPS endpoint
      // identification then checks the server certificate's name against host.
      SSLEngine engine = context.createSSLEngine(host, port);
      engine.setUseClientMode(true);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        SSLParameters sslParameters = engine.getSSLParameters();
        sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
        engine.setSSLParameters(sslParameters);
      }
      
      // The SslHandler is added first so the decoder and encoder work on decrypted bytes.
      p.addLast("ssl", new SslHandler(engine));
      p.addLast("commandFrameDecoder", new CommandResponseDecoder());
      p.addLast("commandRequestEncoder", new CommandRequestEncoder());
      p.addLast("commandHandler", new SimpleConnectionManager(channelGroup, connection, commandHandler));
      
      return p;
    }
  }
}
