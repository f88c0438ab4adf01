/*
 * Sends a complaint request through the Retrofit service and hands the result to a caller-supplied
 * PollingCallback, switching delivery to the Android main thread first. Success, network-error and
 * no-internet outcomes from the shared observer each map to one callback method.
 */
package `in`.redbus.android.payment.polling

import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.sf.CaseRegistrationResponse
import `in`.redbus.android.data.objects.sf.SFAComplaintRequest
import `in`.redbus.android.error.NetworkErrorType
import io.reactivex.android.schedulers.AndroidSchedulers

class PollingTimeoutNetworkManager(val pollingTimeoutService: PollingTimeoutApiService) {


    fun initiateSFATokenFetch() {

    }

    fun registerSFAComplaint(request: SFAComplaintRequest, callback: PollingCallback, header: HashMap<String, String>) {

        // The header map and body are forwarded untouched, and the disposable returned by
        // subscribeWith is not kept, so nothing here cancels the call once started.
        pollingTimeoutService.postCaseRegistration(header,request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallSingleObserver<CaseRegistrationResponse>() {
                // The response may be null and is passed on unchecked.
                override fun onCallSuccess(response: CaseRegistrationResponse?) {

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

    interface PollingCallback {

        fun onResponse(obj: CaseRegistrationResponse?)
        fun onFetchNetworkError(error: NetworkErrorType?)
        fun onNoInternet()
    }
}
