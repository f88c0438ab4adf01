/*
 * Talks to the rides API through three Retrofit services and two interactors. Direct calls go
 * through call() and interactor calls through communicator(). Both turn a failure into one message
 * string for the view and a lost connection into noInternet. Network subscriptions and Firebase
 * listeners are held in separate composites, so removeFBListeners stops only the listeners.
 * offerRecord is replaced by every successful search and by setAppliedCouponDetails.
 */
package `in`.redbus.greenride.srp

import android.location.Location

import com.google.firebase.database.FirebaseDatabase

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallMaybeObserver
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.CreateRoutePlan
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.greenride.R
import `in`.redbus.greenride.firebaseDatabase.FirebaseDataListenerFactory
import `in`.redbus.greenride.firebaseDatabase.RPoolFirebaseAuthController
import `in`.redbus.greenride.intercity.InterCityInteractor
import `in`.redbus.greenride.models.BestOfferResponse
import `in`.redbus.greenride.models.CreateRoutePlanResponse
import `in`.redbus.greenride.models.SRPResponse
import `in`.redbus.greenride.models.StateTravelGuidelinesResponse
import `in`.redbus.greenride.network.NetworkProvider
import `in`.redbus.greenride.root.RPoolCommonApiService
import `in`.redbus.greenride.root.RPoolCommonInteractor
import `in`.redbus.greenride.routeselection.GoGreenRouteSelectionService
import `in`.redbus.greenride.srp.sortfilter.SortFilterResponse

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of the ride results screen: the search with its pages, patch requests, reminders,
 * cancel, reschedule, notes, trip start and the Firebase nodes whose changes reload the results.
 * searchFor is 1 for a driver's search and 2 for a passenger's.
 */
class SRPPresenter(private val view: SRPContract.View) {

    /**
     * Each presenter creates its own service instances from the shared Retrofit provider.
     */
    private val commonService: RPoolCommonApiService = NetworkProvider.getRetrofitService().create(RPoolCommonApiService::class.java)
    private val routeService: GoGreenRouteSelectionService = NetworkProvider.getRetrofitService().create(GoGreenRouteSelectionService::class.java)
    private val service: SRPService = NetworkProvider.getRetrofitService().create(SRPService::class.java)
    private val commonInteractor = RPoolCommonInteractor()
    private val interCityInteractor = InterCityInteractor()
    private val disposable = CompositeDisposable()
    /**
     * Kept apart from disposable so that listeners can be dropped while calls are still running.
     */
    private val fbDisposable = CompositeDisposable()
    // The offer of the last results, or the one the user applied or removed since.
    private var offerRecord: BestOfferResponse? = null

    /**
     * A null error type falls back to the generic retry text. Otherwise the type supplies its own
     * message or its default.
     */
    private fun message(networkErrorType: NetworkErrorType?): String =
        networkErrorType?.getErrorMessageOrDeafult(view.getViewContext()) ?: view.getViewContext().getString(R.string.something_went_wrong_please_try_again)

