/*
 * Static helpers that slide a view open or closed by animating its layout height, at one
 * millisecond per density-independent pixel of height.
 */
package in.redbus.android.util.animations;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ViewAnimationUtils {

    public static void expand(final View target) {
        // Measures at the parent's exact width with an unconstrained height to get the fully open
        // height. The parent must be a View that has already been laid out.
        target.measure(View.MeasureSpec.makeMeasureSpec(((View) target.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = target.getMeasuredHeight();

        target.getLayoutParams().height = 0;
        target.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame switches to WRAP_CONTENT, so the view can later resize with its
                // content instead of keeping a fixed pixel height.
                target.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                target.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Pixels divided by density give dp, which is used as milliseconds: 300 px at density 2
        // lasts 150 ms.
        a.setDuration((int) (targetHeight / target.getContext().getResources().getDisplayMetrics().density));
        target.startAnimation(a);
    }

    public static void collapse(final View target) {
        // Starts from the last measured height and hides the view with GONE on the final frame.
        final int initialHeight = target.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    target.setVisibility(View.GONE);
                } else {
                    target.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    target.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration((int) (initialHeight / target.getContext().getResources().getDisplayMetrics().density));
        target.startAnimation(a);
    }
}
