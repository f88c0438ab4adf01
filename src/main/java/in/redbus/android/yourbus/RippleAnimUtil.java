/*
 * Builds the endlessly repeating linear animator behind each map ripple ring.
 */
package in.redbus.android.yourbus;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

class RippleAnimUtil {

    /**
     * Given a single value, ValueAnimator animates from 0 up to from, restarting every duration
     * milliseconds.
     */
    static ValueAnimator createRippleAnimator(double from, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat((float) from);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }
}
