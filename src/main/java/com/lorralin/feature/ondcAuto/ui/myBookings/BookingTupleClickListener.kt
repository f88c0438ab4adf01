/*
 * Handles a tap on a booking row: it first dispatches an analytics action, then opens the ride
 * details screen for completed or cancelled bookings, or the ongoing-ride screen for anything
 * else.
 */
package com.lorralin.feature.ondcAuto.ui.myBookings

import android.content.Context
import android.view.View
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoMyBookingsActions
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoMyBookingsResponse
import com.lorralin.feature.ondcAuto.navigator.OndcAutoNavigator

class BookingTupleClickListener(
    private val context: Context,
    private val bookingDetails: OndcAutoMyBookingsResponse.BookingDetailsResponse,
    private val dispatch: (OndcAutoMyBookingsActions) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Null status and item type fall back to ONGOING and Auto only for this analytics event;
        // the branches below still check the raw status.
        dispatch(OndcAutoMyBookingsActions.OnMyBookingTupleClickAnalyticAction(bookingDetails.status ?: "ONGOING",bookingDetails.itemType?:"Auto"))
        if (bookingDetails.status == "COMPLETED") {
            OndcAutoNavigator.navigateToRideDetailsScreen(
                context,
                bookingDetails.orderItemReferenceNo ?: "",
                isCancelled = false
            )
        } else if (bookingDetails.status == "CANCELLED"){
            // The same details screen as the completed case, told through isCancelled that the
            // booking was cancelled.
            OndcAutoNavigator.navigateToRideDetailsScreen(
                context,
                bookingDetails.orderItemReferenceNo ?: "",
                isCancelled = true
            )
        }
        else {
            // Any other status, null included, is treated as a ride still in progress.
            OndcAutoNavigator.navigateToOngoingRideScreen(context, true, bookingDetails.sessionId, bookingDetails.txnId)
        }
    }
}
