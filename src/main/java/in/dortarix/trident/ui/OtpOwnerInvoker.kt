/*
 * Runs the owner's animateViewsUp whenever invoked.
 */
package `in`.dortarix.trident.ui

class OtpOwnerInvoker(private val owner: AutoReadOtpFragment) : Function0<Unit> {
    override fun invoke() {
        owner.animateViewsUp()
    }
}
