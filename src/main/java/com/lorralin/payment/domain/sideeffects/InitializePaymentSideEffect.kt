/*
 * Turns the payment screen's launch intent into the first payment actions. At construction it
 * starts collecting SetIntentAction, and each one is handled in a new coroutine that reads the
 * intent extras. A zero-amount launch ("IsActivity" true) sets the order state, selects the
 * zero-payable instrument and begins payment at once. Any other launch builds the screen Input,
 * pushes sign-in status and order summary, then dispatches order creation.
 */
package com.lorralin.payment.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.payment.domain.sideeffects.order.CreateOrderSideEffect
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.payment.utilities.PaymentScreenUtilities
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import `in`.redbus.android.App
import com.lorralin.core.base.flywheel.IntentAction
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.util.AuthUtils
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterIsInstance

class InitializePaymentSideEffect(
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    private val tag = "PAY_SE_INTENT"

    init {
        // UNDISPATCHED runs the coroutine up to its first suspension before init returns, so the
        // collector is already subscribed when construction finishes.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.filterIsInstance<IntentAction.SetIntentAction>().collect { action ->
                handleSetIntentAction(action)
            }
        }
    }

    /**
     * Each intent gets its own coroutine, so collection never waits on handling, and two intents
     * arriving close together can be handled at the same time.
     */
    private fun handleSetIntentAction(action: IntentAction.SetIntentAction) = scope.launch {
        val intent = action.intent
        // Throws IllegalStateException when the intent has no extras, which ends this coroutine
        // before anything is dispatched.
        val bundle = checkNotNull(action.intent.extras)
        // A missing key reads as false, so such intents take the normal order-creation path.
        val isFromZeroAmount = bundle.getBoolean("IsActivity", false)
        if (isFromZeroAmount) {
            dispatch(RedPayAction.UpdateOrderStateAction("064a50c703f5f0067bf1fe8601010200",8.4, "MYR 8.4", "MYR 28", false))
            dispatch(RedPayPaymentInstrumentAction.SetZeroPayablePaymentInstrumentAction)
            dispatch(RedPayAction.RedPayBeginAction)
        } else {
            // Falls back to 600000 when the extra is absent; the value is passed into Input
            // unchanged.
            val paymentWaitTime = intent.getLongExtra("remaining_time", 600000L)
            val inFunnel = bundle.getBoolean("inFunnel", true)
            val rescheduleData = bundle.getParcelable<CancellationReschedulableData>("RESCHEDULEDATA")
            // Fails the same way as the extras check if no journey can be read from the bundle.
            val busJourney = checkNotNull(PaymentScreenUtilities.getBusJourney(bundle))
            val orderSummary = PaymentScreenUtilities.getBusOrderSummary(
                busJourney, BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled
            )
            // Round trip needs both flags, while the order summary above uses only the
            // flow-enabled flag.
            val isRoundTrip = BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled &&
                BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection
            val input = RedPaymentScreenState.Input(busJourney, paymentWaitTime, isRoundTrip, inFunnel)

            // The Input, sign-in status and summary are all dispatched before the create-order
            // action, in this order.
            dispatch(PaymentAction.SetInputAction(input))

            // Despite its name, this holds the Boolean signed-in result, not a token.
            val accessToken = AuthUtils.isUserSignedIn()
            // PaymentCommonSideEffect reacts to this action and requests a refresh of payment
            // instruments when its shouldRefreshPaymentInstruments flag is set.
            dispatch(PaymentAction.UpdateUserSignInStatusAction(accessToken, true))
            dispatch(PaymentAction.OrderInfoAction.UpdateOrderSummaryAction(orderSummary))

            val createOrderRequest = CreateOrderSideEffect.getCreateOrderRequest(busJourney)
            // A single-entry map sent with the create-order request.
            val createOrderQueryParameters = hashMapOf("ga_client_id" to App.getGoogleAdvId())
            dispatch(PaymentAction.OrderCreationAction.CreateOrderAction(createOrderRequest, createOrderQueryParameters))
        }
    }

    override val TAG: String
        get() = tag

}
