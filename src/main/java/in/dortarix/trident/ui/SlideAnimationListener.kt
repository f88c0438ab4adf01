/*
 * Passes a slide animation's start and end events to the two supplied callbacks. When the
 * animation ends while the fragment is populating an OTP, it then lowers the content, action and
 * footer containers.
 */
package `in`.dortarix.trident.ui

import android.view.animation.Animation

internal class SlideAnimationListener(
    private val fragment: AutoReadOtpFragment,
    private val onStartCallback: () -> Unit,
    private val onEndCallback: () -> Unit
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        onStartCallback()
    }

    override fun onAnimationEnd(animation: Animation?) {
        onEndCallback()
        if (fragment.otpState == AutoSubmitStatus.POPULATING) {
            // View y is in pixels, so each container moves down by 100 px; each end that happens
            // while populating adds another 100.
            fragment.binding.contentContainer.y = fragment.binding.contentContainer.y + 100
            fragment.binding.actionContainer.y = fragment.binding.actionContainer.y + 100
            fragment.binding.footerContainer.y = fragment.binding.footerContainer.y + 100
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // do nothing
    }
}
