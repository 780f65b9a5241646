package com.brarofen.mariosdk.plugin.apk.manager;

import static com.brarofen.mariosdk.plugin.apk.GameServerSupport.background;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.telephony.SmsManager;

import com.brarofen.base.utils.DigestUtils;
import com.brarofen.mariosdk.plugin.api.model.model.AccountType;
import com.brarofen.mariosdk.plugin.api.model.model.InvitedStatus;
import com.brarofen.mariosdk.plugin.api.model.model.InviteeHistory;
import com.brarofen.mariosdk.plugin.apk.GameServerSupport;
import com.brarofen.mariosdk.plugin.apk.MarioUserPreferences;
import com.brarofen.mariosdk.plugin.apk.model.FriendModel;
import com.brarofen.mariosdk.plugin.apk.model.InvitationsModel;
import com.brarofen.mariosdk.plugin.apk.model.config.BaseCacheConfig;
import com.brarofen.mariosdk.plugin.apk.model.config.InviteConfig;
import com.brarofen.mariosdk.plugin.apk.net.SDKServerHelper;
import com.brarofen.mariosdk.plugin.apk.utils.SmsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.server.GameServerPaths;

/** Invite list (filtered by the contacts map), history, online switches, invite SMS. */
@RunWith(RobolectricTestRunner.class)
public class InviteJobTest {

  /** The phone's contacts: one person. */
  public static class Contacts extends ContentProvider {
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      MatrixCursor cursor = new MatrixCursor(projection);
      cursor.addRow(new Object[] {"138 0000 0001", "Alice"});
      return cursor;
    }

    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  @Test
  public void inviteListHistoryAndOnlineSwitches() throws Exception {
    GameServerSupport.startSdk("invite-player-1");
    Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
    final String alice = DigestUtils.getStringMD5("13800000001");
    GameServerPaths.addAvailableFriend("wdj", "invite-friend-w");
    GameServerPaths.addAvailableFriend("mobile", alice);
    GameServerPaths.addAvailableFriend("mobile", DigestUtils.getStringMD5("13900000009"));
    MarioUserPreferences.setCanUploadContacts(true);
    final InviteManager manager = InviteManager.getInstance();

    // the list: mobile friends not in the contacts are left out, the others get the contact name
    InvitationsModel list = background(new Callable<InvitationsModel>() {
      @Override
      public InvitationsModel call() {
        return manager.getInviteList(new InviteConfig(BaseCacheConfig.CacheKey.INVITE_LIST)
            .setIndex(0L).setSize(20L), true);
      }
    });
    assertEquals(2, list.getFriends().size());
    assertEquals(1, manager.getFilterNum());
    FriendModel mobile = list.getFriends().get(1);
    assertEquals(AccountType.MOBILE, mobile.getIdtype());
    assertEquals("Alice", mobile.getRemark());

    // the local history survives a reload once committed
    background(new Callable<Void>() {
      @Override
      public Void call() {
        assertEquals("13800000001", manager.getContactsNum(alice));
        manager.addInviteToHistory("invite-friend-w");
        manager.addInviteToHistory(alice);
        manager.removeInviteFromHistory(alice);
        manager.commitHistory();
        manager.clearHistory();
        manager.initInviteHistory();
        return null;
      }
    });
    assertTrue(manager.isInHistory("invite-friend-w"));
    assertFalse(manager.isInHistory(alice));

    // sent invitations come back as the invitee history
    List<InviteeHistory> invited = background(new Callable<List<InviteeHistory>>() {
      @Override
      public List<InviteeHistory> call() {
        assertEquals(0, SDKServerHelper.sendMessage(
            Arrays.asList(new FriendModel(AccountType.WDJ, "invite-friend-w"))).getError());
        return manager.getInviteeHistory(0, 10, InvitedStatus.NO_RESPONSE);
      }
    });
    assertEquals(1, invited.size());
    assertEquals("invite-friend-w", invited.get(0).getName());
    assertEquals(0, background(new Callable<Integer>() {
      @Override
      public Integer call() {
        return manager.getInviteeHistory(0, 10, InvitedStatus.SUCCESS).size();
      }
    }).intValue());

    // online switches: the server doesn't send invites by SMS, so the SDK texts them itself
    background(new Callable<Void>() {
      @Override
      public Void call() {
        OnlineConfigManager.getInstance().asyncGetOnlineConfig();
        return null;
      }
    });
    OnlineConfigManager config = OnlineConfigManager.getInstance();
    assertTrue(config.needSendSmsLocally());
    SmsUtils.sendMessage("13800000001", config.getLocalTips());
    assertEquals(config.getLocalTips(),
        shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
  }
}
