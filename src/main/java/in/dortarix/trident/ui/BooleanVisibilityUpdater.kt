/*
 * Forwards each value to showResendOption, treating null as false so the resend option stays
 * hidden.
 */
package `in`.dortarix.trident.ui

internal class BooleanVisibilityUpdater(private val owner: AutoReadOtpFragment) : (Boolean?) -> Unit {
    override fun invoke(visible: Boolean?) {
        owner.showResendOption(visible ?: false)
    }

}
