/*
 * Drives the rides home screen. It loads the home config, the user's verification status, offers
 * and the milestone banner, keeps the chat push token current, and starts, ends or cancels the
 * active ride. Interactor calls use the communicator helper, so no internet is handled the same
 * way everywhere: progress and all loaders are hidden. Trip start and driver trip end are Rx
 * Retrofit calls held in one CompositeDisposable. Both kinds of trip end are passed to
 * onTripEnded, which picks between passenger acknowledgement and the trip summary. removeApiCalls
 * clears the home and ride detail interactors and the disposable.
 */
package `in`.redbus.greenride.home

import android.location.Location

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallMaybeObserver
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.root.Model
import `in`.redbus.android.rpool.RpoolUtils
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.greenride.R
import `in`.redbus.greenride.detail.driverdetail.DriverDetailAndPassengerRideDetailsInteractor
import `in`.redbus.greenride.firebaseDatabase.FirebaseDataError
import `in`.redbus.greenride.firebaseDatabase.RPoolFBDBManager
import `in`.redbus.greenride.firebaseDatabase.chat.RpoolFBChatDBManager
import `in`.redbus.greenride.homescreen.GoGreenHomeInteractor
import `in`.redbus.greenride.models.RPoolHomeConfigResponse
import `in`.redbus.greenride.models.RidePaxData
import `in`.redbus.greenride.models.RpoolOfferItem
import `in`.redbus.greenride.models.RpoolUserStatusResponse
import `in`.redbus.greenride.models.TripEndResponse
import `in`.redbus.greenride.network.NetworkProvider
import `in`.redbus.greenride.root.RPoolCommonInteractor
import `in`.redbus.greenride.srp.SRPService

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of the rides home: the home config (upcoming and active rides), the user's status,
 * offers and the milestone banner, and the driver's/passenger's start, end and cancel of the active
 * ride. A trip end with passengers to acknowledge shows them first; otherwise the trip summary opens.
 */
class RPoolHomeScreenPresenter(private val view: RPoolHomeScreenContract.View) : RPoolHomeScreenContract.Presenter {

    private val homeInteractor = GoGreenHomeInteractor()
    private val commonInteractor = RPoolCommonInteractor()
    private val rideDetailsInteractor = DriverDetailAndPassengerRideDetailsInteractor()
    private val service: RPoolHomeScreenService = NetworkProvider.getRetrofitService().create(RPoolHomeScreenService::class.java)
    private val srpService: SRPService = NetworkProvider.getRetrofitService().create(SRPService::class.java)
    private val disposable = CompositeDisposable()

    /**
     * Gives an empty string when the view has no context, so no resource lookup is tried then.
     */
    private fun message(networkErrorType: NetworkErrorType?): String =
        view.viewContext?.let { networkErrorType?.getErrorMessageOrDeafult(it) ?: it.getString(R.string.text_something_went_wrong) } ?: ""

    /**
     * Wraps the success and failure lambdas as an ApiCommunicator. Each lambda must hide its own
     * loader. Only onInternetFailure hides the progress, both shimmer loaders and then reports no
     * internet.
     */
    private fun <T> communicator(onSuccess: (T) -> Unit, onFailure: (NetworkErrorType) -> Unit) = object : ApiCommunicator<T> {
        override fun onSuccess(dataResp: T) = onSuccess(dataResp)
        override fun onError(networkErrorType: NetworkErrorType) = onFailure(networkErrorType)
        override fun onInternetFailure() {
            view.hideProgress()
            view.hideUpcomingShimmerLoaders()
            view.hideOffersShimmerLoaders()
            view.noInternet()
        }
    }

    /**
     * Builds the "latitude"/"longitude" map used in the end trip bodies.
     */
    private fun latLong(loc: Location): Map<String, Double> = mapOf("latitude" to loc.latitude, "longitude" to loc.longitude)

    /**
     * Any failure of the home config shows the unknown error state, whatever its type.
     */
    override fun getRideHomePageConfig() {
        view.showUpcomingShimmerLoaders()
        homeInteractor.getRideHomeConfig(communicator<RPoolHomeConfigResponse>({
            view.hideUpcomingShimmerLoaders()
            view.onRideConfigSuccess(it)
        }, {
            view.hideUpcomingShimmerLoaders()
            view.unknownError()
        }))
    }

