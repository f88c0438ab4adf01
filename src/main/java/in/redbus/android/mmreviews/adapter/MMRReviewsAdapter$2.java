package in.redbus.android.mmreviews.adapter;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Applies each animated value as the layout's height in pixels, requesting a new layout on every
 * frame.
 */
class MMRReviewsAdapter$2 implements ValueAnimator.AnimatorUpdateListener {
    public final View layout;

    /**
     * Constructor with parameter - layout - the UI element whose layout height has to be adjusted
     */
    public MMRReviewsAdapter$2(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast holds because the animators that use this listener are built with
        // ValueAnimator.ofInt.
        int newHeight = (int) valueAnimator.getAnimatedValue();
        //Changing the height of LinearLayout when ValueAnimator's value is updated
        final ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.height = newHeight;
        layout.setLayoutParams(layoutParams);
    }
}
