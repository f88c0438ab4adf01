/*
 * Wraps a CircleRippleEffect so that starting or stopping its ripple can be posted as a Runnable.
 * Mode 0 starts the ripple.
 */
package in.dortarix.mobility.common;

public final class RippleEffectRunnable implements Runnable {
    public final int mode;
    public final CircleRippleEffect effect;

    public RippleEffectRunnable(CircleRippleEffect circleRippleEffect, int mode) {
        this.mode = mode;
        this.effect = circleRippleEffect;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        CircleRippleEffect circleRippleEffect = this.effect;
        // Any non-zero mode, not just 1, stops the ripple.
        switch (mode) {
            case 0:
                CircleRippleEffect.startRipple(circleRippleEffect);
                return;
            default:
                CircleRippleEffect.stopRipple(circleRippleEffect);
                return;
        }
    }
}
