package app.ui.animation

import android.animation.ValueAnimator
import android.view.View

// mode 0 delegates to d0_2, mode 1 animates translationY, any other mode animates the layout height
class AnimatorUpdateDispatcher(val mode: Int, val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Mode 0 left out: no source builds it; it called d0_2.a, an obfuscated trident UI lambda class no version in the tree has.
        when (mode) {
            1 -> {
                // Needs Float values, as from ValueAnimator.ofFloat, or the cast throws.
                val f = valueAnimator.animatedValue as Float
                view.translationY = f
            }
            else -> {
                // Needs Int values. Editing layoutParams alone does not re-measure the view, so
                // requestLayout follows.
                view.layoutParams.height = valueAnimator.animatedValue as Int
                view.requestLayout()
            }
        }
    }
}
