package com.brarofen.image;

/**
 * Where an image comes from: its address and the kind of source.
 */
public class ImageUri {

  public enum ImageUriType {
    NETWORK
  }

  private final String uri;
  private final ImageUriType type;

  public ImageUri(String uri, ImageUriType type) {
    this.uri = uri;
    this.type = type;
  }

  public String getUri() {
    return uri;
  }

  public ImageUriType getType() {
    return type;
  }
}
