/*
 * Fetches one order's details and reports the outcome to a PendingBookingInterface.ViewCallBacks.
 * The init block injects networkService from the app component, which is what makes
 * checkOrderStatus usable on a new instance. Each call adds its subscription to this instance's
 * CompositeDisposable. A successful response is passed to showOrderStatus, a network error to
 * showNetworkError, and a missing connection to showNoInternetError.
 */
package `in`.redbus.android.session

import com.lorralin.core.entities.orderdetails.OrderDetails

import `in`.redbus.android.App
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.payment.bus.dbt.OfflineVoucherNetworkService

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class PendingBookingStatusRemainderImpl(private val viewCallBacks: PendingBookingInterface.ViewCallBacks) {
    @Inject
    lateinit var networkService: OfflineVoucherNetworkService
    var disposable = CompositeDisposable()

    init {
        App.getAppComponent().inject(this)
    }

    fun checkOrderStatus(orderId: String) {
        disposable.add(networkService.getOrderDetails(orderId)
            .subscribeWith(object : NetworkCallSingleObserver<OrderDetails>() {
                override fun onCallSuccess(response: OrderDetails) {
                    viewCallBacks.showOrderStatus(response)
                }

                // The error type is not passed on, so every kind of network error gives the view
                // the same callback.
                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    viewCallBacks.showNetworkError()
                }

                override fun onNoInternet() {
                    viewCallBacks.showNoInternetError()
                }

            })
        )
    }
}
