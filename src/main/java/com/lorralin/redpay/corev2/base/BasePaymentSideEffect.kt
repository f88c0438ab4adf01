/*
 * Connects side-effect code to both a payment state reserve and the shared RedPay services.
 * Actions and action states from the two sources are merged into single flows, with RedPay states
 * lifted into the payment state type, and outgoing actions are routed to the source that owns
 * their type.
 */
package com.lorralin.redpay.corev2.base

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.redpay.corev2.entities.interfaces.PaymentState
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

abstract class BasePaymentSideEffect<S: PaymentState>(
    private val redPayServices: RedPayServices,
    private val stateReserve: StateReserve<S>,
    val dispatchers: DispatcherProvider,
) {

    val scope: CoroutineScope = stateReserve.config.scope

    /**
     * Every action from both sources is delivered, including consecutive equal ones.
     */
    val actions: Flow<Action> = merge(stateReserve.actions, redPayServices.actions)
    
    // RedPay action states are lifted into this payment's state type
    val actionStates: Flow<ActionState.Always<Action, S>> = merge(
        redPayServices.actionStates.map {
            // Each RedPay state is placed into a copy of the payment state read when it is
            // emitted, then cast to S.
            ActionState.Always(it.action, state().copyRedPayState(it.state) as S)
        },
        stateReserve.actionStates
    )

    open val TAG by lazy { this::class.simpleName ?: "BasePaymentSideEffect" }

    suspend fun awaitState() = stateReserve.awaitState()

    fun dispatch(action: Action) {
        // RedPay actions go only to the services; every other action goes to the state reserve.
        if(action is RedPayAction) {
            redPayServices.dispatch(action)
        } else {
            stateReserve.dispatch(action)
        }
    }


    fun state() = stateReserve.state()

}
