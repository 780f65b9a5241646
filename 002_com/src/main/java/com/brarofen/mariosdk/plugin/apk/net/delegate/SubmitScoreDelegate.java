/*
 * Pairs the score-submission request builder with a JSON processor typed to BaseErrorModel,
 * passing both to the GZipHttpDelegate base.
 */
package com.brarofen.mariosdk.plugin.apk.net.delegate;

import com.brarofen.mariosdk.plugin.apk.model.BaseErrorModel;
import com.brarofen.mariosdk.plugin.apk.net.base.processor.MarioJsonProcessor;
import com.brarofen.mariosdk.plugin.apk.net.request.SubmitScoreRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

public class SubmitScoreDelegate extends GZipHttpDelegate<SubmitScoreRequestBuilder, BaseErrorModel> {

  public SubmitScoreDelegate() {
    super(new SubmitScoreRequestBuilder(), new SubmitScoreProcessor());
  }

  /**
   * The body is empty; parsing is inherited unchanged from MarioJsonProcessor.
   */
  private static final class SubmitScoreProcessor extends MarioJsonProcessor<BaseErrorModel> {
  }

}
