/*
 * Stores the destination from SetDestinationAction in RedPayState's UI state by copying
 * redPayUiState and then the whole state, so only destination changes. Other actions return the
 * state unchanged.
 */
package com.lorralin.redpay.foundationv2.domain.reducers

import com.alrovex.flywheel.Reducer
import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal val redPayNavigationStateReducer: Reducer<RedPayState> = { action, state ->
    if (action is RedPayNavigateAction && state is RedPayState) {
        when (action) {
            is RedPayNavigateAction.SetDestinationAction -> {
                val newData = state.redPayUiState.copy(
                    destination = action.destination
                )
                state.copy(
                    redPayUiState = newData
                )
            }

            else -> {
                state
            }
        }
    } else {
        state
    }
}
