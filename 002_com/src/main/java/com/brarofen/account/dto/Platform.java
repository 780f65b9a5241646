package com.brarofen.account.dto;

/** A social platform an account can be bound to. */
public enum Platform {
  SINA,
  QQ,
  RENREN
}
