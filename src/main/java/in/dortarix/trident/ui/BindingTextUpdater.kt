/*
 * Sets the fragment's message text from each value, but skips it while the fragment is hidden.
 */
package `in`.dortarix.trident.ui

internal class BindingTextUpdater(private val owner: AutoReadOtpFragment) : (String?) -> Unit {
    override fun invoke(text: String?) {
        if (owner.isVisible) {
            owner.binding.messageText.text = text
        }
    }

}
