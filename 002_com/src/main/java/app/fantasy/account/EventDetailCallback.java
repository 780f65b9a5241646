/*
 * Callback for a string result: a success is written to the log under the tag RESULT, and an
 * ExecutionException has its stack trace printed.
 */
package app.fantasy.account;

import android.util.Log;

import com.brarofen.mariosdk.plugin.apk.fantasy.event.EventDetailFragment;

import java.util.concurrent.ExecutionException;

public class EventDetailCallback implements ResultCallback<String, ExecutionException> {

  final EventDetailFragment fragment;

  public EventDetailCallback(EventDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(String result) {
    Log.e("RESULT", result);
  }

  @Override
  public void onError(ExecutionException e) {
    e.printStackTrace();
  }
}
