/*
 * Contract for acting on push entities; each boolean method reports whether its action succeeded,
 * and redirect returns an OR of the RESULT flags.
 */
package com.brarofen.push;

import com.brarofen.push.protocol.PushEntityV1;

public interface PushEntityParser {

  /**
   * Distinct bits, so results combine with OR; DefaultPushEntityParser.redirect sets only the
   * download and intent bits.
   */
  static final int RESULT_REDIRECT_DOWNLOAD = 0x0001;
  static final int RESULT_REDIRECT_INTENT = 0x0002;
  static final int RESULT_REDIRECT_URL = 0x0004;
  static final int RESULT_SEND_NOTIFICATION = 0x0008;

  interface DownloadHandler {
    boolean handleDownload(PushEntityV1.Download download);
  }

  boolean sendNotification(PushEntityV1.Notification notification);

  @Deprecated
  boolean sendIntent(PushEntityV1.Intent intent);
  
  boolean sendIntentV2(PushEntityV1.IntentV2 intent);
  
  boolean addDownload(PushEntityV1.Download download);

  int redirect(PushEntityV1.Redirect redirect);

  void updateChannel(String channel);

}
