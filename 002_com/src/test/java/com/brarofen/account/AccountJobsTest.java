package com.brarofen.account;

import static com.brarofen.account.AccountScreens.await;
import static com.brarofen.account.AccountScreens.started;
import static com.brarofen.account.AccountScreens.tap;
import static com.brarofen.account.AccountScreens.text;
import static com.brarofen.account.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.helper.AccountHelper;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;
import com.brarofen.account.runnable.ChangePasswordRunnable;
import com.brarofen.mariosdk.plugin.api.model.model.LoginFinishType;
import com.brarofen.mariosdk.plugin.api.model.model.LogoutFinishType;
import com.brarofen.mariosdk.plugin.apk.account.AccountStorage;
import com.brarofen.mariosdk.plugin.apk.activity.MarioAccountActivity;
import com.brarofen.mariosdk.plugin.apk.activity.MarioAccountChangeActivity;
import com.brarofen.mariosdk.plugin.apk.activity.UserInfoSettingActivity;
import com.brarofen.mariosdk.plugin.apk.manager.MarioAccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import stubs.server.AccountPaths;
import stubs.server.StubServer;

/** The account screens against the stand-in account server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

  private AccountScreens sdk;

  @Before
  public void setUp() throws Exception {
    sdk = new AccountScreens();
  }

  @Test
  public void twoUsersRegisterAndEachLogsInWithAToken() throws Exception {
    AccountScreens.Result phone = sdk.register("13912345671", "secret-one");
    AccountScreens.Result mail = sdk.register("two@mail.example", "secret-two");
    assertEquals(LoginFinishType.REGISTER, phone.type);
    assertEquals(LoginFinishType.REGISTER, mail.type);
    assertFalse(phone.player.getId().equals(mail.player.getId()));

    AccountScreens.Result first = sdk.loggedIn("13912345671", "secret-one");
    assertEquals(phone.player.getId(), first.player.getId());
    assertTrue(AccountPaths.isLoggedIn(first.player.getToken()));
    AccountScreens.Result second = sdk.loggedIn("two@mail.example", "secret-two");
    assertEquals(mail.player.getId(), second.player.getId());
    assertTrue(AccountPaths.isLoggedIn(second.player.getToken()));
    assertEquals(second.player.getToken(), AccountConfig.getWDJAuth());
  }

  @Test
  public void aWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
    sdk.register("13912345672", "right-password");
    AccountScreens.Result result = new AccountScreens.Result();
    sdk.api.login(result);
    final Activity screen = started(MarioAccountActivity.class);
    tap(screen, R.id.login);
    type(screen, R.id.account_username, "13912345672");
    type(screen, R.id.account_password, "wrong-password");
    tap(screen, R.id.account_login);
    await(() -> text(screen, R.id.error).length() > 0);
    assertEquals("Wrong username or password", text(screen, R.id.error));
    assertNull(result.type);
    assertFalse(screen.isFinishing());
  }

  @Test
  public void theBackKeyEndsTheLoginScreenAsCancel() throws Exception {
    AccountScreens.Result result = new AccountScreens.Result();
    sdk.api.login(result);
    Activity screen = started(MarioAccountActivity.class);
    screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertEquals(LoginFinishType.CANCEL, result.type);
    assertTrue(screen.isFinishing());
  }

  @Test
  public void theLoginFormComesBackWhenTheScreenIsRecreated() throws Exception {
    sdk.api.login(new AccountScreens.Result());
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    ActivityController<MarioAccountActivity> controller =
        Robolectric.buildActivity(MarioAccountActivity.class, intent).setup();
    tap(controller.get(), R.id.login);
    controller.recreate();
    AccountScreens.idle();
    assertNotNull(controller.get().findViewById(R.id.account_login));
  }

  @Test
  public void aSentVerificationCodeValidatesThePhone() throws Exception {
    sdk.register("13912345680", "password-80");
    final WDJAccountManager manager = MarioAccountManager.getInstance().getWdjAccountManager();
    assertEquals(0, manager.sendVerification("13912345680", "tel").getError());
    assertEquals(AccountPaths.ERROR_WRONG_CODE,
        manager.confirmVerification("13912345680", "tel", "wrong").getError());
    AccountResponse confirmed = manager.confirmVerification("13912345680", "tel",
        AccountPaths.sentCode("13912345680", "tel"));
    assertTrue(confirmed.getMember().isTelephoneValidated());
  }

  @Test
  public void anEmptyPasswordIsCaughtBeforeAnythingIsSent() throws Exception {
    sdk.api.login(new AccountScreens.Result());
    Activity screen = started(MarioAccountActivity.class);
    tap(screen, R.id.login);
    type(screen, R.id.account_username, "13912345673");
    int sent = StubServer.start().received().size();
    tap(screen, R.id.account_login);
    assertEquals(screen.getString(R.string.account_sdk_password_empty), text(screen, R.id.error));
    assertEquals(sent, StubServer.start().received().size());
  }

  @Test
  public void theLoginCheckFollowsTheSession() throws Exception {
    final AtomicReference<Boolean> loggedIn = new AtomicReference<Boolean>();
    sdk.register("13912345674", "password-4");
    MarioAccountManager.getInstance().isLogin(loggedIn::set);
    await(() -> loggedIn.get() != null);
    assertTrue(loggedIn.get());
  }

  @Test
  public void logoutEndsTheSessionAndClearsTheStoredUser() throws Exception {
    String token = sdk.register("13912345675", "password-5").player.getToken();
    final AtomicReference<LogoutFinishType> done = new AtomicReference<LogoutFinishType>();
    sdk.api.logout(done::set);
    await(() -> done.get() != null);
    assertEquals(LogoutFinishType.LOGOUT_SUCCESS, done.get());
    assertFalse(AccountPaths.isLoggedIn(token));
    assertFalse(MarioAccountManager.getInstance().isLogin());
    assertEquals("", AccountStorage.getWDJAuth());
  }

  @Test
  public void theAccountChangePageSwitchesToAnotherAccount() throws Exception {
    sdk.register("13912345676", "password-6");
    sdk.register("six@mail.example", "password-6b");
    sdk.loggedIn("13912345676", "password-6");

    MarioAccountChangeActivity.checkAndShow(sdk.game, false);
    Activity change = started(MarioAccountChangeActivity.class);
    assertEquals("139****5676", text(change, R.id.user_name));
    tap(change, R.id.relogin);
    await(change::isFinishing);

    Activity screen = started(MarioAccountActivity.class);
    tap(screen, R.id.login);
    type(screen, R.id.account_username, "six@mail.example");
    type(screen, R.id.account_password, "password-6b");
    tap(screen, R.id.account_login);
    await(screen::isFinishing);
    assertEquals(String.valueOf(AccountPaths.account("six@mail.example").uid), AccountConfig.getWDJUid());
    assertTrue(AccountPaths.isLoggedIn(AccountConfig.getWDJAuth()));
  }

  @Test
  public void theUserInfoPageSetsTheNickname() throws Exception {
    sdk.register("13912345677", "password-7");
    final Activity page = started(UserInfoSettingActivity.class);
    type(page, R.id.account_nick, "Seven");
    tap(page, R.id.account_confirm);
    await(page::isFinishing);
    assertEquals("Seven", AccountConfig.getWDJNickName());
    await(() -> "Seven".equals(AccountStorage.getWDJNickName()));
  }

  @Test
  public void afterAPasswordChangeOnlyTheNewPasswordLogsIn() throws Exception {
    sdk.register("13912345678", "old-password");
    final AtomicReference<Object> changed = new AtomicReference<Object>();
    new Thread(new ChangePasswordRunnable("old-password", "new-password", "password",
        new IAccountProcessListener() {
          @Override
          public void onSuccess(AccountBean accountBean, String type) {
            changed.set(accountBean);
          }

          @Override
          public void onCancel() {
            changed.set("cancel");
          }

          @Override
          public void onFailure(WandouResponse wandouResponse) {
            changed.set(wandouResponse.getMsg());
          }
        }, MarioAccountManager.getInstance().getWdjAccountManager())).start();
    await(() -> changed.get() != null);
    assertTrue(changed.get() instanceof AccountBean);

    assertNull(sdk.login("13912345678", "old-password").type);
    sdk.loggedIn("13912345678", "new-password");
  }

  @Test
  public void theIdCardFormsFieldsGoWithTheRegister() throws Exception {
    AccountParams params = new AccountParams("sdk");
    params.setPage(AccountParams.Page.SFZ_REGISTER);
    AccountHelper.showAccountActivity(sdk.game,
        MarioAccountManager.getInstance().getWdjAccountManager(), params, MarioAccountActivity.class);
    final Activity screen = started(MarioAccountActivity.class);
    type(screen, R.id.account_realname, "Li Lei");
    type(screen, R.id.account_sfz, "11010519491231002X");
    type(screen, R.id.account_phone, "13912345679");
    tap(screen, R.id.account_register);
    // back on the register form, whose register sends the form's fields along
    type(screen, R.id.account_username, "13912345679");
    type(screen, R.id.account_password, "password-9");
    tap(screen, R.id.account_register);
    await(screen::isFinishing);
    AccountPaths.Account account = AccountPaths.account("13912345679");
    assertEquals("Li Lei", account.custom.get("sfz_realName"));
    assertEquals("11010519491231002X", account.custom.get("sfz_num"));
    assertEquals("13912345679", account.custom.get("sfz_phone"));
  }

  @Test
  public void theIdCardFormRefusesAWrongNumber() throws Exception {
    AccountParams params = new AccountParams("sdk");
    params.setPage(AccountParams.Page.SFZ_REGISTER);
    AccountHelper.showAccountActivity(sdk.game,
        MarioAccountManager.getInstance().getWdjAccountManager(), params, MarioAccountActivity.class);
    Activity screen = started(MarioAccountActivity.class);
    type(screen, R.id.account_realname, "Li Lei");
    type(screen, R.id.account_sfz, "12345");
    tap(screen, R.id.account_register);
    assertEquals(screen.getString(R.string.account_sdk_sfz_invalid), text(screen, R.id.error));
    assertTrue(MarioAccountManager.getInstance().getWdjAccountManager().getAccountCore()
        .getCustomParams().isEmpty());
  }

  @Test
  public void aLoginStoresTheUserAndSyncsItToThePaySdk() throws Exception {
    String token = sdk.register("13912345670", "password-0").player.getToken();
    await(() -> token.equals(AccountStorage.getWDJAuth()));
    assertEquals(String.valueOf(AccountPaths.account("13912345670").uid), AccountStorage.getWDJUid());
    assertEquals("139****5670", AccountStorage.getWDJNickName());
    assertEquals("TELEPHONE", AccountStorage.getWDJRegisterSource());
    boolean synced = false;
    for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
      synced |= token.equals(sent.getStringExtra("auth"));
    }
    assertTrue("the pay SDK got the user", synced);
  }
}
