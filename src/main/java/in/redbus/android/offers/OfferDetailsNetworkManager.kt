/*
 * Fetches one offer by its code through an injected API service and hands the result to the
 * caller's ApiCommunicator, with callbacks delivered on the Android main thread. The constructor
 * performs injection, so the service is usable only once that succeeds. The subscription for the
 * latest request is kept so that cancelOfferDetailsApiCall can dispose of it.
 */
package `in`.redbus.android.offers

import `in`.redbus.android.App
import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.Offer
import `in`.redbus.android.error.NetworkErrorType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class OfferDetailsNetworkManager {

    /**
     * Holds only the most recent request. A second call overwrites it, so cancelling disposes of
     * that newest request only.
     */
    private var offerDetailsDisposable: Disposable? = null

    @Inject
    lateinit var offerDetailsApiService: OfferDetailsApiService

    init {
        // Fills the lateinit offerDetailsApiService. Reading it before this runs throws
        // UninitializedPropertyAccessException.
        App.getAppComponent().inject(this)
    }

    fun getOfferDetailsByOfferCode(OfferCode: String, apiCommunicator: ApiCommunicator<Offer>) {

        offerDetailsDisposable = offerDetailsApiService.getOfferDetailsByOfferCode(OfferCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<Offer>() {
                    override fun onCallSuccess(offer: Offer?) {
                        // A null offer is dropped, and the communicator gets no callback at all.
                        offer?.let {
                            apiCommunicator.onSuccess(it)
                        }
                    }

                    override fun onNetworkError(error: NetworkErrorType) {
                        apiCommunicator.onError(error)
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }
                })
    }


    fun cancelOfferDetailsApiCall() {

        // The field stays null until the first request. An already disposed subscription is
        // skipped, so repeated cancels do nothing.
        offerDetailsDisposable?.let {
            if (!it.isDisposed) {
                offerDetailsDisposable!!.dispose()
            }
        }
    }
}
