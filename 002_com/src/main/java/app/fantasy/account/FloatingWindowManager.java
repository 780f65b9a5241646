/*
 * Singleton that runs three overlay windows: a full-screen background, a draggable main button and
 * a sub bar. The constructor adds all three hidden, and showMainButton restores the saved position
 * and makes the button visible. It then queues message 2 (snap) and message 1 (idle) on a
 * main-looper handler. Dragging moves the button; on release it is pinned to the nearest side
 * edge, clamped vertically and saved. Clicks and background touches open or close the sub bar. The
 * code treats layout x and y as offsets from the screen centre, so x <= 0 means the left half.
 */
package app.fantasy.account;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.fantasy.floating.view.StartingBackgroundView;
import com.brarofen.mariosdk.plugin.apk.fantasy.floating.view.StartingMainButtonView;
import com.brarofen.mariosdk.plugin.apk.fantasy.floating.view.StartingMainButtonView.Style;
import com.brarofen.mariosdk.plugin.apk.fantasy.floating.view.StartingSubBarView;
import com.brarofen.mariosdk.plugin.apk.resources.PluginApkResourcesHelper;
import com.brarofen.mariosdk.plugin.apk.utils.LogHelper;

public class FloatingWindowManager implements OnClickListener, OnTouchListener {

    /**
     * Source of the views and of the application context whose window service is used.
     */
    private Activity activity;

    /**
     * Package-private so FloatingHandler can push layout updates.
     */
    WindowManager windowManager;

    StartingMainButtonView mainButton;

    StartingSubBarView subBar;

    StartingBackgroundView backgroundView;

    private WindowManager.LayoutParams backgroundLayoutParams;

    private WindowManager.LayoutParams subBarLayoutParams;

    /**
     * Position of the main button. Package-private so the handler can snap it and save it.
     */
    WindowManager.LayoutParams mainLayoutParams;

    private int requestedOrientation;

    /**
     * Screen size in pixels, read once by readDisplayMetrics in the constructor. Used for edge
     * pinning and vertical clamping.
     */
    private int screenWidth;

    private int screenHeight;

    private float density;

    /**
     * Button widths in pixels for the big and small styles, loaded from dimension resources at the
     * end of setupViews. snapToEdge uses them to centre the button on an edge.
     */
    private int fullWidth;

    private int smallWidth;

    /**
     * Created by the first getInstance call. Later calls return it whatever activity they pass.
     */
    private static FloatingWindowManager instance;

    /**
     * These flags mirror whether each view is currently added to the window manager. Every add and
     * remove goes through them, so repeated calls do nothing.
     */
    private boolean backgroundAdded = false;

    boolean mainButtonAdded = false;

    private boolean subBarAdded = false;

    private boolean dragging = false;

    /**
     * Raw screen coordinates of the last touch event. Each move updates them, so each move applies
     * only the delta since the previous event.
     */
    private float touchDownX;

    private float touchDownY;

    /**
     * Sum of |dx| + |dy| over moves. Once it passes 40 px, the gesture counts as a drag.
     */
    private int dragDistance = 0;

    Handler handler = new FloatingHandler(this, Looper.getMainLooper());

    /**
     * windowManager must be set before readDisplayMetrics and setupViews, because both use it.
     */
    private FloatingWindowManager(Activity activity) {
        this.activity = activity;
        windowManager =
                (WindowManager) activity.getApplication().getSystemService(Context.WINDOW_SERVICE);
        requestedOrientation = activity.getRequestedOrientation();
        readDisplayMetrics();
        setupViews();
    }

