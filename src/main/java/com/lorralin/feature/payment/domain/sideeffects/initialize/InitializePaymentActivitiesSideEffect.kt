/*
 * Seeds the payment screen state for an activities order from the launching intent, which carries
 * a JSON order-info payload and an optional remaining time. Inside one coroutine on the inherited
 * scope, it dispatches actions in a fixed order: sign-in status, the parsed order info, and the
 * ACTIVITIES business unit. Then, depending on the payload, it starts the pay timer and switches
 * the screen to the zero-payable path.
 */
package com.lorralin.feature.payment.domain.sideeffects.initialize

import com.google.gson.Gson
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.states.IntentAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Supplies only the intent-handling step; the scope and dispatch come from
 * InitializePaymentSideEffect.
 */
internal class InitializePaymentActivitiesSideEffect(
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
) : InitializePaymentSideEffect(
    redPayServices = redPayServices,
    stateReserve = stateReserve,
    dispatchers = dispatchers
) {

    /**
     * Returns the launched Job, so the caller can track or cancel the whole initialization
     * sequence.
     */
    override fun handleSetIntentAction(action: IntentAction.SetIntentAction): Job {
        return scope.launch {
            // A missing extras bundle makes checkNotNull throw IllegalStateException inside the
            // coroutine, before anything is dispatched.
            val extras = checkNotNull(action.intent.extras)
            // Falls back to 0 when the key is absent, and a value of 0 then skips the timer block
            // below.
            val remainingTimeInMilliSeconds =
                extras.getLong("remainingTimeInMilliSeconds", 0)
            val orderInfoResponse =
                Gson().fromJson(
                    extras.getString("orderInfoResponse"),
                    OrderInfoResponse::class.java
                )

            // Reports the user as signed out when no core communicator instance is available.
            dispatch(
                PaymentAction.UpdateUserSignInStatusAction(
                    AppCommunicatorHelper.coreCommunicatorInstance?.isUserSignedIn() ?: false,
                    true,
                )
            )

            dispatch(
                PaymentAction.OrderInfoAction.ReceivedOrderInfoAction(
                    orderInfoResponse = orderInfoResponse
                )
            )
            dispatch(PaymentAction.SetBusinessUnitAction(BusinessUnit.ACTIVITIES))

            // Start pay timer with value from order info.
            if (remainingTimeInMilliSeconds > 0) {
                // The timer is started and its displayed value set to the same number, e.g. 90000
                // for both, so the first shown value matches the full remaining time.
                dispatch(RedPayTimerAction.StartTimerAction(remainingTimeInMilliSeconds))
                dispatch(
                    action = RedPayTimerAction.UpdateTimerValueAction(
                        timerValue = remainingTimeInMilliSeconds
                    )
                )
            }

            // update payment state if total payable amount is zero.
            if (orderInfoResponse.orderFareSplitResponse.totalPayable == 0.0) {
                // Exact equality means only a total of 0.0 takes this path; a total of 0.01 still
                // goes through normal instrument selection.
                dispatch(PaymentAction.UpdateProceedToPayDirectlyStateAction(true))
                dispatch(RedPayPaymentInstrumentAction.ResetCompletePaymentSelectionStateAction(-1, -1))
                dispatch(RedPayPaymentInstrumentAction.SetZeroPayablePaymentInstrumentAction)
            }
        }
    }

}
