/*
 * Makes the same success/failure split on a make-payment Result as PaymentFlowMakePaymentCallback,
 * written with a local variable instead of let. A success calls
 * PaymentFlowDelegator.processMakePaymentResponse with the unwrapped response and all stored
 * context. A failure calls processMakePaymentError with the throwable and a subset of that
 * context. Despite its name, the class handles both outcomes.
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
// Second typed callback for the make-payment result in startPaymentFlow
// ──────────────────────────────────────────────

internal class PaymentFlowMakePaymentErrorCallback(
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
        // exceptionOrNull is null exactly when the Result holds a value, so getOrThrow on the
        // success branch never throws.
        val error = result.exceptionOrNull()
        if (error == null) {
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
            // Order info, offer state, screen events and screen state are not passed on failure.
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
