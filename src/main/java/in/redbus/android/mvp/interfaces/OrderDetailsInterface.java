package in.redbus.android.mvp.interfaces;

import com.lorralin.core.entities.orderdetails.OrderDetails;

/**
 * Presenter and view of the pending-order status check on the trips screens: the presenter fetches
 * an order's details and tells the view whether the ticket got confirmed or expired.
 */
public interface OrderDetailsInterface {

    interface OrderDetailsPresenter {
        void fetchOrderDetails(String orderId, boolean showProgressIfFetchingOrderDetails, boolean isOrderVoucherRequired);

        void cancelRequest();

        void processConfirmBooking(OrderDetails orderDetails);
    }

    interface OrderDetailsView {
        void showOrderFetchingProgress();

        void hideOrderFetchingProgress();

        void showStatus(OrderDetails orderDetails, int stringRes, int status);

        void updateOfflineTicketStatus(String orderId, String status);

        void checkOfflineBookingStatus();
    }
}
