/*
 * Plays Android circular reveal animations on a ViewGroup from a given point. The enter reveal
 * grows a circle from zero to the view's diagonal, and the exit reveal shrinks it to zero and then
 * hides the view. Both first set the view's background to a color resource, then run a 500 ms
 * accelerate-decelerate animation. Only the enter path stores its radius and animator in the
 * public fields. When the view has no size yet, the enter path waits for the first global layout
 * pass.
 */
package in.redbus.android.util.animations;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class CircularReveal {
    public final Context context;
    /**
     * Holds only the most recent enter animation; the exit animation lives in a local variable.
     */
    public Animator animator;
    public float radius;

    public CircularReveal(Context context) {
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void enterRevealFromCoordinates(final ViewGroup view, @ColorRes int color, int x, int y) {
        // The full diagonal lets the circle cover the whole view from any point inside it, e.g. a
        // 300x400 view gives 500.
        radius = (float) Math.hypot(view.getWidth(), view.getHeight());
        if (radius == 0) {
            // The view has not been measured yet; wait for layout before revealing.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    radius = (float) Math.hypot(view.getWidth(), view.getHeight());
                    // Removing the listener keeps later layout passes from restarting the reveal.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    animator = ViewAnimationUtils.createCircularReveal(view,
                            x,
                            y,
                            0, radius);

                    // The color is applied before the start, so the growing circle shows it.
                    view.setBackgroundColor(ContextCompat.getColor(context, color));
                    animator.setDuration(500);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.start();
                }
            });
        } else {
            animator = ViewAnimationUtils.createCircularReveal(view,
                    x,
                    y,
                    0, radius);

            view.setBackgroundColor(ContextCompat.getColor(context, color));
            animator.setDuration(500);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void exitRevealFromCoordinates(final ViewGroup view, @ColorRes int color, int x, int y) {
        Animator animator = ViewAnimationUtils.createCircularReveal(view,
                x,
                y,
                (float) Math.hypot(view.getWidth(), view.getHeight()), 0);

        view.setBackgroundColor(ContextCompat.getColor(context, color));
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Enter never changes visibility, so a view hidden here must be made visible again
                // before another reveal shows anything.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

}
