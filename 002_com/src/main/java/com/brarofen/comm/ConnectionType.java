package com.brarofen.comm;

/**
 * How the client of a session is connected.
 */
public enum ConnectionType {
  USB, WIFI
}
