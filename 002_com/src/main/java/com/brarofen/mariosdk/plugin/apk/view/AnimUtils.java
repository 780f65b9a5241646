package com.brarofen.mariosdk.plugin.apk.view;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;

/**
 * The fade animations of floating windows.
 */
public class AnimUtils {

  private static final long FADE_DURATION = 300L;

  private AnimUtils() {
  }

  public static AnimationSet genFadeInAnimSet() {
    return genFade(0f, 1f);
  }

  public static AnimationSet genFadeOutAnimSet() {
    return genFade(1f, 0f);
  }

  private static AnimationSet genFade(float from, float to) {
    AnimationSet set = new AnimationSet(true);
    set.setInterpolator(new DecelerateInterpolator());
    AlphaAnimation alpha = new AlphaAnimation(from, to);
    alpha.setDuration(FADE_DURATION);
    set.addAnimation(alpha);
    set.setFillAfter(true);
    return set;
  }
}
