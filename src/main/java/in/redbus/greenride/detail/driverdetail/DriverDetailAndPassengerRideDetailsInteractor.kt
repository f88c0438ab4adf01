/*
 * Wraps five ride-screen REST calls behind the contract's Interactor. Each method builds the
 * request, runs it on the IO scheduler and delivers the result on the Android main thread to the
 * caller's ApiCommunicator, through onSuccess, onError or onInternetFailure. Every subscription
 * goes into one CompositeDisposable, so clearResources cancels all pending calls at once. Three
 * calls use Maybe observers and two use Single observers. Three of the handlers turn a null
 * response into UNEXPECTED_ERROR, so on the success path the caller always gets a non-null value.
 */
package `in`.redbus.greenride.detail.driverdetail

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallMaybeObserver
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.util.L
import `in`.redbus.greenride.models.PassengerOrDriverDetailPostRequest
import `in`.redbus.greenride.models.PassengerOrDriverDetailResponse
import `in`.redbus.greenride.models.PassengerRideDetailsResponse
import `in`.redbus.greenride.models.TripEndResponse
import `in`.redbus.greenride.network.NetworkProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class DriverDetailAndPassengerRideDetailsInteractor : DriverDetailContract.Interactor {

    /**
     * Holds every subscription made by this interactor and is its only mutable state;
     * clearResources disposes it.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Built once per interactor from the Retrofit instance returned by NetworkProvider, and shared
     * by all five calls.
     */
    private val service: DriverDetailAndPassengerRideDetailsService = NetworkProvider.getRetrofitService().create(DriverDetailAndPassengerRideDetailsService::class.java)

    /**
     * The body has three keys: roId, statusBy and latLong. loc is nested unchanged under latLong,
     * so its keys are whatever the caller put in it. The result reaches the caller untyped, as
     * Any.
     */
    override fun checkInApi(paxRideOptionId: String, statusBy: Int, loc: Map<String, Double>, apiCommunicator: ApiCommunicator<Any>) {

        // Typed as Any because the values mix a String, an Int and a nested map.
        val map : MutableMap<String, Any> = HashMap()
        map["roId"] = paxRideOptionId
        map["statusBy"] = statusBy
        map["latLong"] = loc

        // subscribeOn(io) keeps the request off the main thread. observeOn(mainThread) makes every
        // apiCommunicator callback run on the main thread, where views can be touched.
        compositeDisposable.add(service.checkInApi(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallMaybeObserver<Any>() {
                override fun onCallSuccess(response: Any) {
                    apiCommunicator.onSuccess(response)
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    apiCommunicator.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }

                // For a Maybe, completing without an item does not call onCallSuccess, and this
                // handler is empty. In that case the caller receives no callback at all.
                override fun onComplete() {

                }
            }))
    }

    /**
     * Clearing resources on screen is destroyed
     */
    override fun clearResources() {
        // The guard makes dispose run only once. After it, CompositeDisposable disposes anything
        // later passed to add straight away, so calls made after clearResources never deliver
        // results.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    /**
     * The coordinates go out as the query parameters latitude and longitude, not in a body.
     */
    override fun contactEmergencyNo(latitude: Double, longitude: Double, apiCommunicator: ApiCommunicator<Any>) {
        compositeDisposable.add(service.contactEmergencyNo(latitude, longitude)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallMaybeObserver<Any>() {
                override fun onCallSuccess(response: Any) {
                    apiCommunicator.onSuccess(response)
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    apiCommunicator.onError(networkErrorType)

                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }

                override fun onComplete() {
                }
            }))

    }

    /**
     * The body key here is rideId, not roId as in checkInApi. loc is nested under latLong in the
     * same way.
     */
    override fun endTripForPassenger(paxRideId : String, loc: Map<String, Double>, apiCommunicator : ApiCommunicator<TripEndResponse>) {
        val map: MutableMap<String, Any> = HashMap()
        map["rideId"] = paxRideId
        map["latLong"] = loc
        compositeDisposable.add(service.postPassengerRideComplete(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallMaybeObserver<TripEndResponse>() {
                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    L.e("setRideCompleter Error ")
                    apiCommunicator.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }

                // response is nullable here. A null is logged and reported as UNEXPECTED_ERROR
                // rather than passed on.
                override fun onCallSuccess(response: TripEndResponse?) {
                    if(response!=null) {
                        apiCommunicator.onSuccess(response)
                    } else {
                        L.e("error in ride complete")
                        apiCommunicator.onError(NetworkErrorType.UNEXPECTED_ERROR)
                    }
                }

                // As in checkInApi, an empty completion sends nothing to apiCommunicator.
                override fun onComplete() {
                }

            })
        )
    }


    /**
     * The request is a typed PassengerOrDriverDetailPostRequest built from the three arguments in
     * the order given. Because it is a Single, there is no onComplete, and a result ends in either
     * success or error.
     */
    override fun getDriverDetails(roIdDrKey: String, roIdPaxKey: String, status: Int, apiCommunicator: ApiCommunicator<PassengerOrDriverDetailResponse>) {

        compositeDisposable.add(service.getDriverDetails(
            PassengerOrDriverDetailPostRequest(roIdDrKey, roIdPaxKey, status))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object: NetworkCallSingleObserver<PassengerOrDriverDetailResponse>() {
                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    apiCommunicator.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }

                override fun onCallSuccess(response: PassengerOrDriverDetailResponse?) {
                    if(response!=null)
                        apiCommunicator.onSuccess(response)
                    else
                        apiCommunicator.onError(NetworkErrorType.UNEXPECTED_ERROR)
                }

            }))
    }



    /**
     * rideOptionId is sent as a query parameter. A null body maps to UNEXPECTED_ERROR, as in
     * getDriverDetails.
     */
    override fun getPaxRideDetails(rideOptionId: String, apiCommunicator: ApiCommunicator<PassengerRideDetailsResponse>) {

        compositeDisposable.add(service.getPassengerRideDetails(rideOptionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object: NetworkCallSingleObserver<PassengerRideDetailsResponse>() {
                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    apiCommunicator.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }

                override fun onCallSuccess(response: PassengerRideDetailsResponse?) {
                    if(response!=null)
                        apiCommunicator.onSuccess(response)
                    else
                        apiCommunicator.onError(NetworkErrorType.UNEXPECTED_ERROR)
                }

            }))
    }


}
