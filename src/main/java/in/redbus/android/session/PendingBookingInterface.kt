/*
 * Groups the callbacks a view implements for pending booking results: order status, network error,
 * or no internet.
 */
package `in`.redbus.android.session

import com.lorralin.core.entities.orderdetails.OrderDetails

interface PendingBookingInterface {
    interface ViewCallBacks {
        fun showOrderStatus(orderStatus: OrderDetails)
        fun showNetworkError()
        fun showNoInternetError()
    }
}
