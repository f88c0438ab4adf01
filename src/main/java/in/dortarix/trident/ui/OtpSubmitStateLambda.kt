/*
 * Switches the auto-read OTP screen into its submitting state. The resend and submit controls are
 * swapped for a spinning micro loader and a stop option. The header slides in, and the OTP field
 * is filled from the view model. The fragment's animatedViews list is then replaced with the views
 * shown in this state.
 */
package `in`.dortarix.trident.ui

import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import `in`.dortarix.trident.R

internal class OtpSubmitStateLambda(private val fragment: AutoReadOtpFragment): () -> Unit {
    override fun invoke() {
        fragment.binding.apply {
            resendLayout.invisible()
            otpField.visible()
            resendButton.gone()
            stopAutoSubmit.visible()
            submitButton.gone()
            microLoader.visible()
        }

        // If the animation fails to load, the loader stays visible but does not spin.
        try {
            fragment.binding.microLoader.startAnimation(
                AnimationUtils.loadAnimation(
                    fragment.requireContext(),
                    R.anim.rotate_icon
                ).apply {
                    interpolator = LinearInterpolator()
                }
            )
        } catch (_: Exception) {}

        val newTexts = arrayOf<View>(
            fragment.binding.headerText,
            fragment.binding.stopAutoSubmit
        )

        // Shift the texts down so they slide into place
        if (fragment.otpState != null) {
            fragment.binding.apply {
                // These are pixel offsets (200 for the header, 100 for the stop button), added
                // only when otpState is set.
                headerText.y = headerText.y + 200
                stopAutoSubmit.y = stopAutoSubmit.y + 100
            }
        }

        fragment.animateViewsIn(newTexts, 300)

        // The list is refilled below with this state's views, which ProcessingStateLambda later
        // hides.
        fragment.animatedViews.clear()

        fragment.binding.apply {
            headerText.text = fragment.headerSubmitting

            // Copies the OTP text the view model currently holds into the visible field.
            otpField.setText(fragment.otpViewModel.otpText.value)

            arrayOf<View>(
                headerText,
                microLoader,
                otpField,
                stopAutoSubmit
            ).forEach { fragment.animatedViews.add(it) }
        }
    }
}
