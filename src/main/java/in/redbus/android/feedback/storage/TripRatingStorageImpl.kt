/*
 * Picks one bus trip to ask the user to rate, from the confirmed bookings stored in SnappyDB, and
 * writes the user's answer back to those bookings. fetchLatestTrip and
 * fetchLatestTripWithoutCallback filter, sort and scan the bookings, then copy the chosen one into
 * a TripDetailsModel. storeTripRating saves the server's TripRatingModel in a field that
 * findPageDatum and fetchRatedTrip read later, so it has to run before them to give non-null
 * results. skipTripRating, skipTripRatingHome and updateLocalTripRating all follow the same steps:
 * read every booking, take out the matching one, change it, add it back, and overwrite the stored
 * set. updateSessionCount keeps a count per ticket in shared preferences and skips the rating once
 * that count reaches a limit.
 */
package `in`.redbus.android.feedback.storage

import android.text.TextUtils
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import com.snappydb.SnappydbException
import `in`.redbus.android.App
import `in`.redbus.android.data.objects.mytrips.ticketDetails.BusBooking
import `in`.redbus.android.data.objects.mytrips.ticketDetails.MyBooking
import `in`.redbus.android.feedback.Identifier
import `in`.redbus.android.feedback.network.PageDatum
import `in`.redbus.android.feedback.network.PrimoFeedback
import `in`.redbus.android.feedback.network.TripRatingModel
import `in`.redbus.android.persistance.SnappyDbHelper
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.SharedPreferenceManager
import java.util.Collections
import java.util.Date
import javax.inject.Inject

class TripRatingStorageImpl : TripRatingStorage {

    /**
     * Rating page data shared by the methods below. It is null until storeTripRating sets it, and
     * resetTripRatingModel sets it back to null.
     */
    @JvmField
    var tripRatingModel: TripRatingModel? = null


    @Inject
    lateinit var applicationContext: App

    /**
     * Injection runs in the constructor so that applicationContext is set before any database call
     * reads it. Without it, reading the lateinit property throws
     * UninitializedPropertyAccessException.
     */
    init {
        App.getAppComponent().inject(this)
    }

    /**
     * Returns the first page entry whose rating ID equals clickedRating, checking entries in list
     * order. It returns null when no model is stored or no entry matches. If two entries share an
     * ID, the earlier one wins.
     */
    fun findPageDatum(clickedRating: Int): PageDatum? {
        if (tripRatingModel == null) return null
        for (rateTripPageData in tripRatingModel!!.getPageData()) {
            if (rateTripPageData.getRatingID() == clickedRating) {
                return rateTripPageData
            }
        }
        return null
    }

