package in.redbus.android.mmreviews.adapter;

import android.animation.Animator;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Hides the layout once the collapse animation ends, so the collapsed section stops taking layout
 * space. The other callbacks do nothing.
 */
class MMRReviewsAdapter$1 implements Animator.AnimatorListener {
    public final View layout;

    /**
     * Constructor with parameter - Layout - the UI element whose visibility will be controlled
     */
    public MMRReviewsAdapter$1(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // don't set anything here
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        //Changing the visibility of layout to GONE as the slide up animation ends
        layout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // don't set anything here
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // don't set anything here
    }
}
