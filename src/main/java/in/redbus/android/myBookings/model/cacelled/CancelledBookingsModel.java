/*
 * Combines the cancelled-bookings cache and the network model behind one callback.
 * getCancelledBookings first serves the cached list, and only when the device is online and the
 * user is signed in does it ask the network model for fresh data. Both sub-models receive this
 * object at construction. The cache results come back here, are checked again for network and
 * sign-in, and are forwarded to the caller.
 */
package in.redbus.android.myBookings.model.cacelled;

import android.content.Context;

import in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking;
import in.redbus.android.myBookings.model.BookingModel;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.Utils;

import java.util.List;

public class CancelledBookingsModel implements BookingModel.GetMyBookingsCallback<List<MyBooking>> {
    public final CancelledBookingCacheModel cacheModel;
    public final CancelledBookingNetworkModel networkModel;
    public final Context context;
    public BookingModel.GetMyBookingsCallback callback;


    @Override
    public void onError(int errorCode, String errorMessage) {
        if (callback != null) {
            callback.onError(errorCode, errorMessage);
        }
    }

    @Override
    public void onError() {
        if (callback != null) {
            callback.onError();
        }
    }

    public CancelledBookingsModel(Context context) {
        cacheModel = new CancelledBookingCacheModel(this, context);
        networkModel = new CancelledBookingNetworkModel(this, cacheModel);
        this.context = context;
    }

    public void getCancelledBookings(BookingModel.GetMyBookingsCallback callback, BookingModel.TICKET_COUNT ticketCount) {
        // Must be set before the cache read, because the cache model reports synchronously into
        // onMyBookingsRetrieved, which drops results while callback is null.
        this.callback = callback;
        cacheModel.getCancelledTrips();
        if(Utils.isNetworkAvailable(context) && AuthUtils.isUserSignedIn()) {
            // The ticket count is handed only to the network model here.
            networkModel.setTicketCount(ticketCount);
            networkModel.getData(getClass().hashCode());
        }
    }

    @Override
    public void onMyBookingsRetrieved(List<MyBooking> data, BookingModel.TICKET_COUNT ticketCount) {
        if(callback != null) {
            //####NETWORK CHECK BEFORE SENDING TO UI
            if (!Utils.isNetworkAvailable(context)) {
                callback.onNetworkNotAvailable(data);
            }else if (!AuthUtils.isUserSignedIn()) {
                callback.onUserNotAuthenticated(data);
            }else {
                callback.onMyBookingsRetrieved(data, ticketCount);
            }
        }
    }

    @Override
    public void onNetworkNotAvailable(List<MyBooking> cachedData) {
        if (callback != null) {
            callback.onNetworkNotAvailable(cachedData);
        }
    }

    @Override
    public void onUserNotAuthenticated(List<MyBooking> cachedData) {
        if (callback != null) {
            callback.onUserNotAuthenticated(cachedData);
        }
    }

    @Override
    public void renderAds() {
    }
}
