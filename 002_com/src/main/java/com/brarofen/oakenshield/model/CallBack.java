package com.brarofen.oakenshield.model;

/**
 * The answer of a pay-SDK request: the reply, or the error's type and message.
 */
public interface CallBack<T> {
  void onSuccess(T result);

  void onError(int type, String message);
}
