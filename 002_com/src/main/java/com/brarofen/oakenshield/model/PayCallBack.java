package com.brarofen.oakenshield.model;

/**
 * The outcome of a pay method: paid, waiting for the channel's confirmation, or not paid.
 */
public interface PayCallBack {
  void onSuccess();

  void onPending(String message);

  void onError(int code, String message);
}
