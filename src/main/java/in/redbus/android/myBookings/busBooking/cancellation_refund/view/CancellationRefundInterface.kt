/*
 * Defines the contracts between the refund presenter, activity and fragment. The presenter first
 * fetches the order id for a ticket number, then the ticket data. The activity view receives each
 * result and switches between content, error and no-internet layouts. The fragment view receives
 * the total amount and the sorted timeline built by CancellationRefundHelper.
 */
package `in`.redbus.android.myBookings.busBooking.cancellation_refund.view

import com.lorralin.core.entities.velrenia.TicketDetailPoko
import `in`.redbus.android.mvp.interfaces.CommonActions
import `in`.redbus.android.mvp.interfaces.CommonPresenterActions
import `in`.redbus.android.myBookings.busBooking.cancellation_refund.presenter.CancellationRefundModel
import `in`.redbus.android.myBookings.busBooking.cancellation_refund.presenter.Refundstatus
import java.text.ParseException

interface CancellationRefundInterface {
    interface Presentor : CommonPresenterActions {
        fun fetchTicketOrderId(tin:String)
        /**
         * The activity calls this only after orderIdReceived has a non-empty orderId.
         */
        fun fetchTicketData(orderId:String,tin:String)
    }
    interface FragmentView {
        @Throws(ParseException::class)
        fun setupRefundTimeline(totalRefundAmount:Double,refundTimeline: ArrayList<Refundstatus>?)

    }

    interface View : CommonActions{
        fun orderIdReceived(ticketDetail: TicketDetailPoko?)
        fun setUpRefundView(cancellableRefundModel: CancellationRefundModel?)
        fun showErrorLayout()
        fun showNoInternetLayout()


    }
}
