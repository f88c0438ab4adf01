/*
 * Immutable bookings list state, typed as a flywheel State; a default instance starts in the
 * loading status on page one, with an empty list and no error.
 */
package com.lorralin.feature.ondcAuto.entities.states

import com.alrovex.flywheel.State
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoMyBookingsResponse

data class OndcAutoMyBookingsState(
    val status: Status = Status.LOADING,
    val bookingResponse: OndcAutoMyBookingsResponse? = null,
    val currentPageNumber: Int = 1,
    val list: List<OndcAutoMyBookingsResponse.BookingDetailsResponse> = listOf(),
    val loadMoreItems: Boolean = false,
    val error: Error? = null

) :
    State