    /**
     * A booking becomes a candidate once 12 hours plus ratingDelayInMinutes have passed since
     * boarding. Bus bookings use their boarding time and other bookings use dateOfJourney. For
     * example, with a delay of 30 and boarding at 10:00, the booking qualifies after 22:30.
     */
    override fun fetchLatestTrip(
        filterDayLimit: Int,
        maxTripLimit: Int,
        callback: TripRatingStorage.Callback
    ) {
        var maxTripLimit = maxTripLimit
        val confirmedBookingsList = ArrayList<MyBooking>()

        // If the database read throws, the exception is only printed, the list stays empty, and
        // the callback gets null.
        try {
            val confirmedBookings =
                SnappyDbHelper.getSnappyDbHelper().getAllConfirmedBookings(applicationContext)
            val currentDate = Date()
            for (confirmedBooking in confirmedBookings) {
                val boardingTime = Date()
                if (confirmedBooking is BusBooking) {
                    boardingTime.setTime(
                        DateUtils.getDateAsLong(confirmedBooking.getBoardingTime()) + (12 * 60 * 60 * 1000 + (MemCache.getFeatureConfig().ratingDelayInMinutes * 60 * 1000).toLong())
                    )
                } else {
                    boardingTime.time =
                        confirmedBooking.dateOfJourney + (12 * 60 * 60 * 1000 + (MemCache.getFeatureConfig().ratingDelayInMinutes * 60 * 1000).toLong())
                }
                if (currentDate.after(boardingTime)) confirmedBookingsList.add(confirmedBooking)
            }
            // Sorting by journey date, newest first, makes the scan below pick the most recent
            // trip that qualifies.
            Collections.sort(confirmedBookingsList, compareByDescending<MyBooking> { it.dateOfJourney })
        } catch (e: SnappydbException) {
            e.printStackTrace()
        }

        if (confirmedBookingsList.size == 0) {
            callback.latestTripDetails(null)
            return
        }
        var booking: MyBooking? = null
        for (i in confirmedBookingsList.indices) {
            val booking1 = confirmedBookingsList[i]
            val bookingDate = Date()
            bookingDate.time = booking1.dateOfJourney
            // The gap in whole days, rounded down, in either direction from now. A journey 3.5
            // days ago gives 3, which passes when filterDayLimit is 4.
            val diffDays = Math.abs(Date().time - bookingDate.time) / (24 * 60 * 60 * 1000)
            // Only bus bookings within the day limit whose country equals the app's country count
            // toward maxTripLimit. Bookings that fail this test are passed over without using up
            // the limit.
            if (booking1.bookingType == MyBooking.BOOKING_TYPE.BUS && diffDays < filterDayLimit && booking1.country != null &&
                booking1.country == AppUtils.getAppCountryISO()
            ) {
                // Each matching booking uses up one unit of maxTripLimit, even when it is already
                // rated or skipped. With a limit of 2, if the two newest matches are both rated,
                // no trip is offered. A limit of 0 stops at the first match. A negative limit
                // never reaches 0, so it sets no bound.
                if (maxTripLimit != 0) {
                    maxTripLimit--
                    if (!booking1.isRatingSkipped && !booking1.isRated()) {
                        booking = confirmedBookingsList[i]
                        break
                    }
                    continue
                }
                break
            }
        }
        if (booking == null) callback.latestTripDetails(null) else {
            val tripDetailsModel = TripDetailsModel()
            // Copies only the fields the rating screen needs from the chosen booking. The cast
            // treats the BUS-typed booking as a BusBooking.
            tripDetailsModel.busOperator = (booking as BusBooking).getTravelsName()
            tripDetailsModel.destination = booking.getDestination()
            tripDetailsModel.source = booking.getSource()
            tripDetailsModel.journeyDate = booking.journeyDateObj
            tripDetailsModel.tin = booking.getId()
            tripDetailsModel.orderItemUUID = booking.getOrderItemUUID()
            callback.latestTripDetails(tripDetailsModel)
        }
    }

    /**
     * Uses the same selection rules as fetchLatestTrip but returns the result directly. It returns
     * null when nothing qualifies or the database read fails.
     */
    fun fetchLatestTripWithoutCallback(filterDayLimit: Int, maxTripLimit: Int): TripDetailsModel? {
        var maxTripLimit = maxTripLimit
        val confirmedBookingsList = ArrayList<MyBooking>()

        try {
            val confirmedBookings =
                SnappyDbHelper.getSnappyDbHelper().getAllConfirmedBookings(applicationContext)
            val currentDate = Date()
            for (confirmedBooking in confirmedBookings) {
                val boardingTime = Date()
                if (confirmedBooking is BusBooking) {
                    boardingTime.setTime(
                        DateUtils.getDateAsLong(confirmedBooking.getBoardingTime()) + (12 * 60 * 60 * 1000 + (MemCache.getFeatureConfig().ratingDelayInMinutes * 60 * 1000).toLong())
                    )
                } else {
                    boardingTime.time =
                        confirmedBooking.dateOfJourney + (12 * 60 * 60 * 1000 + (MemCache.getFeatureConfig().ratingDelayInMinutes * 60 * 1000).toLong())
                }
                if (currentDate.after(boardingTime)) confirmedBookingsList.add(confirmedBooking)
            }
            Collections.sort(confirmedBookingsList, compareByDescending<MyBooking> { it.dateOfJourney })
        } catch (e: SnappydbException) {
            e.printStackTrace()
        }

        if (confirmedBookingsList.size == 0) {
            return null
        }
        var booking: MyBooking? = null
        for (i in confirmedBookingsList.indices) {
            val booking1 = confirmedBookingsList[i]
            val bookingDate = Date()
            bookingDate.time = booking1.dateOfJourney
            val diffDays = Math.abs(Date().time - bookingDate.time) / (24 * 60 * 60 * 1000)
            if (booking1.bookingType == MyBooking.BOOKING_TYPE.BUS && diffDays < filterDayLimit && booking1.country != null &&
                booking1.country == AppUtils.getAppCountryISO()
            ) {
                if (maxTripLimit != 0) {
                    maxTripLimit--
                    if (!booking1.isRatingSkipped && !booking1.isRated()) {
                        booking = confirmedBookingsList[i]
                        break
                    }
                    continue
                }
                break
            }
        }
        if (booking == null) return null
        val tripDetailsModel = TripDetailsModel()
        tripDetailsModel.busOperator = (booking as BusBooking).getTravelsName()
        tripDetailsModel.destination = booking.getDestination()
        tripDetailsModel.source = booking.getSource()
        tripDetailsModel.journeyDate = booking.journeyDateObj
        tripDetailsModel.tin = booking.getId()
        tripDetailsModel.orderItemUUID = booking.getOrderItemUUID()
        return tripDetailsModel
    }

