/*
 * Lets the host run named background runners. Callers start, stop and toggle a runner by its name
 * string. Each IBackgroundRunner receives create, start-command and destroy calls carrying an
 * IBackgroundHost, which supplies a Context and adds or cancels foreground notifications by id.
 */
package com.brarofen.plugin.bridge.function;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

public interface BackgroundServiceFuntion extends BaseFunction {

  public interface IBackgroundRunner {
    void onCreate(IBackgroundHost host);

    void onStartCommand(IBackgroundHost host, Intent intent);

    void onDestroy(IBackgroundHost host);

  }

  public interface IBackgroundHost {
    Context getContext();

    void addForegroundNotification(int id, Notification notification);

    void cancelForegroundNotification(int id);
  }

  void startRunBackground(String runnerName);

  void stopRunBackground(String runnerName);

  boolean getState(String runnerName);

  void setState(String runnerName, boolean enable);
}
