/*
 * Posts a list of trip ratings to the rating service and passes the result to the caller's
 * ApiCommunicator. The request is subscribed on the IO scheduler and observed on the Android main
 * thread, so the callbacks can touch views. Every subscription goes into one CompositeDisposable.
 * Once clearResources has disposed it, RxJava disposes anything added later at once, so this
 * instance cannot submit again after that.
 */
package `in`.redbus.greenride.triprating

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallMaybeObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.greenride.models.TripRatingPostBody
import `in`.redbus.greenride.network.NetworkProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class TripRatingInteractor : TripRatingContract.Interactor {
    private val compositeDisposable = CompositeDisposable()
    private val service: TripRatingService =
        NetworkProvider.getRetrofitService().create(TripRatingService::class.java)

    override fun clearResources() {
        if (!compositeDisposable.isDisposed)
            compositeDisposable.dispose()
    }

    override fun submitRating(
        tripRatingPostBody: List<TripRatingPostBody>,
        apiCommunicator: ApiCommunicator<Any>
    ) {
        compositeDisposable.add(service.postRating(tripRatingPostBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallMaybeObserver<Any>() {
                override fun onCallSuccess(response: Any) {
                    apiCommunicator.onSuccess(response)
                }

                // A Maybe that completes without a value reaches none of the communicator's
                // callbacks.
                override fun onComplete() {}
                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    apiCommunicator.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }
            }))
    }
}
