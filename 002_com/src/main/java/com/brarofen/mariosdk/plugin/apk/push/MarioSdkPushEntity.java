package com.brarofen.mariosdk.plugin.apk.push;

import com.brarofen.push.protocol.StandardPushEntity;

/** The SDK's own push entity (message type 256): a game message for this player. */
public class MarioSdkPushEntity extends StandardPushEntity {

  private String content;

  public String getContent() {
    return content;
  }
}
