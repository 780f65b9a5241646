/*
 * Animation listener that the manager passes to the sub bar's hide animation. When the animation
 * ends, it makes the bar INVISIBLE and sets the background to GONE.
 */
package app.fantasy.account;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class CollapseAnimationListener implements AnimationListener {

    final FloatingWindowManager owner;

    CollapseAnimationListener(FloatingWindowManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // Both views stay attached to the window manager and are only hidden, so the next toggle
        // can show them again without another addView.
        owner.subBar.setVisibility(View.INVISIBLE);
        owner.backgroundView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

}
