/*
 * Holds one app-wide Redux store that is created on first use, seeded with a fresh default
 * AppState and run through appReducer and appMiddleware on every dispatch.
 */
package com.lorralin.shared.metro.redux

import com.lorralin.shared.metro.feature.metroBooking.redux.MetroBookingState
import com.lorralin.shared.metro.feature.mybookings.redux.OndcBookingsAppState
import com.lorralin.shared.metro.feature.search.redux.SearchOndcState
import com.lorralin.shared.metro.feature.ticketDetails.redux.TicketDetailsOndcState
import com.lorralin.shared.metro.feature.ticketStatus.redux.TicketStatusState
import com.lorralin.shared.metro.redux.middleware.appMiddleware
import com.lorralin.shared.metro.redux.reducers.appReducer
import com.lorralin.shared.metro.redux.states.AppState
import tw.geothings.rekotlin.Store

/**
 * Kotlin's default lazy is synchronized, so the store is built once even if first reached from
 * several threads.
 */
private val lazyStore = lazy {
    Store<AppState>(
        reducer= ::appReducer,
        state=fetchAppState(),
        middleware = listOf(appMiddleware)
    )
}
/**
 * Builds new default slices each call; homeHeader is not passed here, so it takes whatever default
 * AppState gives it.
 */
fun fetchAppState() = AppState(
    metroBooking = MetroBookingState(),
    metrosearch = SearchOndcState(),
    ticketDetailsOndc = TicketDetailsOndcState(),
    myBookings = OndcBookingsAppState(),
    ticketStatus = TicketStatusState()
)
/**
 * Every read returns the same store instance.
 */
val store: Store<AppState>
    get() = lazyStore.value
