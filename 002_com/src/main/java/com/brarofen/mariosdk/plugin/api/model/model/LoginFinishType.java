package com.brarofen.mariosdk.plugin.api.model.model;

public enum LoginFinishType {
  LOGIN,
  REGISTER,
  CANCEL
}
