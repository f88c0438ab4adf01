/*
 * Adds a fresh WebPaymentFragment over the payment processor frame with a back-stack entry, so
 * back removes it again.
 */
package `in`.redbus.android.payment.paymentv3.ui.activity

import `in`.redbus.android.R
import `in`.redbus.android.payment.paymentv3.ui.fragment.WebPaymentFragment

internal fun PaymentV3Activity.openNativePaymentWebViewScreen() {
    supportFragmentManager.beginTransaction().add(
        R.id.frameLayout_payment_processor,
        WebPaymentFragment(),
        "javaClass"
    ).addToBackStack("javaClass").commit()
}
