/*
 * Loads the summary of one trip and reports it through an ApiCommunicator on the Android main
 * thread. Each subscription goes into compositeDisposable, which clearResources disposes. After
 * that, any further request from this instance is disposed as soon as it is added. No subscribeOn
 * is set here, so the thread that runs the request depends on how the Retrofit service was built.
 */
package `in`.redbus.greenride.tripsummary

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.greenride.models.DriverOrPassengerTripSummaryResponse
import `in`.redbus.greenride.network.NetworkProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class DriverPassengerInteractor : DriverPassengerContract.Interactor {

    val service: DriverPassengerService =
        NetworkProvider.getRetrofitService().create(DriverPassengerService::class.java)
    val compositeDisposable = CompositeDisposable()

    override fun clearResources() {
        if (!compositeDisposable.isDisposed)
            compositeDisposable.dispose()
    }

    override fun getSummaryDetails(
        tripId: String,
        apiCommunicator: ApiCommunicator<DriverOrPassengerTripSummaryResponse>
    ) {
        compositeDisposable.add(
            service.getTripSummary(tripId).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    NetworkCallSingleObserver<DriverOrPassengerTripSummaryResponse>() {
                    // Network failures and a lack of connectivity go to separate communicator
                    // callbacks, and the presenter maps them to different view methods.
                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        apiCommunicator.onError(networkErrorType)
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    // A null body is reported as UNEXPECTED_ERROR, so onSuccess always receives a
                    // non-null summary.
                    override fun onCallSuccess(response: DriverOrPassengerTripSummaryResponse?) {
                        if (response != null) {
                            apiCommunicator.onSuccess(response)
                        } else {
                            apiCommunicator.onError(NetworkErrorType.UNEXPECTED_ERROR)
                        }
                    }
                })
        )
    }

}
