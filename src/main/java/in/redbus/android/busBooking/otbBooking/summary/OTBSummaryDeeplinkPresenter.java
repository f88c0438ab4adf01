/*
 * Pairs a view and a presenter. fetchOrderDetails takes an order id, and on success the view
 * receives onOrderIdDetailsSuccess with the request parameters and the order's seat list.
 */
package in.redbus.android.busBooking.otbBooking.summary;

import com.lorralin.core.entities.seat.SeatData;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

import java.util.ArrayList;

interface OTBSummaryDeeplinkPresenter {
    interface View extends CommonActions {
        /**
         * Called with the request parameters and the seats of the fetched order.
         */
        void onOrderIdDetailsSuccess(OTBRequestParams requestParams, ArrayList<SeatData> myPreSelecteSeats);

    }

    interface Presenter extends CommonPresenterActions {
        void fetchOrderDetails(String orderId);

    }
}
