/*
 * Declares an empty marker interface, so implementing it adds no methods.
 */
package com.brarofen.mariosdk.plugin.apk.view.model;

public interface BaseModel {
}
