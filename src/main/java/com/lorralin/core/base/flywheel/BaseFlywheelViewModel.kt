/*
 * Wraps a StateReserve so screens can dispatch actions, read or await state, and collect its
 * flows, with event and navigation actions split out by type. The reserve is passed in by the
 * caller and terminated when the ViewModel is cleared.
 */
package com.lorralin.core.base.flywheel

import androidx.lifecycle.ViewModel
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.State
import com.alrovex.flywheel.StateReserve
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

@Suppress("unused")
open class BaseFlywheelViewModel<viewModelState : State>(
    private val initialState: viewModelState,
    private val stateReserve: StateReserve<viewModelState>
) : ViewModel() {

    /**
     * Falls back to the fixed name when the class has no simple name, as with anonymous
     * subclasses.
     */
    val TAG: String by lazy { this::class.simpleName ?: "FlywheelViewModel" }

    suspend fun awaitState() = stateReserve.awaitState()
    fun dispatch(action: Action) = stateReserve.dispatch(action)
    fun state() = stateReserve.state()

    val actions = stateReserve.actions
    val actionStates = stateReserve.actionStates
    val states = stateReserve.states
    /**
     * filterIsInstance keeps only EventAction items from the shared actions flow.
     */
    val eventActions: Flow<EventAction> = actions.filterIsInstance()

    /**
     * One time events, leading to navigation only.
     */
    val navigateActions: Flow<NavigateAction> = actions.filterIsInstance()
    val scope = stateReserve.config.scope


    override fun onCleared() {
        super.onCleared()
        // Any exception thrown by terminate is caught, so onCleared never fails because of it.
        runCatching {
            stateReserve.terminate()
        }
    }

}
