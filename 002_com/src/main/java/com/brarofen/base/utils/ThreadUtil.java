package com.brarofen.base.utils;

public class ThreadUtil {

  private ThreadUtil() {
  }

  /**
   * Lets a long loop stop when its thread was interrupted.
   */
  public static void throwIfInterrupted() throws InterruptedException {
    if (Thread.interrupted()) {
      throw new InterruptedException();
    }
  }
}
