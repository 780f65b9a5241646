/*
 * Binds a gift card view to its model and keeps the card's button in step with the gift's state.
 * bind hands the inner card to a GiftContentCardViewController. It then sets the button either to
 * copy the gift's cdkey, once the gift is received, or to start a PickUpGiftAction, and registers
 * the controller with the GiftManager singleton under the gift's id. When the manager reports a
 * change, onGiftStatusChanged checks the stored model again and, if it is now received, switches
 * the button to the copy behaviour. bind must run before any status callback, since the callback
 * reads the view and model that bind stores.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.controller;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.brarofen.base.utils.SystemUtil;
import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.card.view.ExtraDescCardView;
import com.brarofen.mariosdk.plugin.apk.card.view.controller.BaseController;
import com.brarofen.mariosdk.plugin.apk.card.view.model.GiftCardModel;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.action.PickUpGiftAction;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.model.GiftModel;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.manager.GiftManager;

public class GiftCardViewController implements BaseController<ExtraDescCardView, GiftCardModel>, GiftManager.GiftStatusChangeListener {
  private GiftCardModel giftCardModel;
  /**
   * One delegate per controller, so the inner card is bound by the same object on every bind.
   */
  private GiftContentCardViewController cardViewController = new GiftContentCardViewController();
  private ExtraDescCardView giftCardView;

  @Override
  public void bind(final ExtraDescCardView extraDescCardView, final GiftCardModel giftCardModel) {
    // Rebinding the same model instance, compared by reference, returns early, so the texts and
    // listeners set before stay and the manager is not registered again.
    if (this.giftCardModel == giftCardModel) {
      return;
    }
    this.giftCardView = extraDescCardView;
    this.giftCardModel = giftCardModel;
    cardViewController.bind(extraDescCardView.getCardView(), giftCardModel.getCardViewModel());
    if (giftCardModel.getGiftModel() != null && giftCardModel.getGiftModel().isReceived()) {
      extraDescCardView.getButton().setText(R.string.mario_sdk_gift_cdkey_copy);
      extraDescCardView.getButton().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The clipboard is written only above HONEYCOMB, as SystemUtil reports it; the toast is
          // shown whichever way this check goes.
          if (SystemUtil.aboveApiLevel(Build.VERSION_CODES.HONEYCOMB)) {
            ((ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE))
                .setText(giftCardModel.getGiftModel().getCdkey());
          }
          Toast.makeText(v.getContext(), R.string.mario_sdk_gift_cdkey_has_copyed, Toast.LENGTH_SHORT).show();
        }
      });
      extraDescCardView.getDescriptionView().setText(giftCardModel.getGiftModel().getDescription());
    } else {
      extraDescCardView.getButton().setText(R.string.mario_sdk_gift_get);
      extraDescCardView.getButton().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The action receives the button as well as the gift model.
          new PickUpGiftAction(giftCardModel.getGiftModel(), extraDescCardView.getButton()).execute();
        }
      });
      extraDescCardView.getDescriptionView().setText(giftCardModel.getGiftModel().getDescription());
    }
    // Registration is keyed by gift id, so a status change for this gift reaches
    // onGiftStatusChanged on this controller.
    GiftManager.getInstance().addListener(giftCardModel.getGiftModel().getId(), this);
  }

  @Override
  public void onGiftStatusChanged(GiftModel giftModel) {
    // The giftModel argument is not read; the check uses the model stored by bind, so it depends
    // on that object's received flag having changed. Any other state leaves the view as it is.
    if (giftCardModel.getGiftModel() != null && giftCardModel.getGiftModel().isReceived()) {
      giftCardView.getButton().setText(R.string.mario_sdk_gift_cdkey_copy);
      giftCardView.getButton().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (SystemUtil.aboveApiLevel(Build.VERSION_CODES.HONEYCOMB)) {
            ((ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE))
                .setText(giftCardModel.getGiftModel().getCdkey());
          }
          Toast.makeText(v.getContext(), R.string.mario_sdk_gift_cdkey_has_copyed, Toast.LENGTH_SHORT).show();
        }
      });
      giftCardView.getDescriptionView().setText(giftCardModel.getGiftModel().getDescription());
    }
  }

}
