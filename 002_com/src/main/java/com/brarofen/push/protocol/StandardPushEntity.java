package com.brarofen.push.protocol;

/**
 * A push entity as the push server sends it: its message type (which entity class and processor
 * take it) and the callback that names the push, so that one push delivered twice is seen as one.
 */
public class StandardPushEntity {

  private int msgType;

  private Callback callback;

  public int getMsgType() {
    return msgType;
  }

  public Callback getCallback() {
    return callback;
  }

  /** Names one push on the push server. */
  public static class Callback {
    private String id;
  }
}
