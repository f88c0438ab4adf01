/*
 * A shared-element transition set that animates view bounds, view transforms and image matrix
 * changes at the same moment. Both constructors run the same setup, so instances built in code and
 * instances inflated from XML behave the same way.
 */
package in.redbus.android.busBooking.searchv3.view.transition;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;
import android.util.AttributeSet;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class SrpTransition extends TransitionSet {

    public SrpTransition() {
        setupTransitions();
    }

    public SrpTransition(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTransitions();
    }

    public final void setupTransitions() {
        // ORDERING_TOGETHER starts all three child transitions at once rather than one after
        // another.
        setOrdering(ORDERING_TOGETHER);
        // Bounds and transform changes each run for 500 ms. The image transform is given no
        // explicit duration.
        addTransition(new ChangeBounds().setDuration(500))
                .addTransition(new ChangeTransform().setDuration(500))
                .addTransition(new ChangeImageTransform());
    }
}
