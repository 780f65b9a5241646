package com.brarofen.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.brarofen.account.util.AccountUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The input rules of AccountUtils that the account forms rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountUtilsTest {

  private static String repeat(char c, int n) {
    return new String(new char[n]).replace('\0', c);
  }

  @Test
  public void usernameIsCheckedBeforeThePasswordAndOnlyTheFirstFaultIsReported() {
    assertEquals(AccountErrorType.USERNAME_EMPTY, AccountUtils.checkAccountUsernameAndPassword("", ""));
    assertEquals(AccountErrorType.USERNAME_INVALID, AccountUtils.checkAccountUsernameAndPassword("li.lei", "x"));
    assertEquals(AccountErrorType.USERNAME_TOO_LONG,
        AccountUtils.checkAccountUsernameAndPassword(repeat('a', 40) + "@mail.example", "password"));
    assertEquals(AccountErrorType.PASSWORD_EMPTY, AccountUtils.checkAccountUsernameAndPassword("13912345678", null));
    assertEquals(AccountErrorType.OK, AccountUtils.checkAccountUsernameAndPassword("a@mail.example", "abc12345"));
  }

  @Test
  public void passwordsNeedEightToFiftyCharactersAndNotOnlyDigits() {
    assertEquals(AccountErrorType.PASSWORD_TOO_SHORT, AccountUtils.checkAccountPassword("abc1234"));
    assertEquals(AccountErrorType.OK, AccountUtils.checkAccountPassword("abc12345"));
    assertEquals(AccountErrorType.OK, AccountUtils.checkAccountPassword(repeat('a', 50)));
    assertEquals(AccountErrorType.PASSWORD_TOO_LONG, AccountUtils.checkAccountPassword(repeat('a', 51)));
    assertEquals(AccountErrorType.PASSWORD_INVALID, AccountUtils.checkAccountPassword("12345678"));
  }

  @Test
  public void phoneNumbersTakeAnOptionalCountryCodeAndElevenDigitsFromOne() {
    assertTrue(AccountUtils.isTelephone("+8613912345678"));
    assertTrue(AccountUtils.isTelephone("8613912345678"));
    assertFalse(AccountUtils.isTelephone("23912345678"));
    assertFalse(AccountUtils.isTelephone("1391234567"));
    assertEquals(AccountErrorType.TEL_EMPTY, AccountUtils.checkTelephone(null));
    assertTrue(AccountUtils.isEmail("li.lei@mail.example"));
    assertEquals(AccountErrorType.EMAIL_INVALID, AccountUtils.checkEmail("li.lei@mail"));
  }

  @Test
  public void theSimNumberIsCutToItsLastElevenDigits() {
    Context context = RuntimeEnvironment.getApplication();
    shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
        .setLine1Number("+86 139-1234-5678");
    assertEquals("13912345678", AccountUtils.getPhoneNumber(context));
    shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
        .setLine1Number("12345");
    assertEquals("", AccountUtils.getPhoneNumber(context));
  }

  @Test
  public void aPhoneAccountsMaskedNumberIsTheDefaultNickAndAnEmptyAvatarTheDefaultAvatar() {
    AccountConfig.init(RuntimeEnvironment.getApplication());
    AccountConfig.setWDJRegisterSource("TELEPHONE");
    AccountConfig.setWDJTelephone("13912345678");
    AccountConfig.setWDJNickName("139****5678");
    assertTrue(AccountUtils.isDefaultNick());
    AccountConfig.setWDJNickName("Li Lei");
    assertFalse(AccountUtils.isDefaultNick());
    AccountConfig.setWDJAvatar("");
    assertTrue(AccountUtils.isDefaultAvatar());
    assertFalse(AccountUtils.isDefaultAvatar(""));
  }
}
