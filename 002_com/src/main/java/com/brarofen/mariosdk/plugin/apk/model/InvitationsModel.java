package com.brarofen.mariosdk.plugin.apk.model;

import java.util.List;

public class InvitationsModel extends BaseErrorModel {
  private List<FriendModel> friends;

  public List<FriendModel> getFriends() {
    return friends;
  }
}