    /**
     * Replies with the page data for this rating and the primo feedback from the stored model.
     * Both are null if storeTripRating has not run since the last reset.
     */
    override fun fetchRatedTrip(ratings: Int, identifier: Identifier, callback: TripRatingStorage.Callback) {
        callback.storedRatedDetails(ratings, identifier, findPageDatum(ratings), if (tripRatingModel == null) null else tripRatingModel!!.getPrimoFeedback())
    }

    override fun resetTripRatingModel() {
        tripRatingModel = null
    }

    /**
     * Marks as skipped the first bus booking whose ID equals the ticket number, or whose non-empty
     * orderItemUUID matches. The callback fires even when nothing matched or the write failed.
     */
    override fun skipTripRating(identifier: Identifier, callback: TripRatingStorage.Callback?) {
        var modifiedBooking: MyBooking? = null
        try {
            val confirmedBookings =
                SnappyDbHelper.getSnappyDbHelper().getAllConfirmedBookings(applicationContext)
            for (confirmedBooking in confirmedBookings) {
                if (confirmedBooking is BusBooking) {
                    if (confirmedBooking.getId() == identifier.tin || (!TextUtils.isEmpty(confirmedBooking.getOrderItemUUID()) &&
                                    confirmedBooking.getOrderItemUUID() == identifier.orderItemUUID)) {
                        modifiedBooking = confirmedBooking
                        // The break right after remove ends the for-each before it reads the
                        // changed list again.
                        confirmedBookings.remove(confirmedBooking)
                        break
                    }
                }
            }
            if (modifiedBooking != null) {
                modifiedBooking.setRatingSkipped(true)
                // The changed booking is added back at the end, so the stored order of bookings is
                // not kept. The whole set is then overwritten.
                confirmedBookings.add(modifiedBooking)
                SnappyDbHelper.getSnappyDbHelper().saveConfirmedBookingsByOverRighting(
                    applicationContext,
                    confirmedBookings.toTypedArray()
                )
            }
        } catch (e: SnappydbException) {
            e.printStackTrace()
        }
        callback?.skippedTripRating(identifier)
    }

    /**
     * Does the same as skipTripRating without any callback.
     */
    fun skipTripRatingHome(identifier: Identifier) {
        var modifiedBooking: MyBooking? = null
        try {
            val confirmedBookings =
                SnappyDbHelper.getSnappyDbHelper().getAllConfirmedBookings(applicationContext)
            for (confirmedBooking in confirmedBookings) {
                if (confirmedBooking is BusBooking) {
                    if (confirmedBooking.getId() == identifier.tin || (!TextUtils.isEmpty(confirmedBooking.getOrderItemUUID()) &&
                                    confirmedBooking.getOrderItemUUID() == identifier.orderItemUUID)) {
                        modifiedBooking = confirmedBooking
                        confirmedBookings.remove(confirmedBooking)
                        break
                    }
                }
            }
            if (modifiedBooking != null) {
                modifiedBooking.setRatingSkipped(true)
                confirmedBookings.add(modifiedBooking)
                SnappyDbHelper.getSnappyDbHelper().saveConfirmedBookingsByOverRighting(
                    applicationContext,
                    confirmedBookings.toTypedArray()
                )
            }
        } catch (e: SnappydbException) {
            e.printStackTrace()
        }
    }

