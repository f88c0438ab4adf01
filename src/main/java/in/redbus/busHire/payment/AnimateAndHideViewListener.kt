/*
 * Animator listener that, once an animation ends, sets the given view to GONE and clears the
 * listener from that view's animator so later animations on it do not repeat this.
 */
package `in`.redbus.busHire.payment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class AnimateAndHideViewListener(private val view: View): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.visibility = View.GONE
        view.animate().setListener(null)
    }
}
