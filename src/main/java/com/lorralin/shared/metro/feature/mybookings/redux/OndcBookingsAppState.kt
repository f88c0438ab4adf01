/*
 * Holds the bookings slice that the reducer rewrites: fetch status, the latest response and an
 * error message.
 */
package com.lorralin.shared.metro.feature.mybookings.redux

import com.lorralin.shared.metro.feature.mybookings.model.OndcBookingResponse
import com.lorralin.shared.metro.network.Message
import com.lorralin.shared.metro.redux.states.AppState
import tw.geothings.rekotlin.StateType

/**
 * The defaults describe a load in progress with no data and no error.
 */
data class OndcBookingsAppState(
    val status: AppState.Status = AppState.Status.LOADING,
    val myBookings: OndcBookingResponse? = null,
    val error: Message = Message.None,
) : StateType
