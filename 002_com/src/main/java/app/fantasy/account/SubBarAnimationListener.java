/*
 * Wrapper listener that forwards each callback to the wrapped listener and keeps the sub bar's
 * animating flag in step. On start it forwards first and then sets the flag. On end it forwards
 * first and then clears it. A repeat is only forwarded.
 */
package app.fantasy.account;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.brarofen.mariosdk.plugin.apk.fantasy.floating.view.StartingSubBarView;

/**
 * Forwards animation callbacks to the wrapped listener, then updates the sub bar's animating state.
 */
public class SubBarAnimationListener implements AnimationListener {

    final StartingSubBarView subBar;
    final AnimationListener listener;

    public SubBarAnimationListener(StartingSubBarView subBar, AnimationListener listener) {
        this.subBar = subBar;
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        listener.onAnimationStart(animation);
        StartingSubBarView.setAnimating(subBar, true);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        listener.onAnimationEnd(animation);
        StartingSubBarView.setAnimating(subBar, false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        listener.onAnimationRepeat(animation);
    }

}
