/*
 * Turns the bookings fetch actions into the bookings slice of the app state.
 */
package com.lorralin.shared.metro.feature.mybookings.redux

import com.lorralin.shared.metro.redux.states.AppState
import tw.geothings.rekotlin.Action

fun ondcBookingReducer(
    action: Action,
    state: AppState
) : OndcBookingsAppState{
    // Any action not matched below returns this slice unchanged.
    var myBookings = state.myBookings
    when (action) {
        is OndcBookingRequest.FetchOndcMyBookingsData -> {
            // Clearing myBookings drops the previous result while loading, but error keeps its
            // earlier value.
            myBookings = myBookings.copy(
                status = AppState.Status.LOADING,
                myBookings = null,
            )
        }
        is OndcBookingRequest.FetchOndcMyBookingsData.Success -> {
            // Only status and data change here, so an error set by an earlier failure stays in the
            // state.
            myBookings = myBookings.copy(
                status = AppState.Status.SUCCESS,
                myBookings = action.myBookings,
            )
        }
        is OndcBookingRequest.FetchOndcMyBookingsData.Failure -> {
            // myBookings is kept as is, which is null whenever this follows a loading step.
            myBookings = myBookings.copy(
                status = AppState.Status.ERROR,
                error = action.message
            )
        }
    }

    return myBookings
}
