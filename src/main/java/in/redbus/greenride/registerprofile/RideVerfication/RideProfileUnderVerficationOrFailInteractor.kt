/*
 * Fetches the current user's ride-profile status through the onboarding Retrofit service and
 * passes the outcome to an ApiCommunicator supplied by the caller. Callbacks are moved to the
 * Android main thread, and success, network error and no-internet each go to one communicator
 * method. Every subscription is held in one CompositeDisposable that clearResources disposes, so
 * callers invoke it on teardown to drop a pending callback.
 */
package `in`.redbus.greenride.registerprofile.RideVerfication

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallMaybeObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.android.mvp.Interactor.GoGreenOnBoardingService
import `in`.redbus.greenride.models.RpoolUserStatusResponse
import `in`.redbus.greenride.network.NetworkProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class RideProfileUnderVerficationOrFailInteractor : RideProfileUnderVerficationOrFailContract.Interactor {
    /**
     * Each interactor builds its own service from the shared Retrofit provider.
     */
    private val service: GoGreenOnBoardingService = NetworkProvider.getRetrofitService().create(GoGreenOnBoardingService::class.java)
    private val compositeDisposable = CompositeDisposable()
    override fun checkProfileStatus(apiCommunicator: ApiCommunicator<RpoolUserStatusResponse>) {
        service.isRideUserExists()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallMaybeObserver<RpoolUserStatusResponse>() {
                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        // A null error type is replaced with UNEXPECTED_ERROR, so the communicator
                        // is never handed null.
                        if (networkErrorType == null) {
                            apiCommunicator.onError(NetworkErrorType.UNEXPECTED_ERROR)
                        } else {
                            apiCommunicator.onError(networkErrorType)
                        }
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    override fun onCallSuccess(rpoolUserStatusResponse: RpoolUserStatusResponse) {
                        apiCommunicator.onSuccess(rpoolUserStatusResponse)
                    }

                    // A completion with no value sends nothing to the communicator.
                    override fun onComplete() {}
                })
                .addToCompositeDisposable(compositeDisposable)
    }

    override fun clearResources() {
        // In RxJava, dispose, unlike clear, leaves the container disposed for good.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }
}
