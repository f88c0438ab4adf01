package `in`.redbus.busHire.payment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class AnimateAndHideViewListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.visibility = View.GONE
        // Detaches this listener so later animations on the view do not hide it again.
        view.animate().setListener(null)
    }
}
