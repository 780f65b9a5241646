package com.brarofen.comm;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Session ids, unique in this process.
 */
public class SessionIdGenerator {

  private static final AtomicInteger TCP_SESSION_ID = new AtomicInteger();

  public static Integer nextTCPSessionId() {
    return TCP_SESSION_ID.incrementAndGet();
  }
}
