/*
 * Connects the topic-setting request builder to a JSON processor typed to TopicModel, and the
 * GZipHttpDelegate base runs the request.
 */
package com.brarofen.mariosdk.plugin.apk.net.delegate;

import com.brarofen.mariosdk.plugin.apk.model.TopicModel;
import com.brarofen.mariosdk.plugin.apk.net.base.processor.MarioJsonProcessor;
import com.brarofen.mariosdk.plugin.apk.net.request.SetTopicRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

public class SetTopicDelegate extends GZipHttpDelegate<SetTopicRequestBuilder, TopicModel> {
  public SetTopicDelegate() {
    super(new SetTopicRequestBuilder(), new SetTopicProcessor());
  }

  /**
   * The body is empty: this class only fixes MarioJsonProcessor's result type to TopicModel.
   */
  private static final class SetTopicProcessor extends MarioJsonProcessor<TopicModel> {
  }
}
