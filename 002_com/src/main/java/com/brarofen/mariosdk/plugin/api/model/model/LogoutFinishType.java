package com.brarofen.mariosdk.plugin.api.model.model;

public enum LogoutFinishType {
  LOGOUT_SUCCESS,
  LOGOUT_FAIL,
  CANCEL
}
