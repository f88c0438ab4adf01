/*
 * Bundles bus data, bus details, route notes, journey date, review metadata, screen width and two
 * flags into one Parcelable value that can be passed whole. The nested Builder collects these
 * values through chained setters, and build() copies them into a new instance. screenWidth is the
 * only value without a usable default, so build() throws a NullPointerException if it was never
 * set.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet

import android.os.Parcelable
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewMetaDetails
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.data.objects.seat.BusDetails
import kotlinx.parcelize.Parcelize

@Parcelize
class BusDetailsInfo (val mBusData: BusData?,
                      val busDetails: BusDetails?,
                      val routeNotes: Map<String, String>?,
                      val dateOfJourney: DateOfJourneyData?,
                      val reviewMetaDetails: VReviewMetaDetails?,
                      val reviewMetaError: String?,
                      val screenWidth: Float,
                      val isPrimoBus: Boolean,
                      val isRescheduleFlow : Boolean): Parcelable {
    /**
     * screenWidth is nullable here but non-null in BusDetailsInfo, which lets the builder tell an
     * unset width from a set one. Both flags default to false when not set.
     */
    data class Builder (var mBusData: BusData? = null,
                        var busDetails: BusDetails? = null,
                        var routeNotes: Map<String, String>? = null,
                        var dateOfJourney: DateOfJourneyData? = null,
                        var reviewMetaDetails: VReviewMetaDetails? = null,
                        var reviewMetaError: String? = null,
                        var screenWidth: Float? = null,
                        var isPrimoBus: Boolean = false,
                        var isRescheduleFlow: Boolean = false) {

        /**
         * Each setter assigns one field and returns this same builder via apply, so calls chain.
         * Setting a field twice keeps the last value.
         */
        fun mBusData(mBusData: BusData?) = apply { this.mBusData = mBusData }

        fun busDetails(busDetails: BusDetails?) = apply { this.busDetails = busDetails }

        fun routeNotes(routeNotes: Map<String, String>?) = apply { this.routeNotes = routeNotes }

        fun dateOfJourney(dateOfJourney: DateOfJourneyData?) = apply { this.dateOfJourney = dateOfJourney }

        fun reviewMetaDetails(reviewMetaDetails: VReviewMetaDetails?) = apply { this.reviewMetaDetails = reviewMetaDetails }

        fun reviewMetaError(reviewMetaError: String?) = apply { this.reviewMetaError = reviewMetaError }

        /**
         * Takes a non-null Float, so calling this before build() is how the screenWidth
         * precondition gets met.
         */
        fun screenWidth(screenWidth: Float) = apply { this.screenWidth = screenWidth }

        fun isPrimoBus(isPrimoBus: Boolean) = apply { this.isPrimoBus = isPrimoBus }

        fun isRescheduleFlow(isRescheduleFlow: Boolean) = apply { this.isRescheduleFlow = isRescheduleFlow }

        // screenWidth must have been set before building
        fun build() = BusDetailsInfo(
                mBusData = mBusData,
                busDetails = busDetails,
                routeNotes = routeNotes,
                dateOfJourney = dateOfJourney,
                reviewMetaDetails = reviewMetaDetails,
                reviewMetaError = reviewMetaError,
                screenWidth = screenWidth!!,
                isPrimoBus = isPrimoBus,
                isRescheduleFlow = isRescheduleFlow)
    }

}
