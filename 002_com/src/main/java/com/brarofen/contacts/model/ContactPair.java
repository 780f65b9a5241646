package com.brarofen.contacts.model;

import java.io.Serializable;

/**
 * A contact's phone number and name.
 */
public class ContactPair implements Serializable {

  private final String phoneNum;
  private final String name;

  public ContactPair(String phoneNum, String name) {
    this.phoneNum = phoneNum;
    this.name = name;
  }

  public String getPhoneNum() {
    return phoneNum;
  }

  public String getName() {
    return name;
  }
}
