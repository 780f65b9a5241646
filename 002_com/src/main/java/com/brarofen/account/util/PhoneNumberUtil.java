package com.brarofen.account.util;

/** Phone-number formatting for the account inputs. */
public class PhoneNumberUtil {
  private PhoneNumberUtil() {}

  /** Drops everything but the digits and a leading '+', e.g. "+86 139-1234-5678" to "+8613912345678". */
  public static String formatPhoneNumber(String number) {
    if (number == null) {
      return null;
    }
    String digits = number.replaceAll("[^0-9]", "");
    return number.startsWith("+") ? "+" + digits : digits;
  }
}