    /**
     * Synchronized so two first calls cannot create two managers. The activity argument only
     * matters on the first call.
     */
    public synchronized static FloatingWindowManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new FloatingWindowManager(activity);
        }
        return instance;
    }

    public void setupViews() {
        backgroundView = StartingBackgroundView.newInstance(activity);
        backgroundView.setOnClickListener(this);
        backgroundView.setOnTouchListener(this);

        // Every window is TYPE_SYSTEM_ALERT with FLAG_NOT_FOCUSABLE, so the overlays never take
        // key focus from the app. The background is MATCH_PARENT so it can catch taps anywhere.
        backgroundLayoutParams = new WindowManager.LayoutParams();
        backgroundLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        backgroundLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        backgroundLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        backgroundLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        backgroundLayoutParams.format = PixelFormat.RGBA_8888;

        mainButton = StartingMainButtonView.newInstance(activity);
        mainButton.setOnClickListener(this);
        mainButton.setOnTouchListener(this);
        mainButton.setStyle(Style.SmallIconLeft);

        mainLayoutParams = new WindowManager.LayoutParams();
        mainLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        mainLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mainLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mainLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mainLayoutParams.format = PixelFormat.RGBA_8888;

        subBar = StartingSubBarView.newInstance(activity);
        subBar.setOnClickListener(this);

        subBarLayoutParams = new WindowManager.LayoutParams();
        subBarLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        subBarLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        subBarLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        subBarLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        subBarLayoutParams.format = PixelFormat.RGBA_8888;

        // Each view is hidden before it is added, so nothing shows until showMainButton makes the
        // button visible.
        backgroundView.setVisibility(View.GONE);
        addBackground();
        mainButton.setVisibility(View.INVISIBLE);
        addMainButton();
        subBar.setVisibility(View.INVISIBLE);
        addSubBar();

        smallWidth =
                PluginApkResourcesHelper.getResources().getDimensionPixelOffset(
                        R.dimen.mario_sdk_float_window_small_width);
        fullWidth =
                PluginApkResourcesHelper.getResources().getDimensionPixelOffset(
                        R.dimen.mario_sdk_float_window_width);

        LogHelper.logFloatingCreated();
    }

    private void readDisplayMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }

    /**
     * The add calls return early for views already attached, so calling this again only
     * repositions the button and restarts the timers.
     */
    public void showMainButton() {
        addBackground();
        addMainButton();
        addSubBar();

        // Correct the position of the floating window
        Point point = loadPosition();
        mainLayoutParams.x = point.x;
        mainLayoutParams.y = point.y;
        windowManager.updateViewLayout(mainButton, mainLayoutParams);
        updateAvatar();
        mainButton.setVisibility(View.VISIBLE);

        // Snaps after 500 ms, giving the button time to be measured. For a button added here, the
        // appear animation also queues message 1 when it ends.
        handler.sendEmptyMessageDelayed(2, 500);

        handler.sendEmptyMessageDelayed(1, getHideDelay());

        FloatingTracker.onShown();
    }

    final long getHideDelay() {
        // Small icon gives 1000 ms before idling, any other style 3000 ms.
        return mainButton.isSmallIcon() ? 1000 : 3000;
    }

    public void hideFloating() {
        // Removes the views in the reverse of the order they were added.
        removeSubBar();
        removeMainButton();
        removeBackground();

        FloatingTracker.onHidden();
    }

    public void updateAvatar() {
        String avatarUrl = UserProfile.getAvatarUrl();
        // An empty avatar URL is passed to the button as null.
        if (StringUtils.isEmpty(avatarUrl))
            mainButton.setAvatar(null);
        else
            mainButton.setAvatar(avatarUrl);
    }

    /**
     * Opens or closes the bar depending on its current visibility. Does nothing if the bar is not
     * attached.
     */
    private void toggleSubBar() {
        if (!subBarAdded)
            return;

        if (subBar.getVisibility() == View.VISIBLE) {
            // Hides with a collapse animation. Its listener makes the bar INVISIBLE and sets the
            // background to GONE.
            subBar.hide(new CollapseAnimationListener(this));
        } else {

            // On the left half, the bar's centre goes right of the button, overlapping it by 10
            // dp. Example: density 2, x -500, button 100 px, bar 400 px gives -500 + 50 + 200 - 20
            // = -270. The right half mirrors this.
            if (mainLayoutParams.x < 0)
                subBarLayoutParams.x =
                        mainLayoutParams.x + mainButton.getWidth() / 2 + subBar.getWidth() / 2
                                - (int) (10 * density);
            else
                subBarLayoutParams.x =
                        mainLayoutParams.x - mainButton.getWidth() / 2 - subBar.getWidth() / 2
                                + (int) (10 * density);

            subBarLayoutParams.y = mainLayoutParams.y;
            subBarLayoutParams.y = mainLayoutParams.y;

            windowManager.updateViewLayout(subBar, subBarLayoutParams);

            subBar.setVisibility(View.VISIBLE);

            // The flag tells the bar which side the button is on. The background becomes visible
            // only when the show animation ends.
            subBar.show(mainLayoutParams.x < 0, new ShowBackgroundListener(this));

        }
    }

    public void delayHideSubBar() {
        // Hands a SubBarRunnable to MainThreadPoster; the runnable calls subBar.close().
        MainThreadPoster.post(new SubBarRunnable(this));
    }

    private void addBackground() {
        if (backgroundAdded)
            return;

        windowManager.addView(backgroundView, backgroundLayoutParams);
        backgroundAdded = true;
    }

    private void removeBackground() {
        if (!backgroundAdded)
            return;

        windowManager.removeView(backgroundView);
        backgroundAdded = false;
    }

    /**
     * Adding the button also plays its appear animation. When it ends, message 1 is queued after
     * getHideDelay.
     */
    private void addMainButton() {
        if (mainButtonAdded)
            return;

        windowManager.addView(mainButton, mainLayoutParams);
        mainButtonAdded = true;

        mainButton.playAppearAnimation(new RestartTimerListener(this));
    }

    /**
     * With no saved position, the current layout coordinates are used and saved, so later calls
     * read them back.
     */
    private Point loadPosition() {
        Point point = FloatingPositionStore.getPosition();
        if (point == null) {
            point = new Point(mainLayoutParams.x, mainLayoutParams.y);
            FloatingPositionStore.setPosition(point);
        }
        return point;
    }

    /**
     * Pins the button horizontally to the edge of whichever half it is on, picks its style and
     * clamps y inside the screen. The argument forces the style to be recomputed even when the
     * side is unchanged.
     */
    void snapToEdge(boolean updateStyleRegardlessChange) {
        // After first rendering, if mainButton's width is still zero, and x position is not zero
        if (mainButton.getWidth() == 0 && mainLayoutParams.x != 0)
            return;

        boolean leftSide = false;
        boolean nearBorder = false;

        // Calculate position
        int pixel =
                Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, Resources
                        .getSystem().getDisplayMetrics()));

        if (mainLayoutParams.x <= 0) {
            leftSide = true;
            // nearBorder means a full-width button at this x would stick out past the edge, or
            // leave less than 5 dp. Example: screen 1080, fullWidth 200, x -445 gives 540 - 445 -
            // 100 = -5 < 10, so it is near the border.
            if (screenWidth / 2 + mainLayoutParams.x - fullWidth / 2 < pixel)
                nearBorder = true;
        } else {
            leftSide = false;
            if (screenWidth / 2 - mainLayoutParams.x - fullWidth / 2 < pixel)
                nearBorder = true;
        }

        Style newStyle = leftSide ? Style.SmallIconLeft : Style.SmallIconRight;

        boolean styleChanged = false;

        // update style if getStyle is null, this ensures first iteration is selected.
        if (mainButton.getStyle() == null)
            updateStyleRegardlessChange = true;

        // update style if it is neither BigIcon nor the small icon of the current side.
        // 这里处理了两个边的 style 不同的情况
        if (mainButton.getStyle() != Style.BigIcon && mainButton.getStyle() != newStyle)
            styleChanged = true;

        // Near the border the button takes the small icon for its side. Away from it, it becomes
        // BigIcon only when forced, as after a drag.
        if (nearBorder) {
            if (updateStyleRegardlessChange || styleChanged)
                mainButton.setStyle(newStyle);
        } else {

            if (updateStyleRegardlessChange)
                mainButton.setStyle(Style.BigIcon);
        }

        // Centres the button on the chosen edge using the width of its current style. Example:
        // screen 1080, smallWidth 60, left side gives x = -540 + 30 = -510.
        if (leftSide) {
            if (mainButton.isSmallIcon()) {
                mainLayoutParams.x = -(screenWidth / 2) + smallWidth / 2;
            } else {
                mainLayoutParams.x = -(screenWidth / 2) + fullWidth / 2;
            }
        } else {
            if (mainButton.isSmallIcon()) {
                mainLayoutParams.x = screenWidth / 2 - smallWidth / 2;
            } else {
                mainLayoutParams.x = screenWidth / 2 - fullWidth / 2;
            }
        }

        // Keeps the button fully on screen vertically. Example: screen height 1920, height 100 px
        // gives y in [-910, 910].
        if (mainLayoutParams.y < -(screenHeight / 2) + mainButton.getHeight() / 2) {
            mainLayoutParams.y = -(screenHeight / 2) + mainButton.getHeight() / 2;
        } else if (mainLayoutParams.y > screenHeight / 2 - mainButton.getHeight() / 2) {
            mainLayoutParams.y = screenHeight / 2 - mainButton.getHeight() / 2;
        }
    }

    private void removeMainButton() {
        if (!mainButtonAdded)
            return;

        windowManager.removeView(mainButton);
        mainButtonAdded = false;
    }

    private void addSubBar() {
        if (subBarAdded)
            return;

        windowManager.addView(subBar, subBarLayoutParams);
        subBarAdded = true;
    }

    private void removeSubBar() {
        if (!subBarAdded)
            return;

        windowManager.removeView(subBar);
        subBarAdded = false;
    }

    @Override
    public void onClick(View v) {
        // Taps on the button do nothing while the sub bar is not attached. If the bar is open, the
        // tap closes it and re-queues the idle timer.
        if (mainButton.isOwnView(v)) {
            if (!subBarAdded)
                return;

            if (subBar.getVisibility() == View.VISIBLE) {
                handler.sendEmptyMessageDelayed(1, getHideDelay());
            }
            toggleSubBar();

            LogHelper.logFinalFantasy(LogHelper.FinalFantasyType.MAIN);
        } else if (v == backgroundView && backgroundAdded) {
            if (backgroundView.getVisibility() == View.VISIBLE) {
                handler.sendEmptyMessageDelayed(1, getHideDelay());
            }
            toggleSubBar();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A touch down anywhere on the background toggles the bar once. This path consumes the
        // gesture.
        if (view == backgroundView) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (backgroundView.getVisibility() == View.VISIBLE)
                    handler.sendEmptyMessageDelayed(1, getHideDelay());
                toggleSubBar();
            }
            return true;
        }

        // Any touch on the button closes an open sub bar before the gesture is handled.
        if (mainButton.isOwnView(view)) {
            if (subBarAdded && subBar.getVisibility() == View.VISIBLE)
                toggleSubBar();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dragging = false;
                    dragDistance = 0;
                    touchDownX = event.getRawX();
                    touchDownY = event.getRawY();
                    // Cancels pending idle messages so the button stays awake while touched.
                    // Returning false lets the click still be delivered.
                    handler.removeMessages(1);

                    mainButton.wakeUp();
                    return false;
                case MotionEvent.ACTION_MOVE:

                    int moveX = (int) (event.getRawX() - touchDownX);
                    int moveY = (int) (event.getRawY() - touchDownY);

                    if (!dragging) {
                        // Movement adds up until it passes 40 px. Example: three moves of 15 px
                        // give 45, so the third move starts the drag and switches to BigIcon.
                        dragDistance += Math.abs(moveX) + Math.abs(moveY);
                        if (dragDistance > 40) {
                            dragging = true;
                            mainButton.setStyle(Style.BigIcon);
                        }
                    }

                    // The button follows the finger even before the drag threshold is crossed.
                    mainLayoutParams.x += moveX;
                    mainLayoutParams.y += moveY;
                    touchDownX = event.getRawX();
                    touchDownY = event.getRawY();
                    if (mainButtonAdded)
                        windowManager.updateViewLayout(mainButton, mainLayoutParams);
                    break;
                case MotionEvent.ACTION_UP:
                    // A finished drag snaps, saves the position and restarts the idle timer.
                    // Returning true consumes the release, so no click fires. A short touch falls
                    // through and returns false, so onClick runs.
                    if (dragging) {
                        dragging = false;
                        snapToEdge(true);
                        if (mainButtonAdded)
                            windowManager.updateViewLayout(mainButton, mainLayoutParams);

                        FloatingPositionStore.setPosition(new Point(mainLayoutParams.x,
                                mainLayoutParams.y));

                        handler.sendEmptyMessageDelayed(1, getHideDelay());
                        return true;
                    }
                    break;
            }
            return false;
        }
        return false;
    }

}
