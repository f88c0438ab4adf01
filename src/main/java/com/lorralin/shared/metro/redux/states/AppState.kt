/*
 * Root state for the metro store: one sub-state per metro feature, plus a shared status enum and a
 * module-wide configuration holder.
 */
package com.lorralin.shared.metro.redux.states

import com.lorralin.shared.metro.communicator.MetroServicesInput
import com.lorralin.shared.metro.feature.metroBooking.redux.MetroBookingState
import com.lorralin.shared.metro.feature.mybookings.redux.OndcBookingsAppState
import com.lorralin.shared.metro.feature.perzHeader.redux.MetroHomeState
import com.lorralin.shared.metro.feature.search.redux.SearchOndcState
import com.lorralin.shared.metro.feature.ticketDetails.redux.TicketDetailsOndcState
import com.lorralin.shared.metro.feature.ticketStatus.redux.TicketStatusState
import tw.geothings.rekotlin.StateType

/**
 * Every field has a default, so AppState() alone yields a complete initial tree, and copy() can
 * replace one feature's slice while keeping the others.
 */
data class AppState(
    val metroBooking: MetroBookingState = MetroBookingState(),
    val metrosearch: SearchOndcState = SearchOndcState(),
    val ticketDetailsOndc: TicketDetailsOndcState = TicketDetailsOndcState(),
    val myBookings: OndcBookingsAppState = OndcBookingsAppState(),
    val ticketStatus: TicketStatusState = TicketStatusState(),
    val homeHeader: MetroHomeState = MetroHomeState(),
) : StateType {

    enum class Status {
        SUCCESS, LOADING, ERROR
    }
}

/**
 * Reading this before it is assigned throws UninitializedPropertyAccessException, so it must be
 * set before any metro code reads it.
 */
lateinit var metroModuleConfig: MetroServicesInput
