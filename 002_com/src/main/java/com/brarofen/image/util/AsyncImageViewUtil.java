package com.brarofen.image.util;

import com.brarofen.image.ImageUri;
import com.brarofen.image.view.AsyncImageView;

public class AsyncImageViewUtil {

  private AsyncImageViewUtil() {
  }

  public static void loadImage(AsyncImageView view, ImageUri uri, int defaultResId) {
    view.loadNetworkImage(uri == null ? null : uri.getUri(), defaultResId);
  }
}
