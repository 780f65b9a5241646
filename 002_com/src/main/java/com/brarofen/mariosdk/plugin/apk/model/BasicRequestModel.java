package com.brarofen.mariosdk.plugin.apk.model;

/**
 * Base of the request bodies sent as the signed JSON content.
 */
public class BasicRequestModel {
}
