/*
 * Folds UI-related actions into RedPayState.redPayUiState and returns a new state built from
 * data-class copies, leaving the input state untouched. Actions that are not RedPayUiAction, and
 * subtypes with no branch, return the same state instance. The screen field works as a stack of
 * screen names. UpdateScreenNameAction pushes onto a fresh copy of it, while back, pop, payment
 * completion and payment failure actions pop from a fresh copy, so the head is always the most
 * recently pushed name.
 */
package com.lorralin.redpay.foundationv2.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import java.util.ArrayDeque

internal val redPayUiStateReducer = { action: Action, state: RedPayState ->
    if (action is RedPayUiAction) {
        when (action) {
            is RedPayUiAction.ToggleProgressBarAndMessageAction -> {
                state.copy(
                    redPayUiState = state.redPayUiState.copy(
                        progressState = Pair(action.loading, action.text)
                    )
                )
            }

            is RedPayUiAction.ToggleBottomSheetVisibilityAction -> {
                state.copy(
                    redPayUiState = state.redPayUiState.copy(
                        showBottomSheet = action.show
                    )
                )
            }

            is RedPayUiAction.UpdateScreenNameAction -> {
                state.copy(
                    redPayUiState = state.redPayUiState.copy(
                        screen = ArrayDeque(state.redPayUiState.screen).also { it.push(action.name) },
                        screenSubtitle = action.subtitle
                    )
                )
            }

            is RedPayUiAction.ShowSnackBarAction -> {
                // Only message, imageUrl and type are replaced; any other snackbar fields keep
                // their earlier values.
                state.copy(
                    redPayUiState = state.redPayUiState.copy(
                        paymentScreenSnackBarState = state.redPayUiState.paymentScreenSnackBarState.copy(
                            message = action.message,
                            imageUrl = action.imageUrl,
                            type = action.type
                        ),
                    )
                )
            }

            is RedPayNavigateAction.BackAction.InvokeBackPressAction,
            is RedPayUiAction.PopCurrentScreenNameAction,
            is RedPayAction.PaymentCollectionCompletionAction,
            is RedPayAction.PaymentCollectionFailedAction
                -> {
                // ArrayDeque.pop throws NoSuchElementException on an empty deque, so these actions
                // need at least one screen name on the stack; popping [B, A] leaves [A].
                state.copy(
                    redPayUiState = state.redPayUiState.copy(
                        screen = ArrayDeque(state.redPayUiState.screen).also { it.pop() }
                    )
                )
            }

            is RedPayUiAction.PageErrorActions.CompletePageNetworkErrorUiAction -> {
                state.copy(
                    redPayUiState = state.redPayUiState.copy(errorUiState = action.data)
                )
            }

            else -> state
        }
    } else {
        state
    }
}
