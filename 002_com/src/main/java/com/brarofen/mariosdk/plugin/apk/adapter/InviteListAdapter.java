/*
 * Supplies a list view with one InviteListItem row per FriendModel. The adapter owns a single
 * list: loadData swaps it in, loadMoreData appends to it, and getCount, getItem and getView read
 * from it by position. Each row either reuses the recycled view or is built fresh. The row is then
 * given the optional invitation listener, bound to its friend and marked as coming from the invite
 * page.
 */
package com.brarofen.mariosdk.plugin.apk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.mariosdk.plugin.apk.model.FriendModel;
import com.brarofen.mariosdk.plugin.apk.utils.LogHelper;
import com.brarofen.mariosdk.plugin.apk.view.InviteListItem;

import java.util.ArrayList;
import java.util.List;

public class InviteListAdapter extends BaseHasMoreAdapter {
  private List<FriendModel> datas;
  private Context context;
  private InviteListItem.OnInvitationSentListener onInvitationSentListener;

  public InviteListAdapter(Context context) {
    super();
    this.context = context;
    // Start with an empty list so getCount and getView work before any data arrives.
    loadData(new ArrayList<FriendModel>());
  }

  public void loadData(List datas) {
    // Keeps the given list itself, so later loadMoreData calls add to that same list.
    this.datas = datas;
  }

  public void loadMoreData(List datas) {
    this.datas.addAll(datas);
  }

  @Override
  public int getCount() {
    return datas.size();
  }

  @Override
  public Object getItem(int i) {
    return datas.get(i);
  }

  @Override
  public long getItemId(int i) {
    // The position doubles as the id, so ids are not stable across reloads.
    return i;
  }

  public void setOnInvitationSentListener(InviteListItem.OnInvitationSentListener onInvitationSentListener) {
    this.onInvitationSentListener = onInvitationSentListener;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup viewGroup) {
    InviteListItem inviteListItem;
    if (convertView != null) {
      // Recycled views come from this adapter's own getView, so each one is an InviteListItem.
      inviteListItem = (InviteListItem) convertView;
    } else {
      inviteListItem = InviteListItem.newInstance(context);
    }
    // When no listener is set, a recycled row keeps whatever listener it already had.
    if (onInvitationSentListener != null) {
      inviteListItem.setOnInvitationSentListener(onInvitationSentListener);
    }
    inviteListItem.bindInviteData(datas.get(position));
    inviteListItem.setInviteFrom(LogHelper.EntranceFrom.INVITE_PAGE);
    return inviteListItem;
  }
}
