/*
 * Pairs the message-status request builder with a JSON processor typed to BaseErrorModel, through
 * the GZipHttpDelegate base constructor.
 */
package com.brarofen.mariosdk.plugin.apk.net.delegate;

import com.brarofen.mariosdk.plugin.apk.model.BaseErrorModel;
import com.brarofen.mariosdk.plugin.apk.net.base.processor.MarioJsonProcessor;
import com.brarofen.mariosdk.plugin.apk.net.request.SetMsgStatusRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

public class SetMsgStatusDelegate extends GZipHttpDelegate<SetMsgStatusRequestBuilder,BaseErrorModel>{

  public SetMsgStatusDelegate() {
    super(new SetMsgStatusRequestBuilder(), new SetMsgStatusProcessor());
  }

  /**
   * The body is empty, so the parsing rules are inherited from MarioJsonProcessor.
   */
  private static final class SetMsgStatusProcessor extends MarioJsonProcessor<BaseErrorModel> {
  }

}
