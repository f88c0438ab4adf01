/*
 * Asks the server to resend a ticket notification, identified by a tin, either by email or by SMS.
 * Each request method builds a relative path with a flag query parameter, calls the injected
 * service, observes the result on the main thread and maps success, network error and no-internet
 * outcomes onto the caller's ResendSmsEmailCallBack. Every subscription is added to
 * compositeDisposable so all pending calls can be disposed together.
 */
package `in`.redbus.android.mvp.Interactor

import `in`.redbus.android.App
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.mvp.network.ResendSmsEmailService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.net.URLEncoder
import javax.inject.Inject

class ResendEmailAndSmsNetworkManager {

    @Inject
    lateinit var resendSmsEmailService: ResendSmsEmailService

    var compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Injection must run here, before any request method, or reading the lateinit service throws.
     */
    init {
        App.getAppComponent().inject(this)
    }

    fun resendEmailRequest(tin: String, email: String, resendSmsEmailCallBack: ResendSmsEmailCallBack){
        val path="Ticket/v1/Notification/${tin}?flag=2&EmailId=${URLEncoder.encode(email, "UTF-8")}"

        compositeDisposable.add(
            resendSmsEmailService.sendEmailRequest(path).observeOn(
                AndroidSchedulers.mainThread()).subscribeWith(
                object : NetworkCallSingleObserver<Any>() {
                    override fun onCallSuccess(response: Any?) {
                        resendSmsEmailCallBack.onSuccess()
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        // A null error type is reported as -1 because onError takes a non-null
                        // Int.
                        resendSmsEmailCallBack.onError(networkErrorType?.statusErrorCode ?: -1)
                    }

                    override fun onNoInternet() {
                        resendSmsEmailCallBack.onNoNetworkError()
                    }

                }
            )

        )
    }

    fun resendSmsRequest(tin:String, mobileNo:String, resendSmsEmailCallBack: ResendSmsEmailCallBack){
        // flag=1 here and flag=2 in the email request tell the two resend calls apart on the same
        // endpoint; the number is inserted as passed.
        val path="Ticket/v1/Notification/${tin}?flag=1&ContactNo=${mobileNo}"

        compositeDisposable.add(
            resendSmsEmailService.sendSmsRequest(path).observeOn(
                AndroidSchedulers.mainThread()).subscribeWith(
                object : NetworkCallSingleObserver<Any>() {
                    override fun onCallSuccess(response: Any?) {
                        resendSmsEmailCallBack.onSuccess()
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        resendSmsEmailCallBack.onError(networkErrorType?.statusErrorCode ?: -1)
                    }

                    override fun onNoInternet() {
                        resendSmsEmailCallBack.onNoNetworkError()
                    }

                }
            )

        )
    }

    /**
     * onError receives the failure's statusErrorCode, or -1 when no error type was given.
     */
    interface ResendSmsEmailCallBack {
        fun onSuccess()
        fun onError(id: Int)
        fun onNoNetworkError()
    }
}
