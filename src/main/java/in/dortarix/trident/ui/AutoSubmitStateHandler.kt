package `in`.dortarix.trident.ui

/**
 * Reacts to changes in the OTP auto-submit state by updating [TextChallengeFragment.otpState]
 * and cancelling pending timeout callbacks as the state transitions to a later phase.
 */
internal class AutoSubmitStateHandler(
    private val fragment: TextChallengeFragment,
) : (AutoSubmitStatus?) -> Unit {
    override fun invoke(status: AutoSubmitStatus?) {
        // The state is stored first, for every status including null.
        fragment.otpState = status
        when (status) {
            // Only the stop runnable is cancelled. The auto-read timeout stays pending.
            AutoSubmitStatus.STOP_AUTO_SUBMIT -> {
                fragment.handler.removeCallbacks(fragment.stopAutoSubmitRunnable)
            }

            // Submitting or manual entry cancels both runnables, so neither can fire afterward.
            AutoSubmitStatus.SUBMITTING,
            AutoSubmitStatus.ENTER_OTP_MANUAL,
            -> {
                fragment.handler.removeCallbacks(fragment.autoReadTimeoutRunnable)
                fragment.handler.removeCallbacks(fragment.stopAutoSubmitRunnable)
            }

            else -> {
                // no callbacks to cancel
            }
        }
    }
}
