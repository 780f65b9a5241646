package com.brarofen.comm;

/**
 * A server that hands what it receives to its IReceiver.
 */
public interface Server {

  /**
   * false when it could not start.
   */
  boolean start();

  void stop();

  void setReceiver(IReceiver receiver);
}
