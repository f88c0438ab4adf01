/*
 * Listens to the base side effect's stream of action-and-state pairs, keeps only web payment
 * actions and routes them by subtype. Collection begins in the constructor and lasts as long as
 * the base class's scope. Only back-press actions reach a handler, which runs in its own coroutine
 * on that scope.
 */
package com.lorralin.feature.payment.domain.sideeffects.web

import android.annotation.SuppressLint
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.WebPaymentAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class WebPaymentSideEffect(
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(
    redPayServices = redPayServices,
    stateReserve = stateReserve,
    dispatchers = dispatchers
) {

    init {
        // UNDISPATCHED runs the collector on the calling thread up to its first suspension, so
        // collection has already started when init returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter { it.action is WebPaymentAction }.collect {
                // The cast cannot fail because the filter above admitted only WebPaymentAction;
                // the lambda parameter does not smart-cast.
                handle(action = it.action as WebPaymentAction, state = it.state)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun handle(action: WebPaymentAction, state: RedPaymentScreenState) {
        // Any other WebPaymentAction subtype falls to the empty branch and is dropped.
        when (action) {
            is WebPaymentAction.UserPressedBackAction -> {
                handleUserPressedBackAction(action, state)
            }
            else -> {}
        }
    }

    /**
     * Returns the launched Job, which handle does not keep.
     */
    private fun handleUserPressedBackAction(
        action: WebPaymentAction.UserPressedBackAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        action.webPaymentData
    }

}
