/*
 * Sends ride-pool requests to the backend and to a route-directions service, and hands each result
 * to the caller through an ApiCommunicator. Most public methods follow one path: build the request
 * arguments, call the Retrofit service, move the result to the Android main thread, map the
 * observer's success, network-error and no-internet callbacks onto the communicator's onSuccess,
 * onError and onInternetFailure, then store the subscription in one shared CompositeDisposable.
 * That shared composite is the only state between calls, and clearAllApiCalls cancels everything
 * still pending in it. Route lookups also turn LatLng points into "lat,lng" strings and can merge
 * the user's saved routes with the fetched ones into a single GoogleMapsPolylineData.
 */
package `in`.redbus.greenride.root

import com.google.android.gms.maps.model.LatLng
import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallMaybeObserver
import `in`.redbus.android.common.NetworkCallObservable
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.CreateRoutePlan
import `in`.redbus.android.data.objects.wheels.FavRouteDetails
import `in`.redbus.android.data.objects.wheels.HomeOfficeAddress
import `in`.redbus.android.data.objects.yourbus.Distance
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.android.payment.cod.model.GoogleMapsPolylineData
import `in`.redbus.android.payment.cod.model.Leg
import `in`.redbus.greenride.models.OverviewPolyline
import `in`.redbus.android.payment.cod.model.Route
import `in`.redbus.android.places.PlaceAutoCompleteData
import `in`.redbus.android.util.L
import `in`.redbus.greenride.models.BlockFavUserData
import `in`.redbus.greenride.models.NotificationUserResponse
import `in`.redbus.greenride.models.RoutePlanExistResponse
import `in`.redbus.greenride.models.RpoolWalletData
import `in`.redbus.greenride.network.NetworkProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

class RPoolCommonInteractor {
    /**
     * Every subscription made by this interactor is added here, so one clearAllApiCalls call can
     * cancel all in-flight requests together.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * The Retrofit service is created once per interactor instance and reused by every call below.
     */
    private val service = NetworkProvider.getRetrofitService().create(RPoolCommonApiService::class.java)

