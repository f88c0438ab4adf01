package `in`.dortarix.trident.ui

/**
 * Toggle between the challenge text and the additional info.
 */
class ChallengeTextVisibilityUpdater(private val activity: ChallengeActivity) : (Boolean) -> Unit {

    override fun invoke(fullScreen: Boolean) {
        activity.binding.apply {
            // Full screen shows only the additional info. Otherwise only the challenge text shows.
            challengeTextWrapper.setVisibleIf(!fullScreen)
            challengeAddInfo.setVisibleIf(fullScreen)
        }
    }
}
