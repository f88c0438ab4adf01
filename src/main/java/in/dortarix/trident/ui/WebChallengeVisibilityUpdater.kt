package `in`.dortarix.trident.ui

/**
 * Update visibility of the native and web challenges.
 */
class WebChallengeVisibilityUpdater(private val activity: ChallengeActivity) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        activity.binding.apply {
            // The wrappers are exclusive: true shows the native wrapper, and false shows the web
            // one.
            webChallengeWrapper.setVisibleIf(!visible)
            nativeChallengeWrapper.setVisibleIf(visible)
        }
    }
}
