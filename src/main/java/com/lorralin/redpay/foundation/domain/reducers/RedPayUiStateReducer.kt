/*
 * Keeps the UI flags and a stack of screen names in RedPayState in step with UI actions. Screen
 * names live in an ArrayDeque used as a stack. A name is pushed onto the head and the pop actions
 * remove the head. Each change is made on a new deque, so earlier states keep their own stacks.
 */
package com.lorralin.redpay.foundation.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import java.util.ArrayDeque

/**
 * Composes `RedPayState` based on MVI `RedPayUiAction` and `RedPayAction`
 * - *This method is exposed to internal use*
 *
 */
internal val redPayUiStateReducer: (Action, RedPayState) -> RedPayState = { action, state ->
    if (action is RedPayUiAction) {
        val oldState = state
        when (action) {
            is RedPayUiAction.ToggleBottomSheetVisibilityAction -> {
                oldState.copy(redPayUiState = oldState.redPayUiState.copy(showBottomSheet = action.show))
            }
            is RedPayUiAction.ToggleProgressBarAndMessageAction -> {
                oldState.copy(redPayUiState = oldState.redPayUiState.copy(progressState = Pair(action.loading, action.text)))
            }
            is RedPayUiAction.UpdateScreenNameAction -> {
                // push adds at the head, so with [B, A] an UpdateScreenNameAction for C gives [C,
                // B, A], and a later pop returns to [B, A].
                oldState.copy(
                    redPayUiState = oldState.redPayUiState.copy(
                        screen = ArrayDeque(oldState.redPayUiState.screen).apply { push(action.name) })
                )
            }
            is RedPayUiAction.PopCurrentScreenNameAction,
            is RedPayNavigateAction.BackAction.InvokeBackPressAction,
            is RedPayAction.PaymentCollectionCompletionAction,
            is RedPayAction.PaymentCollectionFailedAction
                -> {
                // These types match only when the action is also a RedPayUiAction, because of the
                // outer check; pop throws NoSuchElementException on an empty stack.
                oldState.copy(
                    redPayUiState = oldState.redPayUiState.copy(
                        // Pop from a copy so the previous state's screen stack stays unchanged
                        screen = ArrayDeque(oldState.redPayUiState.screen).apply { pop() }
                    )
                )
            }
            else -> {
                oldState
            }
        }
    } else {
        state
    }
}
