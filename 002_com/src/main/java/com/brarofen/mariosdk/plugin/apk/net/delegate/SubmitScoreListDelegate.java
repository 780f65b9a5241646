/*
 * Binds the score-list submission request builder to a JSON processor typed to BaseErrorModel, and
 * the GZipHttpDelegate base runs the request.
 */
package com.brarofen.mariosdk.plugin.apk.net.delegate;

import com.brarofen.mariosdk.plugin.apk.model.BaseErrorModel;
import com.brarofen.mariosdk.plugin.apk.net.base.processor.MarioJsonProcessor;
import com.brarofen.mariosdk.plugin.apk.net.request.SubmitScoreListRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

public class SubmitScoreListDelegate extends GZipHttpDelegate<SubmitScoreListRequestBuilder, BaseErrorModel>{
  public SubmitScoreListDelegate() {
    super(new SubmitScoreListRequestBuilder(), new SubmitScoreListProcessor());
  }

  /**
   * The class has no members; it only supplies the BaseErrorModel type argument to
   * MarioJsonProcessor.
   */
  private static final class SubmitScoreListProcessor extends MarioJsonProcessor<BaseErrorModel> {
  }
}
