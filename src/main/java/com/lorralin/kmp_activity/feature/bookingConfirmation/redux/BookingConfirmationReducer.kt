/*
 * Maps confirmation actions onto the booking confirmation slice of the app state. It starts from
 * the slice already in the state and replaces only the fields each action names. Any other action
 * returns the slice unchanged.
 */
package com.lorralin.kmp_activity.feature.bookingConfirmation.redux

import com.lorralin.kmp_activity.redux.states.AppState

import tw.geothings.rekotlin.Action

fun BookingConfirmationReducer(
    action: Action,
    state: AppState
): BookingConfirmationState {
    var bookingState = state.bookingConifrmation
    when(action) {

        is BookingConfirmationRequest.FetchConfirmation -> {
            bookingState = bookingState.copy(status = AppState.Status.LOADING)
        }

        is BookingConfirmationRequest.FetchConfirmation.Success -> {
            bookingState = bookingState.copy(status = AppState.Status.SUCCESS, confirmationResponse = action.result)
        }

        is BookingConfirmationRequest.FetchConfirmation.Failure -> {
            // The last successful response stays in place; only the status and message change.
            bookingState = bookingState.copy(status = AppState.Status.ERROR, error = action.message)
        }

        is BookingConfirmationRequest.UpdateConfirmationResponse -> {
            bookingState = bookingState.copy(status = AppState.Status.SUCCESS, confirmationResponse = action.response)
        }
    }
    // The error field is not reset by the success branches, so an old message can remain next to a
    // success status.
    return bookingState
}
