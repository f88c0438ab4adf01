/*
 * Reduces the PaymentActions that toggle the wallet selection, the sign-in status and the
 * free-cancellation flags in the payment screen state. Each handled action returns a copy with
 * only the touched fields changed. Actions that are not PaymentActions, and PaymentActions not
 * listed here, return the input state unchanged.
 */
package com.lorralin.feature.payment.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState

/**
 * The wallet updates go through a safe call, so while redBusWalletState is null they leave it null
 * and change nothing. The sign-in action writes the flag in two places, inside the wallet state
 * and in the top-level isUserSignedIn. The top-level flag is updated even when the wallet state is
 * null.
 */
internal val orderInfoStateCommonReducer: (Action, RedPaymentScreenState) -> RedPaymentScreenState =
    reducer@{ action, state ->

        if (action !is PaymentAction) return@reducer state

        // Only the selection-changed action sets isShowLoader. The plain selection update
        // changes the flag alone. In the free-cancellation pair, first is visibility and second is
        // selection, and each action replaces only its own half. Unlisted PaymentActions pass
        // through via else.
        val newState = when (action) {

            is PaymentAction.UpdateRedBusWalletSelectionStateAction -> state.copy(
                orderInfoState = state.orderInfoState.copy(
                    redBusWalletState = state.orderInfoState.redBusWalletState?.copy(
                        isSelected = action.isSelected
                    )
                )
            )

            is PaymentAction.UpdateUserSignInStatusAction -> state.copy(
                orderInfoState = state.orderInfoState.copy(
                    redBusWalletState = state.orderInfoState.redBusWalletState?.copy(
                        isUserSignedIn = action.isSignedIn
                    )
                ), isUserSignedIn = action.isSignedIn
            )

            is PaymentAction.RedBusWalletSelectionChangedAction -> state.copy(
                orderInfoState = state.orderInfoState.copy(
                    redBusWalletState = state.orderInfoState.redBusWalletState?.copy(
                        isShowLoader = true,
                        isSelected = action.isSelected
                    )

                )
            )

            is PaymentAction.UpdateFreeCancellationVisibilityStateAction -> state.copy(
                showFreeCancellationAndIsFreeCancellationSelected = state.showFreeCancellationAndIsFreeCancellationSelected
                    .copy(first = action.isVisible)
            )

            is PaymentAction.UpdateFreeCancellationSelectedStateAction -> state.copy(
                showFreeCancellationAndIsFreeCancellationSelected = state.showFreeCancellationAndIsFreeCancellationSelected
                    .copy(second = action.isSelected)
            )

            else -> state
        }

        // Handled actions produce a new copied state, while the else branch hands back the same
        // instance it received.
        return@reducer newState
    }
