/*
 * Keeps the locally stored bookings in step with ticket status changes by moving records between
 * the confirmed, cancelled and pending lists held through SnappyDbHelper. Lookups search confirmed
 * bookings before cancelled ones, by ticket number or by order item UUID, and turn bus bookings
 * into TicketSummary objects. Each status change follows one read-modify-rewrite order: read the
 * whole source list, remove the booking, rewrite that list in full, change the status, then append
 * to the target list and rewrite it. A SnappydbException is logged and swallowed, so callers get
 * null or an unchanged store instead of an exception.
 */
package `in`.redbus.android.persistance

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics

import com.lorralin.core.entities.common.TicketSummary
import com.lorralin.core.utils.L
import com.snappydb.SnappydbException

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.mytrips.ticketDetails.BusBooking
import `in`.redbus.android.data.objects.mytrips.ticketDetails.MyBooking
import `in`.redbus.android.data.objects.mytrips.ticketDetails.PendingBooking
import `in`.redbus.android.myBookings.LocalAmenitiesPushScheduler
import `in`.redbus.android.myBookings.LocalRestStopPushScheduler
import `in`.redbus.android.myBookings.LocalUgcPushHelper

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object TicketsHelper {
    /**
     * These status strings are matched case-insensitively in saveTicketToDB, and STATUS_CANCELLED
     * and STATUS_CONFIRMED are also written into the status field of stored records.
     */
    const val STATUS_PENDING = "PENDING"
    const val STATUS_CONFIRMED = "CONFIRMED"
    const val STATUS_CANCELLED = "CANCELLED"
    const val PAYMENT_PENDING = "PAYMENT PENDING"

    /**
     * Returns the first booking whose id equals tin. The confirmed list is searched first, so a
     * ticket held in both lists resolves to its confirmed copy. A null tin matches only a booking
     * whose id is also null. The result is null when nothing matches or the read throws.
     */
    private fun findBookingByTin(
        context: Context,
        tin: String?
    ): MyBooking? {
        try {
            val confirmedBookings = SnappyDbHelper.getSnappyDbHelper().getAllConfirmedBookings(context)
            for (booking in confirmedBookings) {
                if (booking.id == tin) {
                    return booking
                }
            }

            // The cancelled list is read only when no confirmed booking matched.
            val cancelledBookings = SnappyDbHelper.getSnappyDbHelper().getAllCancelledBookings(context)
            for (booking in cancelledBookings) {
                if (booking.id == tin) {
                    return booking
                }
            }
        } catch (exception: SnappydbException) {
            L.e(exception)
        }
        return null
    }

    @JvmStatic
    fun getBusTicketSummaryUsingTin(
        tin: String,
        context: Context
    ): TicketSummary? {
        val booking = findBookingByTin(context, tin)
        return if (booking != null) {
            // Null is returned only when no booking was found. A found booking is cast straight to
            // BusBooking and converted.
            SnappyDbHelper.getSnappyDbHelper().transFormMyBusBookingAsTicketSummary(booking as BusBooking?)
        } else {
            null
        }
    }

    @JvmStatic
    fun getBusTicketSummaryUsingUUID(
        uuid: String?,
        context: Context
    ): TicketSummary? {
        var booking: MyBooking? = null
        // A null uuid skips the database completely and the method returns null.
        if (uuid != null) {
            try {
                val confirmedBookings = SnappyDbHelper.getSnappyDbHelper().getAllConfirmedBookings(context)
                booking = confirmedBookings.firstOrNull({it.orderItemUUID == uuid })


                if(booking == null){
                    val cancelledBookings = SnappyDbHelper.getSnappyDbHelper().getAllCancelledBookings(context)
                    // The cancelled list is searched only if no confirmed booking carries this
                    // UUID.
                    booking = cancelledBookings.firstOrNull({it.orderItemUUID == uuid })
                }


            } catch (exception: SnappydbException) {
                L.e(exception)
            }
        }
        // The type check makes a matching booking of any other kind return null instead of being
        // converted.
        return if (booking is BusBooking) {
            SnappyDbHelper.getSnappyDbHelper().transFormMyBusBookingAsTicketSummary(booking)
        } else {
            null
        }
    }

    @Deprecated("")
    @JvmStatic
    fun saveTicketToDB(
        ticketSummary: TicketSummary,
        context: Context?
    ) {
        // The summary is converted before its status is checked. A status outside the three
        // handled ones, such as PAYMENT_PENDING, leads to no save.
        val booking =
            SnappyDbHelper.getSnappyDbHelper().transformTicketSummaryAsMyBooking(ticketSummary)
        if (ticketSummary.ticketStatus.equals(STATUS_CONFIRMED, ignoreCase = true)) {
            ticketSummary.journeyDate = ticketSummary.journeyDate
            SnappyDbHelper.getSnappyDbHelper().saveConfirmedBooking(context, booking)
        } else if (ticketSummary.ticketStatus.equals(STATUS_CANCELLED, ignoreCase = true)) {
            // Cancelled tickets go through the save that removes duplicates, while confirmed and
            // pending ones use the plain saves.
            SnappyDbHelper.getSnappyDbHelper().saveCancelledBookingsByRemovingDuplicate(context, booking)
        } else if (ticketSummary.ticketStatus.equals(STATUS_PENDING, ignoreCase = true)) {
            ticketSummary.journeyDate = ticketSummary.journeyDate
            // Pending tickets are cast to PendingBooking for the pending save.
            SnappyDbHelper.getSnappyDbHelper().savePendingBooking(context, booking as PendingBooking?)
        }
    }

    @JvmStatic
    fun setTicketStatusAsCancelledUsingTin(
        context: Context,
        tin: String
    ) {
        val booking = findBookingByTin(context, tin)
        if (booking != null) {
            // The stored booking is turned back into a summary so the cancellation path below,
            // which works on summaries, can be reused. If conversion gives null, nothing changes.
            val busTicketSummary = SnappyDbHelper.getSnappyDbHelper().transFormMyBusBookingAsTicketSummary(booking as BusBooking?)
            if (busTicketSummary != null) {
                updateTicketStatusAsCancelled(context, busTicketSummary)
            }
        }
    }

    @JvmStatic
    fun updateTicketStatusAsCancelled(
        context: Context,
        ticketSummary: TicketSummary
    ) {
        try {
            // The converted booking is a new object, so remove below finds the stored entry only
            // through equality. If no entry is equal, the confirmed list is rewritten unchanged
            // and the booking is still added to the cancelled list.
            val booking = SnappyDbHelper.getSnappyDbHelper().transformTicketSummaryAsMyBooking(ticketSummary)
            val allConfirmedBooking = SnappyDbHelper.getSnappyDbHelper().getAllConfirmedBookings(context)

            allConfirmedBooking.remove(booking)
            // The confirmed list is rewritten in full with what is left, before the status is
            // changed to cancelled.
            SnappyDbHelper.getSnappyDbHelper().saveConfirmedBookingsByOverRighting(context, allConfirmedBooking.toTypedArray())

            booking.status = STATUS_CANCELLED

            val allCanceledTickets = SnappyDbHelper.getSnappyDbHelper().getAllCancelledBookings(context)
            // The booking is appended as is. This path does not use the save that removes
            // duplicates.
            allCanceledTickets.add(booking)

            SnappyDbHelper.getSnappyDbHelper().saveCancelledTripsByOverRighting(context, allCanceledTickets.toTypedArray())

            // update ticketStatus in journeyFeatureData
            val journeyFeatureData = SnappyDbHelper.getSnappyDbHelper().getJourneyFeatureData1(context, ticketSummary.ticketNo)
            // Journey feature data is looked up by ticket number and gets the same cancelled
            // status when a record exists. Otherwise only a log line is written.
            if (journeyFeatureData != null) {
                journeyFeatureData.ticketStatus = STATUS_CANCELLED
                SnappyDbHelper.getSnappyDbHelper().saveJourneyFeatureData1(context, journeyFeatureData)
            } else {
                L.e("Not saving journeyFeatureData to local DB")
            }
        } catch (exception: SnappydbException) {
            L.e(exception)
        }

        //Cancel the local pushes scheduled for this ticket
        LocalUgcPushHelper(context).cancelUgcPush(ticketSummary.ticketNo)
        // These calls sit after the try block, so the pushes are cancelled even when a database
        // step threw.
        LocalAmenitiesPushScheduler(context).cancelAmenitiesPush(ticketSummary.ticketNo)
        LocalRestStopPushScheduler(context).cancelOrReceivedRestStopPush(ticketSummary.ticketNo, null)
    }

    /** Moves the stored hotel booking (kept under the id its voucher carries) to the cancelled trips. */
    @JvmStatic
    fun updateHotelBookingAsCancelled(
        context: Context,
        voucherId: String?
    ) {
        try {
            val allConfirmedBooking = SnappyDbHelper.getSnappyDbHelper().getAllConfirmedBookings(context)
            // Only a HOTEL booking whose id equals voucherId qualifies. If none does, the method
            // returns before any write.
            val booking = allConfirmedBooking.firstOrNull { it.bookingType == MyBooking.BOOKING_TYPE.HOTEL && it.id == voucherId } ?: return
            allConfirmedBooking.remove(booking)
            SnappyDbHelper.getSnappyDbHelper().saveConfirmedBookingsByOverRighting(context, allConfirmedBooking.toTypedArray())

            booking.status = STATUS_CANCELLED
            val allCanceledTickets = SnappyDbHelper.getSnappyDbHelper().getAllCancelledBookings(context)
            allCanceledTickets.add(booking)
            SnappyDbHelper.getSnappyDbHelper().saveCancelledTripsByOverRighting(context, allCanceledTickets.toTypedArray())
        } catch (exception: SnappydbException) {
            L.e(exception)
        }
    }

    @JvmStatic
    fun updateTicketStatusAsCancelledFromPending(
        context: Context?,
        myBooking: MyBooking
    ) {
        try {
            val allPendingTickets = SnappyDbHelper.getSnappyDbHelper().getAllPendingBookings(context)
            // The pending entry is removed by equality with the object passed in.
            allPendingTickets.remove(myBooking)
            SnappyDbHelper.getSnappyDbHelper().savePendingBookingsByOverRighting(context, allPendingTickets.toTypedArray())

            // A booking marked CANCELLATION_INITIATED gets a localized string from the app
            // resources as its status, taken from App.getContext() instead of the context
            // argument, which may be null. Every other status becomes STATUS_CANCELLED.
            if (myBooking.status == "CANCELLATION_INITIATED") {
                val cancellationInitiatedTx = App.getContext().getString(R.string.cancellation_initiated)
                myBooking.status = cancellationInitiatedTx
            } else {
                myBooking.status = STATUS_CANCELLED
            }

            val allCanceledTickets = SnappyDbHelper.getSnappyDbHelper().getAllCancelledBookings(context)
            allCanceledTickets.add(myBooking)

            SnappyDbHelper.getSnappyDbHelper().saveCancelledTripsByOverRighting(context, allCanceledTickets.toTypedArray())
        } catch (exception: SnappydbException) {
            L.e(exception)
        }
    }

    @JvmStatic
    fun updateTicketStatusAsConfirmedFromPending(
        context: Context?,
        myBooking: MyBooking,
        tin: String?,
        orderItemUUID: String?
    ) {
        try {
            val allPendingTickets = SnappyDbHelper.getSnappyDbHelper().getAllPendingBookings(context)
            // Removal uses the booking as passed, before its id and UUID are overwritten below.
            allPendingTickets.remove(myBooking)
            SnappyDbHelper.getSnappyDbHelper().savePendingBookingsByOverRighting(context, allPendingTickets.toTypedArray())
            myBooking.status = STATUS_CONFIRMED
            // The booking takes the confirmed ticket number and order item UUID, which are the
            // keys that findBookingByTin and getBusTicketSummaryUsingUUID search on.
            myBooking.id = tin
            myBooking.orderItemUUID = orderItemUUID

            val allConfirmedTickets = SnappyDbHelper.getSnappyDbHelper().getAllConfirmedBookings(context)
            allConfirmedTickets.add(myBooking)

            SnappyDbHelper.getSnappyDbHelper().saveConfirmedBookingsByOverRighting(context, allConfirmedTickets.toTypedArray())
        } catch (exception: SnappydbException) {
            L.e(exception)
        }
    }

    @JvmStatic
    fun updateTicketStatusAsExpiredFromPending(
        context: Context?,
        myBooking: MyBooking
    ) {
        try {
            val allPendingTickets = SnappyDbHelper.getSnappyDbHelper().getAllPendingBookings(context)
            allPendingTickets.remove(myBooking)
            SnappyDbHelper.getSnappyDbHelper().savePendingBookingsByOverRighting(context, allPendingTickets.toTypedArray())
            // Expired bookings are filed in the cancelled list with status EXPIRED, not
            // STATUS_CANCELLED.
            myBooking.status = "EXPIRED"
            val allCanceledTickets = SnappyDbHelper.getSnappyDbHelper().getAllCancelledBookings(context)
            allCanceledTickets.add(myBooking)

            SnappyDbHelper.getSnappyDbHelper().saveCancelledTripsByOverRighting(context, allCanceledTickets.toTypedArray())
        } catch (exception: SnappydbException) {
            L.e(exception)
        }
    }

    @JvmStatic
    fun updateTicketStatusAsRated(
        context: Context?,
        ticketSummary: TicketSummary?
    ) {
        try {
            val booking =
                SnappyDbHelper.getSnappyDbHelper().transformTicketSummaryAsMyBooking(ticketSummary)
            val allConfirmedTickets =
                SnappyDbHelper.getSnappyDbHelper().getAllConfirmedBookings(context)
            // The booking is removed, flagged and appended again, so a rated ticket moves to the
            // end of the confirmed list. If no stored entry is equal, the rated copy is added as a
            // new entry.
            allConfirmedTickets.remove(booking)
            booking.isRated = true
            allConfirmedTickets.add(booking)
            SnappyDbHelper.getSnappyDbHelper()
                .saveConfirmedBookingsByOverRighting(context, allConfirmedTickets.toTypedArray() as Array<out MyBooking>)
        } catch (exception: SnappydbException) {
            L.e(exception)
        }
    }

    fun removeTicketFromUpcoming(
        context: Context?,
        tin: String?
    ) {
        // Removal by ticket number is handed entirely to SnappyDbHelper, without a try block here.
        SnappyDbHelper.getSnappyDbHelper().removeConfirmedBooking(context, tin)
    }

    @JvmStatic
    fun removeTicketFromPending(
        context: Context?,
        myBooking: MyBooking
    ) {
        try {
            val allPendingTickets = SnappyDbHelper.getSnappyDbHelper().getAllPendingBookings(context)
            allPendingTickets.remove(myBooking)
            SnappyDbHelper.getSnappyDbHelper().savePendingBookingsByOverRighting(context, allPendingTickets.toTypedArray())
        } catch (exception: SnappydbException) {
            // Here a database failure is only printed to the stack trace, not logged through L
            // like in the other methods.
            exception.printStackTrace()
        }
    }

    /**
     * The scope is built on first access. Its SupervisorJob stops one failing child from
     * cancelling the others, work runs on the IO dispatcher, and uncaught exceptions are reported
     * to Crashlytics.
     */
    private val coroutineScope: CoroutineScope by lazy {
        val coroutineContext = SupervisorJob() + Dispatchers.IO
            CoroutineScope(coroutineContext + CoroutineExceptionHandler { _, throwable ->
                FirebaseCrashlytics.getInstance().recordException(throwable)
            })
    }

}
