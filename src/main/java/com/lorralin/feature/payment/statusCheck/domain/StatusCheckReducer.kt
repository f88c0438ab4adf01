/*
 * Reducer that turns status-check actions into new StatusCheckState copies. Each handled case
 * changes only the fields it names. Any action outside StatusCheckStateAction, or an unhandled
 * subtype, returns the incoming state instance unchanged.
 */
package com.lorralin.feature.payment.statusCheck.domain

import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.statusCheck.entities.StatusCheckState
import com.lorralin.feature.payment.statusCheck.entities.actions.StatusCheckStateAction

val statusCheckReducer: (Action, StatusCheckState) -> StatusCheckState = { action, state ->

    var newState = state

    if (action is StatusCheckStateAction) {
        newState = when (action) {
            is StatusCheckStateAction.UpdateIntentAtStateAndStartPolling -> {
                // Only the polling inputs are replaced here. errorMessage, snackBarData and
                // isStatusCheckInProgress keep their previous values, so an earlier error is not
                // cleared.
                state.copy(
                    orderId = action.orderId,
                    checkOrderStatusWithPass = action.checkOrderStatusWithPass,
                    paymentInstrumentName = action.instrumentName,
                    shouldMoveToSrp = action.shouldMoveToSrp,
                    srcCity = action.srcCity,
                    destCity = action.destCity,
                    doj = action.doj,
                    remainingTimeInMillis = action.remainingTimeInMillis
                )
            }

            is StatusCheckStateAction.UpdateErrorStateOfScreen -> {
                // Setting an error also ends the in-progress flag in the same update, so the
                // loading state stops when the error appears.
                state.copy(
                    errorMessage = action.message,
                    isStatusCheckInProgress = false
                )
            }

            is StatusCheckStateAction.UpdateApiLStatusProgress -> {
                state.copy(
                    isStatusCheckInProgress = action.isLoading
                )
            }

            is StatusCheckStateAction.ShowSnackBarWithMessage -> {
                // No case in this reducer resets snackBarData, so the last message stays in state
                // until some other update replaces it.
                state.copy(
                    snackBarData = StatusCheckState.SnackBarData(action.message)
                )
            }

            else -> state
        }
    }
    newState
}
