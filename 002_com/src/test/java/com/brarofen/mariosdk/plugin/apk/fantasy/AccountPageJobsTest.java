package com.brarofen.mariosdk.plugin.apk.fantasy;

import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.await;
import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.logIn;
import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.nextStarted;
import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.started;
import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.tap;
import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.text;
import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.activity.MarioAccountActivity;
import com.brarofen.mariosdk.plugin.apk.activity.MarioAccountChangeActivity;
import com.brarofen.mariosdk.plugin.apk.fantasy.activity.FFActivity;
import com.brarofen.mariosdk.plugin.apk.manager.MarioAccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account page (change password, switch account, logout). */
@RunWith(RobolectricTestRunner.class)
public class AccountPageJobsTest {

  private FantasyScreens sdk;

  /** Registers a user and opens the account page from the floating entrance. */
  private FFActivity accountPage(String user, String password) throws Exception {
    sdk = new FantasyScreens();
    sdk.register(user, password);
    sdk.bar("subBarView").findViewById(R.id.sub_button_account).performClick();
    FFActivity page = started(FFActivity.class);
    assertEquals(user.substring(0, 3), text(page, R.id.user_name).substring(0, 3));
    return page;
  }

  @Test
  public void aWrongOldPasswordIsRefusedAndTheRightOneChangesIt() throws Exception {
    final FFActivity page = accountPage("13922220001", "password-1");
    tap(page, R.id.wdj_change_password_btn);
    type(page, R.id.wdj_old_password, "not-my-password");
    type(page, R.id.wdj_new_password, "password-new");
    tap(page, R.id.wdj_submit);
    await(() -> page.findViewById(R.id.wdj_submit).isEnabled());
    assertEquals("The old password is wrong", ShadowToast.getTextOfLatestToast());
    assertNotNull("still on the form", page.findViewById(R.id.wdj_old_password));

    type(page, R.id.wdj_old_password, "password-1");
    tap(page, R.id.wdj_submit);
    await(() -> page.findViewById(R.id.wdj_old_password) == null);
    assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

    final boolean[] out = {false};
    sdk.api.logout(type -> out[0] = true);
    await(() -> out[0]);
    sdk.api.login(new FantasyScreens.Result());
    logIn("13922220001", "password-new");
    assertTrue(MarioAccountManager.getInstance().isLogin());
  }

  @Test
  public void leavingTheFormWhileThePasswordChangesIsNoCrash() throws Exception {
    final FFActivity page = accountPage("13922220004", "password-4");
    tap(page, R.id.wdj_change_password_btn);
    type(page, R.id.wdj_old_password, "password-4");
    type(page, R.id.wdj_new_password, "password-new");
    final View submit = page.findViewById(R.id.wdj_submit);
    submit.performClick();
    page.onBackPressed();
    await(submit::isEnabled);
  }

  @Test
  public void switchAccountOpensTheAccountChangePage() throws Exception {
    FFActivity page = accountPage("13922220002", "password-2");
    tap(page, R.id.wdj_switch_account_btn);
    assertNotNull(nextStarted(MarioAccountChangeActivity.class));
  }

  @Test
  public void logoutAsksThenEndsTheSessionAndOpensTheLogin() throws Exception {
    final FFActivity page = accountPage("13922220003", "password-3");
    tap(page, R.id.wdj_logout_btn);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    await(page::isFinishing);
    assertFalse(MarioAccountManager.getInstance().isLogin());
    assertNotNull("back to the login", nextStarted(MarioAccountActivity.class));
    assertNull(nextStarted(FFActivity.class));
  }
}
