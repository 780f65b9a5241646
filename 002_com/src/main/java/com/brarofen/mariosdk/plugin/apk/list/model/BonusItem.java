/*
 * Wraps a Bonus as a list card. The constructor reads the bonus status once into two flags, and
 * the icon and background getters choose drawables from those flags. The subtitle puts the expiry
 * time into a string resource. The card action opens a web page dialog, and miniCard chooses
 * between two card types.
 */
package com.brarofen.mariosdk.plugin.apk.list.model;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.action.Action;
import com.brarofen.mariosdk.plugin.apk.http.model.Bonus;
import com.brarofen.mariosdk.plugin.apk.http.model.enums.BonusStatus;
import com.brarofen.mariosdk.plugin.apk.list.CardType;
import com.brarofen.mariosdk.plugin.apk.list.TypedData;
import com.brarofen.mariosdk.plugin.apk.log.LogPageUrls;
import com.brarofen.mariosdk.plugin.apk.resources.PluginApkResourcesHelper;
import com.brarofen.mariosdk.plugin.apk.utils.DialogUtils;

public class BonusItem  extends SimpleCommonModel implements TypedData {
  private final Context context;
  private final Bonus bonus;
  private final boolean miniCard;
  private boolean expired;
  private boolean used;

  public BonusItem(Context context, Bonus bonus, boolean miniCard) {
    this.context = context;
    this.bonus = bonus;
    this.miniCard = miniCard;

    // The status is read only here, so expired and used do not follow later changes to the Bonus.
    // They test different enum constants, so at most one is true, and a null status leaves both
    // false.
    expired = BonusStatus.EXPIRE.equals(bonus.getStatus());
    used = BonusStatus.DONE.equals(bonus.getStatus());
  }

  @Override
  public String getIcon() {
    // Expired takes priority over used, and with neither flag set there is no icon. Drawable ids
    // are returned as their decimal text through String.valueOf.
    if (expired)
      return String.valueOf(R.drawable.ic_gift_expired);
    if (used)
      return String.valueOf(R.drawable.ic_gift_used);
    return null;
  }

  @Override
  public CharSequence getTitle() {
    return bonus.getTitle();
  }

  @Override
  public CharSequence getSubTitle() {
    final String expireRes = PluginApkResourcesHelper.getString(R.string.mario_sdk_expire_time);
    // When the resource string is null or empty there is no subtitle; otherwise the expire time
    // fills the format.
    if (TextUtils.isEmpty(expireRes)) {
      return null;
    }
    return String.format(expireRes, bonus.getExpireTime());
  }

  public int getBgId() {
    return  (expired || used) ? R.drawable.bg_gift_invalid : R.drawable.bg_gift;
  }

  public Bonus getBonus() {
    return bonus;
  }

  public boolean isExpired() {
    return expired;
  }

  public double getAvailableAmount() {
    return bonus.getAvailableAmount();
  }

  public String getAmount() {
    return bonus.getAmount();
  }

  @Override
  public Action getCardAction() {
    return new Action() {
      @Override
      public void execute() {
        // Each call builds a new Action that shows the dialog on the context given at construction
        // and logs the page under BONUS_RULE.
        DialogUtils.showWebPageDialogView(context, "http://www.appstore.example/gamesdk/rule_coupon.html",
                LogPageUrls.BONUS_RULE);
      }
    };
  }

  @Override
  public CardType getCardType() {
    return miniCard ? CardType.BonusMiniItem : CardType.BonusItem;
  }
}
