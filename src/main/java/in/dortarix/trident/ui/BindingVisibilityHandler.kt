/*
 * Shows or hides the info container of an AutoReadOtpFragment depending on whether the latest
 * ChallengeResponse2 carries info text, and clears the view model's completion flag whenever it
 * hides it.
 */
package `in`.dortarix.trident.ui

import android.view.View

import `in`.dortarix.trident.core.ChallengeResponse2

internal class BindingVisibilityHandler(private val fragment: AutoReadOtpFragment) : (ChallengeResponse2?) -> Unit {
    override fun invoke(state: ChallengeResponse2?) {
        if (state?.infoText != null) {
            fragment.binding.infoContainer.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the container's layout space, so the views around it do not shift
            // when a state without info text arrives; a null state takes this branch too.
            fragment.binding.infoContainer.visibility = View.INVISIBLE
            fragment.otpViewModel.isCompleted = false
        }
    }
}
