/*
 * Requires implementers to report a string identity through one getter.
 */
package com.brarofen.mariosdk.plugin.apk.view.model;

public interface Unifiable {

  String getIdentity();

}
