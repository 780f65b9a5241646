package com.brarofen.mariosdk.plugin.apk.fantasy.floating.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.resources.PluginApkResourcesHelper;

import app.fantasy.account.AccountClickListener;
import app.fantasy.account.EventClickListener;
import app.fantasy.account.GiftClickListener;
import app.fantasy.account.GroupClickListener;
import app.fantasy.account.LeaderboardClickListener;
import app.fantasy.account.MessageClickListener;
import app.fantasy.account.ShareClickListener;
import app.fantasy.account.SubBarAnimationListener;

/**
 * The floating entrance's sub bar: a row of buttons (account, gift, event, messages, group,
 * share, leaderboard) that unfolds from the main button's side and folds back into it.
 */
public class StartingSubBarView extends FrameLayout {

  private static final int ANIMATION_DURATION = 200;

  private boolean animating = false;
  private boolean openedToRight = true;

  public StartingSubBarView(Context context) {
    super(context);
  }

  public StartingSubBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static StartingSubBarView newInstance(Context context) {
    StartingSubBarView view = (StartingSubBarView) LayoutInflater.from(context)
        .inflate(PluginApkResourcesHelper.getLayout(R.layout.mario_sdk_starting_sub_bar), null);
    view.findViewById(R.id.sub_button_account).setOnClickListener(
        new AccountClickListener(view, context));
    view.findViewById(R.id.sub_button_gift).setOnClickListener(new GiftClickListener(view, context));
    view.findViewById(R.id.sub_button_event).setOnClickListener(
        new EventClickListener(view, context));
    view.findViewById(R.id.sub_button_msg).setOnClickListener(
        new MessageClickListener(view, context));
    view.findViewById(R.id.sub_button_group).setOnClickListener(
        new GroupClickListener(view, context));
    view.findViewById(R.id.sub_button_screenshot).setOnClickListener(
        new ShareClickListener(view, context));
    view.findViewById(R.id.sub_button_leaderboard).setOnClickListener(
        new LeaderboardClickListener(view, context));
    return view;
  }

  public static void setAnimating(StartingSubBarView view, boolean animating) {
    view.animating = animating;
  }

  /**
   * Unfolds from the left edge when openToRight (the main button is on the left), else from the
   * right edge.
   */
  public void expand(boolean openToRight, Animation.AnimationListener listener) {
    if (animating) {
      return;
    }
    openedToRight = openToRight;
    float pivotX = openToRight ? 0f : 1f;
    ScaleAnimation anim = new ScaleAnimation(0f, 1f, 1f, 1f,
        Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, 0.5f);
    start(anim, listener);
  }

  /**
   * Folds back toward the side it opened from.
   */
  public void collapse(Animation.AnimationListener listener) {
    if (animating) {
      return;
    }
    float pivotX = openedToRight ? 0f : 1f;
    ScaleAnimation anim = new ScaleAnimation(1f, 0f, 1f, 1f,
        Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, 0.5f);
    start(anim, listener);
  }

  /**
   * The row of buttons is animated, not this view: a window's root view is drawn without its
   * animation.
   */
  private void start(Animation anim, Animation.AnimationListener listener) {
    anim.setDuration(ANIMATION_DURATION);
    anim.setAnimationListener(new SubBarAnimationListener(this, listener));
    getChildAt(0).startAnimation(anim);
  }

  /**
   * Closes the bar at once, with no animation (after a login or logout).
   */
  public void resetButtons() {
    getChildAt(0).clearAnimation();
    animating = false;
    setVisibility(View.INVISIBLE);
  }
}
