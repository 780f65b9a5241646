/*
 * Builds the gift count line from three resource fragments and two numbers, coloring only the
 * remaining count orange with a span.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.gift.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.brarofen.mariosdk.plugin.apk.R;

public class StringUtil {

  public static SpannableStringBuilder getGiftItemNumberInfo(Context context, int receivedNumber, int remainingNumber){
    String numberExceptionLeft = context.getResources().getString(R.string.mario_sdk_game_gift_info_1);
    String numberExceptionMid = context.getResources().getString(R.string.mario_sdk_game_gift_info_2);
    String numberExceptionRight = context.getResources().getString(R.string.mario_sdk_game_gift_info_3);
    String info = numberExceptionLeft + receivedNumber + numberExceptionMid + remainingNumber + numberExceptionRight;
    // The span covers exactly the remaining-count digits. For example, with left "Got ", received
    // 12, mid ", left " and remaining 345, low is the length of "Got 12, left ", which is 13, and
    // high is 16.
    int low = (numberExceptionLeft + receivedNumber + numberExceptionMid).length();
    int high = low + ("" + remainingNumber).length();
    SpannableStringBuilder style = new SpannableStringBuilder(info);
    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mario_sdk_normal_text_color_orange)), low, high, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    return style;
  }

}
