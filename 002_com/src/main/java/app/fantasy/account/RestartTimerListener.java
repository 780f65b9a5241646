/*
 * Animation listener passed to the main button's appear animation. When the animation ends, it
 * queues message 1 (idle) on the manager's handler after getHideDelay.
 */
package app.fantasy.account;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class RestartTimerListener implements AnimationListener {

    final FloatingWindowManager owner;

    RestartTimerListener(FloatingWindowManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.handler.sendEmptyMessageDelayed(1, owner.getHideDelay());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

}
