/*
 * Retries a Netty client connection with growing delays on a java.util.Timer. Each reconnect call
 * schedules one connect attempt after the current interval. A failed attempt calls fail and then
 * reconnect again, so retries continue until a connection succeeds or running is cleared. On
 * success the channel is kept and the interval is reset to 2000 ms. stop cancels the timer and
 * clears running, after which reconnect only logs and returns.
 */
package com.brarofen.mariosdk.plugin.apk.push;

import android.util.Log;

import java.net.InetSocketAddress;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;

public class Reconnect  {
  
  private static final long MAX_WAIT_TIME = 1000 * 60;
  private static final long DEFAULT_WAIT = 2000;

  private final ClientBootstrap clientBootstrap;
  private final Timer reconnectTimer = new Timer();
  /**
   * Starts true and is only cleared by stop. Both reconnect and the scheduled task check it.
   */
  private final AtomicBoolean running = new AtomicBoolean(true);
  /**
   * Set by success and cleared to null by fail, so it holds the last channel that connected.
   */
  private Channel commandChannel;
  private long reconnectInterval = DEFAULT_WAIT;

  private String host; //需要连接的Comet Server的地址，可变
  private int port;  //需要连接的Comet Server的端口，可变
  private final String defaultHost;
  private final int defaultPort;

  public Reconnect(ClientBootstrap clientBootstrap, String host, int port, String defaultHost, int defaultPort) {
    this.clientBootstrap = clientBootstrap;
    this.host = host;
    this.port = port;
    this.defaultHost = defaultHost;
    this.defaultPort = defaultPort;
  }

  public void reconnect() {
    if (!running.get()) {
      Log.d("Reconnect", " is not running, no need to reconnect");
      return;
    }
    reconnectTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        // Checked again when the timer fires, because stop may have run during the delay.
        if (!running.get()) {
          return;
        }
        Log.d("Reconnect", "reconnect to " + host + ":" + port + " after " + reconnectInterval + ", instance is " + Reconnect.this);
        try {
          clientBootstrap.connect(new InetSocketAddress(host, port)).addListener(new ChannelFutureListener() {
            public void operationComplete(ChannelFuture future) {
              if(future.isSuccess()) {
                // Reset reconnection interval on successfully connecting.
                success(future.getChannel());
              }
              else {
                // Schedule next connect attempt after some time.
                fail();
                if (running.get()) {
                  reconnect();
                }
              }
            }
          });
        } catch (Exception e) {
          e.printStackTrace();
          fail();
          if (running.get()) {
            reconnect();
          }
        }
      }
    }, reconnectInterval);
  }

  public void success(Channel commandChannel) {
    this.reconnectInterval = DEFAULT_WAIT;
    this.commandChannel = commandChannel;
  }

  public void fail() {
    this.commandChannel = null;
    // Doubling gives 2000, 4000, 8000, 16000, 32000 and then 64000. The 64000 value exceeds the
    // cap, so it becomes 60000 and the target switches to the default host and port. From then on
    // every failure doubles 60000 to 120000 and caps it again, so later retries keep using the
    // defaults.
    this.reconnectInterval *= 2;
    if (this.reconnectInterval > MAX_WAIT_TIME) {
      // cap the reconnection interval
      this.reconnectInterval = MAX_WAIT_TIME;
      // use default notification server
      host = defaultHost;
      port = defaultPort;
    }
    // Lifts low intervals set through setReconnectInterval back to the floor. For example, 0
    // doubles to 0 and becomes 2000, and 500 doubles to 1000 and becomes 2000.
    if (this.reconnectInterval < DEFAULT_WAIT) {
      this.reconnectInterval = DEFAULT_WAIT;
    }
  }

  public void stop() {
    // The timer is cancelled before running is cleared, so no further scheduled attempt fires
    // after stop returns.
    cancel();
    this.running.set(false);
  }

  public void cancel() {
    reconnectTimer.cancel();
  }

  public AtomicBoolean getRunning() {
    return running;
  }

  public Channel getCommandChannel() {
    return commandChannel;
  }

  public void setReconnectInterval(long reconnectInterval) {
    this.reconnectInterval = reconnectInterval;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public void setPort(int port) {
    this.port = port;
  }
}