    /** Keeps the Firebase user node's push token current, so chat messages reach this device. */
    override fun updateFCMToken() {
        // Returns quietly when there is no stored FCM token or no e-mail hash for the primary
        // passenger.
        val token = SharedPreferenceManager.getFcmToken() ?: return
        val emailHash = Model.getPrimaryPassengerData()?.emailHash ?: return
        RpoolFBChatDBManager.updateFCMTokenAgainstEmailIdHash(token, emailHash, object : RPoolFBDBManager.FirebaseAPICallBack {
            override fun onFirebaseCallSuccess() {}

            override fun onFirebaseCallFailure(error: FirebaseDataError) {
                // Only a Firebase sign-in failure reaches the view. Other database failures are
                // ignored.
                if (error == FirebaseDataError.FBTokenError) view.firebaseAuthIssue("updateFCMToken")
            }
        })
    }

    /** A user who is not verified yet sees the profile completion card. */
    override fun isRideUserExists() {
        // The status response always goes to the view, and its verification decides whether the
        // incomplete card shows. A failed status call hides the card.
        homeInteractor.isRideUserAvail(communicator<RpoolUserStatusResponse>({
            view.showProfileCompleteResponse(it)
            if (RpoolUtils.isUserVerified(it.userStatus)) view.hideProfileIncompleteView() else view.showProfileIncompleteView(it)
        }, { view.hideProfileIncompleteView() }))
    }

    override fun removeApiCalls() {
        homeInteractor.clearResources()
        rideDetailsInteractor.clearResources()
        disposable.clear()
    }

    /** Offers errors and an empty list both hide the offers section. */
    override fun getRideOfferConfig(latitude: Double, longitude: Double) {
        // Latitude and longitude are passed through unchanged to the city-wise offers call.
        view.showOffersShimmerLoaders()
        homeInteractor.getRideOffersCityWise(latitude, longitude, communicator<List<RpoolOfferItem>>({
            view.hideOffersShimmerLoaders()
            if (it.isEmpty()) view.hideOffers() else view.showOffers(it)
        }, {
            view.hideOffersShimmerLoaders()
            view.hideOffers()
        }))
    }

    override fun getOfferMilestoneData(offerId: String) {
        // The banner call shows no progress or loader. Failure just hides the banner.
        homeInteractor.getOfferDetails(offerId, communicator<RpoolOfferItem>({ view.showBanner(it) }, { view.hideBanner() }))
    }

