/*
 * Bounce curve that starts at 0 and swings around 1 with an amplitude that shrinks at a rate set
 * by damping.
 */
package in.redbus.android.util.animations;

import android.view.animation.Interpolator;

// This class is for bounce effect
class BounceInterpolator implements Interpolator {
	public double damping = 1;
	public double frequency = 10;

	public BounceInterpolator(double damping, double frequency) {
		this.damping = damping;
		this.frequency = frequency;
	}

	@Override
	public float getInterpolation(float t) {
		// With damping 1 and frequency 10, t = 1 gives about 1.31.
		return (float) (-1 * Math.pow(Math.E, -t / damping)
				* Math.cos(frequency * t) + 1);
	}

}