    /**
     * Asks the backend whether a route plan already exists for the given plan and search time, and
     * passes the response to the communicator.
     */
    fun checkIfRoutePlanExist(searchTime: Long, createPlan: CreateRoutePlan, apiCommunicator: ApiCommunicator<RoutePlanExistResponse>) {
        val disposable = service.checkIfRoutePlanExist(searchTime, createPlan)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallMaybeObserver<RoutePlanExistResponse?>() {
                    // A null body is dropped, so the caller gets no callback at all in that case.
                    override fun onCallSuccess(response: RoutePlanExistResponse?) {
                        response?.let { apiCommunicator.onSuccess(it) }
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        apiCommunicator.onError(networkErrorType)
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    // If the Maybe completes without a value, this empty handler runs, so the
                    // caller again receives nothing.
                    override fun onComplete() {

                    }

                })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Builds the address payload with getAddress, sends it, and on success returns that same
     * locally built address, because the server reply is typed as Void and carries no data.
     */
    fun createOrUpdateAddress(id: String?, placeAutoCompleteData: PlaceAutoCompleteData,
                              updateFor: Int, apiCommunicator: ApiCommunicator<HomeOfficeAddress>) {
        val address = getAddress(placeAutoCompleteData, updateFor, id)
        val disposable = service.createOrUpdateAddress(address)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallMaybeObserver<Void?>() {
                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        // A null error type is ignored, so the caller is not notified.
                        networkErrorType?.let { apiCommunicator.onError(it) }
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    override fun onCallSuccess(response: Void?) {
                        // Reports the request object rather than a server response, so any id the
                        // server assigns is not reflected here.
                        apiCommunicator.onSuccess(address)
                    }

                    override fun onComplete() {

                    }

                })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Turns an autocomplete result into a HomeOfficeAddress, storing latitude and longitude as
     * strings and passing updateFor through unchanged.
     */
    private fun getAddress(data: PlaceAutoCompleteData, updateFor: Int, id: String?): HomeOfficeAddress {
        // Starts empty, so a null or empty id both end up as "", while any non-empty id is kept as
        // given.
        var addressId = ""
        id?.let {
            if (it.isNotEmpty())
                addressId = it
        }
        // For example, a place at lat 12.97 and lng 77.59 with id null gives lat "12.97", lng
        // "77.59" and an empty address id.
        return HomeOfficeAddress(data.address, data.loc.lat.toString(), data.loc.lng.toString(), addressId, updateFor)
    }

    /**
     * Deletes the saved route with the given key and forwards the server's string reply unchanged.
     */
    fun deleteFavRoute(key: String, apiCommunicator: ApiCommunicator<String>) {
        val  disposable = service.deleteFavRoute(key)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<String>() {

                    override fun onCallSuccess(response: String) {
                        apiCommunicator.onSuccess(response)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        networkErrorType?.let { apiCommunicator.onError(it) }
                    }
                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }
                })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Loads a single saved route by key and hands the details to the caller.
     */
    fun getFavRoute(key: String, apiCommunicator: ApiCommunicator<FavRouteDetails>) {
        val  disposable = service.getFavRoute(key)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<FavRouteDetails>() {

                    override fun onCallSuccess(response: FavRouteDetails) {
                        apiCommunicator.onSuccess(response)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        networkErrorType?.let { apiCommunicator.onError(it) }
                    }
                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }
                })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Fetches fresh routes and the user's saved routes for the same origin and destination in
     * parallel, then returns both as one combined route list.
     */
    fun fetchETAFromPolylineDetails(source: LatLng, destination: LatLng, wayPoints: List<LatLng>, apiCommunicator: ApiCommunicator<GoogleMapsPolylineData>) {
        // Origin and destination are sent as "lat,lng" strings built from Double.toString, for
        // example "12.97,77.59".
        val originLatLng = "${source.latitude},${source.longitude}"
        val destLatLng = "${destination.latitude},${destination.longitude}"
        var waypoints = ""
        // Joins the waypoints with "|" and adds no separator after the last one, so
        // [(1.0,2.0),(3.0,4.0)] becomes "1.0,2.0|3.0,4.0" and an empty list stays "".
        wayPoints.forEachIndexed { index, it ->
            waypoints += "${it.latitude},${it.longitude}"
            if (index != wayPoints.size - 1) {
                waypoints += "|"
            }
        }

        // zip waits for both requests before it combines them. Because both are typed as Retrofit
        // Response, an HTTP error status arrives as an unsuccessful Response here rather than as a
        // stream error, so such a failure only removes that source's routes.
        val disposable = Single.zip(
                service.fetchPolylineDetails(
                        originLatLng,
                        destLatLng,
                        waypoints,
                        "YOUR_GOOGLE_MAPS_API_KEY"
                ), service.getFavRouteForSRCDest(
                        originLatLng,
                        destLatLng
                ), BiFunction { polylineResponse: retrofit2.Response<GoogleMapsPolylineData>, favRoutesResponse: retrofit2.Response<List<FavRouteDetails>> ->
                    val routeList = mutableListOf<Route>()
                    // Saved routes are added to the list first, so they always come before the
                    // fetched routes in the merged result.
                    if(favRoutesResponse.isSuccessful && favRoutesResponse.body() != null) {
                        favRoutesResponse.body()?.forEach { dto ->
                            dto._key
                            // Each saved route is turned into a Route with a single Leg, whose
                            // distance and duration values are the stored routeDistance and
                            // routeTime converted to strings.
                            routeList.add(Route().apply {
                                name = dto.name
                                legs = listOf(Leg().apply {
                                    distance = Distance().apply {
                                        value = dto.routeDistance.toString()
                                    }
                                    duration = Distance().apply {
                                        value = dto.routeTime.toString()
                                    }
                                })
                                overviewPolyline = OverviewPolyline().apply {
                                    points = dto.overviewPolyline.points
                                }
                                // The saved route's key and waypoints are carried over, and
                                // fetched routes never receive these.
                                key = dto._key
                                this.wayPoints = dto.wayPoints
                            })
                        }
                    }
                    // Fetched routes are appended after the saved ones. For example, 2 saved
                    // routes and 3 fetched routes give 5 entries, with the saved ones at indices 0
                    // and 1.
                    if(polylineResponse.isSuccessful && polylineResponse.body() != null) {
                        polylineResponse.body()?.routes?.let { routes -> routeList.addAll(routes) }
                    }

                    // The merged list is always wrapped in a successful Response, so if both
                    // sources fail the caller still gets onSuccess with an empty route list.
                    Response.success(GoogleMapsPolylineData().apply {
                        routes = routeList
                    })
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<GoogleMapsPolylineData?>() {
                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        apiCommunicator.onError(networkErrorType)
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    override fun onCallSuccess(response: GoogleMapsPolylineData?) {
                        response?.let { apiCommunicator.onSuccess(it) }
                    }

                })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Does the same origin, destination and waypoint encoding as fetchETAFromPolylineDetails but
     * asks only for fetched routes, without merging in saved routes.
     */
    fun fetchGoogleRoutes(source: LatLng, destination: LatLng, wayPoints: List<LatLng>, apiCommunicator: ApiCommunicator<GoogleMapsPolylineData>) {
        val originLatLng = "${source.latitude},${source.longitude}"
        val destLatLng = "${destination.latitude},${destination.longitude}"
        var waypoints = ""
        wayPoints.forEachIndexed { index, it ->
            waypoints += "${it.latitude},${it.longitude}"
            if (index != wayPoints.size - 1) {
                waypoints += "|"
            }
        }

        // The result is forwarded as is, with no reordering or filtering of routes.
        val disposable = service.fetchPolylineDetails(
                        originLatLng,
                        destLatLng,
                        waypoints,
                        "YOUR_GOOGLE_MAPS_API_KEY"
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<GoogleMapsPolylineData?>() {
                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        apiCommunicator.onError(networkErrorType)
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    override fun onCallSuccess(response: GoogleMapsPolylineData?) {
                        response?.let { apiCommunicator.onSuccess(it) }
                    }

                })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Cancels the trip for the given ride option, sending cancellation reasons only when some are
     * supplied.
     */
    fun cancellTrip(
            RideOptionId: String,
            reason: List<Int>?,
            otherReasonForCancel: String?,
            apiCommunicator: ApiCommunicator<String>
    ) {
        val map = HashMap<String, Any>()
        map["RideOptionId"] = RideOptionId // to trip cancellation
        // Null and empty reason lists are handled the same way: the ReasonForCancel key is left
        // out of the body.
        if (reason != null)
            if (reason.isNotEmpty()) {
                map["ReasonForCancel"] = reason
            }
        // The free-text reason is sent only when it is non-empty, so a blank string is not sent as
        // OtherReason.
        if (otherReasonForCancel != null) {
            if (otherReasonForCancel.isNotEmpty()) {
                map["OtherReason"] = otherReasonForCancel
            }

        }
        val disposable = service.cancellTrip(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallObservable<Any>() {
                    override fun onCallSuccess(response: Any?) {
                        // The server reply is ignored, and the caller always receives the literal
                        // "Success" string.
                        apiCommunicator.onSuccess("Success")
                    }

                    override fun onComplete() {

                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        apiCommunicator.onError(networkErrorType)
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Updates the status of the link between the two given ride options, optionally attaching
     * cancellation reasons. Because isSwitch has a default but comes before parameters without
     * one, callers that skip it must pass the following arguments by name.
     */
    fun updatePatch(
            dRideOptionId: String,
            pRideOptionId: String,
            requestBy: Int,
            patchStatus: Int,
            isSwitch: Boolean = false,
            reason: MutableList<Int>?,
            otherReasonForCancel: String?,
            apiCommunicator: ApiCommunicator<Any>
    ) {
        // A LinkedHashMap keeps the keys in insertion order, so the body fields are iterated in
        // the order they are written below.
        val map = LinkedHashMap<String, Any>()
        map["dOptionId"] = dRideOptionId
        map["pOptionId"] = pRideOptionId
        map["requestBy"] = requestBy
        map["patchStatus"] = patchStatus
        map["isSwitch"] = isSwitch
        // Reason list and free-text reason are added only when non-empty, the same rule as in
        // cancellTrip.
        reason?.let {
            if (it.isNotEmpty()) {
                map["ReasonForCancel"] = it
            }
        }

        otherReasonForCancel?.let {
            if (it.isNotEmpty()) {
                map["OtherReason"] = it
            }
        }

        val disposable = service.updatePatch(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallMaybeObserver<Any?>() {
                    override fun onCallSuccess(response: Any?) {
                        apiCommunicator.onSuccess(response!!)
                    }

                    override fun onComplete() {

                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        networkErrorType?.let {
                            apiCommunicator.onError(it)
                        }
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Sends a reminder about a pending request between the two given ride options, and forwards
     * the server response.
     */
    fun remindForRequest(
            dRideOptionId: String,
            pRideOptionId: String,
            requestBy: Int,
            apiCommunicator: ApiCommunicator<Any>
    ) {

        val disposable = service.remindForRequest(dRideOptionId,pRideOptionId, requestBy).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<Any?>() {
                    override fun onCallSuccess(response: Any?) {
                        apiCommunicator.onSuccess(response!!)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        networkErrorType?.let {
                            apiCommunicator.onError(it)
                        }
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Sends a reminder from one ride option to a list of others, with rideFor describing the kind
     * of ride. The body always carries all three keys.
     */
    fun remind(
            from: String,
            to: List<String>,
            rideFor: Int,
            apiCommunicator: ApiCommunicator<Any>
    ) {
        val map = HashMap<String, Any>()
        map["fromRideOption"] = from
        map["toRideOptions"] = to
        map["rideFor"] = rideFor
        val disposable = service.remind(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<Any?>() {
                    override fun onCallSuccess(response: Any?) {
                        apiCommunicator.onSuccess(response!!)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        networkErrorType?.let { apiCommunicator.onError(it) }
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    /**
     * clear() disposes every stored subscription but leaves the composite usable, so this
     * interactor can keep making calls afterwards, unlike dispose().
     */
    fun clearAllApiCalls() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.clear()
        }
    }

    /**
     * Fetches user details for the two given ride option ids and passes the response to the
     * caller.
     */
    fun getUserDetailsForROIDS(
            lRideOptionID: String,
            rRideOptionID: String,
            apiCommunicator: ApiCommunicator<NotificationUserResponse>
    ) {
        val disposable = service.getUserDetailsForROIDS(lRideOptionID, rRideOptionID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<NotificationUserResponse?>() {
                    override fun onCallSuccess(response: NotificationUserResponse?) {
                        apiCommunicator.onSuccess(response!!)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        networkErrorType?.let { apiCommunicator.onError(it) }
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Saves an emergency contact name and mobile number, and forwards any returned value.
     */
    fun updateEmergencyContact(name: String, mobile: String, apiCommunicator: ApiCommunicator<Any>) {
        val disposable = service.updateEmergencyContact(name, mobile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallMaybeObserver<Any>() {
                    override fun onCallSuccess(response: Any) {
                        apiCommunicator.onSuccess(response)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        networkErrorType?.let { apiCommunicator.onError(it) }
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    // An empty completion ends here without telling the caller.
                    override fun onComplete() {

                    }

                })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Sends a verification request between the two given parties and forwards the reply.
     */
    fun requestForVerification(
            from: String,
            to: String,
            apiCommunicator: ApiCommunicator<Any>
    ) {
        val disposable = service.requestForVerification(from, to)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<Any?>() {
                    override fun onCallSuccess(response: Any?) {
                        apiCommunicator.onSuccess(response!!)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        networkErrorType?.let { apiCommunicator.onError(it) }
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Requests a call between the two given user ids. Unlike most calls here, it subscribes on the
     * io scheduler itself before switching to the main thread for callbacks.
     */
    fun makeExotelApiCall(fromuserId: String, touserId: String, apiCommunicator: ApiCommunicator<Any>) {
        val disposable = service.makeExoTelCall(fromuserId, touserId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallMaybeObserver<Any?>() {
                    override fun onCallSuccess(response: Any?) {
                        apiCommunicator.onSuccess(response!!)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        apiCommunicator.onError(networkErrorType)
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    override fun onComplete() {

                    }
                })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Sends block or favourite marks for the listed users as a one-way call with no communicator,
     * so the caller is never told whether it worked.
     */
    fun markFavouritesOrBlockedUser(usersList: ArrayList<BlockFavUserData>) {
        // No observeOn is applied here, so these callbacks are not moved to the main thread.
        val disposable = service.markUserBlockOrFavourite(usersList)
                .subscribeWith(object : NetworkCallMaybeObserver<Any>() {
                    override fun onCallSuccess(response: Any) {
                    }

                    override fun onComplete() {
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        if (networkErrorType != null) {
                            // Only a non-null network error is logged, and the message leaves out
                            // the error type.
                            L.e("markFavouritesOrBlockedUser Error ")
                        }
                    }

                    override fun onNoInternet() {
                    }

                })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Loads the user's active wallet options on the io scheduler and delivers them on the main
     * thread.
     */
    fun getWalletOption(
            apiCommunicator: ApiCommunicator<RpoolWalletData>
    ) {

        val disposable = service.getActiveWallets().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<RpoolWalletData?>() {
                    override fun onCallSuccess(response: RpoolWalletData?) {
                        // A null wallet body is reported through onInternetFailure, so the caller
                        // treats it the same as having no connection.
                        response?.let {
                            apiCommunicator.onSuccess(it)
                        }?:run {
                            apiCommunicator.onInternetFailure()
                        }
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        apiCommunicator.onError(networkErrorType)
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                })
        // The subscription is added straight to the same composite, so clearAllApiCalls cancels it
        // like the others.
        compositeDisposable.add(disposable)
    }
}
