/*
 * Checks the state of an order: it starts a FetchOrderDetails request, receives the result through
 * the callback methods and sorts the order as confirmed, expired or pending. fetchOrderDetails
 * stores a per-order flag that processConfirmBooking reads later to decide whether the status is
 * shown, so the fetch must come before the response for the same order id. Confirmed and expired
 * orders are also moved in the offline store and reported to the view whatever the flag.
 */
package in.redbus.android.mvp.presenter;

import com.lorralin.core.entities.orderdetails.OrderDetails;

import in.redbus.android.R;
import in.redbus.android.mvp.interfaces.OrderDetailsInterface;
import in.redbus.android.network.FetchOrderDetails;
import in.redbus.android.persistance.OfflineHelper;
import in.redbus.android.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class OrderDetailsPresenter implements OrderDetailsInterface.OrderDetailsPresenter,
        FetchOrderDetails.FetchOrderDetailsCallback {
    public final OrderDetailsInterface.OrderDetailsView view;
    /**
     * Maps order id to whether progress and status should be shown; a later fetch of the same id
     * overwrites its entry and none are removed.
     */
    public final HashMap<String, Boolean> fetchingStatusByOrderId;
    /**
     * Holds only the latest fetcher, so cancelRequest reaches only the most recent request.
     */
    public FetchOrderDetails orderDetailsFetcher;

    public OrderDetailsPresenter(OrderDetailsInterface.OrderDetailsView view) {
        this.view = view;
        fetchingStatusByOrderId = new HashMap<>();

    }

    @Override
    public void fetchOrderDetails(String orderId, boolean showProgressIfFetchingOrderDetails, boolean isOrderVoucherRequired) {
        orderDetailsFetcher = new FetchOrderDetails(orderId, this, isOrderVoucherRequired);
        orderDetailsFetcher.getData(2);
        fetchingStatusByOrderId.put(orderId, showProgressIfFetchingOrderDetails);
        if (view != null && fetchingStatusByOrderId.get(orderId))
            view.showOrderFetchingProgress();


    }

    @Override
    public void cancelRequest() {
        // Does nothing if no fetch has been started yet, since the fetcher is still null.
        if (orderDetailsFetcher != null)
            orderDetailsFetcher.cancelRequest();
    }

    public boolean isOrderExpired(final String creationTime, final int blockTime) {
        // Both times go through the same conversion, with the current time first formatted in GMT
        // in the dash pattern.
        long orderCreationTimeMillis = Utils.convertDateToMilliSecondsDash(creationTime);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("gmt"));
        long currentTimeinMilli;
        currentTimeinMilli = Utils.convertDateToMilliSecondsDash(formatter.format(new Date()));
        // blockTime is in minutes: 15 gives 15 * 60 * 1000 = 900000 ms. The product is int, so
        // blockTime must stay below 35792 to avoid overflow.
        long expireTimeInMili = blockTime * 60 * 1000;
        return currentTimeinMilli > (orderCreationTimeMillis + expireTimeInMili);
    }

    @Override
    public void onNoNetwork(int requestId) {
        if (null != view) {
            view.hideOrderFetchingProgress();
        }
    }

    @Override
    public void orderDetailsResponse(int statusCode, OrderDetails status) {
        if (null != view)
            view.hideOrderFetchingProgress();
        // Runs even when the view is gone, so the offline store is still updated.
        processConfirmBooking(status);
    }

    @Override
    public void orderDetailsError(int statusCode, int errorCode) {
        if (null != view)
            view.hideOrderFetchingProgress();
    }

    @Override
    public void orderDetailsErrorObject(int statusCode, Object errorObject) {
        if (null != view)
            view.hideOrderFetchingProgress();
    }

    /**
     * Confirmed means every trip has a TIN; an order with no trips also counts, since 0 equals 0.
     * Otherwise the order is expired once now passes creation time plus the block duration, and
     * pending if not.
     */
    @Override
    public void processConfirmBooking(OrderDetails orderDetails) {
        int CONFIRMED_COUNT = 0;
        String orderId = orderDetails.getOrderdetails().getOrderid();
        for (int i = 0; i < orderDetails.getTrips().size(); i++) {
            if (orderDetails.getTrips().get(i).getTin() != null) {
                CONFIRMED_COUNT++;
            }
        }
        if (CONFIRMED_COUNT == orderDetails.getTrips().size()) {
            for (int i = 0; i < orderDetails.getTrips().size(); i++) {
                if (orderDetails.getTrips().get(i).getTin() != null)
                    OfflineHelper.getInstance().moveTicketToConfirmed(orderDetails.getOrderdetails().getOrderid(), orderDetails.getTrips().get(i).getTin(), orderDetails.getTrips().get(i).getOrderItemUUID());
            }
            if (null != view) {
                // The flag for this order id must have been stored by fetchOrderDetails, since a
                // missing entry cannot be unboxed; status text shows only when it is true.
                if (null != orderId && fetchingStatusByOrderId.get(orderId))
                    view.showStatus(orderDetails, R.string.ticket_confirmed, 1);
                view.updateOfflineTicketStatus(orderDetails.getOrderdetails().getOrderid(), "CONFIRMED");
            }
        } else if (isOrderExpired(orderDetails.getOrderdetails().getOrdercreationtimeutc(), orderDetails.getOfflineblockdurationtime())) {
            OfflineHelper.getInstance().moveTicketToExpired(orderDetails.getOrderdetails().getOrderid());
            if (null != view) {
                if (null != orderId && fetchingStatusByOrderId.get(orderId))
                    view.showStatus(orderDetails, R.string.ticket_expired, 2);
                view.updateOfflineTicketStatus(orderDetails.getOrderdetails().getOrderid(), "EXPIRED");
            }
        } else {
            if (null != view && null != orderId && fetchingStatusByOrderId.get(orderId)) {
                view.showStatus(orderDetails, R.string.ticket_pending, 3);
            }
        }
    }

}
