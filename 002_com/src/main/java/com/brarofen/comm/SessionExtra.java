package com.brarofen.comm;

/**
 * What a session's client is: its connection type and address.
 */
public class SessionExtra {

  private ConnectionType connectionType;
  private String clientIp;

  public ConnectionType getConnectionType() {
    return connectionType;
  }

  public void setConnectionType(ConnectionType connectionType) {
    this.connectionType = connectionType;
  }

  public String getClientIp() {
    return clientIp;
  }

  public void setClientIp(String clientIp) {
    this.clientIp = clientIp;
  }
}
