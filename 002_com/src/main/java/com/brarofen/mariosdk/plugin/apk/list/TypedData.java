/*
 * Implemented by list items so the adapter can pick their card type.
 */
package com.brarofen.mariosdk.plugin.apk.list;

public interface TypedData {

  public CardType getCardType();

}
