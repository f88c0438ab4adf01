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
    // Throws IllegalArgumentException on null; the store is always created with an initial state.
    requireNotNull(state)
    // Every sub-reducer receives the whole previous AppState, so none sees slices updated by this
    // same action.
    return AppState(
        metroBookingState = metroBookingReducer(action, state),
        searchState = searchReducer(action,state),
        ticketDetailsState = ticketDetailsReducer(action, state),
        ondcBookingsState = ondcBookingReducer(action,state),
        ticketStatusState = ticketStatusReducer(action, state),
        preZHeader = MetroHomeReducer(action,state)

    )
}
