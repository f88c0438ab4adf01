/*
 * Routes each ValueAnimator frame to one of three static handlers, chosen by the integer mode
 * fixed at construction. The stored target and the animator are passed along on every frame.
 */
package in.dortarix.mobility.common;

import android.animation.ValueAnimator;

import in.redbus.android.payment.bus.customerDetails.PackageBoardingDetailsContainer;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object target;

    public AnimatorUpdateDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int mode = this.mode;
        Object target = this.target;
        // Mode 0 goes to CircleRippleEffect and mode 1 to MobilityCommonBridge. Any other value
        // goes to PackageBoardingDetailsContainer. The target must be an instance of the matching
        // class, or the cast throws ClassCastException on the first frame.
        switch (mode) {
            case 0:
                CircleRippleEffect.lambda$onAnimationUpdate$0((CircleRippleEffect) target, valueAnimator);
                return;
            case 1:
                MobilityCommonBridge.lambda$sendEvent$64((MobilityCommonBridge) target, valueAnimator);
                return;
            default:
                PackageBoardingDetailsContainer.lambda$runAmountAnimator$0((PackageBoardingDetailsContainer) target, valueAnimator);
                return;
        }
    }
}
