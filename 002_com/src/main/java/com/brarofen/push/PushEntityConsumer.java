package com.brarofen.push;

import com.brarofen.push.protocol.PushEntityV1;

public interface PushEntityConsumer {

  /**
   * 推送通知
   * @param notification
   */
  void showNotification(PushEntityV1.Notification notification);

  /**
   * 渠道推送 tip
   * @param notification
   */
  void showToast(PushEntityV1.Notification notification);
  
  /**
   * 渠道推送消息
   * @param notification
   */
  void showDialog(PushEntityV1.Notification notification);

}
