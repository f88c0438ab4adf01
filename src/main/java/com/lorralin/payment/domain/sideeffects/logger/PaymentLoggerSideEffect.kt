/*
 * Records every action from the side effect's action stream except remaining-time ticks into one
 * deque held in the companion object. Because the deque is static, all instances share a single
 * history, and push puts each new action at the head.
 */
package com.lorralin.payment.domain.sideeffects.logger

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.utilities.name
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.RedPayTimerAction
import java.util.ArrayDeque

class PaymentLoggerSideEffect constructor(
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve,dispatchers) {
    override val TAG: String = "PAYMENT_SE_LOG"

    private suspend fun collectActions(){
        actions.collect{
            // Remaining-time updates match the empty first branch and are dropped, while any other
            // action type reaches the queue.
            when(it){
                is RedPayTimerAction.UpdateRemainingTimeAction->{}
                else ->{
                    TAG
                    it.name()
                    actionQueue.push(it)
                }
            }
        }
    }

    companion object{
        val actionQueue: ArrayDeque<Action> = ArrayDeque()
    }
}
