/*
 * Wraps a StateReserve of OfflineVoucherScreenState in an Android ViewModel, exposing its state,
 * action and action-state flows and forwarding dispatch and state reads to it. Actions are split
 * by type into event and navigation streams, and the reserve is terminated when the ViewModel is
 * cleared.
 */
package com.lorralin.feature.payment.offlinevouchers.ui

import androidx.lifecycle.ViewModel
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.StateReserve
import com.lorralin.feature.payment.offlinevouchers.entities.OfflineVoucherScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge

/**
 * Flywheel ViewModel for Offline Vouchers screen.
 */
class OfflineVouchersViewModel(
    val stateReserve: StateReserve<OfflineVoucherScreenState>,
) : ViewModel() {

    /**
     * simpleName is null for anonymous classes, so the fixed name is used then.
     */
    val TAG by lazy { this::class.simpleName ?: "FlywheelViewModel" }

    /**
     * Merging a single flow emits exactly that flow's actions.
     */
    val actions: Flow<Action> = merge(stateReserve.actions)

    val actionStates: Flow<ActionState.Always<Action, OfflineVoucherScreenState>> = stateReserve.actionStates
    val scope: CoroutineScope = stateReserve.config.scope
    val states: Flow<OfflineVoucherScreenState> = stateReserve.states

    /**
     * An action implementing both EventAction and NavigateAction would appear in both streams.
     */
    val eventActions: Flow<EventAction> = actions.filterIsInstance<EventAction>()
    val navigateActions: Flow<NavigateAction> = actions.filterIsInstance<NavigateAction>()

    fun state(): OfflineVoucherScreenState = stateReserve.state()

    suspend fun awaitState(): OfflineVoucherScreenState = stateReserve.awaitState()

    fun dispatch(action: Action) {
        stateReserve.dispatch(action)
    }

    public override fun onCleared() {
        super.onCleared()
        // Any exception from terminate is swallowed, so clearing never fails here.
        runCatching { stateReserve.terminate() }
    }
}
