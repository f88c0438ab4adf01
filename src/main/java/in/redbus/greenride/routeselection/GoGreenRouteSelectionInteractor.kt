/*
 * Runs the route-selection network calls for the green ride flow. Each public method sends a
 * request through a Retrofit service, runs it on the IO scheduler, receives the result on the
 * Android main thread, and reports it to the caller's ApiCommunicator as success, error or
 * no-internet. All subscriptions go into one shared CompositeDisposable, so clearResources cancels
 * every pending request at once. After that call the composite stays disposed, and RxJava disposes
 * anything added to it right away, so requests made later never report back.
 */
package `in`.redbus.greenride.routeselection

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallMaybeObserver
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.CreateRoutePlan
import `in`.redbus.android.data.objects.reststops.Location
import `in`.redbus.android.data.objects.wheels.FavRouteDetails
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.greenride.models.CreateRoutePlanResponse
import `in`.redbus.greenride.models.RouteSelectionResponse
import `in`.redbus.greenride.network.NetworkProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class GoGreenRouteSelectionInteractor : GoGreenRouteSelectionContract.Interactor {

    /**
     * Shared by every request method, so a single dispose in clearResources stops all pending
     * calls together.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Created once per interactor from the Retrofit instance that NetworkProvider supplies.
     */
    private val service: GoGreenRouteSelectionService =
        NetworkProvider.getRetrofitService().create(GoGreenRouteSelectionService::class.java)

    override fun clearResources() {
        // The check skips a second dispose. The composite is never recreated, so after this any
        // new subscription added by the methods below is disposed as soon as it is added.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    override fun createRoutePlan(
        createPlan: CreateRoutePlan,
        apiCommunicator: ApiCommunicator<CreateRoutePlanResponse>
    ) {
        // Posts the plan and passes the response to the communicator as received, with no null
        // check here.
        compositeDisposable.add(
            service.createRoutePlan(createPlan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<CreateRoutePlanResponse>() {
                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        apiCommunicator.onError(networkErrorType)
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    override fun onCallSuccess(response: CreateRoutePlanResponse) {
                        apiCommunicator.onSuccess(response)
                    }

                })
        )
    }

    override fun getPossibleRoutes(
        source: Location,
        destination: Location,
        apiCommunicator: ApiCommunicator<RouteSelectionResponse?>
    ) {

        // Coordinates are sent as "lat,lng"
        val sourceCoord : String = "${source.lat},${source.lng}"
        // For example, a location with lat 12.97 and lng 77.59 becomes "12.97,77.59".
        val destinationCoord : String = "${destination.lat},${destination.lng}"

         // From this call site the third argument to fetchRouteDetails is always true.
         compositeDisposable.add(
            service.fetchRouteDetails(sourceCoord,destinationCoord,true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<RouteSelectionResponse?>() {
                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        apiCommunicator.onError(networkErrorType)
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    override fun onCallSuccess(response: RouteSelectionResponse?) {
                        // A null body is reported as UNEXPECTED_ERROR. This means onSuccess only
                        // receives a non-null response, even though the communicator's type allows
                        // null.
                        if (response == null) {
                            apiCommunicator.onError(NetworkErrorType.UNEXPECTED_ERROR)
                        } else {
                            apiCommunicator.onSuccess(response)
                        }
                    }
                })
        )
    }

    override fun updateRideOption(
        rideOptionId: String, createPlan : CreateRoutePlan, confirmed: Boolean,
        apiCommunicator: ApiCommunicator<CreateRoutePlanResponse?>
    ) {
        // Sends the option id and the confirmed flag along with the plan. The observer's type is
        // non-null while the communicator's is nullable, and no null check is made here.
        compositeDisposable.add(
            service.updateRideOption(rideOptionId, confirmed,createPlan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<CreateRoutePlanResponse>() {
                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        apiCommunicator.onError(networkErrorType)
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    override fun onCallSuccess(response: CreateRoutePlanResponse) {
                        apiCommunicator.onSuccess(response)
                    }
                })
        )

    }

    override fun updateRoute(key: String, favRouteDetails: FavRouteDetails, apiCommunicator: ApiCommunicator<String?>) {
        compositeDisposable.add(
            service.updateRoute(key, favRouteDetails)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallMaybeObserver<String>() {
                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        apiCommunicator.onError(networkErrorType)
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    override fun onCallSuccess(response: String) {
                        apiCommunicator.onSuccess(response)
                    }

                    // An empty Maybe reaches onComplete instead of onCallSuccess. This empty
                    // override sends nothing to the communicator, so the caller gets no callback
                    // when no value arrives.
                    override fun onComplete() {
                    }

                })
        )
    }

    override fun updateRoutePlan(createPlan : CreateRoutePlan, apiCommunicator: ApiCommunicator<Any?>){
        compositeDisposable.add(
            service.updateRoutePlan(createPlan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallMaybeObserver<Any?>() {
                    override fun onCallSuccess(response: Any?) {
                        // A null value is turned into UNEXPECTED_ERROR, the same way
                        // getPossibleRoutes handles a null body.
                        if (response == null) {
                            apiCommunicator.onError(NetworkErrorType.UNEXPECTED_ERROR)
                        } else {
                            apiCommunicator.onSuccess(response)
                        }
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        apiCommunicator.onError(networkErrorType)
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    // As in updateRoute, completing with no value gives the communicator no
                    // callback.
                    override fun onComplete() {

                    }
                })
        )
    }
}
