package com.brarofen.account.listener;

/** A fragment that handles the host activity's options menu. */
public interface IOptionsItemSelected {
  void onOptionsItemMenuSelected(String itemTitle);
}
