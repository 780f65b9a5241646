package com.brarofen.mariosdk.plugin.apk.utils;

import com.brarofen.mariosdk.plugin.apk.R;

/**
 * Image resources by model value.
 */
public class ImageUtils {

  private static final int[] VIP_LEVEL_RES = {
      R.drawable.ic_vip1_big, R.drawable.ic_vip2_big, R.drawable.ic_vip3_big,
      R.drawable.ic_vip4_big, R.drawable.ic_vip5_big, R.drawable.ic_vip6_big
  };

  private ImageUtils() {
  }

  /** The badge of a VIP rank (1 to 6); any other rank gets the plain VIP badge. */
  public static int getVipLevelRes(int rankType) {
    if (rankType >= 1 && rankType <= VIP_LEVEL_RES.length) {
      return VIP_LEVEL_RES[rankType - 1];
    }
    return R.drawable.ic_vip;
  }
}
