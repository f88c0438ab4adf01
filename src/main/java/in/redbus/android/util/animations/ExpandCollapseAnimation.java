/*
 * Animates a view's layout height linearly. collapseView shrinks it from a start height to an end
 * height over 200 ms, and expandView makes it visible and grows it from 0 to an end height over
 * 300 ms. Both do nothing when context is null, and both share the animationEnded flag to call the
 * optional listener on the final frame.
 */
package in.redbus.android.util.animations;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpandCollapseAnimation {

    public final View view;
    public final Context context;

    public ExpandCollapseAnimation(View view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Flips on each frame where interpolatedTime is 1. The first such frame notifies the listener
     * and sets the flag, and the next one clears it, so back-to-back final frames don't notify
     * twice. With a null listener the flag is only cleared.
     */
    public boolean animationEnded;

    public void collapseView(final int start, final int end, final AnimListener listener) {
        if (context == null) {
            return;
        }
        Animation animation = new Animation() {
            @Override
            public void applyTransformation(
                    float interpolatedTime, Transformation t) {

                if (interpolatedTime == 1f) {
                    view.getLayoutParams().height = end;
                    if (listener != null && !animationEnded) {
                        animationEnded = true;
                        listener.onAnimationEnd();
                    } else {
                        animationEnded = false;
                    }

                } else {
                    // Linear step: start 400, end 100 and time 0.5 give 400 - 150 = 250.
                    view.getLayoutParams().height = start - (int) ((start - end) * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        animation.setDuration(200);
        animation.setInterpolator(context,
                android.R.anim.linear_interpolator);
        view.startAnimation(animation);

    }

    public void expandView(final int end, final AnimListener listener) {
        if (context == null) {
            return;
        }
        // The height is set to zero before the view is shown, so growth starts from nothing rather
        // than from the view's previous height.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);

        Animation a = new Animation() {
            @Override
            public void applyTransformation(
                    float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1f) {
                    if (listener != null && !animationEnded) {
                        animationEnded = true;
                        listener.onAnimationEnd();
                    } else {
                        animationEnded = false;
                    }
                    view.getLayoutParams().height = end;
                } else {
                    // End 300 at time 0.25 gives a height of 75.
                    int height = (interpolatedTime == 1) ? end : (int) (end * interpolatedTime);
                    view.getLayoutParams().height = height;
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(300);
        a.setInterpolator(context,
                android.R.anim.linear_interpolator);
        view.startAnimation(a);

    }

    public interface AnimListener {
        public void onAnimationEnd();
    }
}
