/*
 * Binds the achievement-unlock request builder to a JSON processor that yields
 * SetAchievementResult, and the GZipHttpDelegate base runs the request and the parsing.
 */
package com.brarofen.mariosdk.plugin.apk.net.delegate;

import com.brarofen.mariosdk.plugin.apk.model.SetAchievementResult;
import com.brarofen.mariosdk.plugin.apk.net.base.processor.MarioJsonProcessor;
import com.brarofen.mariosdk.plugin.apk.net.request.SetAchievementUnlockRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

public class SetAchievementUnlockDelegate extends GZipHttpDelegate<SetAchievementUnlockRequestBuilder, SetAchievementResult> {

  public SetAchievementUnlockDelegate() {
    super(new SetAchievementUnlockRequestBuilder(), new SetAchievementUnlockProcessor());
  }

  /**
   * The class has no body of its own; it exists only to give MarioJsonProcessor its
   * SetAchievementResult type argument.
   */
  private static final class SetAchievementUnlockProcessor extends MarioJsonProcessor<SetAchievementResult> {
  }

}
