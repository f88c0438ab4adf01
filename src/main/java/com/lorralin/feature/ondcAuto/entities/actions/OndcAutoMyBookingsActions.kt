/*
 * Sealed set of bookings-list actions: a paged request filtered by status, a reset of new-tab
 * data, delivery of a loaded response, and two analytics events; all subtypes live here, so a
 * `when` over them can be exhaustive.
 */
package com.lorralin.feature.ondcAuto.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoMyBookingsResponse

sealed class OndcAutoMyBookingsActions : Action {
    /**
     * loadMoreItems defaults to false when a caller passes only page and status.
     */
    data class GetMyBookingsData(val pageNumber: Int, val status: String, val loadMoreItems: Boolean = false) :
        OndcAutoMyBookingsActions()

    object ResetNewTabData : OndcAutoMyBookingsActions()

    data class OnMyBookingsDetailsLoadedAction(
        val response: OndcAutoMyBookingsResponse
    ) : OndcAutoMyBookingsActions()

    object OnMyBookingTabClickAnalyticAction : OndcAutoMyBookingsActions()

    data class OnMyBookingTupleClickAnalyticAction(
        val status: String,
        val rideType: String
    ) : OndcAutoMyBookingsActions()
}
