/*
 * Resends a ticket's email or SMS through an injected network manager. It forwards the manager's
 * success, error and no-network outcomes to a ResendEmailContract callback.
 */
package `in`.redbus.android.mvp.network

import `in`.redbus.android.App
import `in`.redbus.android.mvp.Interactor.ResendEmailAndSmsNetworkManager
import `in`.redbus.android.mvp.interfaces.ResendEmailContract
import javax.inject.Inject

@Deprecated("")
class ResendEmailAndSMSInteractor(val tin: String, var email: String = "", var mobileNo: String = "") {
    @Inject
    lateinit var manager: ResendEmailAndSmsNetworkManager

    /**
     * Injection runs in the constructor, so manager is set before getData can be called; reading
     * it earlier would throw.
     */
    init {
        App.getAppComponent().inject(this)
    }

    fun getData(apiId: Int, callback: ResendEmailContract.CallBack) {
        // An apiId of 5 resends the email to the stored address and 6 resends the SMS to the
        // stored mobile number. Any other value does nothing, and the callback is never invoked.
        if (apiId == 5) {
            manager.resendEmailRequest(tin, email, object : ResendEmailAndSmsNetworkManager.ResendSmsEmailCallBack {
                override fun onError(errorCode: Int) {
                    callback.onError(errorCode)
                }

                override fun onSuccess() {
                    callback.onSuccess()
                }

                override fun onNoNetworkError() {
                    callback.noInternet()
                }
            })
        } else if (apiId == 6) {
            manager.resendSmsRequest(tin, mobileNo, object : ResendEmailAndSmsNetworkManager.ResendSmsEmailCallBack {
                override fun onError(errorCode: Int) {
                    callback.onError(errorCode)
                }

                override fun onSuccess() {
                    callback.onSuccess()
                }

                override fun onNoNetworkError() {
                    callback.noInternet()
                }
            })
        }
    }
}
