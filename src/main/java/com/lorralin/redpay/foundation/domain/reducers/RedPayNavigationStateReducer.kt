package com.lorralin.redpay.foundation.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

/**
 * Composes `RedPayState` based on MVI `RedPayNavigateAction`
 * - *This method is not exposed to user of RedPay SDK, internal use only*
 *
 */
internal val redPayNavigationStateReducer: (Action, RedPayState) -> RedPayState =
    { action, state ->
        if (action is RedPayNavigateAction) {
            val oldState = state
            when (val redPayNavigateAction = action) {
                is RedPayNavigateAction.SetDestinationAction -> {
                    // Only the destination changes; the rest of redPayUiState, such as the screen
                    // stack, is copied as is.
                    oldState.copy(redPayUiState = oldState.redPayUiState.copy(destination = redPayNavigateAction.destination))
                }
                else -> {
                    oldState
                }
            }
        } else {
            // Any action that is not a navigate action returns the state untouched.
            state
        }
    }
