/*
 * Wraps a StateReserve in an AndroidX ViewModel, re-exposing its action, state and action-state
 * flows along with event and navigation streams filtered from the actions flow. Callers push
 * actions in with dispatch and read state with state() or awaitState(). When the ViewModel is
 * cleared, onCleared terminates the reserve.
 */
package com.lorralin.feature.ondcAuto.base

import androidx.lifecycle.ViewModel
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.State
import com.alrovex.flywheel.StateReserve
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

open class BaseFlywheelViewModel<S : State>(
    private val initialState: S,
    private val stateReserve: StateReserve<S>
) : ViewModel() {

    /**
     * Computed once per instance; falls back to the fixed string when simpleName is null, as it is
     * for anonymous classes.
     */
    val TAG: String by lazy { this::class.simpleName ?: "FlywheelViewModel" }

    val actions: Flow<Action> = stateReserve.actions
    val scope: CoroutineScope = stateReserve.config.scope



    val actionStates: Flow<ActionState.Always<Action, S>> = stateReserve.actionStates
    val states: Flow<S> = stateReserve.states

    val eventActions: Flow<EventAction> = actions.filterIsInstance<EventAction>()

    val navigateActions: Flow<NavigateAction> = actions.filterIsInstance<NavigateAction>()


    suspend fun awaitState(): S = stateReserve.awaitState()

    fun dispatch(action: Action) {
        stateReserve.dispatch(action)
    }

    override fun onCleared() {
        super.onCleared()
        // runCatching swallows any exception from terminate, so a failure there does not escape
        // onCleared.
        runCatching {
            stateReserve.terminate()
        }
    }

    fun state(): S {
        return stateReserve.state()
    }
}