    override fun startTrip(dRideOptionId: String, driverDeviceId: String, loc: Location) {
        view.showProgress()
        // The body uses the keys RideOptionId, DeviceId, Latitude and Longitude, with the
        // coordinates as raw doubles.
        disposable.add(srpService.startTrip(mapOf("RideOptionId" to dRideOptionId, "DeviceId" to driverDeviceId,
            "Latitude" to loc.latitude, "Longitude" to loc.longitude))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallSingleObserver<Any>() {
                override fun onCallSuccess(response: Any?) {
                    view.hideProgress()
                    view.onStartTripAllowedSuccess()
                }

                override fun onNoInternet() {
                    view.hideProgress()
                    view.noInternet()
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    view.hideProgress()
                    view.unableToStartOrEndTrip(message(networkErrorType))
                }
            }))
    }

    override fun endTrip(rideId: String, dRideOptionId: String, loc: Location) {
        // The body holds rideId, rideOptionId and latLong. The same location map also goes on for
        // a possible acknowledgement step.
        endDriverTrip(dRideOptionId, mapOf("rideId" to rideId, "rideOptionId" to dRideOptionId, "latLong" to latLong(loc)), latLong(loc))
    }

    override fun sendFinalPaxListForEndTrip(dRideOptionId: String, finalRidePaxData: ArrayList<RidePaxData>?, loc: Map<String, Double>) {
        // Resends the end call with the final passenger list in place of a ride id. A null list is
        // sent as an empty list.
        endDriverTrip(dRideOptionId, mapOf("rideOptionId" to dRideOptionId, "RidePaxList" to (finalRidePaxData ?: ArrayList()), "latLong" to loc), loc)
    }

    /**
     * Progress is hidden by the observer in call, not here.
     */
    private fun endDriverTrip(dRideOptionId: String, body: Map<String, Any>, loc: Map<String, Double>) {
        view.showProgress()
        // Ends as the driver, so onTripEnded gets isDriver true.
        call<TripEndResponse>(service.endTrip(body), { onTripEnded(it, dRideOptionId, loc, true) }, { view.unableToStartOrEndTrip(message(it)) })
    }

    /** Passengers left to acknowledge are shown first; otherwise the trip summary of the trip's PNR opens. */
    private fun onTripEnded(response: TripEndResponse, rideOptionId: String, loc: Map<String, Double>, isDriver: Boolean) {
        // Example: a response with two passengers in AckFlow shows those two for acknowledgement,
        // even if NonAckFlow is set. With none and a NonAckFlow present, the summary of its
        // TripPNR opens. With neither, the view gets no call.
        val passengers = response.AckFlow.RidePaxList
        when {
            passengers.isNotEmpty() -> view.displayPassengersForAckFlow(rideOptionId, passengers, loc)
            response.NonAckFlow != null -> view.navigateToTripSummary(response.NonAckFlow.TripPNR, isDriver)
        }
    }

    /** isSilentFbUpdateRequired: the passenger said Yes on the blocking card, with no check-out first. */
    override fun endTripPassenger(isSilentFbUpdateRequired: Boolean, prideId: String, pRideOptionId: String, dRideOptionId: String, loc: Location) {
        view.showProgress()
        // Sent through the ride details interactor with the passenger ride id and the location
        // map.
        rideDetailsInteractor.endTripForPassenger(prideId, latLong(loc), communicator<TripEndResponse>({
            view.hideProgress()
            // Reported under the passenger's ride option id with isDriver false, so an
            // acknowledgement or summary is tied to the passenger side.
            onTripEnded(it, pRideOptionId, latLong(loc), false)
        }, {
            view.hideProgress()
            view.unableToStartOrEndTrip(message(it))
        }))
    }

    override fun cancelDriverRide(dRideOptionId: String, selectedReasonIds: List<Int>, otherReasonForCancel: String?) {
        // Driver and passenger cancels both go to the same request keyed by the ride option id.
        cancel(dRideOptionId, selectedReasonIds, otherReasonForCancel)
    }

    override fun cancelPassengerRide(prideId: String, prideOptionId: String, selectedReasonId: List<Int>, otherReasonForCancel: String?) {
        cancel(prideOptionId, selectedReasonId, otherReasonForCancel)
    }

    /**
     * Success and failure each hide the progress before telling the view.
     */
    private fun cancel(rideOptionId: String, reasons: List<Int>, otherReason: String?) {
        view.showProgress()
        commonInteractor.cancellTrip(rideOptionId, reasons, otherReason, communicator<String>({
            view.hideProgress()
            view.onCancelRideSuccess()
        }, {
            view.hideProgress()
            view.onCancelRideFailure(message(it))
        }))
    }

    /**
     * Subscribes a Maybe on IO and observes it on the main thread. The result is handed over as T
     * without a check, so the caller's type must match what the service emits.
     */
    private fun <T> call(maybe: Maybe<*>, onSuccess: (T) -> Unit, onFailure: (NetworkErrorType?) -> Unit) {
        disposable.add(maybe.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallMaybeObserver<T>() {
                override fun onCallSuccess(response: T?) {
                    view.hideProgress()
                    // A null value hides the progress but calls neither lambda.
                    response?.let(onSuccess)
                }

                override fun onNoInternet() {
                    view.hideProgress()
                    view.noInternet()
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    view.hideProgress()
                    onFailure(networkErrorType)
                }

                // An empty Maybe completes without a value. Only the progress is hidden, and
                // neither callback runs.
                override fun onComplete() {
                    view.hideProgress()
                }
            }))
    }
}