    /**
     * Work runs on the io scheduler and results arrive on the main thread, so the lambdas may
     * touch the view. T is not checked against the Single's element type, so each caller's type
     * argument must match the service's response body. The success value may be null.
     */
    private fun <T> call(single: Single<*>, onSuccess: (T?) -> Unit, onFailure: (String) -> Unit) {
        disposable.add(single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallSingleObserver<T>() {
                override fun onCallSuccess(response: T?) = onSuccess(response)
                // On a lost connection, only noInternet is called and neither lambda runs, so no
                // loader is hidden on this path.
                override fun onNoInternet() = view.noInternet()
                override fun onNetworkError(networkErrorType: NetworkErrorType?) = onFailure(message(networkErrorType))
            }))
    }

    /**
     * Applies the same failure mapping to interactor callbacks. Here the success value is typed
     * non-null.
     */
    private fun <T> communicator(onSuccess: (T) -> Unit, onFailure: (String) -> Unit) = object : ApiCommunicator<T> {
        override fun onSuccess(dataResp: T) = onSuccess(dataResp)
        override fun onError(networkErrorType: NetworkErrorType) = onFailure(message(networkErrorType))
        override fun onInternetFailure() = view.noInternet()
    }

    // GUESS: the Realtime Database nodes; any change after the first read reloads the results.
    // As for every rpool database call, only a signed-in Firebase user listens.
    private fun listenToNode(path: String) {
        // Listening starts only after Firebase authentication succeeds. If it fails, nothing
        // listens and nothing is reported.
        RPoolFirebaseAuthController.checkFirebaseCallAuthenticated(object : RPoolFirebaseAuthController.FirebaseAuthenticateCallback {
            override fun onAuthenticated() {
                // skip(1) drops the value read when the listener attaches. For example, the
                // accepted list present on attach is skipped, and the next new acceptance calls
                // onFbNodeChange. Errors are swallowed, and a null stream adds nothing.
                FirebaseDataListenerFactory().dataList(FirebaseDataListenerFactory.NODE, FirebaseDatabase.getInstance().getReference(path))
                    ?.skip(1)
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe({ view.onFbNodeChange() }, {})
                    ?.let { fbDisposable.add(it) }
            }

            override fun unableToAuthenticate() {}
        })
    }

    fun startListeningToAcceptedListOnFB(rideOptionId: String) = listenToNode("rideOptions/$rideOptionId/accepted")

    /**
     * For example, a passenger search (2) listens on rideOptions/<id>/cancelled/2. Each call adds
     * another listener, so repeating a call doubles the reloads for each change.
     */
    fun startListeningToCancelledListOnFB(rideOptionId: String, searchFor: Int) = listenToNode("rideOptions/$rideOptionId/cancelled/$searchFor")

    fun startListeningToInvitedListOnFB(rideOptionId: String) = listenToNode("rideOptions/$rideOptionId/invited")

    /**
     * clear disposes the listeners but keeps the composite usable, so listening can start again
     * later.
     */
    fun removeFBListeners() = fbDisposable.clear()

    /**
     * One search call; isLoadMoreCall answers with the next known riders, isPaginationCall with
     * the next unknown riders, any other call with the whole results. GUESS: the body keys.
     */
    fun loadSRP(showLoader: Boolean, rideOptionId: String, searchFor: Int, filterBy: HashMap<String, Any>, knownRider: Map<String, Int>,
                unknownRider: Map<String, Int>, sortBy: Int, isDefaultSearch: Boolean, isPatched: Boolean, isLoadMoreCall: Boolean,
                isPaginationCall: Boolean) {
        // The loader is shown only on request, but it is hidden on every success and failure
        // regardless.
        if (showLoader) view.showRefreshLoader("")
        val body = hashMapOf<String, Any>("rideOptionId" to rideOptionId, "searchFor" to searchFor, "filterBy" to filterBy,
            "knownRider" to knownRider, "unknownRider" to unknownRider, "sortBy" to sortBy, "isDefaultSearch" to isDefaultSearch,
            "isPatched" to isPatched)
        // The search body carries the known and unknown rider maps as given; knownRider is also
        // read again below for its limit.
        call<SRPResponse>(commonService.getSRPResults(body), {
            view.hideRefreshLoader()
            if (it == null) {
                view.onSRPFailure(view.getViewContext().getString(R.string.something_went_wrong_please_try_again))
                return@call
            }
            // Every successful result replaces the offer, including load-more and pagination
            // results, and may set it to null.
            offerRecord = it.bestOfferResp
            // A missing "limit" becomes 0. For example, a knownRider map holding limit 2 passes 2
            // to Transformer.
            val data = Transformer.transform(it, searchFor, knownRider["limit"] ?: 0, view.getViewContext())
            // If both flags are true, the load-more branch wins.
            when {
                isLoadMoreCall -> view.onLoadNextPageSuccess(data)
                isPaginationCall -> view.onPaginationSuccess(data)
                else -> view.onSRPSuccess(data)
            }
        }, {
            view.hideRefreshLoader()
            view.onSRPFailure(it)
        })
    }

    /** Sends a patch status (1 invite or request, 2 accept, 3 decline) and reports it back on success. */
    fun requestOrAcceptForPatch(dRideOptionId: String, pRideOptionId: String, requestBy: Int, patchStatus: Int, isSwitch: Boolean,
                                reasons: List<Int>?, otherReason: String?) {
        view.showRefreshLoader("")
        // reasons is copied into a mutable list for the interactor, and null stays null.
        commonInteractor.updatePatch(dRideOptionId, pRideOptionId, requestBy, patchStatus, isSwitch, reasons?.toMutableList(), otherReason,
            communicator<Any>({
                view.hideRefreshLoader()
                // Reports the status that was sent, without reading the answer.
                view.onPatchRequestOrAcceptSuccess(patchStatus)
            }, {
                view.hideRefreshLoader()
                view.onRequestAcceptPatchFail(it)
            }))
    }

    /**
     * Behaves exactly like requestOrAcceptForPatch, loader included.
     */
    fun updatePatchingWithStatus(dRideOptionId: String, pRideOptionId: String, requestBy: Int, patchStatus: Int, isSwitch: Boolean,
                                 reasons: List<Int>?, otherReason: String?) =
        requestOrAcceptForPatch(dRideOptionId, pRideOptionId, requestBy, patchStatus, isSwitch, reasons, otherReason)

    fun cancelRideOptionId(rideOptionId: String, reasons: List<Int>?, otherReason: String?) {
        // No loader is shown for cancelling.
        commonInteractor.cancellTrip(rideOptionId, reasons, otherReason, communicator<String>({ view.onCancelRideSuccess() }, { view.onCancelRideFailure(it) }))
    }

    fun remind(rideOptionId: String, to: List<String>, searchFor: Int) {
        commonInteractor.remind(rideOptionId, to, searchFor, communicator<Any>({ view.onRemindSuccess() }, { view.showSnackMessage(it) }))
    }

    fun getRoutePlanDetails(rideOptionId: String) {
        // No loader is shown here, and an empty body is reported as a failure with the generic
        // text.
        call<CreateRoutePlan>(service.getRoutePlanDetails(rideOptionId), {
            if (it != null) view.onRoutePlanSuccess(it)
            else view.unableToGetRoutePlanDetails(view.getViewContext().getString(R.string.something_went_wrong_please_try_again))
        }, { view.unableToGetRoutePlanDetails(it) })
    }

    /** Updates the ride option with the plan; the answer carries the ride option's new id. */
    fun updateRoutePlan(createPlan: CreateRoutePlan, showLoader: Boolean, rideOptionId: String, confirmed: Boolean) {
        if (showLoader) view.showRefreshLoader("")
        // confirmed goes straight into the query; this call does not go through the route
        // selection presenter's confirmation step.
        call<CreateRoutePlanResponse>(routeService.updateRideOption(rideOptionId, confirmed, createPlan), {
            view.hideRefreshLoader()
            // With a null answer or no id in it, the id that was sent is reported.
            view.onUpdateSuccess(it?.rideOptionId ?: rideOptionId)
        }, {
            view.hideRefreshLoader()
            view.onUpdateFail(it)
        })
    }

    fun getSortFilterData(searchFor: Int) {
        // A null body is dropped without telling the view.
        call<SortFilterResponse>(service.getSortFilterData(searchFor), { it?.let { data -> view.setSortFilterData(data) } }, { view.showSnackMessage(it) })
    }

    fun saveInterCityNotes(rideOptionId: String, notes: String) {
        // The notes are sent under the keys rideOptionId and rideNotes.
        call<Any>(service.saveNotes(mapOf("rideOptionId" to rideOptionId, "rideNotes" to notes)), { view.onAddNoteSuccess() }, { view.showSnackMessage(it) })
    }

    fun getStateTravelGuideLine(destState: String) {
        interCityInteractor.getStateTravelGuideLine(destState,
            communicator<StateTravelGuidelinesResponse>({ view.onViewGuidelinesSuccess(it) }, { view.showSnackMessage(it) }))
    }

    /** Starts the driver's trip from where the driver is, with the tracking device's id. */
    fun checkTripBeforeStart(rideOptionId: String, deviceId: String, location: Location) {
        // These keys start with a capital letter, unlike the other bodies. Latitude and longitude
        // are sent as the Location's degree values.
        call<Any>(service.startTrip(mapOf("RideOptionId" to rideOptionId, "DeviceId" to deviceId,
            "Latitude" to location.latitude, "Longitude" to location.longitude)),
            { view.onTripStartSuccess() }, { view.onTripStartOrEndFailure(true) })
    }

    fun getOfferRecordData(): BestOfferResponse? = offerRecord

    /**
     * Replaces the offer that the next full search would otherwise overwrite again.
     */
    fun setAppliedCouponDetails(offer: BestOfferResponse?) {
        offerRecord = offer
    }
}
