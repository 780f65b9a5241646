/*
 * Copies the signed-in account into AccountStorage, passes the same user to GameApi.saveUser, and
 * starts a background login through SDKServerHelper. saveAccountInfo takes the fields from an
 * AccountBean and syncAccountInfo takes them from AccountConfig. Both return early when
 * MarioAccountManager reports an empty auth string, and both write the same keys in the same
 * order. The static isMarioLogin flag, set in the login thread under marioLoginLock, decides
 * whether a save starts a login, and clearAccount clears storage and that flag together.
 */
package com.brarofen.mariosdk.plugin.apk.account;

import android.text.TextUtils;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.util.AccountUtils;
import com.brarofen.mariosdk.plugin.apk.api.WandouGamesPlugin;
import com.brarofen.mariosdk.plugin.apk.manager.MarioAccountManager;
import com.brarofen.mariosdk.plugin.apk.net.SDKServerHelper;
import com.brarofen.oakenshield.GameApi;
import com.brarofen.oakenshield.model.User;

public class AccountStorageHelper {

    /**
     * Zero-length array used only as a monitor. It makes login threads started by quick successive
     * saves call SDKServerHelper.login one after another, never at the same time.
     */
    private static byte[] marioLoginLock = new byte[0];
    /**
     * Set only after SDKServerHelper.login returns true. Once set, later saves skip the login until
     * clearAccount resets it.
     */
    private static boolean isMarioLogin = false;
    private static boolean isMarioLogining = false;

    private AccountStorageHelper() {
    }

    /**
     * 根据用户信息，保存供SDK使用的字段<br>
     * 一般用于第三方登录成功，收到回调后使用
     *
     */
    public static void saveAccountInfo(AccountBean accountBean) {
        // The auth string comes from the account manager, not from accountBean. If it is empty,
        // nothing is stored and no login starts.
        String wdjAuth = MarioAccountManager.getInstance().getWdjAccountManager().getWDJAuth();
        if (TextUtils.isEmpty(wdjAuth)) {
            return;
        }
        if (accountBean == null) {
            return;
        }

        // Auth is written first, so isLogin can report true before the remaining fields have been
        // stored.
        AccountStorage.setWDJAuth(wdjAuth);
        AccountStorage.setWDJAvatar(accountBean.getAvatar());
        
        //保存第三方账号信息
        if(accountBean.getSocials() != null) {
            AccountUtils.saveSocialInfo(accountBean.getSocials());
        }

        // The numeric uid is stored as its decimal string, e.g. 12345 becomes "12345".
        AccountStorage.setWDJUid(String.valueOf(accountBean.getUid()));
        AccountStorage.setWDJNickName(accountBean.getNick());
        AccountStorage.setWDJUserName(accountBean.getUsername());

        AccountStorage.setWDJEmail(accountBean.getEmail());
        AccountStorage.setWDJTelephone(accountBean.getTelephone());
        AccountStorage.setWDJEmailValidated(accountBean.isEmailValidated());
        AccountStorage.setWDJTelValidated(accountBean.isTelephoneValidated());
        // Stores the name() string of the register source, not the object itself.
        AccountStorage.setWDJRegisterSource(accountBean.getRegisterSource().name());
        AccountStorage.setWDJAccountCompleted(accountBean.isComplete());

        //向pay同步
        syncToPay(accountBean.getUid(), accountBean.getNick(),
            accountBean.getUsername(), null, wdjAuth);
        // 登陆麦瑞服务器
        if (accountBean != null && !isMarioLogin) {
            // A login starts only while none has succeeded. If one is still running, a second
            // thread is started and waits on the lock, then calls login again.
            asyncLoginMario();
        }
    }

    /**
     * 同步SDK账号系统到豌豆荚游戏供SDK使用
     */
    public static void syncAccountInfo() {
        // Follows the same steps as saveAccountInfo, but reads every field from AccountConfig and
        // has no social-account step.
        String wdjAuth = MarioAccountManager.getInstance().getWdjAccountManager().getWDJAuth();
        if (TextUtils.isEmpty(wdjAuth)) {
            return;
        }

        AccountStorage.setWDJAuth(wdjAuth);
        AccountStorage.setWDJAvatar(AccountConfig.getWDJAvatar());
        AccountStorage.setWDJUid(String.valueOf(AccountConfig.getWDJUid()));
        AccountStorage.setWDJNickName(AccountConfig.getWDJNickName());
        AccountStorage.setWDJUserName(AccountConfig.getWDJUserName());

        AccountStorage.setWDJEmail(AccountConfig.getWDJEmail());
        AccountStorage.setWDJTelephone(AccountConfig.getWDJTelephone());
        AccountStorage.setWDJEmailValidated(AccountConfig.isWDJEmailValidated());
        AccountStorage.setWDJTelValidated(AccountConfig.isWDJTelValidated());
        AccountStorage.setWDJRegisterSource(AccountConfig.getWDJRegisterSource());
        AccountStorage.setWDJAccountCompleted(AccountConfig.isWDJAccountCompleted());

        //向pay同步
        syncToPay(Long.valueOf(AccountConfig.getWDJUid()), AccountConfig.getWDJNickName(),
            AccountConfig.getWDJUserName(), null, wdjAuth);
        // 登陆麦瑞服务器
        if(!isMarioLogin) {
            // The same guard as in saveAccountInfo: once a login has succeeded, this is skipped
            // until clearAccount runs.
            asyncLoginMario();
        }
    }

    //异步登陆麦瑞服务器
    private static void asyncLoginMario() {
        // Starts a new thread on every call and returns at once. A failed login leaves
        // isMarioLogin false, so the next save tries again.
        new Thread(new Runnable(){

            @Override
            public void run() {
                synchronized (marioLoginLock) {
                    isMarioLogining = true;
                    if (SDKServerHelper.login()) {
                        isMarioLogin = true;
                    }
                    isMarioLogining = false;
                }
            }
        }).start();
    }

    /**
     * 清除账户相关内容
     */
    public static void clearAccount() {
        // Clears storage, resets the flag so the next save logs in again, and passes the pay side
        // a user with uid 0, null names and a null auth.
        AccountStorage.clear();
        isMarioLogin = false;
        syncToPay(0L, null, null, null, null);
    }

    /**
     * Every caller here passes null for avatar.
     */
    private static void syncToPay(Long uid, String nick, String userName, String avatar,
                                  String wdjAuth) {
        User paySdkUser = new User(uid, nick, userName, avatar);
        GameApi.saveUser(WandouGamesPlugin.getAppContext(), paySdkUser, wdjAuth);
    }
}
