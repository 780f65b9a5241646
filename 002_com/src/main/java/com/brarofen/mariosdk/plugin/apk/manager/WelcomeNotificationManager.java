/*
 * Queues notification popups and shows them one at a time as floating windows centred over a
 * dimmed backdrop. Push, bonus and VIP-expiry messages each build a content view, wrap it in a
 * frame with a close button, enqueue it and then try to show the head of the queue. A popup
 * appears only while showing is enabled, nothing is already on screen and the app is not in the
 * background; each dismissal fades the view out, removes its window and shows the next one. All
 * public entry points must run on the UI thread.
 */
package com.brarofen.mariosdk.plugin.apk.manager;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.logv3.toolkit.LogManager;
import com.brarofen.logv3.toolkit.UriSegment;
import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.WandouGamesImpl;
import com.brarofen.mariosdk.plugin.apk.fantasy.campaign.MarioInjectedJsInterface;
import com.brarofen.mariosdk.plugin.apk.http.model.Bonus;
import com.brarofen.mariosdk.plugin.apk.http.model.BonusNotification;
import com.brarofen.mariosdk.plugin.apk.http.model.VipExpire;
import com.brarofen.mariosdk.plugin.apk.list.MultiTypeAdapter;
import com.brarofen.mariosdk.plugin.apk.list.TypedData;
import com.brarofen.mariosdk.plugin.apk.list.model.BonusItem;
import com.brarofen.mariosdk.plugin.apk.log.LogHelperV3;
import com.brarofen.mariosdk.plugin.apk.message_push.PushMessage;
import com.brarofen.mariosdk.plugin.apk.pay.PayImpl;
import com.brarofen.mariosdk.plugin.apk.resources.PluginApkResourcesHelper;
import com.brarofen.mariosdk.plugin.apk.utils.ImageUtils;
import com.brarofen.mariosdk.plugin.apk.utils.ThreadUtil;
import com.brarofen.mariosdk.plugin.apk.utils.ViewUtils;
import com.brarofen.mariosdk.plugin.apk.view.AnimUtils;
import com.brarofen.mariosdk.plugin.apk.view.WelcomeNotificationFrame;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

class WelcomeNotificationManager {
  /**
   * Push messages of the INTENT type are accepted but produce no popup.
   */
  private static final String SHOW_TYPE_INTENT = "INTENT";
  private static final String SHOW_TYPE_H5 = "H5";

  /**
   * Display order: index 0 is shown next, H5 pages and paused popups are inserted at the front,
   * everything else is appended.
   */
  private final List<WelcomeNotificationFrame> pendingNotificatioins = new LinkedList<WelcomeNotificationFrame>();
  private WelcomeNotificationFrame currentNotification;
  /**
   * Stays false until showPendingView runs, so popups added before that only wait in the queue.
   */
  private boolean canShowNext;
  /**
   * True while a frame is on screen, which keeps a second popup from being opened over it.
   */
  private boolean isShowing;
  /**
   * Set by pauseWelcomeNotifications and cleared by resumeWelcomeNotifications; while true nothing
   * new is shown.
   */
  private boolean isBackground;

