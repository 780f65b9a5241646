package com.brarofen.mariosdk.plugin.apk.model;

/**
 * Asks for the player's invitations: as inviter (filtered by accepted or not, paged) and as
 * invitee (paged); a role left unset isn't asked for.
 */
public class RequestInvitationModel extends BaseRequestProfileModel {
  private InviterRoleOptions inviterRoleOptions;
  private InviteeRoleOptions inviteeRoleOptions;

  public void setInviterRoleOptions(InviterRoleOptions inviterRoleOptions) {
    this.inviterRoleOptions = inviterRoleOptions;
  }

  public void setInviteeRoleOptions(InviteeRoleOptions inviteeRoleOptions) {
    this.inviteeRoleOptions = inviteeRoleOptions;
  }

  public static class InviterRoleOptions {
    private Filters filters;

    public InviterRoleOptions(Filters filters) {
      this.filters = filters;
    }

    public static class Filters {
      private Boolean accepted;
      private Boolean rewarded;
      private long start;
      private long length;

      public Filters(Boolean accepted, Boolean rewarded, long start, long length) {
        this.accepted = accepted;
        this.rewarded = rewarded;
        this.start = start;
        this.length = length;
      }
    }
  }

  public static class InviteeRoleOptions {
    private Filters filters;

    public InviteeRoleOptions(Filters filters) {
      this.filters = filters;
    }

    public static class Filters {
      private long start;
      private long length;

      public Filters(long start, long length) {
        this.start = start;
        this.length = length;
      }
    }
  }
}
