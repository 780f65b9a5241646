/*
 * Gives code in the udid package constant int identifiers for resources, split by type into nested
 * classes for raw files, strings and a drawable.
 */
package com.brarofen.udid;

public final class R
{

  /**
   * The one raw identifier, 0x7f050000, has zero low bytes, so it is entry zero of its type.
   */
  public static final class raw
  {

    public static final int wdjssl = 0x7f050000;
  }

  /**
   * Entries are listed by name, and their low bytes rise in the same order, from ago at 0x007c to
   * yesterday at 0x01ab.
   */
  public static final class string
  {

    public static final int ago = 0x7f0a007c;
    public static final int and_so_on = 0x7f0a007d;
    public static final int app_name = 0x7f0a007e;
    public static final int days_ago = 0x7f0a0091;
    public static final int days_later = 0x7f0a0092;
    public static final int friday = 0x7f0a009c;
    public static final int last_week_prefix = 0x7f0a00a1;
    public static final int monday = 0x7f0a014e;
    public static final int num_split_level_base = 0x7f0a0163;
    public static final int num_split_level_base_one = 0x7f0a0164;
    public static final int num_split_level_base_three = 0x7f0a0165;
    public static final int num_split_level_base_two = 0x7f0a0166;
    public static final int one_month = 0x7f0a0167;
    public static final int one_week = 0x7f0a0168;
    public static final int saturday = 0x7f0a0177;
    public static final int seperator_mark = 0x7f0a0178;
    public static final int sunday = 0x7f0a017f;
    public static final int thursday = 0x7f0a0180;
    public static final int today = 0x7f0a0181;
    public static final int tuesday = 0x7f0a0182;
    public static final int two_weeks = 0x7f0a0183;
    public static final int wednesday = 0x7f0a01aa;
    public static final int yesterday = 0x7f0a01ab;
  }

  /**
   * The lone drawable's 0x02 type byte sets it apart from the raw and string identifiers.
   */
  public static final class drawable
  {

    public static final int bg_explore_card_normal = 0x7f020043;
  }
}
