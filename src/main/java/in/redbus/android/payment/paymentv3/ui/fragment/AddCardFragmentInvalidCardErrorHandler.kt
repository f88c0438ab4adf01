/*
 * Shows an invalid-card message in place of the pay-now layout, then closes the screen four
 * seconds later by sending a back press to the host activity.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import android.os.Handler
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

internal class AddCardFragmentInvalidCardErrorHandler(private val fragment: AddCardFragment) : Function1<String, Unit> {

    override fun invoke(p1: String) {
        fragment.binding.textInvalidCardError.visible()
        fragment.binding.textInvalidCardError.text = p1
        fragment.binding.layoutPayNow.root.gone()

        // The no-argument Handler binds to the calling thread's looper, so this must run on a
        // looper thread such as the main thread.
        val handler = Handler()
        handler.postDelayed({ fragment.activity?.onBackPressed() }, 4000)
    }

}
