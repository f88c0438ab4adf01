/*
 * Stores every action from the payment screen's action stream, except remaining-time timer
 * updates, in one queue shared by all instances. The init block starts the collection on the base
 * class scope when the side effect is constructed.
 */
package com.lorralin.feature.payment.domain.sideeffects.logger

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.utilities.name
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction
import java.util.ArrayDeque
import kotlinx.coroutines.launch

class PaymentLoggerSideEffect(redPayServices: RedPayServices,
                              stateReserve: StateReserve<RedPaymentScreenState>,
                              dispatchers: DispatcherProvider): BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers)
{
    companion object
    {
        // Kept in the companion object, so every instance pushes into this same deque and it
        // outlives any one side effect.
        val actionQueue = ArrayDeque<Action>()
    }
    override val TAG: String get() = "PAYMENT_SE_LOG"

    init
    {
        scope.launch {
            // Runs once per emitted action for as long as the scope stays active.
            actions.collect { action ->
                if (action !is RedPayTimerAction.UpdateRemainingTimeAction) {
                    // Tag and name are evaluated but their results are not used
                    TAG
                    action.name()
                    // push adds at the head, so the newest action comes first: after A then B the
                    // deque reads B, A.
                    actionQueue.push(action)
                }
            }
        }
    }
}
