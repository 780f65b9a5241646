/*
 * Click listener that ignores the clicked view and runs its stored ClickAction; CardViewBinder
 * attaches one to each bound card whose model supplies an action.
 */
package app.fantasy.account;

import android.view.View;

class CardClickListener implements View.OnClickListener {

  final CardViewBinder binder;
  final ClickAction action;

  CardClickListener(CardViewBinder adapter, ClickAction action) {
    this.binder = adapter;
    this.action = action;
  }

  @Override
  public void onClick(View v) {
    action.perform();
  }

}
