/*
 * Shows or hides the challenge screen's loader from a Boolean argument, and logs each change with
 * the loader customization through the view model's analytics tracker. The customization's
 * useProgressDialogInChallengeScreen flag picks which of two loader views is toggled: the progress
 * dialog, or an image container whose image spins.
 */
package `in`.dortarix.trident.ui

import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import `in`.dortarix.trident.R
import org.json.JSONObject

/**
 * This class takes a flag as input and decides to show or hide loader.
 */
class LoaderVisibilityHandler(private val activity: ChallengeActivity) : Function1<Any?, Unit> {
    public override fun invoke(p1: Any?) {
        val showLoader = p1 as Boolean
        if (showLoader) {
            val analyticsTracker = activity.viewModel.analyticsTracker
            val finalGuiCustomization = activity.binding.loaderContainer
            // 0 is View.VISIBLE.
            finalGuiCustomization.visibility = 0
            analyticsTracker.trackLifecycle("user", "info", "show_loader", JSONObject().put("loader_customization", activity.uiCustomization.loaderCustomization))

            if (activity.uiCustomization.loaderCustomization.useProgressDialogInChallengeScreen) {
                activity.binding.progressDialogLoader.visibility = 0
            } else {
                activity.binding.loaderImageContainer.visibility = 0
                // The rotate animation is loaded again on every show. The linear interpolator
                // keeps the spin at a constant speed instead of easing in and out.
                val anim = AnimationUtils.loadAnimation(activity.applicationContext, R.anim.rotate_icon)
                anim.interpolator = LinearInterpolator()
                activity.binding.loaderImageView.startAnimation(anim)
            }
        } else {
            val analyticsTracker = activity.viewModel.analyticsTracker
            analyticsTracker.trackLifecycle("user", "info", "hide_loader", JSONObject().put("loader_customization", activity.uiCustomization.loaderCustomization))
            // 8 is View.GONE, so the hidden container takes no layout space.
            activity.binding.loaderContainer.visibility = 8
            // The same flag is read here as on show, so the view hidden is the one that was shown.
            if (activity.uiCustomization.loaderCustomization.useProgressDialogInChallengeScreen) {
                activity.binding.progressDialogLoader.visibility = 8
            } else {
                activity.binding.loaderImageContainer.visibility = 8
                // Clearing the animation stops the spin that the show branch started.
                activity.binding.loaderImageView.clearAnimation()
            }
        }
    }
}
