/*
 * Runs the two network calls of the rebook flow, creating an order and paying for it, and reports
 * each result through a listener interface. Each method takes a request built by
 * RebookNetworkService and turns it into a Single through RbNetworkRxAdapter. It runs the request
 * on the IO scheduler and delivers the result to the callback on the Android main thread. Every
 * subscription goes into the shared disposable, so the owner of this repository can cancel all
 * pending calls in one place. makePayment needs an orderId for its request path, which the caller
 * passes in separately from the body.
 */
package `in`.redbus.android.payment.refund.network

import `in`.redbus.android.App
import `in`.redbus.android.data.objects.payments.v3.BusCreateOrderV3Response
import `in`.redbus.android.di.providers.RepositoryProvider
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.payment.bus.booking.makePayment.MakePaymentResponse
import `in`.redbus.android.payment.gft.data.model.rebook.COBody
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import `in`.redbus.android.payment.refund.data.RebookPaymentRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RebookNetworkRepository(val service: RebookNetworkService) {
    /**
     * Collects every subscription started by createOrder and makePayment. Disposing it cancels
     * calls still in flight, so their callbacks are not invoked afterwards.
     */
    val disposable = CompositeDisposable()
    val paymentRepository: PaymentRepository

    /**
     * Built once per repository from the app-wide component's bus Retrofit and the application
     * context, so App must be set up before this class is constructed.
     */
    init {
        paymentRepository = RepositoryProvider.providePaymentRepository(
            App.getAppComponent().provideBusRetrofit(), App.getContext()
        )
    }

    /**
     * Listener for createOrder; the repository calls it on the main thread.
     */
    interface RebookCallback {
        fun OnRebookSuccess(response: BusCreateOrderV3Response)
        fun onNetworkError(networkErrorType: NetworkErrorType)
        fun onError()
    }

    interface PaymentCallback {
        fun OnSuccess(response: MakePaymentResponse)
        fun onNetworkError(networkErrorType: NetworkErrorType)
        fun onError()
    }

    fun createOrder(callback: RebookCallback, requestbody: COBody) {
        disposable.add(
            RbNetworkRxAdapter.getResponseAsSingle<BusCreateOrderV3Response>(
                service.createOrder(
                    requestbody
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : RBNetworkCallSingleObserver<BusCreateOrderV3Response>() {
                    public override fun onCallSuccess(response: BusCreateOrderV3Response) {
                        callback.OnRebookSuccess(response)
                    }

                    public override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        callback.onNetworkError(networkErrorType)
                    }

                    // A missing connection reaches the caller as onError, not onNetworkError. In
                    // this class onError is raised only here, so callers can treat it as the
                    // offline case.
                    public override fun onNoInternet() {
                        callback.onError()
                    }
                })
        )
    }

    /**
     * Posts the payment for orderId. The subscription mirrors createOrder, with the same thread
     * switch and the same mapping of a missing connection to onError.
     */
    fun makePayment(callback: PaymentCallback, requestbody: RebookPaymentRequestBody, orderId: String) {
        disposable.add(
            RbNetworkRxAdapter.getResponseAsSingle<MakePaymentResponse>(
                service.makeRebookPayment(requestbody, orderId)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : RBNetworkCallSingleObserver<MakePaymentResponse>() {
                    public override fun onCallSuccess(response: MakePaymentResponse) {
                        callback.OnSuccess(response)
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
