/*
 * Runs the low-balance screen's wallet requests through a Retrofit service and hands each outcome
 * to an ApiCommunicator callback supplied by the caller. Each method subscribes an observer that
 * delivers on the Android main thread and routes network errors, lack of connectivity and success
 * to onError, onInternetFailure and onSuccess. Every subscription is kept in one shared
 * CompositeDisposable, so clearResources can cancel all pending calls at once.
 */
package `in`.redbus.greenride.root.lowbalance

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallMaybeObserver
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.greenride.models.LinkPaytmSuccessResponse
import `in`.redbus.greenride.models.RpoolWalletData
import `in`.redbus.greenride.network.NetworkProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RpoolLowBalanceInteractor : RpoolLowBalanceContract.Interactor {
    /**
     * Built once per interactor from the shared Retrofit instance, and all four calls go through
     * it.
     */
    private val service = NetworkProvider.retrofitService.create(RpoolLowBalanceService::class.java)
    private val compositeDisposable: CompositeDisposable? = CompositeDisposable()

    override fun checkBalance(param: HashMap<String, Any>, apiCommunicator: ApiCommunicator<CheckBalanceInfo>) {
        // Results are switched to the main thread so the callback can touch views. An empty Maybe
        // reaches onComplete, which reports nothing to the caller.
        val disposable = service.checkBalance(param).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : NetworkCallMaybeObserver<CheckBalanceInfo>() {
            override fun onComplete() {
            }

            override fun onNetworkError(t: NetworkErrorType?) {
                // A null error type is dropped, so the caller gets no callback in that case.
                if (t != null)
                    apiCommunicator.onError(t)
            }


            override fun onCallSuccess(c: CheckBalanceInfo) {
                apiCommunicator.onSuccess(c)

            }

            override fun onNoInternet() {
                apiCommunicator.onInternetFailure()

            }
        })

        disposable.addToCompositeDisposable(this.compositeDisposable!!)
    }

    override fun clearResources() {
        // Disposing cancels every request still in flight. A disposed CompositeDisposable also
        // disposes anything added to it later, so calls made after this get no callbacks.
        if (!this.compositeDisposable!!.isDisposed) {
            this.compositeDisposable.dispose()
        }
    }

    override fun getWalletOption(apiCommunicator: ApiCommunicator<RpoolWalletData>) {
        // Unlike the Maybe-based calls, this Single is subscribed on the io scheduler before its
        // results move to the main thread.
        compositeDisposable!!.add(service.getWalletOption().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : NetworkCallSingleObserver<RpoolWalletData>() {
            override fun onNetworkError(t: NetworkErrorType) {
                apiCommunicator.onError(t)
            }

            override fun onNoInternet() {
                apiCommunicator.onInternetFailure()
            }

            override fun onCallSuccess(response: RpoolWalletData?) {
                if (response != null)
                    apiCommunicator.onSuccess(response)
                else
                    apiCommunicator.onInternetFailure()
            }

        }))

    }

    override fun makePrimary(walletType: Int, apiCommunicator: ApiCommunicator<String>) {
        val disposable = service.makePrimaryWallet(walletType).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : NetworkCallMaybeObserver<Any?>() {

            override fun onComplete() {}

            override fun onCallSuccess(c: Any?) {
                // The body is untyped, so it is turned into text. A null body becomes the string
                // "null" through Kotlin's nullable toString.
                apiCommunicator.onSuccess(c.toString())
            }

            override fun onNetworkError(t: NetworkErrorType?) {
                t?.run { apiCommunicator.onError(t) };
            }

            override fun onNoInternet() {
                apiCommunicator.onInternetFailure()
            }
        })
        disposable.addToCompositeDisposable(this.compositeDisposable!!)
    }

    override fun sendOtpWallet(param: HashMap<String, Any>, apiCommunicator: ApiCommunicator<String>) {
        val disposable = service.sendOtpWalletOption(param).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : NetworkCallMaybeObserver<LinkPaytmSuccessResponse?>() {

            override fun onComplete() {}

            override fun onCallSuccess(resp: LinkPaytmSuccessResponse?) {
                // Only the state field of the response is passed on. A null response triggers no
                // callback at all.
                resp?.run {
                    apiCommunicator.onSuccess(resp.state)
                }
            }

            override fun onNetworkError(t: NetworkErrorType?) {
                t?.run { apiCommunicator.onError(t) };
            }

            override fun onNoInternet() {
                apiCommunicator.onInternetFailure()
            }
        })
        disposable.addToCompositeDisposable(this.compositeDisposable!!)
    }


}
