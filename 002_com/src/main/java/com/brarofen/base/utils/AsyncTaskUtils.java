/*
 * Reports whether an AsyncTask is still pending or running; a null task counts as not running.
 */
package com.brarofen.base.utils;

import android.os.AsyncTask;

public class AsyncTaskUtils {

  public static boolean isRunning(AsyncTask<?, ?, ?> task) {
    if (task == null)
      return false;

    return task.getStatus().equals(AsyncTask.Status.PENDING)
        || task.getStatus().equals(AsyncTask.Status.RUNNING);

  }
}
