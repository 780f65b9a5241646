package com.brarofen.comm;

/**
 * Gets what a Server receives, per session.
 */
public interface IReceiver {

  void onData(int sessionId, byte[] data, SessionExtra extra);

  /**
   * errorCode: TCPServer.READ_DATA_ERROR or WRITE_DATA_ERROR.
   */
  void onError(int sessionId, int errorCode);
}
