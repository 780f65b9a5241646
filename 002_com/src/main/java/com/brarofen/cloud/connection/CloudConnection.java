/*
 * Keeps one Netty client connection to a host and port, retrying with exponential backoff on
 * failure. connect schedules a single attempt on a private Timer after reconnectInterval, and the
 * attempt's result goes to success, which resets the delay and stores the channel, or to fail,
 * which doubles the delay before connect schedules the next try. stop cancels the timer and raises
 * isStopped, which every scheduled attempt checks first. Host, port and delay can change between
 * attempts because each attempt reads the fields when it runs.
 */
package com.brarofen.cloud.connection;

import android.util.Log;

import java.net.InetSocketAddress;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;

public class CloudConnection {

  private static final String TAG = "CloudConnection";

  /**
   * Delay in milliseconds used at start, restored after a success, and the floor after any
   * failure.
   */
  private static final long DEFAULT_WAIT = 2000;

  /**
   * Upper bound in milliseconds applied by both setReconnectInterval and fail.
   */
  private static final long MAX_WAIT_TIME = 600000;

  /**
   * One background thread runs every attempt in turn; stop cancels it for good.
   */
  private final Timer reconnectTimer = new Timer();

  private final ClientBootstrap clientBootstrap;

  /**
   * Once set by stop, nothing here clears it, so connect and any attempt still waiting return
   * without connecting.
   */
  private AtomicBoolean isStopped = new AtomicBoolean(false);

  /**
   * Set only by success and cleared to null by fail; getChannel returns it as is.
   */
  private Channel commandChannel;

  // This value should NOT greater than MAX_WAIT_TIME.
  private long reconnectInterval = DEFAULT_WAIT;

  private String host;

  private int port;

  public CloudConnection(ClientBootstrap clientBootstrap, String host, int port) {
    this.clientBootstrap = clientBootstrap;
    this.host = host;
    this.port = port;
  }

  /**
   * Schedules one attempt after reconnectInterval. A failed connect, or an exception thrown while
   * starting it, schedules the next attempt with the doubled interval.
   */
  public void connect() {
    if (isStopped()) {
      Log.d(TAG, "Not running, not connect");
      return;
    }
    reconnectTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        // Checked again because stop may have run during the wait.
        if (isStopped()) {
          Log.d(TAG, "Not running, cancel connect");
          return;
        }
        Log.d(TAG,
            "Connect to " + host + ":" + port + " after " + reconnectInterval);
        try {
          // The connect call returns at once; its outcome reaches the listener later on a Netty
          // thread.
          clientBootstrap
              .connect(new InetSocketAddress(host, port))
              .addListener(new ChannelFutureListener() {
                public void operationComplete(ChannelFuture future) {
                  if (future.isSuccess()){
                    success(future.getChannel());
                  }
                  else {
                    fail();
                    // try again later
                    connect();
                  }
                }
              });
        } catch (Exception e) {
          // A failure that throws before any future exists, such as a port outside 0 to 65535
          // making InetSocketAddress throw, gets the same backoff and retry as a failed future.
          fail();
          connect();
        }
      }
    }, reconnectInterval);
  }

  public void stop() {
    Log.d(TAG, "Stopped");
    // Cancelling discards attempts already scheduled but not yet started.
    cancel();
    isStopped.set(true);
  }

  public boolean isStopped() {
    return isStopped.get();
  }

  public Channel getChannel() {
    return commandChannel;
  }

  /**
   * Clamps to 0..MAX_WAIT_TIME: -5 becomes 0 and 700000 becomes 600000. A delay of 0 runs the next
   * attempt at once, and a later fail raises it to DEFAULT_WAIT.
   */
  public void setReconnectInterval(long reconnectInterval) {
    if (reconnectInterval < 0) {
      reconnectInterval = 0;
    } else if (reconnectInterval > MAX_WAIT_TIME) {
      reconnectInterval = MAX_WAIT_TIME;
    }
    this.reconnectInterval = reconnectInterval;
  }

  /**
   * Takes effect on the next attempt that runs, since run reads host and port then.
   */
  public void setHost(String host) {
    this.host = host;
  }

  public void setPort(int port) {
    this.port = port;
  }

  private void cancel() {
    reconnectTimer.cancel();
  }

  private void success(Channel channel) {
    reconnectInterval = DEFAULT_WAIT;
    commandChannel = channel;
    Log.d(TAG, "connect success!");
  }

  private void fail() {
    commandChannel = null;
    // Doubling from 2000 gives 4000, 8000 and so on; 512000 doubles to 1024000 and is capped at
    // 600000, while 0 stays 0 and is lifted to 2000.
    reconnectInterval *= 2;
    if (reconnectInterval > MAX_WAIT_TIME) {
      reconnectInterval = MAX_WAIT_TIME;
    }
    if (reconnectInterval < DEFAULT_WAIT) {
      reconnectInterval = DEFAULT_WAIT;
    }
    Log.e(TAG, "connect failed");
  }
}
