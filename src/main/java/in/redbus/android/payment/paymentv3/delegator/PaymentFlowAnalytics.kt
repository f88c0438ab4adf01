/*
 * Sends two analytics events for a pay-now tap, using the selected payment instrument and the
 * order context captured at construction. sendEvents fires an initiate-checkout event only when a
 * selected instrument has a name, then always fires the pay-now event with the offer code,
 * insurance flag, instrument, order info and business unit.
 */
package `in`.redbus.android.payment.paymentv3.delegator

import com.lorralin.core.utils.BusinessUnit

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.bus.PaymentV3ScreenEvents
import `in`.redbus.android.payment.paymentv3.data.OrderInfoState
import `in`.redbus.android.payment.paymentv3.data.TransientPaymentDataContainer

// ──────────────────────────────────────────────
// Analytics — fires pay-now + initiate-checkout events
// ──────────────────────────────────────────────

internal class PaymentFlowAnalytics(
    private val transientPaymentDataContainer: TransientPaymentDataContainer,
    private val paymentV3ScreenEvents: PaymentV3ScreenEvents,
    private val offerCode: String?,
    private val isInsuranceSelected: Boolean,
    private val orderInfoState: OrderInfoState,
    private val lob: BusinessUnit
) {
    fun sendEvents() {
        val selectedPaymentInstrument = transientPaymentDataContainer.selectedPaymentInstrument
        // This event is skipped when no instrument or no instrument name is set, but the pay-now
        // event below still fires in that case.
        if (selectedPaymentInstrument != null)
            selectedPaymentInstrument.paymentInstrumentName?.let {
                RBAnalyticsEventDispatcher.getInstance().enhancedEcomEvents
                    .initiateCheckout3Event(it)
            }
        paymentV3ScreenEvents.sendPayNowEvent(
            offerCode,
            isInsuranceSelected,
            transientPaymentDataContainer.selectedPaymentInstrument,
            orderInfoState, lob
        )
    }
}
