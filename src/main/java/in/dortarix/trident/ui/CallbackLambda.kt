/*
 * No-argument callback that makes the given fragment animate its views up.
 */
package `in`.dortarix.trident.ui

internal class CallbackLambda(private val fragment: AutoReadOtpFragment): () -> Unit {
    override fun invoke() {
        fragment.animateViewsUp()
    }
}
