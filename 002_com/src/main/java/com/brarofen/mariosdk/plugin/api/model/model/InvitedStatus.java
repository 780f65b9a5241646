package com.brarofen.mariosdk.plugin.api.model.model;

public enum InvitedStatus {
  SUCCESS,
  NO_RESPONSE
}
