package com.brarofen.comm;

/**
 * Sends data to, or closes, a session that a Server opened.
 */
public interface ISender {

  boolean asyncSend(int sessionId, byte[] data);

  boolean syncSend(int sessionId, byte[] data);

  boolean closeSession(int sessionId);
}
