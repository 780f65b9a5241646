/*
 * Shows a draggable floating button over the screen through the WindowManager, with a sub bar that
 * expands beside it and a full-screen background that closes the bar when touched. One shared
 * instance builds the three views once and attaches them hidden; show and gone add or remove them,
 * and the attached flags make repeated calls harmless. A main-looper handler runs delayed work:
 * one message switches the button to its idle look, another snaps it to the nearest side edge and
 * stores its position. Dragging moves the button by raw-coordinate deltas, and releasing it runs
 * the same snap and store.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.floating;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;

import com.brarofen.account.util.AccountUtils;
import com.brarofen.mariosdk.plugin.apk.MarioUserPreferences;
import com.brarofen.mariosdk.plugin.apk.account.AccountStorage;
import com.brarofen.mariosdk.plugin.apk.fantasy.floating.view.StartingBackgroundView;
import com.brarofen.mariosdk.plugin.apk.fantasy.floating.view.StartingMainButtonView;
import com.brarofen.mariosdk.plugin.apk.fantasy.floating.view.StartingSubBarView;
import com.brarofen.mariosdk.plugin.apk.utils.LogHelper;
import com.brarofen.mariosdk.plugin.apk.utils.Utils;

public class StartingBarManager implements View.OnClickListener, View.OnTouchListener {

  /**
   * Built by the first getInstance call, so its activity is the one passed then; later arguments
   * are ignored.
   */
  private static StartingBarManager instance;
  private Activity activity;
  private WindowManager windowManager;
  private int screenOrientation;
  /**
   * Pixel size read once at construction; window x and y are offsets from the screen centre, so
   * edges sit at plus or minus half of these.
   */
  private int screenWidth, screenHeight;
  private float screenDensity;

  private StartingBackgroundView backgroundView;
  private StartingMainButtonView mainButtonView;
  private StartingSubBarView subBarView;
  private WindowManager.LayoutParams backgroundViewParams;
  private WindowManager.LayoutParams mainButtonViewParams;
  private WindowManager.LayoutParams subBarViewParams;

  /**
   * Mirror whether each view is currently added to the window manager, guarding addView,
   * removeView and updateViewLayout.
   */
  private boolean backgroundAttached = false;
  private boolean mainButtonAttached = false;
  private boolean subBarAttached = false;

  private static final int MAIN_BUTTON_IDLE_DELAY = 3000;
  private static final int MAIN_SMALL_BUTTON_IDLE_DELAY = 1000;
  private static final int MAIN_SUB_BAR_GAP = 10;
  private static final int ADJUST_MAIN_BUTTON_DELAY = 500;
  /**
   * Summed absolute x and y movement in pixels a touch must exceed before it counts as a drag
   * rather than a tap.
   */
  private static final int MOVING_DISTANCE_THRESHOLD = 40;

  private static final int MAIN_BUTTON_IDLE_MESSAGE = 0x01;
  private static final int ADJUST_MAIN_BUTTON_MESSAGE = 0x02;

  /**
   * Last raw pointer position, replaced on every move so each delta covers only the latest step.
   */
  private float mPrevX;
  private float mPrevY;
  private boolean isMoving = false;
  private int movingDistance = 0;
  /**
   * Bound to the main looper so the delayed view changes run on the UI thread.
   */
  private Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case MAIN_BUTTON_IDLE_MESSAGE:
          mainButtonView.onIdleState();
          break;
        case ADJUST_MAIN_BUTTON_MESSAGE:
          // With false, the icon style changes only if none is set or a small icon faces the wrong
          // side.
          adjustMainButtonPosition(false);
          if (mainButtonAttached) {
            windowManager.updateViewLayout(mainButtonView, mainButtonViewParams);
          }
          // The snapped position is stored, so the next show restores the button at the edge.
          Point point = new Point(mainButtonViewParams.x, mainButtonViewParams.y);
          MarioUserPreferences.setFloatingViewPosition(point);
          break;
      }
    }
  };

  /**
   * Synchronized so concurrent first calls cannot build two instances.
   */
  public static synchronized StartingBarManager getInstance(Activity activity) {
    if (instance == null) {
      instance = new StartingBarManager(activity);
    }
    return instance;
  }

  private StartingBarManager(Activity activity) {
    this.activity = activity;
    this.windowManager = (WindowManager) activity.getApplication().getSystemService(Context.WINDOW_SERVICE);
    this.screenOrientation = activity.getRequestedOrientation();
    getScreenSize();
    initViews();
  }

  /**
   * Views are attached at once but hidden (background GONE, the others INVISIBLE), so show only
   * has to place and reveal the button; the sub bar gets no touch listener, only clicks.
   */
  public void initViews() {

    backgroundView = StartingBackgroundView.newInstance(activity);
    backgroundView.setOnClickListener(this);
    backgroundView.setOnTouchListener(this);
    backgroundViewParams = new WindowManager.LayoutParams();
    backgroundViewParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    backgroundViewParams.flags |= 0x00000008;
    backgroundViewParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    backgroundViewParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    backgroundViewParams.format = PixelFormat.RGBA_8888;

    mainButtonView = StartingMainButtonView.newInstance(activity);
    mainButtonView.setOnClickListener(this);
    mainButtonView.setOnTouchListener(this);
    mainButtonView.changeIconStyle(StartingMainButtonView.Style.SmallIconLeft);
    mainButtonViewParams = new WindowManager.LayoutParams();
    mainButtonViewParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    mainButtonViewParams.flags |= 0x00000008;
    mainButtonViewParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
    mainButtonViewParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    mainButtonViewParams.format = PixelFormat.RGBA_8888;

    subBarView = StartingSubBarView.newInstance(activity);
    subBarView.setOnClickListener(this);
    subBarViewParams = new WindowManager.LayoutParams();
    subBarViewParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    subBarViewParams.flags |= 0x00000008;
    subBarViewParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
    subBarViewParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    subBarViewParams.format = PixelFormat.RGBA_8888;

    backgroundView.setVisibility(View.GONE);
    attachBackgroundView();
    mainButtonView.setVisibility(View.INVISIBLE);
    attachMainButtonView();
    subBarView.setVisibility(View.INVISIBLE);
    attachSubBarView();

    LogHelper.showFinalFantasyView();
  }

  private void getScreenSize() {
    DisplayMetrics dm = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(dm);
    screenWidth = dm.widthPixels;
    screenHeight = dm.heightPixels;
    screenDensity = dm.density;
  }

  /**
   * The attach calls do nothing when the views are already attached. The snap waits 500 ms because
   * adjustMainButtonPosition skips while the button's width is still 0 unless x is 0.
   */
  public void show() {
    attachBackgroundView();
    attachMainButtonView();
    attachSubBarView();

    Point point = getMainButtonViewPosition();
    mainButtonViewParams.x = point.x;
    mainButtonViewParams.y = point.y;
    windowManager.updateViewLayout(mainButtonView, mainButtonViewParams);
    resetMainButtonAvatar();
    mainButtonView.setVisibility(View.VISIBLE);
    handler.sendEmptyMessageDelayed(ADJUST_MAIN_BUTTON_MESSAGE, ADJUST_MAIN_BUTTON_DELAY);
    handler.sendEmptyMessageDelayed(MAIN_BUTTON_IDLE_MESSAGE, mainButtonIdleDelay());
  }

  private long mainButtonIdleDelay() {
    return mainButtonView.isSmallIcon() ? MAIN_SMALL_BUTTON_IDLE_DELAY : MAIN_BUTTON_IDLE_DELAY;
  }

  /**
   * Pending handler messages are not removed here; the adjust message checks mainButtonAttached
   * before updating the layout.
   */
  public void gone() {
    detachSubBarView();
    detachMainButtonView();
    detachBackgroundView();
  }

  /**
   * A default avatar is passed on as null, any other value as the stored string.
   */
  public void resetMainButtonAvatar() {
    String avatar = AccountStorage.getWDJAvatar();
    if (AccountUtils.isDefaultAvatar(avatar)) {
      mainButtonView.setAvatar(null);
    } else {
      mainButtonView.setAvatar(avatar);
    }
  }

  /**
   * The background is shown only after the bar finishes expanding and hidden when it finishes
   * collapsing, so it is visible exactly while the bar is open and a touch on it closes the bar.
   */
  private void toggleSubBar() {
    if (!subBarAttached) {
      return;
    }
    if (subBarView.getVisibility() == View.VISIBLE) {
      subBarView.collapse(new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
          subBarView.setVisibility(View.INVISIBLE);
          backgroundView.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
      });
    } else {

      // Example: screen width 1080, button width 100 snapped left at x -490, bar width 400,
      // density 2: bar x is -490 + 50 + 200 - 20 = -260, so its left edge at -460 overlaps the
      // button's right edge at -440 by the 20-pixel scaled gap.
      if (mainButtonViewParams.x < 0) {
        subBarViewParams.x = mainButtonViewParams.x + mainButtonView.getWidth() / 2 +
            subBarView.getWidth() / 2 - (int)(screenDensity * MAIN_SUB_BAR_GAP);
      } else {
        subBarViewParams.x = mainButtonViewParams.x - mainButtonView.getWidth() / 2 -
            subBarView.getWidth() / 2 + (int) (screenDensity * MAIN_SUB_BAR_GAP);
      }
      subBarViewParams.y = mainButtonViewParams.y;
      subBarViewParams.y = mainButtonViewParams.y;
      windowManager.updateViewLayout(subBarView, subBarViewParams);
      subBarView.setVisibility(View.VISIBLE);
      // The flag tells the bar whether the button sits on the left half.
      subBarView.expand(mainButtonViewParams.x < 0, new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
          backgroundView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
      });
    }
  }

  public void resetSubBar() {
    Utils.post(new Runnable() {
		@Override
		public void run() {
			subBarView.resetButtons();
		}
	});
  }

  /**
   * Guarded because adding a view that is already attached makes the window manager throw.
   */
  private void attachBackgroundView() {
    if (backgroundAttached) {
      return;
    }
    windowManager.addView(backgroundView, backgroundViewParams);
    backgroundAttached = true;
  }

  private void detachBackgroundView() {
    if (!backgroundAttached) {
      return;
    }
    windowManager.removeView(backgroundView);
    backgroundAttached = false;
  }

  private void attachMainButtonView() {
    if (mainButtonAttached) {
      return;
    }
    windowManager.addView(mainButtonView, mainButtonViewParams);
    mainButtonAttached = true;
    // The enter animation plays on every attach, and the idle message is queued only once it ends.
    mainButtonView.startEnterAnimation(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        handler.sendEmptyMessageDelayed(
            MAIN_BUTTON_IDLE_MESSAGE, mainButtonIdleDelay());
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
  }

  private Point getMainButtonViewPosition() {
    Point point = MarioUserPreferences.getFloatingViewPosition();
    // On first use (nothing stored: MIN_VALUE, MAX_VALUE) the current params, which start at 0,0
    // (the screen centre), are stored as the position.
    if (point == null || point.x == Integer.MIN_VALUE && point.y == Integer.MAX_VALUE) {
      point = new Point(mainButtonViewParams.x, mainButtonViewParams.y);
      MarioUserPreferences.setFloatingViewPosition(point);
    }
    return point;
  }
  
  /**
   * Snaps the button to the side its x sign points to and clamps y on screen; an edge-near button
   * gets the small icon for that side. Example with screen width 1080 and button width 100: x -490
   * gives 540 - 490 - 50 = 0, under the 5 dp limit, so small icon; x -300 gives 190, so big icon
   * when shouldSetupIconStyle is set.
   */
  private void adjustMainButtonPosition(boolean shouldSetupIconStyle) {
    if (mainButtonView.getWidth() == 0 && mainButtonViewParams.x != 0) {
        return;
      }
	// 5 dp converted to pixels with the system display metrics.
	int edgeLimit=Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,5, Resources.getSystem().getDisplayMetrics()));
	boolean leftSmallIcon = false;
    boolean left = true;
    if (mainButtonViewParams.x <= 0) {
      if (screenWidth/2 + mainButtonViewParams.x - mainButtonView.getWidth()/2 < edgeLimit) {
        leftSmallIcon = true;
      }
    } else {
      if (screenWidth/2 - mainButtonViewParams.x - mainButtonView.getWidth()/2 < edgeLimit) {
        leftSmallIcon = true;
      }
      left = false;
    }
    // A view with no style yet is always given one.
    if (mainButtonView.getIconStyle() == null) {
      shouldSetupIconStyle = true;
    }
    if (leftSmallIcon) {
      StartingMainButtonView.Style desire = left? StartingMainButtonView.Style.SmallIconLeft
          : StartingMainButtonView.Style.SmallIconRight;
      // A small icon facing the other side is corrected even without shouldSetupIconStyle; a big
      // icon is left alone.
      boolean wrongSmallIconStyle = mainButtonView.getIconStyle() != StartingMainButtonView.Style.BigIcon
          && mainButtonView.getIconStyle() != desire;
      if (shouldSetupIconStyle || wrongSmallIconStyle) {
        mainButtonView.changeIconStyle(desire);
      }
    } else {
      if (shouldSetupIconStyle) {
        mainButtonView.changeIconStyle(StartingMainButtonView.Style.BigIcon);
      }
    }
    // Half the screen width minus half the button width puts the button's outer edge flush with
    // the screen edge.
    if (left) {
      mainButtonViewParams.x = -screenWidth / 2 + mainButtonView.getWidth() / 2;
    } else {
      mainButtonViewParams.x = screenWidth / 2 - mainButtonView.getWidth() / 2;
    }
    // Example: screen height 1920, button height 100: y is clamped to the range -910 to 910.
    if (mainButtonViewParams.y < -screenHeight / 2 + mainButtonView.getHeight() / 2) {
      mainButtonViewParams.y = -screenHeight / 2 + mainButtonView.getHeight() / 2;
    } else if (mainButtonViewParams.y > screenHeight / 2 - mainButtonView.getHeight() / 2) {
      mainButtonViewParams.y = screenHeight / 2 - mainButtonView.getHeight() / 2;
    }
      }

  private void detachMainButtonView() {
    if (!mainButtonAttached) {
      return;
    }
    windowManager.removeView(mainButtonView);
    mainButtonAttached = false;
  }

  private void attachSubBarView() {
    if (subBarAttached) {
      return;
    }
    windowManager.addView(subBarView, subBarViewParams);
    subBarAttached = true;
  }

  private void detachSubBarView() {
    if (!subBarAttached) {
      return;
    }
    windowManager.removeView(subBarView);
    subBarAttached = false;
  }

  /**
   * contains lets a tap on the button or its children count; the idle timer restarts only when the
   * tap is closing an open bar.
   */
  @Override
  public void onClick(View view) {
    if (mainButtonView.contains(view)) {
      if (subBarAttached) {
        if (subBarView.getVisibility() == View.VISIBLE) {
          handler.sendEmptyMessageDelayed(MAIN_BUTTON_IDLE_MESSAGE, mainButtonIdleDelay());
        }
        toggleSubBar();
        LogHelper.clickFinalFantasyButton(LogHelper.FinalFantasyType.MAIN);
      }
    } else if (view == backgroundView) {
      if (backgroundAttached) {
        if (backgroundView.getVisibility() == View.VISIBLE) {
          handler.sendEmptyMessageDelayed(MAIN_BUTTON_IDLE_MESSAGE, mainButtonIdleDelay());
        }
          toggleSubBar();
      }
    }
  }

  /**
   * Every background event is consumed; the bar toggles on the down action.
   */
  @Override public boolean onTouch(View view, MotionEvent event) {
    if (view == backgroundView) {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        if (backgroundView.getVisibility() == View.VISIBLE) {
          handler.sendEmptyMessageDelayed(MAIN_BUTTON_IDLE_MESSAGE, mainButtonIdleDelay());
        }
        toggleSubBar();
      }
      return true;
    }
    if (!mainButtonView.contains(view)) {
      return false;
    }
    // Any touch on the button first closes an open bar.
    if (subBarAttached && subBarView.getVisibility() == View.VISIBLE) {
      toggleSubBar();
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        isMoving = false;
        movingDistance = 0;
        mPrevX = event.getRawX();
        mPrevY = event.getRawY();
        // The button stays active while held; the idle message is queued again on drag release.
        handler.removeMessages(MAIN_BUTTON_IDLE_MESSAGE);
        mainButtonView.onTouchState();
        break;
      case MotionEvent.ACTION_MOVE:
        int divX = (int) (event.getRawX() - mPrevX);
        int divY = (int) (event.getRawY() - mPrevY);
        if (!isMoving) {
          // Example: moves of (15, 10) then (12, 8) sum to 25, then 45, which passes 40 and starts
          // the drag with the big icon.
          movingDistance += Math.abs(divX) + Math.abs(divY);
          if (movingDistance > MOVING_DISTANCE_THRESHOLD) {
            isMoving = true;
            mainButtonView.changeIconStyle(StartingMainButtonView.Style.BigIcon);
          }
        }
        // The button follows the finger even before the threshold is passed.
        mainButtonViewParams.x += divX;
        mainButtonViewParams.y += divY;
        mPrevX = event.getRawX();
        mPrevY = event.getRawY();
        if (mainButtonAttached) {
          windowManager.updateViewLayout(mainButtonView, mainButtonViewParams);
        }
        break;
      case MotionEvent.ACTION_UP:
        // A drag release snaps with style setup, stores the position and is consumed, so no click
        // follows; a tap returns false and the view's own handling delivers the click.
        if (isMoving) {
          isMoving = false;
          adjustMainButtonPosition(true);
          if (mainButtonAttached) {
            windowManager.updateViewLayout(mainButtonView, mainButtonViewParams);
          }
          Point point = new Point(mainButtonViewParams.x, mainButtonViewParams.y);
          MarioUserPreferences.setFloatingViewPosition(point);
          handler.sendEmptyMessageDelayed(MAIN_BUTTON_IDLE_MESSAGE, mainButtonIdleDelay());
          return true;
        }
        break;
      default:
        break;
    }
    return false;
  }

}
