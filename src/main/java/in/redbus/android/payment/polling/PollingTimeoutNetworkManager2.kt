/*
 * Requests a token through the body-less Retrofit call and relays the outcome to a
 * PollingTokenCallback on the Android main thread. Its three callback methods mirror the
 * observer's success, network-error and no-internet hooks one to one.
 */
package `in`.redbus.android.payment.polling

import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.sf.SFAResponse
import `in`.redbus.android.error.NetworkErrorType
import io.reactivex.android.schedulers.AndroidSchedulers

class PollingTimeoutNetworkManager2(val pollingTimeoutService: PollingTimeoutApiService2) {


    fun initiateSFTokenFetch(callback: PollingTokenCallback) {

        // observeOn governs only where the callbacks run, not where the request itself executes.
        pollingTimeoutService.postTokenGeneration()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<SFAResponse>() {
                    // A null response is forwarded as is, so callers must check it.
                    override fun onCallSuccess(response: SFAResponse?) {

                        callback.onResponse(response)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {

                        callback.onFetchNetworkError(networkErrorType)
                    }

                    override fun onNoInternet() {
                        callback.onNoInternet()
                    }
                })
    }

    interface PollingTokenCallback {

        fun onResponse(obj: SFAResponse?)
        fun onFetchNetworkError(error: NetworkErrorType?)
        fun onNoInternet()
    }
}
