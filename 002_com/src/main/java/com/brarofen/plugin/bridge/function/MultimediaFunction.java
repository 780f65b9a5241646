/*
 * check2ShowMultimediaLegalDialog takes an Activity and a NavigationFunction.VerticalItem, returns
 * a boolean, and reports a determined result through the listener.
 */
package com.brarofen.plugin.bridge.function;

import android.app.Activity;

public interface MultimediaFunction extends BaseFunction {
  
  public interface OnLegalStatementDeterminedListener {
    
    public void onDetermined(boolean determinedResult);
    
  }

  public boolean check2ShowMultimediaLegalDialog(final Activity activity, NavigationFunction.VerticalItem item,
      OnLegalStatementDeterminedListener listener);

}
