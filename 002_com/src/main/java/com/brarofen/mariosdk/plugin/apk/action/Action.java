/*
 * Defines a single executable step, with EmptyAction as a no-op.
 */
package com.brarofen.mariosdk.plugin.apk.action;

public interface Action {
  void execute();

  public static class EmptyAction implements Action {

    @Override
    public void execute() {
      // do nothing
    }

  }
}
