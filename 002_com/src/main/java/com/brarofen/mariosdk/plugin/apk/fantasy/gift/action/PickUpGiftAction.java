/*
 * Claims the gift shown on a button. If no account is logged in, it offers a login dialog and
 * continues only after a login or registration succeeds. Otherwise it continues straight away. For
 * CDKEY gifts, an AsyncTask POSTs the gift id and then shows a result dialog on the UI thread. On
 * success, the button is relabelled so that later taps copy the key, and GiftManager is told the
 * gift was received. The button's Context is cast to Activity in both execute and onPostExecute,
 * so the button must be hosted directly by an Activity.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.gift.action;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.listener.IAccountListener;
import com.brarofen.account.widget.AccountBaseAlertDialog;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.action.Action;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.model.GiftCardViewModelImpl;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.model.GiftModel;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.delegate.GetGiftBeanCdkeyDelegate;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.http.model.GiftBeanCdkey;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.manager.GiftManager;
import com.brarofen.mariosdk.plugin.apk.manager.MarioAccountManager;
import com.brarofen.mariosdk.plugin.apk.net.SDKServerHelper;
import com.brarofen.mariosdk.plugin.apk.utils.LogHelper;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.concurrent.ExecutionException;

/**
 * 领取礼品
 */
public class PickUpGiftAction implements Action {

  /**
   * Error code compared with result.getError(). When it matches, the claim is treated as failed
   * and the server's data text is shown.
   */
  private static final String NO_GIFTS = "2";
  private GiftModel giftModel;
  private final Button button;

  public PickUpGiftAction(GiftModel giftModel, Button button) {
    this.giftModel = giftModel;
    this.button = button;
  }

  @Override
  public void execute() {
    if (!MarioAccountManager.getInstance().isLogin()) {
      Activity activity = (Activity) button.getContext();
      // The login prompt. Only the positive button leads anywhere.
      AccountBaseAlertDialog.Builder builder = new AccountBaseAlertDialog.Builder(activity)
          .setTitle(activity.getString(R.string.mario_sdk_gift_get_title))
          .setNegativeButton(activity.getString(R.string.account_sdk_cancel),
              new DialogInterface.OnClickListener() {
                // Cancel takes no further action, so the gift stays unclaimed.
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
              })
          .setPositiveButton(activity.getString(R.string.account_sdk_login),
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  MarioAccountManager.getInstance().loginWdj(new IAccountListener() {
                    @Override
                    public void onLoginSuccess(AccountBean accountBean, LoginType loginType) {
                      // Both a login and a fresh registration resume the claim. Logout and failure
                      // drop it without any message.
                      startPickupGift();
                    }

                    @Override
                    public void onRegisterSuccess(AccountBean accountBean) {
                      startPickupGift();
                    }

                    @Override
                    public void onLogoutSuccess(boolean authExpired) {
                    }

                    @Override
                    public void onFailure(WandouResponse wandouResponse) {
                    }
                  }, false);
                }
              }).setMessage(activity.getString(R.string.mario_sdk_get_gift_account));
      builder.show();
    } else {
      startPickupGift();
    }
  }

  private void startPickupGift() {
    if (giftModel != null) {
      // Only CDKEY gifts fetch a key from the server. Other provide types skip the request but are
      // still logged below.
      if (GiftCardViewModelImpl.GiftType.CDKEY.name().equals(giftModel.getProvideType())) {
        new PickUpGiftTask().execute();
      }
      // The log call runs as soon as the task is started, not after the server answers, so it is
      // recorded even if the request fails.
      LogHelper.getFantasyGift(giftModel.getPackageName(), String.valueOf(giftModel.getId()));
    }
  }

  private class PickUpGiftTask extends AsyncTask<Void, Void, GiftBeanCdkey> {

    @Override
    protected GiftBeanCdkey doInBackground(Void... params) {
      // Runs on a background thread. An ExecutionException is printed and turned into null, and
      // onPostExecute treats null as nothing to show.
      try {
        GetGiftBeanCdkeyDelegate delegate = new GetGiftBeanCdkeyDelegate();
        // The gift id is sent as a string in a POST request with the default cookie attached.
        delegate.getRequestBuilder().setGiftId(String.valueOf(giftModel.getId()))
            .setMethod(AbstractHttpRequestBuilder.Method.POST).setAttachDefaultCookie(true);
        return SDKServerHelper.getDataApi().execute(delegate);
      } catch (ExecutionException e) {
        e.printStackTrace();
      }
      return null;
    }

    @Override
    protected void onPostExecute(final GiftBeanCdkey result) {
      final Activity activity = (Activity) button.getContext();
      // A null result ends here with no dialog or toast, so a failed request is silent to the
      // user.
      if (result == null || button.getContext() == null) {
        return;
      }
      AccountBaseAlertDialog.Builder builder = new AccountBaseAlertDialog.Builder(activity)
          .setTitle(activity.getString(R.string.mario_sdk_gift_get_title))
          .setNegativeButton(activity.getString(R.string.mario_sdk_known_yet),
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
              });
      // For example, an error of "2", or any response with an empty cdkey, shows the server's data
      // string as the message. The button is left unchanged, so the user can try again.
      if (NO_GIFTS.equals(result.getError()) || TextUtils.isEmpty(result.getCdkey())) { // 兑换失败
        builder.setMessage(result.getData());
      } else { // 兑换成功
        // From here on the button copies instead of claiming: setOnClickListener replaces whatever
        // listener the button had before.
        button.setText(activity.getString(R.string.mario_sdk_gift_cdkey_copy));
        button.requestLayout();
        button.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The clipboard is written only above the HONEYCOMB API level, but the toast is shown
            // either way.
            if (SystemUtil.aboveApiLevel(Build.VERSION_CODES.HONEYCOMB)) {
              ((ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE))
                  .setText(result.getCdkey());
            }
            Toast.makeText(v.getContext(), R.string.mario_sdk_gift_cdkey_has_copyed,
                Toast.LENGTH_SHORT).show();
          }
        });

        builder.setPositiveButton(activity.getString(R.string.mario_sdk_gift_copy_and_open),
            new DialogInterface.OnClickListener() {
              @TargetApi(Build.VERSION_CODES.HONEYCOMB)
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // Same copy step as the button's listener, but it uses the Activity's clipboard
                // service.
                if (SystemUtil.aboveApiLevel(Build.VERSION_CODES.HONEYCOMB)) {
                  ClipboardManager clipboardManager = (ClipboardManager) activity
                      .getSystemService(Context.CLIPBOARD_SERVICE);
                  clipboardManager.setText(result.getCdkey());
                }
                Toast
                    .makeText(activity, R.string.mario_sdk_gift_cdkey_has_copyed, Toast.LENGTH_SHORT)
                    .show();
              }
            })
            .setMessage(activity.getString(R.string.mario_sdk_gift_cdkey) + result.getCdkey()
                + activity.getString(R.string.mario_sdk_gift_success));
        // The setters chain, so the model is marked received and given the key before being passed
        // to giftStatusChanged.
        GiftManager.getInstance()
                .giftStatusChanged(giftModel.setReceived(true).setCdkey(result.getCdkey()));
      }
      // The task can finish after the Activity has started closing. Skipping show then avoids
      // opening a dialog on a window that is going away.
      if (!activity.isFinishing()) {
        builder.show();
      }
    }
  }
}
