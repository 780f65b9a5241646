package com.brarofen.mariosdk.plugin.api.model.model.result;

public class WandouGamesError {
  public enum ErrorType {
    NETWORK_ERROR,
    SDK_ERROR,
    PARAMS_ERROR
  }

  private final ErrorType errorType;
  private final String errorMessage;

  public WandouGamesError(ErrorType errorType, String errorMessage) {
    this.errorType = errorType;
    this.errorMessage = errorMessage;
  }

  public ErrorType getErrorType() {
    return errorType;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  @Override
  public String toString() {
    return errorType + ": " + errorMessage;
  }
}
