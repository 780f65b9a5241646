/*
 * Wrapper listener like SubBarAnimationListener, except that on start it sets the sub bar's
 * animating flag before forwarding. The wrapped start callback therefore already sees the bar as
 * animating. On end it forwards first and clears the flag after.
 */
package app.fantasy.account;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.brarofen.mariosdk.plugin.apk.fantasy.floating.view.StartingSubBarView;

/**
 * A proxy listener that marks the sub bar as animating before forwarding the start callback.
 */
public class SubBarAnimationOrderedListener implements AnimationListener {

    final StartingSubBarView subBar;

    final AnimationListener listener;

    public SubBarAnimationOrderedListener(StartingSubBarView subBar, AnimationListener listener) {
        this.subBar = subBar;
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        StartingSubBarView.setAnimating(subBar, true);

        listener.onAnimationStart(animation);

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
