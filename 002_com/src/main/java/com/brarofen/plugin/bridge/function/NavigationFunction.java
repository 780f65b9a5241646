package com.brarofen.plugin.bridge.function;

/**
 * The host's navigation function; a vertical item is what MultimediaFunction checks before showing.
 */
public interface NavigationFunction extends BaseFunction {

  class VerticalItem {
  }
}
