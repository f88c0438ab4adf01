/*
 * Defines the contract between the ride home screen's view and presenter. The presenter covers the
 * home configuration, offers, trips, cancellations and the user's profile status, and it answers
 * through the view's callbacks for success, failure, progress and missing internet. Most loading
 * states have a matching show and hide call on the view, such as the offers and upcoming shimmer
 * loaders.
 */
package `in`.redbus.greenride.home

import android.content.Context
import android.location.Location

import `in`.redbus.greenride.models.RPoolHomeConfigResponse
import `in`.redbus.greenride.models.RidePaxData
import `in`.redbus.greenride.models.RpoolOfferItem
import `in`.redbus.greenride.models.RpoolUserStatusResponse

interface RPoolHomeScreenContract {

    interface View {

        /**
         * Nullable, so callers must handle a view that has no context.
         */
        val viewContext: Context?
        fun onRideConfigSuccess(config: RPoolHomeConfigResponse)
        fun unableToStartOrEndTrip(msg: String)
        fun onCancelRideSuccess()
        fun onCancelRideFailure(msg: String)
        fun onStartTripAllowedSuccess()
        fun displayDriverCancelledOrEndedTrip(config: RPoolHomeConfigResponse)
        /**
         * loc is a String-to-Double map rather than a Location.
         */
        fun displayPassengersForAckFlow(rideOptionId: String, passengers: ArrayList<RidePaxData>, loc: Map<String, Double>)
        fun onCheckedInSuccess()
        fun onCheckInFailure()
        fun navigateToTripSummary(tripId: String, isDriver: Boolean)
        fun noInternet()
        fun showProgress()
        fun hideProgress()
        fun firebaseAuthIssue(fboperation: String)
        fun unknownError()
        fun showProfileIncompleteView(response: RpoolUserStatusResponse)
        fun hideProfileIncompleteView()
        fun showOffersShimmerLoaders()
        fun showUpcomingShimmerLoaders()
        fun hideOffersShimmerLoaders()
        fun hideUpcomingShimmerLoaders()
        fun showProfileCompleteResponse(response: RpoolUserStatusResponse)
        fun hideOffers()
        fun showOffers(offers: List<RpoolOfferItem>)
        fun showBanner(dataResp: RpoolOfferItem)
        fun hideBanner()
    }

    /**
     * Trip start and end take an Android Location, while sendFinalPaxListForEndTrip takes the same
     * String-to-Double map that the view's ack flow receives.
     */
    interface Presenter {
        fun getRideHomePageConfig()
        fun updateFCMToken()
        fun isRideUserExists()
        fun removeApiCalls()
        /**
         * Offers are requested with two Doubles for the coordinates rather than a Location.
         */
        fun getRideOfferConfig(latitude : Double,longitude : Double)
        fun getOfferMilestoneData(offerId : String)
        fun startTrip(dRideOptionId: String, driverDeviceId: String, loc: Location)
        fun endTrip(rideId: String, dRideOptionId: String, loc: Location)
        /**
         * Needs the passenger's own ride and option ids as well as the driver's ride option id.
         */
        fun endTripPassenger(isSilentFbUpdateRequired: Boolean, prideId: String, pRideOptionId: String, dRideOptionId: String, loc: Location)
        /**
         * finalRidePaxData may be null.
         */
        fun sendFinalPaxListForEndTrip(dRideOptionId: String, finalRidePaxData: ArrayList<RidePaxData>?, loc: Map<String, Double>)
        /**
         * Cancellation takes a list of reason ids, so several can be sent, plus optional free text
         * that may be null.
         */
        fun cancelDriverRide(dRideOptionId: String, selectedReasonIds: List<Int>, otherReasonForCancel: String?)
        fun cancelPassengerRide(prideId: String, prideOptionId: String, selectedReasonId: List<Int>, otherReasonForCancel: String?)
    }

}
