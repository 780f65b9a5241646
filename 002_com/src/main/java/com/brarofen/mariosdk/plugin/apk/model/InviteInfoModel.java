package com.brarofen.mariosdk.plugin.apk.model;

import com.brarofen.mariosdk.plugin.api.model.model.AccountType;

import java.util.List;
import java.util.Map;

/**
 * Invitations the player sent (inviter role) and got (invitee role), with the profiles of the
 * people named in them, by id.
 */
public class InviteInfoModel extends BaseErrorModel {
  private List<InviteResult> inviterRoleData;
  private List<InviteResult> inviteeRoleData;
  private Map<String, MobileProfileModel> mobileProfiles;
  private Map<String, WdjProfileModel> wdjProfiles;

  public List<InviteResult> getInviterRoleData() {
    return inviterRoleData;
  }

  public List<InviteResult> getInviteeRoleData() {
    return inviteeRoleData;
  }

  public Map<String, MobileProfileModel> getMobileProfiles() {
    return mobileProfiles;
  }

  public Map<String, WdjProfileModel> getWdjProfiles() {
    return wdjProfiles;
  }

  public static class InviteResult {
    private AccountType inviteeIdType;
    private String inviteeId;
    private String inviterId;

    public AccountType getInviteeIdType() {
      return inviteeIdType;
    }

    public String getInviteeId() {
      return inviteeId;
    }

    public String getInviterId() {
      return inviterId;
    }
  }
}
