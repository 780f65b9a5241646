/*
 * Pairs the achievement-reveal request builder with a JSON processor typed to BaseErrorModel,
 * passing both to the GZipHttpDelegate base constructor.
 */
package com.brarofen.mariosdk.plugin.apk.net.delegate;

import com.brarofen.mariosdk.plugin.apk.model.BaseErrorModel;
import com.brarofen.mariosdk.plugin.apk.net.base.processor.MarioJsonProcessor;
import com.brarofen.mariosdk.plugin.apk.net.request.SetAchievementRevealRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

public class SetAchievementRevealDelegate extends GZipHttpDelegate<SetAchievementRevealRequestBuilder, BaseErrorModel>{

  public SetAchievementRevealDelegate() {
    super(new SetAchievementRevealRequestBuilder(), new SetAchievementRevealProcessor());
  }

  /**
   * The body is empty: the class only binds MarioJsonProcessor to BaseErrorModel, and it inherits
   * all parsing behaviour.
   */
  private static final class SetAchievementRevealProcessor extends MarioJsonProcessor<BaseErrorModel> {
  }
}
