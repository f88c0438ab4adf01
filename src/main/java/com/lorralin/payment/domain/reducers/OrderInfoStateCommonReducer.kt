/*
 * Updates the wallet's selection and loading flags and the user's sign-in flag inside the screen
 * state. Two separate actions set isSelected in exactly the same way. Each wallet change goes
 * through a safe call, so when redBusWalletState is null it stays null and only the other fields
 * change.
 */
package com.lorralin.payment.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.states.RedPaymentScreenState

/**
 * Signing in also turns the wallet's loading flag on, and signing out turns it off. For example,
 * isSignedIn = true sets both loading and isUserSignedIn to true.
 */
internal val orderInfoStateCommonReducer: (Action, RedPaymentScreenState) -> RedPaymentScreenState =
    { action, currentState ->
        when (action) {
            is PaymentAction.RedBusWalletSelectionChangedAction -> currentState.copy(orderInfoState = currentState.orderInfoState.copy(redBusWalletState = currentState.orderInfoState.redBusWalletState?.copy(
                isSelected = action.isSelected
            )))
            is PaymentAction.UpdateRedBusWalletSelectionStateAction -> currentState.copy(
                orderInfoState = currentState.orderInfoState.copy(
                    redBusWalletState = currentState.orderInfoState.redBusWalletState?.copy(
                        isSelected = action.isSelected
                    )
                )
            )
            is PaymentAction.UpdateUserSignInStatusAction -> {
                // isUserSignedIn takes the sign-in value itself, so signing out sets it back
                // to false.
                currentState.copy(
                    orderInfoState = currentState.orderInfoState.copy(
                        redBusWalletState = currentState.orderInfoState.redBusWalletState?.copy(
                            loading = action.isSignedIn
                        )
                    ),
                    isUserSignedIn = action.isSignedIn
                )
            }
            else -> currentState
        }
    }
