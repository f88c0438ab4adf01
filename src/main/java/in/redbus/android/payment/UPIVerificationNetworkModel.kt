/*
 * Sends a UPI ID check request through Retrofit and reports the asynchronous outcome back to the
 * presenter. The latest `Call` is kept so that `cancelCall` can stop it.
 */
package `in`.redbus.android.payment

import com.lorralin.core.utils.AppUrlUtil
import `in`.redbus.android.App
import `in`.redbus.android.payment.common.UPIInterface
import java.util.HashMap
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UPIVerificationNetworkModel(val presenterCallBack: UPIInterface.PresenterCallBack) {

    @Inject
    lateinit var network: UPINetworkService

    /**
     * Dependency injection runs at construction, so `network` is set before `validateVPA` can use
     * it.
     */
    init {
        App.getAppComponent().inject(this)
    }

    lateinit var call: Call<Boolean>

    fun cancelCall() {
        // `call` is `lateinit` and is only assigned by `validateVPA`. Without this check,
        // cancelling before any request would throw.
        if (this::call.isInitialized) {
            call.cancel()
        }
    }


    fun validateVPA(id: String, pgTypeID: String, currency: String, businessUnit: String, countryCode: String) {
        val upiIdJson = HashMap<String, String>()
        upiIdJson["countrycode"] = countryCode
        upiIdJson["pgtypeid"] = pgTypeID
        upiIdJson["vpa"] = id
        upiIdJson["channelcode"] = "MOBILE_APP"
        // Each request replaces the stored `call`, so `cancelCall` only reaches the most recent
        // one.
        call = network.isUPIIDValid(AppUrlUtil.getPaaSBaseUrl() + "CheckCustomerVpa", upiIdJson)
        call.enqueue(object : Callback<Boolean> {
            override fun onFailure(call: Call<Boolean>?, t: Throwable?) {
                presenterCallBack.onUpiStatusFailed()
            }

            override fun onResponse(call: Call<Boolean>?, response: Response<Boolean>?) {
                // `body()` can be null, for example on a non-2xx response. That null is passed on,
                // and the presenter reports it as a failure.
                presenterCallBack.onUpiStatusReceived(response!!.body())
            }
        })

    }
}
