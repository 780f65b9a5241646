/*
 * Builds gift dialogs for game gift items and carries out the action chosen in each one. The click
 * handlers check whether the gift's game package is installed, pick a WelcomeModel from the
 * builder methods, and pass it to DialogView. For two-button dialogs they also pass a
 * DialogButtonListener whose ok() opens a store detail page or a browser page, starts the game, or
 * shows a fragment. For an unreceived gift on an installed game, receiveGameGift asks PayImpl to
 * claim it and uses the returned error string to choose the next dialog. On a successful claim,
 * the key is copied to the clipboard and the item is marked received through the refresh listener.
 * All methods are static, and the only shared field is the P4 constant.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.gift.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.activity.MarioAccountChangeActivity;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.listener.DialogButtonListener;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.listener.GameGiftRefreshListener;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.model.GetGiftModel;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.model.GiftModel;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.model.WelcomeModel;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.view.DialogView;
import com.brarofen.mariosdk.plugin.apk.fantasy.vip.VipFragment;
import com.brarofen.mariosdk.plugin.apk.utils.LogHelper;
import com.brarofen.mariosdk.plugin.apk.utils.SDKUtils;
import com.brarofen.oakenshield.model.CallBack;
import com.brarofen.oakenshield.pay.PayImpl;

import org.json.JSONObject;

public class GameGiftUtil {
  /**
   * The click handlers check this package with isAppInstalled before showDetailPageInP4 targets
   * it; when it is absent they fall back to showInBrowser.
   */
  public static final String P4 = "com.brarofen.phoenix2";

  /**
   * 在P4中显示某个包名的应用详情页面
   *
   * @param context 上下文
   * @param packageName 包名
   */
  public static void showDetailPageInP4(Context context, String packageName) {
    // A market details URI combined with setPackage limits resolution to the P4 package, so if
    // that package is not installed startActivity throws ActivityNotFoundException.
    // FLAG_ACTIVITY_NEW_TASK lets the call work from a Context that is not an Activity.
    Intent intent = new Intent();
    intent.setData(Uri.parse("market://details?id=" + packageName));
    intent.setPackage(P4);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * 用浏览器打开相应包名的应用页面
   *
   * @param context 上下文
   * @param packageName 包名
   */
  public static void showInBrowser(Context context, String packageName) {
    // The package name is appended straight to the base path, so "com.example.game" becomes the
    // base plus "com.example.game". The implicit ACTION_VIEW intent lets whichever app handles
    // that URI open it.
    String baseUrl = "http://www.appstore.example/apps/";
    Uri uri = Uri.parse(baseUrl + packageName);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    context.startActivity(intent);
  }

  /**
   * 启动包名对应的游戏
   *
   * @param context 上下文
   * @param packageName 包名
   */
  public static void installGame(Context context, String packageName) {
    // Starts the package's launcher activity. Every caller in this class reaches it only inside a
    // branch where isAppInstalled returned true.
    Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
    context.startActivity(LaunchIntent);
  }

  /**
   * 判断包名对应的应用是否安装
   *
   * @param context 上下文
   * @param uri 应用的包名
   * @return 是否安装应用
   */
  public static boolean isAppInstalled(Context context, String uri) {
    PackageManager pm = context.getPackageManager();
    boolean installed = false;
    // Only whether the lookup succeeds matters, so the returned PackageInfo is discarded. Any
    // Throwable, such as NameNotFoundException for an unknown package, leaves installed false.
    try {
      pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
      installed = true;
    } catch (Throwable e) {
    }
    return installed;
  }

  /**
   * 普通用户对应的弹窗信息
   *
   * @param context 上下文
   * @param item 礼包信息
   * @return 普通用户的描述信息
   */
  public static WelcomeModel getNormalInstalledNotReceivedWelcomeModel(Context context, GiftModel item) {
    // The key is spliced between two resource strings (prefix + "ABC123" + suffix). Both ok and
    // ignore labels are set because this model is shown with createDialogTwoChoice.
    WelcomeModel welcome = new WelcomeModel();
    welcome.setTitle(context.getResources().getString(R.string.mario_sdk_game_gift_normal_get_title));
    welcome.setDesc(context.getResources().getString(R.string.mario_sdk_game_gift_normal_get_info2_1)
        + item.getCdkey()
        + context.getResources().getString(R.string.mario_sdk_game_gift_normal_get_info2_2));
    welcome.setOk(context.getResources().getString(R.string.mario_sdk_game_gift_normal_get_ok_2));
    welcome.setIgnore(context.getResources().getString(R.string.mario_sdk_game_gift_normal_get_ignore));
    return welcome;
  }

  /**
   * Same text as the GiftModel overload, but the key is passed in directly. receiveGameGift uses
   * this after a claim, taking the key from the server result rather than from the item.
   */
  public static WelcomeModel getNormalInstalledNotReceivedWelcomeModel(Context context, String cdkey) {
    WelcomeModel welcome = new WelcomeModel();
    welcome.setTitle(context.getResources().getString(R.string.mario_sdk_game_gift_normal_get_title));
    welcome.setDesc(context.getResources().getString(R.string.mario_sdk_game_gift_normal_get_info2_1)
        + cdkey
        + context.getResources().getString(R.string.mario_sdk_game_gift_normal_get_info2_2));
    welcome.setOk(context.getResources().getString(R.string.mario_sdk_game_gift_normal_get_ok_2));
    welcome.setIgnore(context.getResources().getString(R.string.mario_sdk_game_gift_normal_get_ignore));
    return welcome;
  }

  /**
   * Sets no ok label; clickNormalGift shows it through createDialogOneChoice when the gift is
   * already received.
   */
  public static WelcomeModel getNormalInstalledReceivedWelcomeModel(Context context, GiftModel item) {
    WelcomeModel welcome = new WelcomeModel();
    welcome.setTitle(context.getResources().getString(R.string.mario_sdk_game_gift_normal_get_title));
    welcome.setDesc(context.getResources().getString(R.string.mario_sdk_game_gift_normal_get_info3));
    welcome.setIgnore(context.getResources().getString(R.string.mario_sdk_game_gift_normal_get_ignore));
    return welcome;
  }

  /**
   * Includes an ok label because the listener paired with it sends the user to the P4 detail page
   * or to the browser.
   */
  public static WelcomeModel getNormalNotInstalledWelcomeModel(Context context, GiftModel item) {
    WelcomeModel welcome = new WelcomeModel();
    welcome.setTitle(context.getResources().getString(R.string.mario_sdk_game_gift_normal_get_title));
    welcome.setDesc(context.getResources().getString(R.string.mario_sdk_game_gift_normal_get_info1));
    welcome.setOk(context.getResources().getString(R.string.mario_sdk_game_gift_normal_get_ok_1));
    welcome.setIgnore(context.getResources().getString(R.string.mario_sdk_game_gift_normal_get_ignore));
    return welcome;
  }

  /**
   * Shown for server result "3"; in receiveGameGift its ok button leads to VipFragment.
   */
  public static WelcomeModel getVipNormalUserWelcomeModel(Context context, GiftModel item) {
    WelcomeModel welcome = new WelcomeModel();
    welcome.setTitle(context.getResources().getString(R.string.mario_sdk_game_gift_vip_get_title));
    welcome.setDesc(context.getResources().getString(R.string.mario_sdk_game_gift_vip_get_info_1));
    welcome.setOk(context.getResources().getString(R.string.mario_sdk_game_gift_vip_get_ok));
    welcome.setIgnore(context.getResources().getString(R.string.mario_sdk_game_gift_normal_get_ignore));
    return welcome;
  }

  /**
   * Shown for server result "4" through createDialogOneChoice, so only the title, description and
   * ignore label are set.
   */
  public static WelcomeModel getVipSilverUserWelcomeModel(Context context, GiftModel item) {
    WelcomeModel welcome = new WelcomeModel();
    welcome.setTitle(context.getResources().getString(R.string.mario_sdk_game_gift_vip_get_title_2));
    welcome.setDesc(context.getResources().getString(R.string.mario_sdk_game_gift_vip_get_info_2));
    welcome.setIgnore(context.getResources().getString(R.string.mario_sdk_game_gift_normal_get_ignore));
    return welcome;
  }

  /**
   * Fixed failure text from resources; getDefaultWelcomeModel also returns this model when it is
   * given no description.
   */
  public static WelcomeModel getGiftReceivedFailedWelcomeModel(Context context, String reason) {
    WelcomeModel welcome = new WelcomeModel();
    welcome.setTitle(context.getResources().getString(R.string.mario_sdk_game_gift_get_failed));
    welcome.setDesc(context.getResources().getString(R.string.mario_sdk_game_gift_get_failed_info));
    welcome.setIgnore(context.getResources().getString(R.string.mario_sdk_game_gift_normal_get_ignore));
    return welcome;
  }

  /**
   * Shown for server result "2" as a one-button dialog.
   */
  public static WelcomeModel getGiftNoMoreWelcomeModel(Context context, String reason) {
    WelcomeModel welcome = new WelcomeModel();
    welcome.setTitle(context.getResources().getString(R.string.mario_sdk_game_gift_get_no_more));
    welcome.setDesc(context.getResources().getString(R.string.mario_sdk_game_gift_get_no_more_info));
    welcome.setIgnore(context.getResources().getString(R.string.mario_sdk_game_gift_normal_get_ignore));
    return welcome;
  }

  /**
   * Shown for server result "5"; its ok button starts the account change check in receiveGameGift.
   */
  public static WelcomeModel getBindPhoneWelcomeModel(Context context) {
    WelcomeModel welcome = new WelcomeModel();
    welcome.setTitle(context.getResources().getString(R.string.mario_sdk_game_gift_default_title));
    welcome.setDesc(context.getResources().getString(R.string.mario_sdk_game_gift_bind_phone_description));
    welcome.setOk(context.getResources().getString(R.string.mario_sdk_game_gift_bind_phone_ok));
    welcome.setIgnore(context.getResources().getString(R.string.mario_sdk_game_gift_default_dismiss));
    return welcome;
  }

  public static WelcomeModel getDefaultWelcomeModel(Context context, String description) {
    // A null or empty description, such as empty server data, falls back to the fixed failure
    // model so the dialog does not show a blank body.
    if (description != null && description.length() != 0){
      WelcomeModel welcome = new WelcomeModel();
      welcome.setTitle(context.getResources().getString(R.string.mario_sdk_game_gift_default_title));
      welcome.setDesc(description);
      welcome.setIgnore(context.getResources().getString(R.string.mario_sdk_game_gift_default_dismiss));
      return welcome;
    } else {
      return getGiftReceivedFailedWelcomeModel(context, description);
    }
  }

  /**
   * Handles a tap on a gift: installed and already received shows a one-button notice, installed
   * and not yet received starts a claim, and not installed offers the game's page. packageName is
   * only passed along, and is compared with the gift's package after a claim.
   */
  public static void clickNormalGift(final Activity context, final GiftModel item,
      final String packageName, GameGiftRefreshListener listener) {
    if (isAppInstalled(context, item.getPackageName())) {
      if (item.getIsReceived()) {
        DialogView.createDialogOneChoice(context,
            getNormalInstalledReceivedWelcomeModel(context, item), null);
      } else {
        receiveGameGift(context, item, packageName, listener);
      }
    } else {
      DialogView.createDialogTwoChoice(context,
          getNormalNotInstalledWelcomeModel(context, item),
          new DialogButtonListener() {
            @Override
            public void ok() {
              // Prefers the P4 detail page when that package is installed and otherwise uses the
              // browser, so startActivity has a handler for the intent.
              if (isAppInstalled(context, GameGiftUtil.P4)) {
                showDetailPageInP4(context, item.getPackageName());
              } else {
                showInBrowser(context, item.getPackageName());
              }
            }

            @Override
            public void ignore() {

            }
          });
    }
  }

  /**
   * Unlike clickNormalGift, this makes no claim request; for an installed game it shows the key
   * dialog built from the item's own cdkey.
   */
  public static void clickMyGift(final Activity context, final GiftModel item,
      final String packageName) {
    if (isAppInstalled(context, item.getPackageName())) {
      DialogView.createDialogTwoChoice(context,
          getNormalInstalledNotReceivedWelcomeModel(context, item),
          new DialogButtonListener() {
            @Override
            public void ok() {
              // When the gift belongs to packageName, the current activity is closed instead of
              // launching that same package again.
              if (packageName.equals(item.getPackageName())) {
                context.finish();
              } else {
                installGame(context, item.getPackageName());
              }
            }

            @Override
            public void ignore() {

            }
          });

    } else {
      DialogView.createDialogTwoChoice(context,
          getNormalNotInstalledWelcomeModel(context, item),
          new DialogButtonListener() {
            @Override
            public void ok() {
              if (isAppInstalled(context, GameGiftUtil.P4)) {
                showDetailPageInP4(context, item.getPackageName());
              } else {
                showInBrowser(context, item.getPackageName());
              }
            }

            @Override
            public void ignore() {

            }
          });
    }
  }


  private static void receiveGameGift(final Activity context, final GiftModel item,
      final String packageName, final GameGiftRefreshListener listener) {
    PayImpl.getInstance(context).receiveGameGift(item.getPackageName(), item.getId(),
        SDKUtils.getSdkVersionCode(), new CallBack<JSONObject>() {
          @Override
          public void onSuccess(JSONObject jsonObject) {
            // The result is logged before the isFinishing check. The check stops dialogs from
            // being attached to an activity that is already finishing when the asynchronous reply
            // arrives.
            final GetGiftModel giftResult = new GetGiftModel(jsonObject);
            Log.i("GameGift", "receiveGameGift: " + giftResult.getError() + ", Data: " + giftResult.getData());
            if (context.isFinishing()) {
              return;
            }
            // Each error code is compared with the literal on the left, so a null error fails
            // every comparison and reaches the final else branch.
            if ("0".equals(giftResult.getError())) {
              DialogView.createDialogTwoChoice(context, getNormalInstalledNotReceivedWelcomeModel(
                  context, giftResult.getCdkey()),
                  new DialogButtonListener() {
                    @Override
                    public void ok() {
                      // Both ok and ignore mark the item received and call refreshGift first, so
                      // the list updates whichever button the user presses.
                      item.setIsReceived(true);
                      listener.refreshGift(item);
                      // From API 11 the android.content ClipboardManager is used; older devices
                      // use android.text.ClipboardManager. Both branches copy the same key and
                      // show the same toast.
                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clip.setText(giftResult.getCdkey());
                        Toast.makeText(context, context.getResources().getString(R.string.mario_sdk_game_gift_get_copy), Toast.LENGTH_LONG)
                            .show();
                      } else {
                        android.text.ClipboardManager clip = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clip.setText(giftResult.getCdkey());
                        Toast.makeText(context, context.getResources().getString(R.string.mario_sdk_game_gift_get_copy), Toast.LENGTH_LONG)
                            .show();
                      }
                      // After copying, the same rule as in clickMyGift applies: close the activity
                      // for the matching package, otherwise start the game.
                      if (packageName.equals(item.getPackageName())) {
                        context.finish();
                      } else {
                        installGame(context, item.getPackageName());
                      }
                    }

                    @Override
                    public void ignore() {
                      item.setIsReceived(true);
                      listener.refreshGift(item);
                    }
                  });
            } else if ("1".equals(giftResult.getError())) {
              // Code "1" and any unknown code both show the server's data text, with failure text
              // as the fallback when that data is empty.
              DialogView.createDialogOneChoice(context,
                  getDefaultWelcomeModel(context, giftResult.getData()), null);
            } else if ("2".equals(giftResult.getError())) {
              DialogView.createDialogOneChoice(context,
                  getGiftNoMoreWelcomeModel(context, giftResult.getData()), null);
            } else if ("3".equals(giftResult.getError())) {
              DialogView.createDialogTwoChoice(context,
                  getVipNormalUserWelcomeModel(context, item),
                  new DialogButtonListener() {
                    @Override
                    public void ok() {
                      // Replaces the contents of mario_sdk_fragment_layout with a new VipFragment
                      // and adds the change to the back stack. Because context is cast to
                      // FragmentActivity, the calling activity must be one and must contain that
                      // container id.
                      Fragment newFragment = Fragment.instantiate(context, VipFragment.class.getName());
                      ((FragmentActivity) context).getSupportFragmentManager()
                          .beginTransaction()
                          .replace(R.id.mario_sdk_fragment_layout, newFragment, newFragment.getClass().getName())
                          .addToBackStack(null)
                          .commit();

                    }

                    @Override
                    public void ignore() {

                    }
                  });
            } else if ("4".equals(giftResult.getError())) {
              DialogView.createDialogOneChoice(context,
                  getVipSilverUserWelcomeModel(context, item), null);
            } else if ("5".equals(giftResult.getError())) {
              DialogView.createDialogTwoChoice(context,
                  getBindPhoneWelcomeModel(context),
                  new DialogButtonListener() {
                    @Override
                    public void ok() {
                      // Uses the same FragmentActivity cast and container id as the VipFragment
                      // branch above.
                      MarioAccountChangeActivity.checkAndShow(context, false, (FragmentActivity)context, R.id.mario_sdk_fragment_layout);
                    }

                    @Override
                    public void ignore() {

                    }
                  });
            } else {
              DialogView.createDialogOneChoice(context,
                  getDefaultWelcomeModel(context, giftResult.getData()), null);
            }
          }

          @Override
          public void onError(int type, String message) {
            // On failure the message itself becomes the dialog text; a null or empty message falls
            // back to the fixed failure text.
            Log.i("GameGift", "Type: " + type + ", Message: " + message);
            if (context.isFinishing()) {
              return;
            }
            DialogView.createDialogOneChoice(context,
                getDefaultWelcomeModel(context, message), null);
          }
        });
    // Runs synchronously right after the request is issued, so it is logged for every claim
    // attempt before any callback result is known.
    LogHelper.getFantasyGift(item.getPackageName(), String.valueOf(item.getId()));
  }
}
