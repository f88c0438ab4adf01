/*
 * Joins a screen state store and a separate payment service in one view model. The service's state
 * updates are fed into the store as actions. Dispatched actions are sent to one side or the other
 * by their type. Both action streams are merged so that events and navigations from either side
 * can be observed together. Both sides are terminated when the view model is cleared.
 */
package com.lorralin.payment.ui

import androidx.lifecycle.ViewModel
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.StateReserve
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class PaymentViewModel(
    val stateReserve: StateReserve<RedPaymentScreenState>,
    val redPayServices: RedPayServices
) : ViewModel() {
    init {
        // Runs on the store's configured scope, so forwarding lasts as long as that scope does.
        stateReserve.config.scope.launch {
            redPayServices.states.collect {
                dispatch(
                    PaymentAction.UpdateRedPayStateAction(
                        redPayState = it
                    )
                )
            }
        }
    }

    inline fun state(): RedPaymentScreenState = stateReserve.state()

    suspend inline fun awaitState() = stateReserve.awaitState()

    fun dispatch(action: Action) {
        // Payment service actions go only to the service, and every other action goes to the
        // store.
        when (action) {
            is RedPayAction -> redPayServices.dispatch(action)
            else -> stateReserve.dispatch(action)
        }
    }

    val TAG by lazy {
        this::class.simpleName ?: "FlywheelViewModel"
    }

    val actions = merge(stateReserve.actions, redPayServices.actions)

    override fun onCleared() {
        super.onCleared()
        // If the service's terminate throws, the exception is discarded and the store's terminate
        // is skipped.
        runCatching {
            redPayServices.terminate()
            stateReserve.terminate()
        }
    }

    val actionStates: Flow<ActionState.Always<Action, RedPaymentScreenState>> =
        stateReserve.actionStates

    val scope = stateReserve.config.scope

    val states = stateReserve.states

    /**
     * Built from the merged stream, so events from either source appear here.
     */
    val eventActions = actions.filterIsInstance<EventAction>()

    val navigateActions = actions.filterIsInstance<NavigateAction>()
}
