/*
 * Runs three Retrofit review requests on RxJava, delivers each result on the Android main thread
 * and reports it to one callback, as success with the response object or failure with a message.
 * setRatingsCallback must be called before any request completes, since every observer path uses
 * the lateinit callback. All subscriptions are held in one CompositeDisposable that clearResources
 * disposes, and any subscription added after that is disposed at once.
 */
package `in`.redbus.android.busBooking.ratingsclassification

import `in`.redbus.android.App
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.RatingsClassification.RatingsClassificationResponse
import `in`.redbus.android.data.objects.capi_mmr.mmrforroute.MMRForRoute
import `in`.redbus.android.error.NetworkErrorType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class RatingsClassificationNetworkManager(ratingsClassificationService: RatingsClassificationService) {
    private val service = ratingsClassificationService
    private val disposables = CompositeDisposable()
    private lateinit var callback : RatingsClassificationNetworkCallback

    fun clearResources() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    fun getClassifiedRatings(routeId : Int, countryCode : String) {
        disposables.add(service.getClassifiedRatings(routeId, countryCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                        NetworkCallSingleObserver<ArrayList<RatingsClassificationResponse?>?>() {
                    override fun onCallSuccess(response: ArrayList<RatingsClassificationResponse?>?) {
                        // A null or empty list reports failure with an empty reason, so callers
                        // get no message in the no-data case; a non-empty list is passed on as is,
                        // null entries included.
                        if (response.isNullOrEmpty()) callback.failure("")
                        else callback.success(response)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        // The error type supplies its own message, or its default text, resolved
                        // against the application context.
                        callback.failure(networkErrorType!!.getErrorMessageOrDeafult(App.getContext()))
                    }

                    override fun onNoInternet() {
                        callback.failure(NetworkErrorType.NO_INTERNET.getErrorMessageOrDeafult(App.getContext()))
                    }
                }))
    }

    /**
     * Fetches reviews for a bus type and operator pair; this and getRatings share the MMRForRoute
     * check in processMMRRouteResponse.
     */
    fun getMMRRatings(busTypeId : Long, operatorId: Int){
        disposables.add(service.getMMRRatingsReview(busTypeId, operatorId).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : NetworkCallSingleObserver<MMRForRoute?>(){
            override fun onCallSuccess(t: MMRForRoute?) {
                processMMRRouteResponse(t)
            }

            override fun onNoInternet() {
                callback.failure(NetworkErrorType.NO_INTERNET.getErrorMessageOrDeafult(App.getContext()))
            }

            override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                callback.failure(networkErrorType!!.getErrorMessageOrDeafult(App.getContext()))
            }

        }))
    }

    /**
     * Fetches reviews by route alone, with the same handlers as getMMRRatings.
     */
    fun getRatings(routeId: Int){
        disposables.add(service.getReviews(routeId).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : NetworkCallSingleObserver<MMRForRoute?>(){
            override fun onCallSuccess(t: MMRForRoute?) {
                processMMRRouteResponse(t)
            }

            override fun onNoInternet() {
                callback.failure(NetworkErrorType.NO_INTERNET.getErrorMessageOrDeafult(App.getContext()))
            }

            override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                callback.failure(networkErrorType!!.getErrorMessageOrDeafult(App.getContext()))
            }

        }))
    }

    // A missing response or missing review data is reported as a failure
    private fun processMMRRouteResponse(route: MMRForRoute?) {
        if (route?.data != null) callback.success(route)
        else callback.failure("")
    }

    fun setRatingsCallback(callback: RatingsClassificationNetworkCallback) {
        this.callback = callback
    }

    /**
     * success receives Any, so a listener must check the type: a list of
     * RatingsClassificationResponse from getClassifiedRatings, or an MMRForRoute from the other
     * two requests.
     */
    interface RatingsClassificationNetworkCallback{
        fun success(response: Any)
        fun failure(reason:String)
    }

}
