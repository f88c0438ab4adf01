/*
 * Single-method callback that an implementer uses to move to the refund status screen.
 */
package `in`.redbus.android.payment.bus.buspaymentfailuregft

interface GftRefundToSourceCallback {
    fun goToRefundStatusScreen()
}
