/*
 * Builds a floating main button from plugin resources: a FrameLayout holding a large circular
 * avatar icon and a separate small icon, with only one of them visible at a time. newInstance
 * inflates the layout, sets the backgrounds and loads the default avatar. The Style enum decides
 * which child is visible, where the small one sits, and which child the fade animations run on.
 * changeIconStyle must be called before startEnterAnimation or onIdleState, since both read
 * currentStyle. Touch listeners go to the frame and both children, while click listeners go only
 * to the large icon.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.floating.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.resources.PluginApkResourcesHelper;
import com.brarofen.mariosdk.plugin.apk.view.CircleAsyncImageView;

public class StartingMainButtonView extends FrameLayout {

  /**
   * Set only by changeIconStyle. It stays null until then, and the animation methods dereference
   * it through currentIcon.
   */
  private Style currentStyle;
  /**
   * Bound in onFinishInflate, so a view made with a constructor and never inflated keeps both icon
   * fields null.
   */
  private CircleAsyncImageView icon;
  private ImageView smallIcon;

  private static final int ENTER_ANIMATION_DURATION = 1000;
  private static final int IDLE_ANIMATION_DURATION = 1000;

  /**
   * Each constant switches the visibility of the two children and names the child that animations
   * target.
   */
  public enum Style {
    BigIcon {
      @Override
      public void setup(StartingMainButtonView view) {
        view.icon.setVisibility(View.VISIBLE);
        view.smallIcon.setVisibility(View.INVISIBLE);
        view.requestLayout();
      }

      @Override
      public ImageView currentIcon(StartingMainButtonView view) {
        return view.icon;
      }
    },

    SmallIconLeft {
      @Override
      public void setup(StartingMainButtonView view) {
        view.icon.setVisibility(View.INVISIBLE);
        view.smallIcon.setVisibility(View.VISIBLE);
        // The small icon's layout params are cast to FrameLayout.LayoutParams and changed in
        // place, and requestLayout then applies the new gravity.
        LayoutParams layoutParams = ((LayoutParams) view.smallIcon.getLayoutParams());
        layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        view.requestLayout();
      }

      @Override
      public ImageView currentIcon(StartingMainButtonView view) {
        return view.smallIcon;
      }
    },

    SmallIconRight {
      @Override
      public void setup(StartingMainButtonView view) {
        view.icon.setVisibility(View.INVISIBLE);
        view.smallIcon.setVisibility(View.VISIBLE);
        LayoutParams layoutParams = ((LayoutParams) view.smallIcon.getLayoutParams());
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        view.requestLayout();
      }

      @Override
      public ImageView currentIcon(StartingMainButtonView view) {
        return view.smallIcon;
      }
    };

    public abstract void setup(StartingMainButtonView view);

    public abstract ImageView currentIcon(StartingMainButtonView view);
  }

  public StartingMainButtonView(Context context) {
    super(context);
  }

  public StartingMainButtonView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public StartingMainButtonView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Looked up after inflation because the children only exist once the XML has been inflated
    // into this view.
    icon = (CircleAsyncImageView) this.findViewById(R.id.icon);
    smallIcon = (ImageView) this.findViewById(R.id.small_icon);
  }

  public static StartingMainButtonView newInstance(Context context) {
    // Inflating with a null parent ignores the root element's layout_ attributes, so the caller
    // supplies layout params when it attaches the view.
    StartingMainButtonView view = (StartingMainButtonView) LayoutInflater.from(context)
        .inflate(PluginApkResourcesHelper.getLayout(R.layout.mario_sdk_starting_mian_button), null);
    view.icon.setBackgroundDrawable(
        PluginApkResourcesHelper.getDrawable(R.drawable.mario_sdk_starting_main_button_bg));
    view.smallIcon.setImageDrawable(
        PluginApkResourcesHelper.getDrawable(R.drawable.mario_sdk_small_main_button));
    // A null avatar takes the empty branch of setAvatar, so a new button starts with the bundled
    // default image.
    view.setAvatar(null);
    return view;
  }

  public void setAvatar(String avatar) {
    if (TextUtils.isEmpty(avatar)) {
      Drawable drawable = PluginApkResourcesHelper
          .getDrawable(R.drawable.mario_sdk_starting_main_button_default);
      // The default drawable must be a BitmapDrawable, or this cast throws.
      Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
      icon.setImageBitmap(bitmap);
    } else {
      icon.loadNetworkImage(avatar, 0);
    }
  }

  public void startEnterAnimation(final Animation.AnimationListener listener) {
    // Fades from fully transparent to opaque over 1000 ms. fillAfter keeps the final alpha, and
    // the listener reports start and end.
    AlphaAnimation anim = new AlphaAnimation(0, 1);
    anim.setDuration(ENTER_ANIMATION_DURATION);
    anim.setAnimationListener(listener);
    anim.setFillAfter(true);
    currentStyle.currentIcon(this).startAnimation(anim);
  }

  public void onTouchState() {
    // Clearing both children drops any held fill-after alpha, so the icon returns to full opacity
    // while touched, whichever style is active.
    icon.clearAnimation();
    smallIcon.clearAnimation();
  }

  public void onIdleState() {
    // Dims from opaque to half opacity over 1000 ms and stays dimmed through fillAfter until
    // onTouchState clears it.
    AlphaAnimation anim = new AlphaAnimation(1, 0.5f);
    anim.setDuration(IDLE_ANIMATION_DURATION);
    anim.setFillAfter(true);
    currentStyle.currentIcon(this).startAnimation(anim);
  }

  public void changeIconStyle(Style style) {
    currentStyle = style;
    style.setup(this);
  }

  public Style getIconStyle() {
    return currentStyle;
  }

  @Override
  public void setOnClickListener(View.OnClickListener l) {
    icon.setOnClickListener(l);
  }

  @Override
  public void setOnTouchListener(View.OnTouchListener l) {
    // Installed on all three views so that a touch is reported whichever one is hit.
    super.setOnTouchListener(l);
    icon.setOnTouchListener(l);
    smallIcon.setOnTouchListener(l);
  }

  public boolean contains(View view) {
    // Lets a touch handler test whether the View it received is this button or one of its icons.
    return view == this || view == icon || view == smallIcon;
  }

  public boolean isSmallIcon() {
    // Returns true for SmallIconLeft and SmallIconRight, and also when no style has been set yet,
    // because null is not BigIcon.
    return currentStyle != Style.BigIcon;
  }
}
