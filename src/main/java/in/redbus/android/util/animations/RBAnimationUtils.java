package in.redbus.android.util.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * The app's view animations: expand/collapse, reveal, bounce, blink, pop-up/pop-out and moves.
 */
public final class RBAnimationUtils {

    private RBAnimationUtils() {
    }

    /**
     * Callbacks of the height animations; each has an empty default.
     */
    public interface AnimatorListener {
        default void animationStart(Animator animator) {
        }

        default void animationEnd(Animator animator) {
        }

        default void onAnimationComplete(View view) {
        }
    }

    public interface CircularExitRevealAnimationListener {
        void onExitAnimationStart();

        void onExitAnimationEnd();
    }

    public interface RBAnimationCollaspeListner {
        void onAnimationEnd();
    }

    /**
     * Grows view from height 0 to its wrapped height and makes it visible.
     */
    public static void expand(View view) {
        ViewAnimationUtils.expand(view);
    }

    /**
     * Shrinks view to height 0 and hides it.
     */
    public static void collapse(View view) {
        ViewAnimationUtils.collapse(view);
    }

    /**
     * Shrinks view to height 0, hides it and then tells listener.
     */
    public static void collapse(final View view, final RBAnimationCollaspeListner listener) {
        final int initialHeight = view.getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(initialHeight, 0);
        animator.setDuration(durationFor(view, initialHeight));
        animator.addUpdateListener(animation -> {
            view.getLayoutParams().height = (int) animation.getAnimatedValue();
            view.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    /**
     * Animates view's height from fromHeight to toHeight.
     */
    public static void collapse(int fromHeight, int toHeight, final View view, final AnimatorListener listener) {
        animateHeight(fromHeight, toHeight, view, listener);
    }

    /**
     * Grows view from fromHeight to its measured wrapped height.
     */
    public static void expand(int fromHeight, final View view, final AnimatorListener listener) {
        view.setVisibility(View.VISIBLE);
        animateHeight(fromHeight, getMeasuredHeight(view), view, listener);
    }

    private static void animateHeight(int fromHeight, int toHeight, final View view, final AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
        animator.setDuration(durationFor(view, Math.abs(toHeight - fromHeight)));
        animator.addUpdateListener(animation -> {
            view.getLayoutParams().height = (int) animation.getAnimatedValue();
            view.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.animationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.animationEnd(animation);
                    listener.onAnimationComplete(view);
                }
            }
        });
        animator.start();
    }

    /**
     * About 1 dp per millisecond, as the plain expand and collapse.
     */
    private static long durationFor(View view, int heightPx) {
        return (long) (heightPx / view.getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * The height view wants at its current width with wrapped content.
     */
    public static int getMeasuredHeight(View view) {
        int width = view.getWidth() > 0 ? view.getWidth() : ((View) view.getParent()).getWidth();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * Screen width and height in pixels.
     */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * Slides a list item in from the side, staggered by its position.
     */
    public static void animateListItem(View view, int itemCount, int position, long duration) {
        float fromX = (position % 2 == 0 ? -1 : 1) * view.getResources().getDisplayMetrics().widthPixels;
        view.setTranslationX(fromX);
        view.animate().translationX(0).setDuration(duration)
                .setStartDelay(itemCount > 0 ? (duration / itemCount) * position : 0).start();
    }

    /**
     * Fades view in and out, repeating until cleared.
     */
    public static void blink(View view) {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(500);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }

    public static void bounce(View view) {
        bounce(view, 0.2, 20);
    }

    /**
     * Pops view from 70% to full size with a damped oscillation.
     */
    public static void bounce(View view, double damping, double frequency) {
        ScaleAnimation animation = new ScaleAnimation(0.7f, 1f, 0.7f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setInterpolator(new BounceInterpolator(damping, frequency));
        view.startAnimation(animation);
    }

    /**
     * Reveals view in a circle growing from (x, y), then gives the callback the view, the centre
     * and the view's context.
     */
    public static void circleRevealAnimationFromCenter(final View view, final int x, final int y,
                                                       final Function4<View, Integer, Integer, Context, Unit> onRevealed) {
        float radius = (float) Math.hypot(Math.max(x, view.getWidth() - x), Math.max(y, view.getHeight() - y));
        Animator animator = android.view.ViewAnimationUtils.createCircularReveal(view, x, y, 0, radius);
        view.setVisibility(View.VISIBLE);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onRevealed != null) {
                    onRevealed.invoke(view, x, y, view.getContext());
                }
            }
        });
        animator.start();
    }

    /**
     * Hides view in a circle shrinking to its centre.
     */
    public static void circleRevealExitAnimation(final View view, final CircularExitRevealAnimationListener listener) {
        int x = view.getWidth() / 2;
        int y = view.getHeight() / 2;
        Animator animator = android.view.ViewAnimationUtils.createCircularReveal(view, x, y, (float) Math.hypot(x, y), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onExitAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onExitAnimationEnd();
                }
            }
        });
        animator.start();
    }

    /**
     * Shows (show true) or hides view with a circle from its centre, in the given background
     * colour.
     */
    public static void revealFromCenter(final View view, @ColorRes int color, final boolean show) {
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), color));
        int x = view.getWidth() / 2;
        int y = view.getHeight() / 2;
        float radius = (float) Math.hypot(x, y);
        Animator animator = android.view.ViewAnimationUtils.createCircularReveal(view, x, y, show ? 0 : radius, show ? radius : 0);
        if (show) {
            view.setVisibility(View.VISIBLE);
        } else {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                }
            });
        }
        animator.start();
    }

    /**
     * Shrinks view to nothing after delay and then hides it.
     */
    public static void hideViewWithShrinkAnim(final View view, long duration, long delay) {
        view.animate().scaleX(0f).scaleY(0f).setDuration(duration).setStartDelay(delay)
                .withEndAction(() -> view.setVisibility(View.GONE)).start();
    }

    /**
     * Moves view down to y; the caller starts the returned animator.
     */
    public static Animator moveDown(View view, long duration, float y) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "y", y);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Moves view to position, reporting to listener; the caller starts the returned animator.
     */
    public static Animator moveToXLocation(final View view, long duration, final AnimatorListener listener,
                                           android.animation.TimeInterpolator interpolator, float position) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "y", position);
        animator.setDuration(duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        if (listener != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.animationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.animationEnd(animation);
                    listener.onAnimationComplete(view);
                }
            });
        }
        return animator;
    }

    /**
     * Grows viewGroup from nothing to width; the caller starts the returned animator.
     */
    public static Animator popup(final View viewGroup, long duration, int width) {
        viewGroup.setPivotX(width / 2f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(viewGroup, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(viewGroup, "scaleY", 0f, 1f));
        set.setDuration(duration);
        return set;
    }

    /**
     * Scales view up and back (a tap feedback on item position); the caller starts the returned
     * animator.
     */
    public static Animator popout(View view, long duration, AnimatorListenerAdapter listener, int position) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f, 1f));
        set.setDuration(duration);
        if (listener != null) {
            set.addListener(listener);
        }
        return set;
    }
}
