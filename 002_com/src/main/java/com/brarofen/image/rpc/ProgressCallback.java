/*
 * Reports a change in progress as a percentage through one callback.
 */
package com.brarofen.image.rpc;

public interface ProgressCallback {
  public void onProgressChanged(int percent);
}
