/*
 * Wraps a state reserve for the stage carriage feature, exposing its action, action-state and
 * state flows and forwarding dispatch and state reads unchanged. Instances come from the
 * dependency provider, which attaches reducers and side effects before returning the vault.
 */
package com.lorralin.stagecarriage.base

import android.content.Context
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.alrovex.flywheel.StateReserve
import com.lorralin.stagecarriage.di.StageCarriageDependencyProvider
import com.lorralin.stagecarriage.entities.states.StageCarriageState
import kotlinx.coroutines.flow.Flow

class StageCarriageVault(private val stateReserve: StateReserve<StageCarriageState>) {
    val actions: Flow<Action> = stateReserve.actions
    val actionStates: Flow<ActionState.Always<Action, StageCarriageState>> = stateReserve.actionStates
    val states: Flow<StageCarriageState> = stateReserve.states
    fun dispatch(action: Action) = stateReserve.dispatch(action)

    suspend fun awaitState(): StageCarriageState = stateReserve.awaitState()
    fun state(): StageCarriageState = stateReserve.state()
    companion object {
        // The provider builds a new state reserve on every call, so callers that must share state
        // have to keep and reuse one instance.
        fun getInstance(applicationContext: Context): StageCarriageVault {
            return StageCarriageDependencyProvider.getStageCarriageVault(applicationContext.applicationContext)
        }
    }
}
