/*
 * Animation listener passed to the sub bar's show animation. It makes the full-screen background
 * visible once the bar has finished appearing, so a tap outside the bar can close it.
 */
package app.fantasy.account;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class ShowBackgroundListener implements AnimationListener {

    final FloatingWindowManager owner;

    ShowBackgroundListener(FloatingWindowManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.backgroundView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

}
