/*
 * Switches the auto-read OTP screen to its processing state. The views registered by the previous
 * state are hidden, along with the extra views passed in. The processing layout then shows the
 * payment message, its loader starts spinning, and the layout animates in.
 */
package `in`.dortarix.trident.ui

import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import `in`.dortarix.trident.R

internal class ProcessingStateLambda(private val fragment: AutoReadOtpFragment,
                                     private val views: ArrayList<View>): () -> Unit {
    override fun invoke() {
        // animatedViews holds the views the previous state registered, such as those
        // OtpSubmitStateLambda adds.
        fragment.animatedViews.forEach { it.invisible() }
        views.forEach { it.invisible() }

        fragment.binding.apply {
            processingText.text = fragment.processingPayment
            processingLayout.visible()

            // Shift the layout down so it slides into place
            if (fragment.otpState != null) {
                processingLayout.y = processingLayout.y + 100
            }
        }

        val loader = fragment.binding.processingLayout.findViewById<ImageView>(R.id.loader_image_view)

        // Animation load errors are ignored, so the processing layout still appears, just without
        // a spinning loader.
        try {
            loader.startAnimation(
                AnimationUtils.loadAnimation(
                    fragment.requireContext(),
                    R.anim.rotate_icon
                ).apply {
                    interpolator = LinearInterpolator()
                }
            )
        } catch (_: Exception) {}

        fragment.animateViewsIn(arrayOf<View>(fragment.binding.processingLayout), 100)
    }
}
