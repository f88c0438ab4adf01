/*
 * Pairs a presenter that loads an order's details and can cancel its calls with a view that shows
 * those details or reports a network or no-network error.
 */
package `in`.redbus.android.payment.bus.dbt

import com.lorralin.core.entities.orderdetails.OrderDetails

interface DBTActiveFragmentContract {
    interface DBTActiveFragmentPresenter {
        fun setUIView(view: DBTActiveFragView)
        fun loadOrderDetails(orderID: String,isBusPass:Boolean)
        fun cancelAllCalls()
    }

    interface DBTActiveFragView {
        fun showOrderDetails(orderDetails: OrderDetails)
        fun showNetworkError()
        fun showNoNetworkError()
    }

}
