/*
 * Declares the contract for loading a package's bus details, itinerary and cancellation policy.
 * Each load method takes its query arguments plus a view-side callback. The result arrives later
 * through that callback's single method, as a ResultStatus and a view model, either of which may
 * be null.
 */
package `in`.redbus.android.busBooking.search.packages.presentor.itinerary

import `in`.redbus.android.busBooking.ratingAndReview.presentor.Presentor
import `in`.redbus.android.busBooking.ratingAndReview.presentor.ResultStatus
import `in`.redbus.android.busBooking.ratingAndReview.presentor.View
import `in`.redbus.android.busBooking.search.packages.presentor.view_model.VBusDetails
import `in`.redbus.android.busBooking.search.packages.presentor.view_model.VCancellationPolicy
import `in`.redbus.android.busBooking.search.packages.presentor.view_model.VItineraryDetail

interface PackageDetailPresentor : Presentor {

    fun loadBusDetails(operatorId: Int, sourceId: Int, destinationId: Int,
                       dateOfJourney: String, routeId: Long,
                       busDetailCallback: BusDetailCallback)

    fun loadItineraryDetail(dateOfJourney: String, sourceId: Int, destinationId: Int,
                            routeId: Long, itineraryId: Int,
                            itineraryDetailCallback: ItineraryDetailCallback)


    /**
     * Besides the operator and journey date, this load needs the policy text, boarding time,
     * maximum fare, an optional service start time and a zero-fee cutoff.
     */
    fun loadCancellationPolicy(operatorId: Int, cancellationPolicy: String,
                               boardingPointTime: Int, dateOfJourney: String,
                               maxFare: Double, serviceStartTime: String?,
                               zeroCancellationFeeTime:Int,
                               cancellationPolicyCallback: CancellationPolicyCallback)


    /**
     * Each callback extends View, so the implementation can also check that the view is still
     * available and drive its progress indicator.
     */
    interface ItineraryDetailCallback : View {

        fun packageDetailList(resultStatus: ResultStatus?, itineraryDetail: VItineraryDetail?)
    }


    interface CancellationPolicyCallback : View {

        fun cancellationPolicies(resultStatus: ResultStatus?, cancellationPolicies: VCancellationPolicy?)
    }


    interface BusDetailCallback : View {

        fun busDetails(resultStatus: ResultStatus?, busDetails: VBusDetails?)
    }
}
