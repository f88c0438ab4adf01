/*
 * Runs the wheel-points wallet network calls through a Retrofit service and turns each result into
 * calls on an ApiCommunicator. Every subscription goes into one CompositeDisposable that
 * clearResources disposes. Single-based calls (wallet options, history) subscribe on the io
 * scheduler; Maybe-based calls (delink, make primary, OTP) only set the main-thread observer. All
 * callbacks land on the main thread.
 */
package `in`.redbus.greenride.topup.wheelpoints

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallMaybeObserver
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.greenride.models.LinkPaytmSuccessResponse
import `in`.redbus.greenride.models.RpoolWalletData
import `in`.redbus.greenride.models.WheelWalletHistoryResponse
import `in`.redbus.greenride.network.NetworkProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

class RpoolInteractor: RpoolPointContract.Interactor {
    /**
     * The service proxy is created once per interactor and shared by every call.
     */
    private val service: RpoolService = NetworkProvider.getRetrofitService().create(RpoolService::class.java)
    private val compositeDisposable = CompositeDisposable()
    /**
     * After dispose the container cannot be reused: RxJava disposes any subscription added to it
     * later at once, so call this only when the interactor is finished.
     */
    override fun clearResources() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    /**
     * On success the response is passed on as a string; an empty Maybe ends in onComplete and no
     * callback fires.
     */
    override fun delinkWallet(
        param: HashMap<String, Any>,
        apiCommunicator: ApiCommunicator<String>
    ) {
        service.delinkWalletOption(param).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
            object : NetworkCallMaybeObserver<Any>() {
                // Completion without a value is left unreported, so the caller gets neither
                // success nor error.
                override fun onComplete() {

                }
                // Kotlin's Any?.toString turns a null response into the literal string "null".
                override fun onCallSuccess(response: Any?) {
                    apiCommunicator.onSuccess(response.toString())
                }

                // A null error type is dropped, so the caller is not notified.
                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    networkErrorType?.let {
                        apiCommunicator.onError(it)
                    }
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }
            }).addToCompositeDisposable(compositeDisposable)
    }

    override fun getWalletOption(apiCommunicator: ApiCommunicator<RpoolWalletData>) {
        compositeDisposable.add(service.getWalletOption().subscribeOn (Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallSingleObserver<RpoolWalletData>() {
                override fun onCallSuccess(response: RpoolWalletData?) {
                    // A null body is reported as an internet failure, not as an error.
                    response?.let {
                        apiCommunicator.onSuccess(it)
                    } ?: apiCommunicator.onInternetFailure()
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    apiCommunicator.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }

            }))
    }

    /**
     * The offset goes to the service unchanged for paging the history.
     */
    override fun getWheelsTranscationHistory(
        offset: Int,
        apiCommunicator: ApiCommunicator<ArrayList<WheelWalletHistoryResponse>>
    ) {
        compositeDisposable.add(service.getWheelsPointsHistory(offset).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallSingleObserver<ArrayList<WheelWalletHistoryResponse>>() {
                override fun onCallSuccess(response: ArrayList<WheelWalletHistoryResponse>?) {
                    // A null list becomes NetworkErrorType.UNEXPECTED_ERROR, so the caller never
                    // receives null.
                    response?.let {
                        apiCommunicator.onSuccess(it)
                    } ?: apiCommunicator.onError(NetworkErrorType.UNEXPECTED_ERROR )
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    apiCommunicator.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }

            }))
    }

    /**
     * Sends the integer wallet type; results follow the same string-conversion and
     * empty-completion rules as delinkWallet.
     */
    override fun makePrimary(
        walletType: Int,
        apiCommunicator: ApiCommunicator<String>
    ) {
        service.makePrimaryWallet(walletType).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
            object : NetworkCallMaybeObserver<Any>() {
                override fun onComplete() {

                }
                override fun onCallSuccess(response: Any?) {
                    apiCommunicator.onSuccess(response.toString())
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    networkErrorType?.let {
                        apiCommunicator.onError(it)
                    }
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }
            }).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Same handling as makePrimary, but sends a map of integer parameters instead of a single
     * wallet type.
     */
    override fun makePrimaryUpdate(
        params: HashMap<String, Int>,
        apiCommunicator: ApiCommunicator<String>
    ) {
        service.makePrimaryWalletUpdate(params).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
            object : NetworkCallMaybeObserver<Any>() {
                override fun onComplete() {

                }
                override fun onCallSuccess(response: Any?) {
                    apiCommunicator.onSuccess(response.toString())
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    networkErrorType?.let {
                        apiCommunicator.onError(it)
                    }
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }
            }).addToCompositeDisposable(compositeDisposable)
    }

    override fun sendOtpWallet(
        param: HashMap<String, Any>,
        apiCommunicator: ApiCommunicator<String>
    ) {
        service.sendOtpWalletOption(param).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
            object : NetworkCallMaybeObserver<LinkPaytmSuccessResponse>() {
                override fun onComplete() {

                }
                // Only the response's state field is forwarded; a null response produces no
                // callback.
                override fun onCallSuccess(response: LinkPaytmSuccessResponse?) {
                    response?.let {
                        apiCommunicator.onSuccess(it.state)
                    }
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    networkErrorType?.let {
                        apiCommunicator.onError(it)
                    }
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }
            }).addToCompositeDisposable(compositeDisposable)
    }
}
