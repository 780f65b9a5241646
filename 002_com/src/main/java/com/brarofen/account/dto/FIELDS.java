package com.brarofen.account.dto;

/** The groups of profile fields the account server hands back. */
public enum FIELDS {
  BASIC_SOCIAL
}
