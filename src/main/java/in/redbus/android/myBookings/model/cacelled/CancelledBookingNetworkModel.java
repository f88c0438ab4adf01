/*
 * Fetches the user's cancelled bookings from the network and passes the outcome on through the
 * cache model and the callback. getData asks for status "CANCELLED" under "ALL", with a page size
 * chosen from ticketCount. On success the trips are saved, the ticket count is recorded and the
 * cached trips are read back. With no internet the cached trips are read without saving. API
 * errors and cache write failures go to callback.onError. setTicketCount should be called before
 * getData, since both the page size and the cache update read the count.
 */
package in.redbus.android.myBookings.model.cacelled;

import com.snappydb.SnappydbException;

import in.redbus.android.App;
import in.redbus.android.common.ApiCommunicator;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyTrips;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.myBookings.MyBookingNetworkManager;
import in.redbus.android.myBookings.model.BookingModel;

import org.jetbrains.annotations.NotNull;

public class CancelledBookingNetworkModel {
    public final BookingModel.GetMyBookingsCallback callback;
    public final CancelledBookingCacheModel cacheModel;
    public final MyBookingNetworkManager networkManager;
    public BookingModel.TICKET_COUNT ticketCount;

    public CancelledBookingNetworkModel(BookingModel.GetMyBookingsCallback callback, CancelledBookingCacheModel cacheModel) {
        this.callback = callback;
        this.cacheModel = cacheModel;
        networkManager = new MyBookingNetworkManager();
    }

    /**
     * Cancels all API calls made through this model's network manager.
     */
    public void cancelRequest() {
        networkManager.cancelAllApi();
    }

    public void getData(int requestId) {
        // FIRST_TWENTY gives 20; any other value, including null, uses App.getBookingFetchCount().
        final int bookingFetchCount = ticketCount == BookingModel.TICKET_COUNT.FIRST_TWENTY ? 20 : App.getBookingFetchCount();

        ApiCommunicator apiCommunicator = new ApiCommunicator<MyTrips>() {
            @Override
            public void onSuccess(MyTrips myTrips) {
                onDataRetrieved(myTrips);
            }

            @Override
            public void onError(@NotNull NetworkErrorType errorType) {
                // The error's status code is passed on in place of a request code.
                final int errorCode = errorType.getStatusErrorCode();
                onDataErrorObject(errorCode, errorType);
            }

            @Override
            public void onInternetFailure() {
                onNetworkUnavailable();
            }
        };
        networkManager.getBookingsByStatus("ALL", "CANCELLED", bookingFetchCount, apiCommunicator);
    }

    public void onDataError(int requestCode) {
        callback.onError();
    }

    public void onDataErrorObject(int requestCode, Object error) {
        // The callback gets the status code and the fixed text "Error"; the error object is not
        // forwarded.
        callback.onError(requestCode, "Error");
    }

    public void onDataRetrieved(MyTrips myTrips) {
        try {
            // A SnappydbException in any of these three steps is reported as a plain callback
            // error.
            cacheModel.saveCancelledTrips(myTrips);
            cacheModel.setTicketCount(ticketCount);
            cacheModel.getCancelledTrips();
        } catch (SnappydbException e) {
            callback.onError();
        }
    }

    public void onNetworkUnavailable() {
        cacheModel.getCancelledTrips();
    }

    public void setTicketCount(BookingModel.TICKET_COUNT ticketCount) {
        this.ticketCount = ticketCount;
    }
}
