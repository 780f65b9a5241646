/*
 * Wires the achievement-increase request builder to a JSON processor whose result type is
 * SetAchievementResult, and hands both to the GZipHttpDelegate base, which runs the request and
 * the parsing.
 */
package com.brarofen.mariosdk.plugin.apk.net.delegate;

import com.brarofen.mariosdk.plugin.apk.model.SetAchievementResult;
import com.brarofen.mariosdk.plugin.apk.net.base.processor.MarioJsonProcessor;
import com.brarofen.mariosdk.plugin.apk.net.request.SetAchievementIncreaseRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

public class SetAchievementIncreaseDelegate extends GZipHttpDelegate<SetAchievementIncreaseRequestBuilder, SetAchievementResult> {

  public SetAchievementIncreaseDelegate() {
    super(new SetAchievementIncreaseRequestBuilder(), new SetAchievementIncreaseProcessor());
  }

  /**
   * The body is empty, so all parsing comes from MarioJsonProcessor; the subclass only fixes the
   * generic result type.
   */
  private static final class SetAchievementIncreaseProcessor extends MarioJsonProcessor<SetAchievementResult> {
  }

}
