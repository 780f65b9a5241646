/*
 * Holds invite state for the app in one lazily created instance. It keeps three things: a set of
 * open IDs loaded from the file cache and written back by commitHistory; the invite list, fetched
 * through a storage object and reused from memory while its key matches and has not timed out; and
 * a contact map keyed by md5, used to drop or label mobile friends in that list. Most loaders
 * throw on the main thread. Call initInviteHistory before relying on isInHistory, and read
 * getFilterNum after getInviteList.
 */
package com.brarofen.mariosdk.plugin.apk.manager;

import android.content.Context;
import android.os.Looper;

import com.brarofen.contacts.model.ContactPair;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.plugin.api.model.model.AccountType;
import com.brarofen.mariosdk.plugin.api.model.model.InvitedStatus;
import com.brarofen.mariosdk.plugin.api.model.model.InviteeHistory;
import com.brarofen.mariosdk.plugin.api.model.model.InviterHistory;
import com.brarofen.mariosdk.plugin.apk.MarioUserPreferences;
import com.brarofen.mariosdk.plugin.apk.api.WandouGamesPlugin;
import com.brarofen.mariosdk.plugin.apk.model.FriendModel;
import com.brarofen.mariosdk.plugin.apk.model.InvitationsModel;
import com.brarofen.mariosdk.plugin.apk.model.InviteInfoModel;
import com.brarofen.mariosdk.plugin.apk.model.MobileProfileModel;
import com.brarofen.mariosdk.plugin.apk.model.RequestInvitationModel;
import com.brarofen.mariosdk.plugin.apk.model.WdjProfileModel;
import com.brarofen.mariosdk.plugin.apk.model.config.BaseCacheConfig;
import com.brarofen.mariosdk.plugin.apk.model.config.DefaultConfig;
import com.brarofen.mariosdk.plugin.apk.model.config.InviteConfig;
import com.brarofen.mariosdk.plugin.apk.net.SDKServerHelper;
import com.brarofen.mariosdk.plugin.apk.storage.MarioStorage;
import com.brarofen.mariosdk.plugin.apk.storage.networkstub.ContactsMd5NetworkStub;
import com.brarofen.mariosdk.plugin.apk.storage.networkstub.InviteNetworkStub;
import com.brarofen.mariosdk.plugin.apk.storage.timestub.ContactsMd5TimeStub;
import com.brarofen.mariosdk.plugin.apk.storage.timestub.InviteTimeStub;
import com.brarofen.mariosdk.plugin.apk.storage.timestub.TimeStub;
import com.brarofen.mariosdk.plugin.apk.utils.ApiUtils;
import com.brarofen.mariosdk.plugin.apk.utils.UserProfileUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InviteManager {
  private static final String INVITE_STORAGE_TAG = "INVITE_STORAGE";
  private Context context;
  private static InviteManager instance;
  private boolean initComplete = false;
  /**
   * Number of friends removed by the last filtering pass. getInviteList resets it to 0 on every
   * call.
   */
  private int filterNum = 0;

  private BaseCacheConfig historyCacheConfigKey;
  private BaseCacheConfig contactsCacheConfigKey;

  /**
   * Stays null until initInviteHistory runs or an add or remove call creates an empty set.
   * clearHistory sets it back to null.
   */
  private HashSet<String> inviteHistory = null;
  private InvitationsModel inviteList = null;
  private Map<String, ContactPair> md5Map = null;

  /**
   * Records the key of the most recent invite list fetch. The memory copy of the list is reused
   * only when a request equals this key.
   */
  private InviteConfig defaultCacheConfigKey = new InviteConfig(BaseCacheConfig.CacheKey.INVITE_LIST);
  /**
   * Zero-length array used only as a monitor for loading and resetting md5Map. It is separate from
   * the instance monitor that the synchronized methods take.
   */
  private byte[] md5MapLock = new byte[0];

  private InviteManager(Context context) {
    this.context = context;
    this.historyCacheConfigKey = new DefaultConfig(BaseCacheConfig.CacheKey.INVITE_HISTORY);
    this.contactsCacheConfigKey = new DefaultConfig(BaseCacheConfig.CacheKey.CONTACTS_MAP);
  }

  /**
   * Synchronized so that concurrent first calls build a single instance from the plugin's app
   * context.
   */
  public synchronized static InviteManager getInstance() {
    if (instance == null) {
      Context context = WandouGamesPlugin.getAppContext();
      instance = new InviteManager(context);
    }
    return instance;
  }

  public void initInviteHistory() {
    // The set is read from the file cache, so this must run off the main thread. The looper check
    // throws otherwise.
    if (Looper.getMainLooper() == Looper.myLooper()) {
      throw new IllegalStateException("Cannot call in UI thread.");
    }
    // Both the network stub and the time stub are null here, so only the file cache under the
    // INVITE_HISTORY key supplies the set.
    MarioStorage<Set<String>, BaseCacheConfig> storage = new MarioStorage<Set<String>, BaseCacheConfig>(
        CacheManager.getInstance().getMarioFileCache(), null, null, new TypeToken<Set<String>>() {},
        new TypeToken<BaseCacheConfig>() {}, true);
    inviteHistory = (HashSet<String>) storage.getData(historyCacheConfigKey);
  }

  public HashSet<String> getInviteHistory() {
    return inviteHistory;
  }

  public synchronized InvitationsModel getInviteList(InviteConfig cacheConfig, boolean force) {
    if (Looper.getMainLooper() == Looper.myLooper()) {
      throw new IllegalStateException("Cannot call in UI thread.");
    }
    // Reset before the memory-cache return, so a cache hit reports 0 even if the cached list was
    // filtered earlier.
    filterNum = 0;
    TimeStub timeStub = new InviteTimeStub();
    // The memory copy is returned only when all four conditions hold: same key as the last fetch,
    // force is false, a list is present, and the time stub reports no timeout for the config's
    // JSON form. For example, a repeat call with an equal config inside the timeout gets the same
    // object back without refiltering.
    if (defaultCacheConfigKey.equals(cacheConfig) && !force && inviteList != null
        && !timeStub.checkCacheTimeOut(new Gson().toJson(cacheConfig,
            new TypeToken<InviteConfig>() {}.getType()))) {
      // Use memory cache
      return inviteList;
    }
    MarioStorage<InvitationsModel, InviteConfig> storage = new MarioStorage<InvitationsModel, InviteConfig>(
        CacheManager.getInstance().getMarioFileTagCache(INVITE_STORAGE_TAG),
        new InviteNetworkStub(), timeStub, new TypeToken<InvitationsModel>() {},
        new TypeToken<InviteConfig>() {}, true);
    inviteList = storage.getData(cacheConfig);
    // Remembers this config so that the next call can compare against it.
    defaultCacheConfigKey.copyKey(cacheConfig);
    // Filters inviteList in place, so both the returned list and the memory copy are the filtered
    // one.
    genShowInviteList();
    return inviteList;
  }

  public synchronized int getFilterNum() {
    return filterNum;
  }

  /**
   * Returns false while the set is null, such as before initInviteHistory or after clearHistory.
   */
  public synchronized boolean isInHistory(String openId) {
    if (inviteHistory == null) {
      return false;
    } else if (inviteHistory.contains(openId)) {
      return true;
    }
    return false;
  }

  /**
   * Changes stay in memory until commitHistory writes them out.
   */
  public synchronized void addInviteToHistory(String openId) {
    if (inviteHistory == null) {
      inviteHistory = new HashSet<String>();
    }
    inviteHistory.add(openId);
  }

  public synchronized void removeInviteFromHistory(String openId) {
    if (inviteHistory == null) {
      inviteHistory = new HashSet<String>();
    }
    inviteHistory.remove(openId);
  }

  /**
   * Writes the current set under the same key and file cache that initInviteHistory reads.
   */
  public synchronized void commitHistory() {
    MarioStorage<HashSet<String>, BaseCacheConfig> storage = new MarioStorage<HashSet<String>, BaseCacheConfig>(
        CacheManager.getInstance().getMarioFileCache(), null, null,
        new TypeToken<HashSet<String>>() {}, new TypeToken<BaseCacheConfig>() {}, true);
    storage.writeDataToCache(historyCacheConfigKey, inviteHistory);
  }

  /**
   * Drops only the in-memory set. The file copy stays until commitHistory runs afterwards.
   */
  public synchronized void clearHistory() {
    inviteHistory = null;
  }

  /**
   * Loads the contact map first, so this also throws on the main thread. It returns null when the
   * map or the entry is missing.
   */
  public String getContactsNum(String md5) {
    asyncGetMd5Map();
    if (md5Map != null && md5Map.get(md5) != null) {
      return md5Map.get(md5).getPhoneNum();
    }
    return null;
  }

  /**
   * Pages through invitees. SUCCESS filters on true and NO_RESPONSE on false. Any other status,
   * null included, sends no status filter. Returns null when the response or its inviter-role data
   * is missing, and otherwise one entry per result in server order.
   */
  public List<InviteeHistory> getInviteeHistory(long offset, long pageSize, InvitedStatus status) {
    if (Looper.getMainLooper() == Looper.myLooper()) {
      throw new IllegalStateException("Cannot call in UI thread.");
    }
    RequestInvitationModel requestInvitationModel = UserProfileUtils.genBaseRequestInvitationModel();
    // Set request model by invite status
    if (status == InvitedStatus.SUCCESS) {
      requestInvitationModel.setInviterRoleOptions(new RequestInvitationModel.InviterRoleOptions(new RequestInvitationModel.InviterRoleOptions.Filters(true, null, offset, pageSize)));
    } else if (status == InvitedStatus.NO_RESPONSE) {
      requestInvitationModel.setInviterRoleOptions(new RequestInvitationModel.InviterRoleOptions(new RequestInvitationModel.InviterRoleOptions.Filters(false, null, offset, pageSize)));
    } else {
      requestInvitationModel.setInviterRoleOptions(new RequestInvitationModel.InviterRoleOptions(new RequestInvitationModel.InviterRoleOptions.Filters(null, null, offset, pageSize)));
    }
    InviteInfoModel inviteInfoModel = SDKServerHelper.getInvitationInfo(requestInvitationModel);
    // Convert to SDK model
    if (inviteInfoModel == null || inviteInfoModel.getInviterRoleData() == null) {
      return null;
    }
    List<InviteeHistory> inviteeHistories = new ArrayList<InviteeHistory>();
    for (InviteInfoModel.InviteResult inviteResult : inviteInfoModel.getInviterRoleData()) {
      String photo = null;
      String name = null;
      String inviteeId = null;
      // Mobile IDs take their avatar and nickname from the mobile profile's binding account. Other
      // ID types use the account profile map. A missing profile leaves photo and name null, but
      // the entry is still added.
      if (inviteResult.getInviteeIdType() == AccountType.MOBILE) {
        inviteeId = inviteResult.getInviteeId();
        if (inviteInfoModel.getMobileProfiles() != null
            && inviteInfoModel.getMobileProfiles().get(inviteeId) != null
            && ((MobileProfileModel) inviteInfoModel.getMobileProfiles().get(inviteeId)).getBindingAccount() != null) {
          photo = ((MobileProfileModel) inviteInfoModel.getMobileProfiles().get(inviteeId)).getBindingAccount()
              .getBindingWdjAvatar();
          name = ((MobileProfileModel) inviteInfoModel.getMobileProfiles().get(inviteeId)).getBindingAccount()
              .getBindingWdjNickName();
        }
        inviteeHistories.add(ApiUtils.genInviteeHistory(inviteResult.getInviteeIdType(), inviteeId,
            photo, name));
      } else {
        inviteeId = inviteResult.getInviteeId();
        if (inviteInfoModel.getWdjProfiles() != null
            && inviteInfoModel.getWdjProfiles().get(inviteeId) != null
            && ((WdjProfileModel) inviteInfoModel.getWdjProfiles().get(inviteeId)).getWdjAccount() != null) {
          photo = ((WdjProfileModel) inviteInfoModel.getWdjProfiles().get(inviteeId)).getWdjAccount().getWdjAvatar();
          name = ((WdjProfileModel) inviteInfoModel.getWdjProfiles().get(inviteeId)).getWdjAccount().getWdjNickName();
        }
        inviteeHistories.add(ApiUtils.genInviteeHistory(inviteResult.getInviteeIdType(), inviteeId,
            photo, name));
      }
    }
    return inviteeHistories;
  }

  /**
   * Pages through the people who invited the current user. Photo and name come only from the
   * account profile map, keyed by the inviter ID.
   */
  public List<InviterHistory> getInviterHistory(long offset, long pageSize) {
    if (Looper.getMainLooper() == Looper.myLooper()) {
      throw new IllegalStateException("Cannot call in UI thread.");
    }
    RequestInvitationModel requestInvitationModel = UserProfileUtils.genBaseRequestInvitationModel();
    requestInvitationModel.setInviteeRoleOptions(new RequestInvitationModel.InviteeRoleOptions(new RequestInvitationModel.InviteeRoleOptions.Filters(offset, pageSize)));
    InviteInfoModel inviteInfoModel = SDKServerHelper.getInvitationInfo(requestInvitationModel);
    // Convert to SDK model
    if (inviteInfoModel == null || inviteInfoModel.getInviteeRoleData() == null) {
      return null;
    }
    List<InviterHistory> inviterHistories = new ArrayList<InviterHistory>();
    for (InviteInfoModel.InviteResult inviteResult : inviteInfoModel.getInviteeRoleData()) {
      String photo = null;
      String name = null;
      String inviterId = null;
      inviterId = inviteResult.getInviterId();
      if (inviteInfoModel.getWdjProfiles() != null
          && inviteInfoModel.getWdjProfiles().get(inviterId) != null
          && ((WdjProfileModel) inviteInfoModel.getWdjProfiles().get(inviterId)).getWdjAccount() != null) {
        photo = ((WdjProfileModel) inviteInfoModel.getWdjProfiles().get(inviterId)).getWdjAccount().getWdjAvatar();
        name = ((WdjProfileModel) inviteInfoModel.getWdjProfiles().get(inviterId)).getWdjAccount().getWdjNickName();
      }
      inviterHistories.add(ApiUtils.genInviterHistory(inviteResult.getInviteeIdType(), inviterId, photo, name));
    }
    return inviterHistories;
  }

  /**
   * Keeps non-mobile friends unchanged and skips null entries. A mobile friend is removed when
   * contact upload is off, when the map is null, or when its id is not a map key. Otherwise, if
   * the map value is non-null, the contact name becomes its remark. Example: with 3 mobile friends
   * and 1 other, upload allowed, and 2 mobile ids in the map, one friend is removed, filterNum
   * becomes 1, and two friends get remarks.
   */
  private void genShowInviteList() {
    if (inviteList == null || inviteList.getFriends() == null) {
      return;
    }
    boolean isUploadContacts = MarioUserPreferences.getCanUploadContacts();
    List<FriendModel> delList = new ArrayList<FriendModel>();
    asyncGetMd5Map();
    for (FriendModel friendModel : inviteList.getFriends()) {
      if (friendModel == null) {
        continue;
      }
      if (!isUploadContacts && friendModel.getIdtype() == AccountType.MOBILE) {
        delList.add(friendModel);
      } else if (friendModel.getIdtype() == AccountType.MOBILE && md5Map == null) {
        delList.add(friendModel);
      } else if (friendModel.getIdtype() == AccountType.MOBILE && md5Map != null
          && !md5Map.containsKey(friendModel.getId())) {
        delList.add(friendModel);
      } else if (friendModel.getIdtype() == AccountType.MOBILE && md5Map != null
          && md5Map.get(friendModel.getId()) != null) {
        friendModel.setRemark(md5Map.get(friendModel.getId()).getName());
      }
    }
    // Written only when something was removed. Otherwise it keeps the 0 set in getInviteList.
    if (delList != null && !delList.isEmpty()) {
      filterNum = delList.size();
    }
    // Removal happens after the loop because removing from the list while iterating it would
    // throw.
    inviteList.getFriends().removeAll(delList);
  }

  /**
   * Loads on the calling thread, never the main thread. Only a caller that finds the map null
   * performs the load, under md5MapLock. If storage returns null, the next call tries again.
   */
  public void asyncGetMd5Map() {
    if (Looper.getMainLooper() == Looper.myLooper()) {
      throw new IllegalStateException("Cannot call in UI thread.");
    }
    synchronized (md5MapLock) {
      if (md5Map == null) {
        MarioStorage<Map<String, ContactPair>, BaseCacheConfig> storage = new MarioStorage<Map<String, ContactPair>, BaseCacheConfig>(
            CacheManager.getInstance().getMarioCompositeTagCache(INVITE_STORAGE_TAG),
            new ContactsMd5NetworkStub(), new ContactsMd5TimeStub(),
            new TypeToken<Map<String, ContactPair>>() {}, new TypeToken<BaseCacheConfig>() {}, true);
        md5Map = storage.getData(contactsCacheConfigKey);
      }
    }
  }

  /**
   * Clears the composite tag cache and resets the map under the lock, then reloads it at once. The
   * reload makes this throw on the main thread too.
   */
  public void clearInviteCache() {
    CacheManager.getInstance().getMarioCompositeTagCache(INVITE_STORAGE_TAG).clear();
    synchronized (md5MapLock) {
      md5Map = null;
    }
    asyncGetMd5Map();
  }
}
