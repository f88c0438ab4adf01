/*
 * Wraps a StateReserve of StreaksState as one process-wide object that exposes its state, its
 * action streams and dispatch. The companion creates that object once through
 * StreaksDependencyProvider. After that, callers read state, observe flows or send actions, and
 * every call goes straight to the shared reserve.
 */
package com.lorralin.streaks.base

import android.content.Context
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.StateReserve
import com.lorralin.streaks.di.StreaksDependencyProvider
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.entities.states.StreaksState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

public class StreaksVault(private val stateReserve: StateReserve<StreaksState>) {

    public val actions: Flow<Action> = stateReserve.actions
    public val actionStates: Flow<ActionState.Always<Action, StreaksState>> = stateReserve.actionStates
    public val states: Flow<StreaksState> = stateReserve.states
    /**
     * Built once at construction, so each getter returns the same Flow; each collector still
     * filters the shared actions stream on its own.
     */
    private val eventActionFlow: Flow<EventAction> = actions.filterIsInstance<EventAction>()
    private val navigateActionFlow: Flow<NavigateAction> = actions.filterIsInstance<NavigateAction>()

    public fun state(): StreaksState = stateReserve.state()

    public suspend fun awaitState(): StreaksState = stateReserve.awaitState()

    /**
     * Reads one snapshot from state(), so consecutive calls can differ; with three items where one
     * is UnKnown and one Inactive, the result is 1.
     */
    public fun activeStreakCount(): Int {
        return state().itemStates.values.filterNot { it is StreakItemState.UnKnown }.filterNot { it is StreakItemState.Inactive }.size
    }

    public fun dispatch(action: Action) {
        stateReserve.dispatch(action)
    }

    public fun getEventActions(): Flow<EventAction> {
        return eventActionFlow
    }

    public fun getNavigateActions(): Flow<NavigateAction> {
        return navigateActionFlow
    }

    public companion object {
        /**
         * Volatile lets the lock-free first check see an instance fully published by another
         * thread.
         */
        @Volatile
        private var cachedVault: StreaksVault? = null

        public fun getInstance(applicationContext: Context): StreaksVault =
            cachedVault ?: synchronized(this) {
                // The second null check inside the lock stops two racing threads from building two
                // vaults, and applicationContext keeps an Activity from being held.
                cachedVault ?: StreaksDependencyProvider.getStreaksVault(applicationContext.applicationContext).let {
                    cachedVault = it
                    it
                }
            }
    }
}
