/*
 * Fetches and updates ride-sharing route plans, ride configuration and offers through Rx network
 * calls, and passes each outcome to the caller's ApiCommunicator on the Android main thread. Two
 * service clients are built once per instance: one from the shared Retrofit instance for route
 * plans and configuration, and one from a basic-auth Retrofit for offers. Each request method
 * subscribes with a NetworkCallSingleObserver or NetworkCallMaybeObserver. Those observers'
 * success, no-internet and network-error callbacks map onto onSuccess, onInternetFailure or
 * onError. Every subscription goes into one CompositeDisposable, so clearResources ends all
 * in-flight calls together.
 */
package `in`.redbus.greenride.homescreen

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallMaybeObserver
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.CreateRoutePlan
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.greenride.home.RpoolOfferService
import `in`.redbus.greenride.models.CreateRoutePlanResponse
import `in`.redbus.greenride.models.LocationAndVehicleConfigResponse
import `in`.redbus.greenride.models.RPoolHomeConfigResponse
import `in`.redbus.greenride.models.RpoolOfferItem
import `in`.redbus.greenride.network.NetworkProvider
import `in`.redbus.greenride.onboarding.OnBoardingInteractor
import `in`.redbus.greenride.routeselection.GoGreenRouteSelectionService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class GoGreenHomeInteractor : OnBoardingInteractor(), GoGreenHomeContract.Interactor {

    /**
     * Client for the route plan, ride option and configuration endpoints, created from the shared
     * Retrofit instance.
     */
    private val service: GoGreenRouteSelectionService = NetworkProvider.retrofitService.create(
        GoGreenRouteSelectionService::class.java
    )

    /**
     * Offer endpoints go through a separate Retrofit built with basic-auth credentials rather than
     * the shared instance.
     */
    private val rpoolOfferService: RpoolOfferService =
        NetworkProvider.getBasicAuthRetrofit("YOUR_RPOOL_USERNAME", "YOUR_RPOOL_PASSWORD")
            .create(RpoolOfferService::class.java)

    /**
     * Holds every subscription this interactor makes, so one dispose call cancels them all.
     */
    private val disposable = CompositeDisposable()

    /**
     * Cancels all pending calls. RxJava's CompositeDisposable stays disposed, so any request added
     * afterwards is disposed as soon as it is added and its callbacks never run.
     */
    override fun clearResources() {
        if (!disposable.isDisposed)
            disposable.dispose()
    }

    override fun createRoutePlan(
        createplan: CreateRoutePlan,
        apiCommunicator: ApiCommunicator<CreateRoutePlanResponse>
    ) {
        // Subscribes on the IO scheduler and delivers on the main thread, so ApiCommunicator
        // callbacks may touch views.
        disposable.add(
            service.createRoutePlan(createplan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<CreateRoutePlanResponse>() {
                    // The response is typed non-null here, so it is forwarded without the null
                    // check that the configuration and offer calls perform.
                    override fun onCallSuccess(response: CreateRoutePlanResponse) {
                        apiCommunicator.onSuccess(response)
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        apiCommunicator.onError(networkErrorType)
                    }

                })
        )
    }

    override fun getLocationAndVehicleConfig(apiCommunicator: ApiCommunicator<LocationAndVehicleConfigResponse>) {
        // subscribeWith returns the observer itself, which is then registered in the shared
        // composite through the extension function.
        val observerToSubscribe = service.getLocationAndVehicleConfig()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallSingleObserver<LocationAndVehicleConfigResponse>() {
                // A null body is turned into UNEXPECTED_ERROR, so a successful call always
                // produces exactly one caller callback.
                override fun onCallSuccess(value: LocationAndVehicleConfigResponse?) {
                    if (value != null) {
                        apiCommunicator.onSuccess(value)
                    } else apiCommunicator.onError(NetworkErrorType.UNEXPECTED_ERROR)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    // When the error type is null, no callback is made and the caller hears
                    // nothing about that failure.
                    networkErrorType?.let { apiCommunicator.onError(it) }
                }
            })
        observerToSubscribe.addToCompositeDisposable(disposable)
    }

    override fun getOfferDetails(
        offerId: String,
        apiCommunicator: ApiCommunicator<RpoolOfferItem>
    ) {
        // Fetches a single offer by its id through the basic-auth offer client.
        val observerToSubscribe = rpoolOfferService.getRpoolOfferDetail(offerId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallSingleObserver<RpoolOfferItem>() {
                override fun onCallSuccess(value: RpoolOfferItem?) {
                    if (value != null) apiCommunicator.onSuccess(value)
                    else apiCommunicator.onError(NetworkErrorType.UNEXPECTED_ERROR)
                }

                // Unlike the other calls, lack of connectivity is reported through onError with
                // NO_INTERNET rather than onInternetFailure, so the caller handles it on its error
                // path.
                override fun onNoInternet() {
                    apiCommunicator.onError(NetworkErrorType.NO_INTERNET)
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    // A null error type is also reported as NO_INTERNET, so every failure of this
                    // call reaches the caller.
                    if (networkErrorType == null) apiCommunicator.onError(NetworkErrorType.NO_INTERNET)
                    else apiCommunicator.onError(networkErrorType)
                }
            })
        observerToSubscribe.addToCompositeDisposable(disposable)
    }

    override fun getRideHomeConfig(apiCommunicator: ApiCommunicator<RPoolHomeConfigResponse>) {
        disposable.add(
            service.getRideConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<RPoolHomeConfigResponse>() {
                    // The same null-body rule as the location config call applies: null becomes
                    // UNEXPECTED_ERROR instead of a success.
                    override fun onCallSuccess(value: RPoolHomeConfigResponse?) {
                        if (value != null) apiCommunicator.onSuccess(value)
                        else apiCommunicator.onError(NetworkErrorType.UNEXPECTED_ERROR)
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        apiCommunicator.onError(networkErrorType)
                    }

                })
        )
    }

    override fun getRideOffers(apiCommunicator: ApiCommunicator<List<RpoolOfferItem>>) {
        val observerToSubscribe = rpoolOfferService.getRpoolOffers()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallSingleObserver<List<RpoolOfferItem>>() {
                override fun onCallSuccess(value: List<RpoolOfferItem>?) {
                    // isNullOrEmpty treats both a null body and an empty list as failure, so
                    // onSuccess only receives a list with at least one offer. Its contract also
                    // smart-casts value to non-null in the else branch.
                    if (value.isNullOrEmpty()) {
                        apiCommunicator.onError(NetworkErrorType.UNEXPECTED_ERROR)
                    } else
                        apiCommunicator.onSuccess(value)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    networkErrorType?.let { apiCommunicator.onError(it) }
                }
            })
        observerToSubscribe.addToCompositeDisposable(disposable)
    }

    override fun getRideOffersCityWise(
        latitude: Double,
        longitude: Double,
        apiCommunicator: ApiCommunicator<List<RpoolOfferItem>>
    ) {
        // The coordinates are sent as a map keyed exactly by the strings Latitude and Longitude.
        // For example, 12.97 and 77.59 become {Latitude=12.97, Longitude=77.59}.
        val params = HashMap<String, Double>()
        params["Latitude"] = latitude
        params["Longitude"] = longitude
        val observerToSubscribe = rpoolOfferService.getRpoolOffersCityWise(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallSingleObserver<List<RpoolOfferItem>>() {
                // This uses the same check as getRideOffers: a location with no offers is reported
                // as UNEXPECTED_ERROR, not as an empty successful list.
                override fun onCallSuccess(value: List<RpoolOfferItem>?) {
                    if (value.isNullOrEmpty()) {
                        apiCommunicator.onError(NetworkErrorType.UNEXPECTED_ERROR)
                    } else
                        apiCommunicator.onSuccess(value)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    networkErrorType?.let { apiCommunicator.onError(it) }
                }
            })
        observerToSubscribe.addToCompositeDisposable(disposable)
    }

    override fun updateRideOption(
        rideoptionId: String,
        createplan: CreateRoutePlan,
        confirmed: Boolean,
        apiCommunicator: ApiCommunicator<CreateRoutePlanResponse>
    ) {
        // Sends the ride option id and the confirmed flag together with the plan, and returns the
        // same response type as createRoutePlan.
        disposable.add(
            service.updateRideOption(rideoptionId, confirmed, createplan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<CreateRoutePlanResponse>() {
                    override fun onCallSuccess(response: CreateRoutePlanResponse) {
                        apiCommunicator.onSuccess(response)
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        apiCommunicator.onError(networkErrorType)
                    }
                })
        )
    }

    override fun updateRoutePlan(
        createplan: CreateRoutePlan,
        apiCommunicator: ApiCommunicator<HashMap<String, String>>
    ) {
        // Uses a Maybe observer, so the server call may finish without a value instead of with
        // one.
        disposable.add(
            service.updateRoutePlan(createplan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallMaybeObserver<HashMap<String, String>>() {
                    override fun onCallSuccess(response: HashMap<String, String>) {
                        apiCommunicator.onSuccess(response)
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        apiCommunicator.onError(networkErrorType)
                    }

                    // An empty completion sends nothing to the caller. Only a value, missing
                    // connectivity or a network error produce a callback.
                    override fun onComplete() {
                    }
                })
        )
    }
}
