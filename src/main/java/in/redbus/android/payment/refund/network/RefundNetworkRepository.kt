/*
 * Runs the refund requests built by RefundNetworkService: fetching the NEFT form details,
 * submitting the filled form and checking refund status. Each call turns its request into a Single
 * with RbNetworkRxAdapter. It subscribes on the IO scheduler, observes on the Android main thread
 * and forwards the outcome to its own callback interface. All three subscriptions share one
 * CompositeDisposable, so disposing it stops every pending call together. The methods do not
 * depend on one another, and nothing here makes the form details load before a submit.
 */
package `in`.redbus.android.payment.refund.network

import `in`.redbus.android.cancellation.entities.poko.RefundStatusRequestBody
import `in`.redbus.android.cancellation.entities.poko.RefundStatusResponse
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.payment.refund.data.RefundNeftResponseBody
import `in`.redbus.android.payment.refund.data.RefundNeftSubmitRequestBody
import `in`.redbus.android.payment.refund.data.RefundNeftSubmitResponse
import `in`.redbus.android.payment.refund.data.RefundRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RefundNetworkRepository(
    val service: RefundNetworkService
) {
    /**
     * Shared by all three calls. Disposing it cancels outstanding requests, so no callback runs
     * afterwards.
     */
    val disposable = CompositeDisposable()

    /**
     * Callbacks for getNeftFormDetails, delivered on the main thread.
     */
    interface RefundCallBacks {
        fun onRefundSuccess(response: RefundNeftResponseBody)
        fun onNetworkError(networkErrorType: NetworkErrorType)
        fun onError()
    }

    /**
     * Callbacks for getRefundStatus. Its success method has the same name, onRefundSuccess, but
     * receives a RefundStatusResponse.
     */
    interface RefundStatusCallBacks {
        fun onRefundSuccess(response: RefundStatusResponse)
        fun onNetworkError(networkErrorType: NetworkErrorType)
        fun onError()
    }

    /**
     * Callbacks for submitNeftFormDetails. Here onRefundSuccess carries the
     * RefundNeftSubmitResponse returned by the submit request.
     */
    interface RefundSubmitCallBacks {
        fun onRefundSuccess(response: RefundNeftSubmitResponse)
        fun onNetworkError(networkErrorType: NetworkErrorType)
        fun onError()
    }

    /**
     * Loads the data needed to show the NEFT form. Successes and network errors pass straight
     * through, while a missing connection is reported as onError.
     */
    fun getNeftFormDetails(callback: RefundCallBacks, requestBody: RefundRequestBody) {
        disposable.add(
            RbNetworkRxAdapter.getResponseAsSingle<RefundNeftResponseBody>(
                service.getNeftFormDetails(requestBody)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : RBNetworkCallSingleObserver<RefundNeftResponseBody>() {
                    public override fun onCallSuccess(response: RefundNeftResponseBody) {
                        callback.onRefundSuccess(response)
                    }

                    public override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        callback.onNetworkError(networkErrorType)
                    }

                    // onError is raised only from onNoInternet, so it stands for the offline case
                    // and not for other failures.
                    public override fun onNoInternet() {
                        callback.onError()
                    }
                })
        )
    }

    /**
     * Same flow as getNeftFormDetails, but the request comes from service.getRefundStatusResponse
     * and results go to a RefundStatusCallBacks.
     */
    fun getRefundStatus(callback: RefundStatusCallBacks, requestBody: RefundStatusRequestBody) {
        disposable.add(
            RbNetworkRxAdapter.getResponseAsSingle<RefundStatusResponse>(
                service.getRefundStatusResponse(requestBody)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : RBNetworkCallSingleObserver<RefundStatusResponse>() {
                    public override fun onCallSuccess(response: RefundStatusResponse) {
                        callback.onRefundSuccess(response)
                    }

                    public override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        callback.onNetworkError(networkErrorType)
                    }

                    public override fun onNoInternet() {
                        callback.onError()
                    }
                })
        )
    }

    /**
     * Posts the filled NEFT form body. The callback mapping matches the other two methods, with
     * onError standing for the no-internet case.
     */
    fun submitNeftFormDetails(callback: RefundSubmitCallBacks, requestBody: RefundNeftSubmitRequestBody) {
        disposable.add(
            RbNetworkRxAdapter.getResponseAsSingle<RefundNeftSubmitResponse>(
                service.submitNeftFormDetails(requestBody)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : RBNetworkCallSingleObserver<RefundNeftSubmitResponse>() {
                    public override fun onCallSuccess(response: RefundNeftSubmitResponse) {
                        callback.onRefundSuccess(response)
                    }

                    public override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        callback.onNetworkError(networkErrorType)
                    }

                    public override fun onNoInternet() {
                        callback.onError()
                    }
                })
        )
    }
}
