/*
 * Applies an offer code to a ride option, or removes the applied one, through a Retrofit service
 * built once per instance. Each result is moved to the main thread and routed to the caller's
 * ApiCommunicator as success, error or no-internet, with null error types mapped to
 * UNEXPECTED_ERROR. Both calls register their subscriptions in one shared CompositeDisposable,
 * which clearResources disposes to stop any still-pending call.
 */
package `in`.redbus.greenride.srp.offer

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.greenride.models.BestOfferResponse
import `in`.redbus.greenride.network.NetworkProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class RpoolOfferCodeInteractor: RpoolOfferCodeContract.Interactor {
    private val service: RpoolOfferService = NetworkProvider.getRetrofitService().create(RpoolOfferService::class.java)
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun clearResources() {
        if(!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    override fun getOfferCodeDetails(rideOptionId: String, offerCode: String, apiCommunicator: ApiCommunicator<BestOfferResponse>) {
        // The request carries both values under the keys rideOptionId and offerCode, and the
        // service posts this map as the request body.
        val params = HashMap<String, Any>()
        params["rideOptionId"]=rideOptionId
        params["offerCode"]=offerCode
        // Callbacks run on the main thread so the communicator's receiver can update the UI
        // directly.
        val disposable = service.getOfferCodeDetails(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallSingleObserver<BestOfferResponse>() {
                override fun onCallSuccess(response: BestOfferResponse?) {
                    // A null body is reported as UNEXPECTED_ERROR, as in removeAppliedCoupon.
                    response?.let { apiCommunicator.onSuccess(it) } ?: apiCommunicator.onError(NetworkErrorType.UNEXPECTED_ERROR)
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    // A null error type falls back to UNEXPECTED_ERROR, so onError never receives
                    // null.
                    networkErrorType?.let { apiCommunicator.onError(it)} ?: apiCommunicator.onError(NetworkErrorType.UNEXPECTED_ERROR)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }

            })
        // The subscription is tracked so clearResources can cancel this call while it is still
        // pending.
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    override fun removeAppliedCoupon(rideOptionId: String, apiCommunicator: ApiCommunicator<BestOfferResponse>) {
        // rideOptionId is sent as a query parameter rather than in a body, and results are routed
        // exactly as in getOfferCodeDetails.
        val disposable = service.removeAppliedCoupon(rideOptionId)
                .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallSingleObserver<BestOfferResponse>() {

                override fun onCallSuccess(response: BestOfferResponse?) {
                    response?.let { apiCommunicator.onSuccess(it) } ?: apiCommunicator.onError(NetworkErrorType.UNEXPECTED_ERROR)
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    networkErrorType?.let { apiCommunicator.onError(it)} ?: apiCommunicator.onError(NetworkErrorType.UNEXPECTED_ERROR)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }
            })
        disposable.addToCompositeDisposable(compositeDisposable)
    }
}
