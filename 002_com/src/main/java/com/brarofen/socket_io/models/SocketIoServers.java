package com.brarofen.socket_io.models;

import java.util.List;

/** The status centre's directory: the socket.io servers to connect to. */
public class SocketIoServers {
  private List<String> socket_io;

  public List<String> getSocket_io() {
    return socket_io;
  }
}