  /**
   * A null message or an unknown show type is ignored without error.
   */
  void addPendingPushNotification(final PushMessage msg) {
    thowIfNotOnUiThread();
    if (msg == null) {
      return;
    }
    if (SHOW_TYPE_INTENT.equals(msg.showType)) {
      // nothing
    } else if (SHOW_TYPE_H5.equals(msg.showType)) {
      // Only the exact string "true" gives a confirm dialog; any other value opens the H5 page
      // directly.
      if ("true".equals(msg.ifH5ConfirmShow)) {
        // 有按钮
        View pushMessageView = ViewUtils.newInstance(PluginApkResourcesHelper.getContext(),
            R.layout.v2_confirm_cancel_dialog);
        LogManager.getLogger().setPageUriTag(pushMessageView, new UriSegment("/notification/push"))
            .logPageShow(pushMessageView);
        TextView title = (TextView) pushMessageView.findViewById(R.id.title);
        TextView subtitle = (TextView) pushMessageView.findViewById(R.id.sub_title);
        Button leftButton = (Button) pushMessageView.findViewById(R.id.left_btn);
        Button rightButton = (Button) pushMessageView.findViewById(R.id.right_btn);
        title.setText(msg.title);
        subtitle.setText(msg.content);

        // The frame is queued before the buttons are wired so their listeners can capture it and
        // fade and remove it later.
        final WelcomeNotificationFrame frame = addPendingContentView(pushMessageView, false);
        leftButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            LogHelperV3.logClick(v, LogHelperV3.Module.NOTIFICATION,
                ViewLogPackage.Element.BUTTON, ViewLogPackage.Action.REDIRECT, "cancel");

            AnimationSet animationSet = AnimUtils.genFadeOutAnimSet();
            frame.getContentView().startAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
              @Override
              public void onAnimationStart(Animation animation) {
              }

              @Override
              public void onAnimationRepeat(Animation animation) {
              }

              @Override
              public void onAnimationEnd(Animation animation) {
                // Removing the window and then advancing keeps exactly one popup on screen at a
                // time.
                dismissCurrentView();
                showNextView();
              }
            });
          }
        });
        // Without a redirect URL the confirm button has nowhere to go, so it is hidden and only
        // cancel or close remain.
        if (msg.redirectUrl != null) {
          rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              LogHelperV3.logClick(v, LogHelperV3.Module.NOTIFICATION,
                  ViewLogPackage.Element.BUTTON, ViewLogPackage.Action.REDIRECT, "showdetail");

              AnimationSet animationSet = AnimUtils.genFadeOutAnimSet();
              frame.getContentView().startAnimation(animationSet);
              animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                  // The listener removes this frame itself rather than calling dismissCurrentView,
                  // then clears the same state by hand.
                  frame.post(new Runnable() { // 这里为了防止在 animationListener 直接移除 window, 加上这句

                    @Override
                    public void run() {
                      ViewUtils.removeFloatingView(PluginApkResourcesHelper.getContext(), frame);
                      isShowing = false;
                      currentNotification = null;
                      // The H5 page is put at the queue front and, because isShowing is already
                      // false, is shown immediately after the dialog disappears.
                      showH5View(msg.redirectUrl);
                    }
                  });
                }
              });
            }
          });
        } else {
          rightButton.setVisibility(View.GONE);
        }
        // Adding the dialog never forces it on screen; it appears now only if the gating flags
        // allow it.
        showNextView();
        // TODO 如果有需要也加上取消的回调
      } else {
        // 没按钮
        showH5View(msg.redirectUrl);
      }
    }
  }

  /**
   * Example: with C on screen and queue [D], the queue becomes [C, D], C's window is removed, and
   * C is shown again first on resume.
   */
  void pauseWelcomeNotifications() {
    thowIfNotOnUiThread();
    isBackground = true;
    isShowing = false;
    if (currentNotification != null) {
      pendingNotificatioins.add(0, currentNotification); // 回退一个在最前面
      ViewUtils.removeFloatingView(PluginApkResourcesHelper.getContext(), currentNotification);
      currentNotification = null;
    }
  }

  /**
   * Shows nothing if showPendingView has not yet enabled display.
   */
  void resumeWelcomeNotifications() {
    thowIfNotOnUiThread();
    isBackground = false;
    showNextView();
  }

  /**
   * Created lazily once and shared by every H5 view this manager builds.
   */
  private WebDownloader webDownloader;
  /**
   * Builds a web view for the URL with a JS bridge bound to the application context, queues it at
   * the front and tries to show it.
   */
  private void showH5View(String url) {
    MarioInjectedJsInterface jsPlugin = new MarioInjectedJsInterface();
    jsPlugin.setContext(PluginApkResourcesHelper.getContext().getApplicationContext());
    View webviewLayout = ViewUtils.generateWebView(url, null, jsPlugin);
    if (webDownloader == null) {
      webDownloader = new WebDownloader();
    }
    ViewUtils.setWebViewDownloader(webviewLayout, webDownloader);
    // Example: queue [A, B] becomes [W, A, B], so the page jumps ahead of waiting popups.
    final WelcomeNotificationFrame frame = addPendingContentView(webviewLayout, true); // 这里插入从前面
    jsPlugin.setWebViewInjector(new MarioInjectedJsInterface.WebViewInjector() {
      @Override
      public void onRecharge() {
        // Posted so the window is removed outside the bridge callback; it dismisses whatever is
        // current at that moment, which is normally this page.
        frame.post(new Runnable() {
          @Override
          public void run() {
            dismissCurrentView();
            showNextView();
          }
        });
      }

      @Override
      public void feedback() {
        // nothing
      }

      @Override
      public void checkChargeHistory() {
        // nothing
      }
    });
    showNextView();
  }

  /**
   * A null notification is ignored; the bonus rows go into a list inside the popup.
   */
  void addPendingBonusNotification(final BonusNotification bonusNotification) {
    thowIfNotOnUiThread();
    if (bonusNotification == null) {
      return;
    }

    View bonusView = ViewUtils
        .newInstance(PluginApkResourcesHelper.getContext(), R.layout.v2_bonus_notification);
    LogManager.getLogger().setPageUriTag(bonusView, new UriSegment("/notification/bonus"))
        .logPageShow(bonusView);
    TextView title = (TextView) bonusView.findViewById(R.id.title);
    TextView subTitle = (TextView) bonusView.findViewById(R.id.sub_title);
    ListView bonusListView = (ListView) bonusView.findViewById(R.id.bonus_list);

    title.setText(bonusNotification.getTitle());
    subTitle.setText(bonusNotification.getContent());
    // With a null or empty bonus list no adapter is set, so the popup shows only its title and
    // subtitle.
    if (!CollectionUtils.isEmpty(bonusNotification.getBonusList())) {
      MultiTypeAdapter adapter = new MultiTypeAdapter();
      List<TypedData> items = new ArrayList<TypedData>();
      for (Bonus bonus : bonusNotification.getBonusList()) {
        items.add(new BonusItem(null, bonus, true));
      }
      adapter.setData(items);
      bonusListView.setAdapter(adapter);
    }

    // Appended at the back, so it waits behind any popups already queued.
    addPendingContentView(bonusView, false);
    showNextView();
  }

  /**
   * Wraps the content in a close-button frame and queues it without showing it; callers must call
   * showNextView afterwards.
   */
  private WelcomeNotificationFrame addPendingContentView(View contentView, boolean atFront) {
    final WelcomeNotificationFrame layoutWithCloseButton = (WelcomeNotificationFrame) ViewUtils
        .newInstance(PluginApkResourcesHelper.getContext(), R.layout.v2_welcome_notification_frame);
    layoutWithCloseButton.setContentView(contentView);
    // Closing fades the content out first and only on animation end removes the window and moves
    // to the next popup.
    layoutWithCloseButton.setCloseOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View pView) {
        AnimationSet animationSet = AnimUtils.genFadeOutAnimSet();
        layoutWithCloseButton.getContentView().startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {
          }

          @Override
          public void onAnimationRepeat(Animation animation) {
          }

          @Override
          public void onAnimationEnd(Animation animation) {
            dismissCurrentView();
            showNextView();
          }
        });
      }
    });

    if (atFront) {
      pendingNotificatioins.add(0, layoutWithCloseButton); // 在H5窗口上面
    } else {
      pendingNotificatioins.add(layoutWithCloseButton);
    }
    return layoutWithCloseButton;
  }

  /**
   * A null object is ignored; the grade icon, an HTML-formatted title and a recharge button fill
   * the tip.
   */
  void addPendingVipExpireNotification(final VipExpire vipExpire) {
    thowIfNotOnUiThread();
    if (vipExpire == null) {
      return;
    }

    View expireView = ViewUtils
        .newInstance(PluginApkResourcesHelper.getContext(), R.layout.v2_vip_expire_tips);
    LogManager.getLogger().setPageUriTag(expireView, new UriSegment("/notification/vipexpire"))
        .logPageShow(expireView);
    ImageView icon = (ImageView) expireView.findViewById(R.id.icon);
    TextView title = (TextView) expireView.findViewById(R.id.title);
    TextView subTitle = (TextView) expireView.findViewById(R.id.sub_title);
    // Assumes getVipGrade returns a non-null grade, because its rank type is read directly.
    icon.setImageResource(ImageUtils.getVipLevelRes(vipExpire.getVipGrade().getRankType()));
    Button button = (Button) expireView.findViewById(R.id.action);
    title.setText(Html.fromHtml(vipExpire.getTitle()));
    subTitle.setText(vipExpire.getContent());
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        LogHelperV3.logClick(v, LogHelperV3.Module.NOTIFICATION,
            ViewLogPackage.Element.BUTTON, ViewLogPackage.Action.REDIRECT, "recharge");
        // The recharge button opens payment but leaves the popup open; only its close button
        // dismisses it.
        PayImpl.getInstance().recharge(v.getContext());
      }
    });

    addPendingContentView(expireView, false);
    showNextView();
  }

  /**
   * Enables display and immediately shows the queue head if nothing else blocks it.
   */
  void showPendingView() {
    thowIfNotOnUiThread();
    canShowNext = true;
    showNextView();

  }

  /**
   * Disables display and drops every queued popup; a popup already on screen is not removed and
   * isShowing keeps its value.
   */
  void resetPendingView() {
    thowIfNotOnUiThread();
    canShowNext = false;
    pendingNotificatioins.clear();
  }

  /**
   * Shows at most one popup per call; further popups appear only when a dismissal calls this
   * again.
   */
  private void showNextView() {
    thowIfNotOnUiThread();
    // Any one of the three conditions is enough to defer; the queue stays untouched until a later
    // call.
    if (!canShowNext || isShowing || isBackground) {
      return;
    }

    if (pendingNotificatioins.size() == 0) {
      return;
    }

    // The frame is taken off the queue before being shown, so the pause logic must put it back to
    // keep it.
    WelcomeNotificationFrame view = pendingNotificatioins.remove(0);
    currentNotification = view;
    // currentNotification is assigned even for a null entry, and then nothing is shown and
    // isShowing stays false.
    if (view != null) {
      WindowManager.LayoutParams params = new WindowManager.LayoutParams();
      // From API 24 the window is a panel over the current activity. From API 19 a TYPE_TOAST
      // window can be added without the overlay permission; older releases use TYPE_SYSTEM_ALERT,
      // which needs it.
      Activity current = WandouGamesImpl.getCurrentActivity();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && current != null) {
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.token = current.getWindow().getDecorView().getWindowToken();
      } else if (Build.VERSION.SDK_INT >= 19) {
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
      } else {
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
      }
      // Dims the app behind the popup to 70 percent and lets the window extend past the screen
      // insets.
      params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
          | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
      params.format = PixelFormat.TRANSLUCENT;
      params.dimAmount = 0.7f;
      params.gravity = Gravity.CENTER;
      params.width = WindowManager.LayoutParams.WRAP_CONTENT;
      params.height = WindowManager.LayoutParams.WRAP_CONTENT;

      AnimationSet fadeInAnimationSet = AnimUtils.genFadeInAnimSet();

      // The window is added before the fade-in starts so the animation runs on an attached view.
      ViewUtils.showWindow(view, params);
      view.getContentView().startAnimation(fadeInAnimationSet);
      isShowing = true;
    }
  }

  /**
   * Removes whatever is current and clears both fields; it does not check the thread itself, so
   * callers run it from UI callbacks.
   */
  private void dismissCurrentView() {
    ViewUtils.removeFloatingView(PluginApkResourcesHelper.getContext(), currentNotification);
    isShowing = false;
    currentNotification = null;
  }

  /**
   * Guards the public entry points, which change the unsynchronised queue and flags; any other
   * thread gets an IllegalStateException.
   */
  private static void thowIfNotOnUiThread() {
    if (!ThreadUtil.isUiThread()) {
      throw new IllegalStateException("be sure to call this on ui thread!");
    }
  }
}
