/*
 * Builds the next whole AppState for each dispatched action by running one feature reducer per
 * slice and collecting their results into a new AppState.
 */
package com.lorralin.shared.metro.redux.reducers

import com.lorralin.shared.metro.feature.metroBooking.redux.metroBookingReducer
import com.lorralin.shared.metro.feature.mybookings.redux.ondcBookingReducer
import com.lorralin.shared.metro.feature.perzHeader.redux.MetroHomeReducer
import com.lorralin.shared.metro.feature.search.redux.searchReducer
import com.lorralin.shared.metro.feature.ticketDetails.redux.ticketDetailsReducer
import com.lorralin.shared.metro.feature.ticketStatus.redux.ticketStatusReducer
import com.lorralin.shared.metro.redux.states.AppState
import tw.geothings.rekotlin.Action

fun appReducer(action: Action, state: AppState?): AppState {
    // Throws IllegalArgumentException on a null state; the store in AppStore always starts from
    // the non-null fetchAppState() value.
    requireNotNull(state)
    // Each reducer gets the whole previous state, not just its slice, and a new AppState is built
    // even when no slice changes.
    return AppState(
        metroBooking = metroBookingReducer(action, state),
        metrosearch = searchReducer(action,state),
        ticketDetailsOndc = ticketDetailsReducer(action, state),
        myBookings = ondcBookingReducer(action,state),
        ticketStatus = ticketStatusReducer(action, state),
        homeHeader = MetroHomeReducer(action,state)

    )
}
