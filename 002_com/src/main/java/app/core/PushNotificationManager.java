package app.core;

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

import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.logv3.toolkit.LogManager;
import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.http.model.Bonus;
import com.brarofen.mariosdk.plugin.apk.http.model.BonusNotification;
import com.brarofen.mariosdk.plugin.apk.http.model.VipExpire;
import com.brarofen.mariosdk.plugin.apk.log.LogHelperV3;
import com.brarofen.mariosdk.plugin.apk.message_push.PushMessage;
import com.brarofen.mariosdk.plugin.apk.resources.PluginApkResourcesHelper;
import com.brarofen.mariosdk.plugin.apk.view.AnimUtils;
import com.brarofen.mariosdk.plugin.apk.view.WelcomeNotificationFrame;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Queues overlay frames and shows at most one at a time in a system-level window. Every public
 * entry point must run on the main thread, or checkUiThread throws IllegalStateException.
 */
public class PushNotificationManager {
  private final List<WelcomeNotificationFrame> pendingFrames;
  private WelcomeNotificationFrame currentFrame;
  private boolean enabled;
  private boolean animating;
  private boolean paused;

  public PushNotificationManager() {
    pendingFrames = new LinkedList<WelcomeNotificationFrame>();
  }
  /**
   * 显示推送消息；H5 类型的消息可先弹出确认框。
   */
  public void showPushMessage(final PushMessage message) {
    checkUiThread();
    if (message == null) {
      return;
    }
    // INTENT messages fall through with nothing shown. Any other showType that is neither INTENT
    // nor H5 is ignored too.
    if ("INTENT".equals(message.showType)) {
      // INTENT 类型不在此处展示
    } else if ("H5".equals(message.showType)) {
      if ("true".equals(message.ifH5ConfirmShow)) {
        final View currentView =
            ViewUtils.inflate(PluginApkResourcesHelper.getContext(),
                com.brarofen.mariosdk.plugin.apk.R.layout.v2_confirm_cancel_dialog);
        LogManager.instance().bindPage(currentView, new LogPage("/notification/push")).logShow(currentView);
        TextView titleText =
            (TextView) currentView.findViewById(com.fenterel.nen.R.id.title);
        TextView subTitleText =
            (TextView) currentView.findViewById(com.fenterel.nen.R.id.sub_title);
        Button notShowBtn = (Button) currentView.findViewById(R.id.left_btn);
        Button showBtn = (Button) currentView.findViewById(R.id.right_btn);
        titleText.setText(message.title);
        subTitleText.setText(message.content);
        // The confirm frame is queued at the tail and shown now if no other frame is showing;
        // otherwise it appears when a later showNextFrame() call reaches it.
        final WelcomeNotificationFrame frame = addFrame(currentView, false);
        showNextFrame();
        notShowBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            LogHelperV3.logClick(v, LogHelperV3.Module.NOTIFICATION, ViewLogPackage.Element.BUTTON,
                ViewLogPackage.Action.REDIRECT, "cancel");
            AnimationSet animation = AnimUtils.createHideAnimation();
            frame.getContainer().startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {

              @Override
              public void onAnimationStart(Animation animation) {}

              @Override
              public void onAnimationEnd(Animation animation) {
                dismissCurrent();
                showNextFrame();
              }

              @Override
              public void onAnimationRepeat(Animation animation) {}

            });

          }
        });

        if (message.redirectUrl != null) {
          showBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              LogHelperV3.logClick(v, LogHelperV3.Module.NOTIFICATION, ViewLogPackage.Element.BUTTON,
                  ViewLogPackage.Action.REDIRECT, "showdetail");
              AnimationSet animation = AnimUtils.createHideAnimation();
              frame.getContainer().startAnimation(animation);
              animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                  // The removal is posted so that it does not happen inside the animation callback
                  // of the view being removed. animating is then cleared so that showH5Page can
                  // show its frame.
                  frame.post(new Runnable() {

                    @Override
                    public void run() {
                      ViewUtils.removeView(PluginApkResourcesHelper.getContext(), frame);
                      animating = false;
                      currentFrame = null;
                      showH5Page(message.redirectUrl);

                    }

                  });

                }

                @Override
                public void onAnimationRepeat(Animation animation) {}

              });
            }
          });
        } else {
          showBtn.setVisibility(View.GONE);
        }

      } else {
        // When no confirmation is wanted, the H5 page is loaded straight away.
        showH5Page(message.redirectUrl);
      }

    }

  }

  public void pause() {
    checkUiThread();
    paused = true;
    animating = false;
    if (currentFrame != null) {
      // The visible frame goes back to the head of the queue, so resume() shows it again before
      // any frame queued later.
      pendingFrames.add(0, currentFrame);
      ViewUtils.removeView(PluginApkResourcesHelper.getContext(), currentFrame);
      currentFrame = null;
    }
  }

  public void resume() {
    checkUiThread();
    paused = false;
    showNextFrame();
  }

  /**
   * The H5 frame goes to the head of the queue, ahead of frames already waiting. Once the page has
   * loaded it dismisses the current frame and advances the queue. Errors and cancellation do
   * nothing, so the frame stays until it is closed.
   */
  private void showH5Page(String redirectUrl) {
    H5Loader loader=new H5Loader();
    loader.setContext(PluginApkResourcesHelper.getContext().getApplicationContext());
    final WelcomeNotificationFrame frame =
        addFrame(ViewUtils.createH5View(redirectUrl, null, loader), true);
    loader.setListener(new H5Loader.H5LoadListener() {
      
      @Override
      public void onSuccess() {
        frame.post(new Runnable() {
          @Override
          public void run() {
            dismissCurrent();
            showNextFrame();
          }
        });
      }
      
      @Override
      public void onError() {
      }
      
      @Override
      public void onCancel() {
      }
    });
    showNextFrame();
  }

  @SuppressWarnings("deprecation")
  public void showBonusNotification(BonusNotification bonusNotification) {
    checkUiThread();
    if (bonusNotification == null) {
      return;
    }
    View currentView =
        ViewUtils.inflate(PluginApkResourcesHelper.getContext(),
            com.brarofen.mariosdk.plugin.apk.R.layout.v2_bonus_notification);
    LogManager.instance().bindPage(currentView, new LogPage("/notification/bonus")).logShow(currentView);
    TextView titleText =
        (TextView) currentView.findViewById(com.fenterel.nen.R.id.title);
    TextView subTitleText =
        (TextView) currentView.findViewById(com.fenterel.nen.R.id.sub_title);
    ListView bonusList = (ListView) currentView.findViewById(R.id.bonus_list);
    titleText.setText(bonusNotification.getTitle());
    subTitleText.setText(bonusNotification.getContent());
    if (!CollectionUtils.isEmpty(bonusNotification.getBonusList())) {
      BonusAdapter adapter = new BonusAdapter();
      List<BonusItem> items = new ArrayList<BonusItem>();
      for (Bonus eachBonus : bonusNotification.getBonusList()) {
        items.add(new BonusListItem(null, eachBonus, true));
      }
      adapter.setItems(items);
      bonusList.setAdapter(adapter);
    }
    addFrame(currentView, false);
    showNextFrame();
  }

  /**
   * Wraps a card in a frame with a close button and queues it. When first is true the frame goes
   * to the head of the queue, otherwise to the tail. The close button animates the frame out, then
   * dismisses it and shows the next one.
   */
  private WelcomeNotificationFrame addFrame(View cardView, boolean first) {
    WelcomeNotificationFrame frame =
        (WelcomeNotificationFrame) ViewUtils.inflate(PluginApkResourcesHelper.getContext(),
            com.brarofen.mariosdk.plugin.apk.R.layout.v2_welcome_notification_frame);
    frame.setContentView(cardView);
    final WelcomeNotificationFrame frame2 = frame;
    frame.setCloseOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AnimationSet animation = AnimUtils.createHideAnimation();
        frame2.getContainer().startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

          @Override
          public void onAnimationStart(Animation animation) {
          }

          @Override
          public void onAnimationEnd(Animation animation) {
            dismissCurrent();
            showNextFrame();
          }

          @Override
          public void onAnimationRepeat(Animation animation) {
          }

        });

      }
    });
    if (first) {
      pendingFrames.add(0, frame2);
    } else {
      pendingFrames.add(frame2);
    }
    return frame2;
  }

  public void showVipExpire(VipExpire expire) {
    checkUiThread();
    if (expire == null) {
      return;
    }
    final View currentView =
        ViewUtils.inflate(PluginApkResourcesHelper.getContext(),
            com.brarofen.mariosdk.plugin.apk.R.layout.v2_vip_expire_tips);
    LogManager.instance().bindPage(currentView, new LogPage("/notification/vipexpire"))
        .logShow(currentView);
    ImageView vipTypeIcon =
        (ImageView) currentView.findViewById(com.brarofen.account.R.id.icon);
    TextView titleText =
        (TextView) currentView.findViewById(com.fenterel.nen.R.id.title);
    TextView subTitleText =
        (TextView) currentView.findViewById(com.fenterel.nen.R.id.sub_title);
    // The icon depends on expire.getVipGrade() being non-null. Only expire itself is null-checked
    // here.
    vipTypeIcon.setImageResource(VipIconMapper.getIconRes(expire.getVipGrade().getRankType()));
    Button rechargeBtn =
        (Button) currentView.findViewById(com.brarofen.mariosdk.plugin.apk.R.id.action);
    // The title is parsed as HTML; the content is set as plain text.
    titleText.setText(Html.fromHtml(expire.getTitle()));
    subTitleText.setText(expire.getContent());
    rechargeBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        LogHelperV3.logClick(v, LogHelperV3.Module.NOTIFICATION, ViewLogPackage.Element.BUTTON,
            ViewLogPackage.Action.REDIRECT, "recharge");
        VipRechargeHelper.getInstance().launchRecharge(v.getContext());
      }
    });
    addFrame(currentView, false);
    showNextFrame();
  }

  public void enable() {
    checkUiThread();
    enabled = true;
    showNextFrame();
  }

  public void disable() {
    checkUiThread();
    // Frames already queued are discarded rather than kept for a later enable(). A frame that is
    // currently visible stays on screen.
    enabled = false;
    pendingFrames.clear();
  }

  private void showNextFrame() {
    checkUiThread();
    // A frame is shown only when enabled, not paused and not mid-animation. animating stays true
    // from show until dismissCurrent, so a second frame waits until the first is closed.
    if (!enabled || animating || paused) {
      return;
    }
    if (pendingFrames.size() == 0) {
      return;
    }
    // The frame is removed from the queue before the null check, so a null entry is dropped and
    // nothing else is shown on this call.
    currentFrame = pendingFrames.remove(0);
    if (currentFrame == null) {
      return;
    }
    final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    // From KitKat on, TYPE_TOAST is used, and TYPE_SYSTEM_ALERT before that. The layout is the
    // same either way: a centred, wrap-content window that dims whatever is behind it to 0.7.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      params.type = WindowManager.LayoutParams.TYPE_TOAST;
    } else {
      params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    }
    params.flags =
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    params.format = PixelFormat.TRANSLUCENT;
    params.dimAmount = 0.7f;
    params.gravity = Gravity.CENTER;
    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    final AnimationSet animation = AnimUtils.createShowAnimation();
    // The view must be attached to the window before the show animation can run on its container.
    ViewUtils.addView(currentFrame, params);
    currentFrame.getContainer().startAnimation(animation);
    animating = true;
  }

  /**
   * Always clears animating, so the queue can advance even if currentFrame was already null.
   */
  private void dismissCurrent() {
    ViewUtils.removeView(PluginApkResourcesHelper.getContext(), currentFrame);
    animating = false;
    currentFrame = null;
  }

  private static void checkUiThread() {
    if (!ThreadUtils.isMainThread()) {
      throw new IllegalStateException("be sure to call this on ui thread!");
    }
  }
}
