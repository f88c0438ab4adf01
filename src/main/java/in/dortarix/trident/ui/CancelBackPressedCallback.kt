package `in`.dortarix.trident.ui

import androidx.activity.OnBackPressedCallback
import `in`.dortarix.trident.core.JsonUtils

/**
 * Logs the back press and asks the user to confirm cancelling the challenge.
 */
class CancelBackPressedCallback(private val activity: ChallengeActivity) :
    OnBackPressedCallback(true) {

    /**
     * This callback is enabled from construction, so the default back action never runs. The
     * confirmation sheet decides whether the challenge is cancelled.
     */
    override fun handleOnBackPressed() {
        JsonUtils.jsonOf("event", "onBackPressed")
            .also {
                activity.viewModel.analyticsTracker.trackLifecycle("user", "info", "back_pressed", it)
            }

        CancelBottomSheetDialogFragment().show(activity.supportFragmentManager, "CancelBottomSheetDialog")
    }
}
