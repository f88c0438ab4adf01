/*
 * Wraps a StateReserve in a ViewModel and exposes its actions, states and scope unchanged.
 * dispatch and state() pass straight through to the reserve. The reserve is terminated when the
 * ViewModel is cleared.
 */
package com.lorralin.feature.payment.ui

import androidx.lifecycle.ViewModel
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.alrovex.flywheel.StateReserve
import com.lorralin.feature.payment.entities.states.PayAtBusScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

open class PayAtBusViewModel(
    val stateReserve: StateReserve<PayAtBusScreenState>
) : ViewModel() {

    /**
     * Falls back to "FlywheelViewModel" when the runtime class has no simple name, as with an
     * anonymous subclass.
     */
    val TAG by lazy {
        (this::class.simpleName ?: "FlywheelViewModel")
    }

    val actions: Flow<Action> = stateReserve.actions
    val actionStates: Flow<ActionState.Always<Action, PayAtBusScreenState>> = stateReserve.actionStates
    val scope: CoroutineScope = stateReserve.config.scope
    val states: Flow<PayAtBusScreenState> = stateReserve.states

    init {
        scope.launch {
        }
    }

    fun dispatch(action: Action) {
        stateReserve.dispatch(action)
    }

    fun state() = stateReserve.state()

    public override fun onCleared() {
        super.onCleared()
        // Any exception thrown by terminate is swallowed, so onCleared always returns normally.
        runCatching {
            stateReserve.terminate()
        }
    }
}
