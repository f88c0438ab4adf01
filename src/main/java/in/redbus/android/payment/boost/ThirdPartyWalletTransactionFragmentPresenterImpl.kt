/*
 * Presenter that fetches an order's status through the injected OrderStatusNetworkManager and
 * pushes either the result or an error state to an attached view. The view must be set with
 * setUIView before getOrderStatusByOrderId, because every callback dereferences it with !!.
 * getOrderStatusByOrderId picks one of two request paths, and each subscription is added to one
 * shared CompositeDisposable. detachUIView clears the view and disposes that container, which
 * cancels pending calls; under RxJava's rules any later add is disposed at once, so a detached
 * presenter cannot be reused. Only the plain order-status path sends analytics events.
 */
package `in`.redbus.android.payment.boost

import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.common.NetworkCallSingleObserver
import com.lorralin.core.entities.orderdetails.OrderStatus
import com.lorralin.core.entities.payment.reqres.CreateTransactionResponse
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.payment.boost.ThirdPartyWalletTransactionFragmentContract.ThirdPartyWalletTransactionFragmentPresenter
import `in`.redbus.android.payment.boost.ThirdPartyWalletTransactionFragmentContract.ThirdPartyWalletTransactionFragmentView
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ThirdPartyWalletTransactionFragmentPresenterImpl : ThirdPartyWalletTransactionFragmentPresenter {

    var view: ThirdPartyWalletTransactionFragmentView? = null
    /**
     * Holds every in-flight subscription so detachUIView can cancel them together; once disposed
     * it stays disposed.
     */
    val disposable: CompositeDisposable = CompositeDisposable()

    init {
        // The app component fills networkManager here, so it is set before any request method can
        // run.
        App.getAppComponent().inject(this)
    }

    @Inject
    lateinit var networkManager: OrderStatusNetworkManager

    private fun checkOrderStatus(orderId: String) {
        val orderStatusImp = networkManager.getOrderStatus(orderId, true)

        disposable.add(orderStatusImp
                .subscribeWith(object : NetworkCallSingleObserver<OrderStatus>() {
                    // Shows the status first, then reports it to analytics; each error callback
                    // below sends a voucher error event before updating the view.
                    override fun onCallSuccess(response: OrderStatus?) {
                        view!!.showUserOrderIdStatus(response!!)
                        sendVoucherStatusEvents(response)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherErrorEvent()
                        view!!.showNetworkError()
                    }

                    override fun onNoInternet() {
                        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherErrorEvent()
                        view!!.showNoInternetError()
                    }
                }))
    }

    private fun checkOrderStatusWithPass(orderid: String) {
        val opOfferImp: Single<CreateTransactionResponse> = networkManager.getOrderStatusWithPass(orderid)
        disposable.add(opOfferImp
                .subscribeWith(object : NetworkCallSingleObserver<CreateTransactionResponse>() {
                    // Unlike checkOrderStatus, this path sends no analytics events on success or
                    // on failure.
                    override fun onCallSuccess(response: CreateTransactionResponse?) {
                        view!!.showUserOrderIdStatus(response!!)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        view!!.showNetworkError()
                    }

                    override fun onNoInternet() {
                        view!!.showNoInternetError()
                    }
                }))
    }

    private fun sendVoucherStatusEvents(response: OrderStatus){
        // A null status is sent as an empty string, so both events still fire.
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherStatusEvent(response.status  ?: "")
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherCompleteAfterEvent(response.status  ?: "")
    }

    override fun detachUIView() {
        view = null
        disposable.dispose()
    }

    /**
     * checkWithPass true routes to the CreateTransactionResponse call and false to the OrderStatus
     * call; both report through the same view methods.
     */
    override fun getOrderStatusByOrderId(orderId: String, checkWithPass: Boolean) {
        if (checkWithPass) {
            checkOrderStatusWithPass(orderId)
        } else {
            checkOrderStatus(orderId)
        }
    }

    override fun setUIView(uiView: ThirdPartyWalletTransactionFragmentView) {
        view = uiView
    }
}