    override fun storeTripRating(ratings: Int, identifier: Identifier, tripRatingModel: TripRatingModel,
                                 isAlreadyRated: Boolean, isUserEligible: Boolean, callback: TripRatingStorage.Callback) {
        // The field must be assigned before findPageDatum runs, because findPageDatum reads the
        // field rather than the parameter.
        this.tripRatingModel = tripRatingModel
        val clickedRating = ratings
        // Uses the detailed message when it is present and falls back to the short message when it
        // is null or empty.
        val sharedShortMessage: String = if (TextUtils.isEmpty(tripRatingModel.getDetailedMessage()))
            tripRatingModel.getShortMessage()
        else
            tripRatingModel.getDetailedMessage()
        // The non-null assertion throws NullPointerException if no page entry has an ID equal to
        // ratings.
        val pageDatumUpdate: PageDatum = findPageDatum(clickedRating)!!
        val primoFeedbackUpdate: PrimoFeedback? = tripRatingModel.getPrimoFeedback()

        callback.ratedTripDetails(ratings, identifier, pageDatumUpdate, primoFeedbackUpdate, isAlreadyRated, isUserEligible, sharedShortMessage)
    }

    /**
     * marking the order as rated locally
     */
    override fun updateLocalTripRating(ratings: Int, identifier: Identifier, callback: TripRatingStorage.Callback?) {
        // Finds the booking with the same ticket or orderItemUUID matching as skipTripRating. It
        // stores the rating three ways: as the rated flag, as text, and as a number.
        var modifiedBooking: BusBooking? = null
        try {
            val confirmedBookings =
                SnappyDbHelper.getSnappyDbHelper().getAllConfirmedBookings(applicationContext)
            for (confirmedBooking in confirmedBookings) {
                if (confirmedBooking is BusBooking) {
                    if (confirmedBooking.getId() == identifier.tin ||
                        (!TextUtils.isEmpty(confirmedBooking.getOrderItemUUID()) &&
                                confirmedBooking.getOrderItemUUID() == identifier.orderItemUUID)) {
                        modifiedBooking = confirmedBooking
                        confirmedBookings.remove(confirmedBooking)
                        break
                    }
                }
            }
            if (modifiedBooking != null) {
                modifiedBooking.setRated(true)
                modifiedBooking.setRatingGivenByUser("" + ratings)
                modifiedBooking.setRatingCount(ratings)
                confirmedBookings.add(modifiedBooking)
                SnappyDbHelper.getSnappyDbHelper().saveConfirmedBookingsByOverRighting(
                    applicationContext,
                    confirmedBookings.toTypedArray()
                )
            }
        } catch (e: SnappydbException) {
            e.printStackTrace()
        }
        // The callback fires whether or not a booking matched or the database write succeeded.
        if (callback != null) {
            callback.localTripRatingUpdated(ratings, identifier)
        }
    }

    /**
     * Counts sessions per ticket number. Once the stored count reaches maxSessionCount, the trip
     * is skipped, the count goes back to 0, and the callback reports that the limit was reached.
     * With a maximum of 3, the first three calls raise the count to 1, 2 and 3, and the fourth
     * call skips the trip. A maximum of 0 skips on the first call.
     */
    override fun updateSessionCount(maxSessionCount: Int, tripDetailsModel: TripDetailsModel, callback: TripRatingStorage.Callback?) {
        var maxCountCompleted = false

        val sessionCount = SharedPreferenceManager.getTripSessionCount(tripDetailsModel.tin)
        if (sessionCount >= maxSessionCount) {
            // Passing a null callback means skipTripRating's own callback is not fired. Only
            // sessionCountUpdated reports this result.
            skipTripRating(Identifier(tripDetailsModel.tin, tripDetailsModel.orderItemUUID), null)
            SharedPreferenceManager.setTripSessionCount(tripDetailsModel.tin, 0)
            maxCountCompleted = true
        } else {
            SharedPreferenceManager.setTripSessionCount(tripDetailsModel.tin, sessionCount.plus(1))
        }
        callback?.sessionCountUpdated(tripDetailsModel, maxCountCompleted)
    }

}
