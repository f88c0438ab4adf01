/*
 * Routes a make-payment Result to PaymentFlowDelegator. A success goes to
 * processMakePaymentResponse with the unwrapped response and all stored context, and a failure
 * goes to processMakePaymentError with the throwable. Because the class implements the function
 * type, an instance can be passed directly wherever a (Result<MakePaymentResponse>) -> Unit
 * callback is expected. All context it forwards is fixed at construction.
 */
package `in`.redbus.android.payment.paymentv3.delegator

import com.alrovex.flywheel.Action

import `in`.redbus.android.analytics.bus.PaymentV3ScreenEvents
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.payment.bus.booking.makePayment.MakePaymentResponse
import `in`.redbus.android.payment.paymentv3.data.OrderInfoState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.TransientPaymentDataContainer
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState

import kotlin.Result

// ──────────────────────────────────────────────
// Typed callback for the make-payment result in startPaymentFlow
// ──────────────────────────────────────────────

internal class PaymentFlowMakePaymentCallback(
    private val journey: PaymentScreenState.Journey,
    private val orderInfoState: OrderInfoState,
    private val paymentScreenOfferState: PaymentScreenOfferState,
    private val transientPaymentDataContainer: TransientPaymentDataContainer,
    private val resourceRepository: ResourceRepository,
    private val paymentV3ScreenEvents: PaymentV3ScreenEvents,
    private val paymentScreenState: PaymentScreenState,
    private val dispatchAction: (Action) -> Unit
) : (Result<MakePaymentResponse>) -> Unit {

    override fun invoke(result: Result<MakePaymentResponse>) {
        // A null exception means the Result holds a value, so getOrThrow on the success branch
        // never throws.
        result.exceptionOrNull().let { error ->
            if (error == null) {
                // Receives every constructor value plus the unwrapped response.
                PaymentFlowDelegator.processMakePaymentResponse(
                    result.getOrThrow(),
                    journey,
                    orderInfoState,
                    paymentScreenOfferState,
                    transientPaymentDataContainer,
                    resourceRepository,
                    paymentV3ScreenEvents,
                    paymentScreenState,
                    dispatchAction
                )
            } else {
                // The error path forwards only the journey, the transient data, the resources and
                // the dispatcher. Order info, offer state, screen events and screen state are not
                // used on failure.
                PaymentFlowDelegator.processMakePaymentError(
                    error,
                    journey,
                    transientPaymentDataContainer,
                    resourceRepository,
                    dispatchAction
                )
            }
        }
    }
}
