/*
 * Acts as the front model for upcoming bookings: it registers itself as the callback of its cache
 * and network models and serves cached upcoming trips first. It starts a network fetch only when
 * the device is online and the user is signed in. Each result is routed to the caller's callback
 * after connectivity and sign-in are checked again. Offline or signed-out callers therefore
 * receive the cached list through onNetworkNotAvailable or onUserNotAuthenticated instead.
 */
package in.redbus.android.myBookings.model.upcoming;

import android.content.Context;

import in.redbus.android.myBookings.model.BookingModel;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.Utils;

import java.util.List;

public class UpcomingBookingsModel implements BookingModel.GetMyBookingsCallback {

    public final UpcomingBookingsCacheModel cacheModel;
    public final UpcomingBookingsNetworkModel networkModel;
    public final Context context;
    /**
     * Null until getUpcomingBookings is first called; results that arrive before then are ignored.
     */
    public BookingModel.GetMyBookingsCallback callback;

    public UpcomingBookingsModel(Context applicationContext) {
        cacheModel = new UpcomingBookingsCacheModel(this,applicationContext);
        networkModel = new UpcomingBookingsNetworkModel(this, cacheModel);
        this.context = applicationContext;
    }

    public void getUpcomingBookings(BookingModel.GetMyBookingsCallback callback, BookingModel.TICKET_COUNT ticketCount) {
        // Set before the cache read, because getUpcomingTrips reports back to this object before
        // returning.
        this.callback = callback;
        cacheModel.getUpcomingTrips();
        if (Utils.isNetworkAvailable(context) && AuthUtils.isUserSignedIn()) {
            networkModel.setTicketCount(ticketCount);
            networkModel.getData(getClass().hashCode());
        }
    }

    @Override
    public void onMyBookingsRetrieved(List data, BookingModel.TICKET_COUNT ticketCount) {
        if (callback != null) {
            if (!Utils.isNetworkAvailable(context))
                callback.onNetworkNotAvailable(data);
            else if (!AuthUtils.isUserSignedIn()) {
                callback.onUserNotAuthenticated(data);
            } else {
                callback.onMyBookingsRetrieved(data, ticketCount);
            }
        }
    }

    @Override
    public void renderAds() {

    }

    @Override
    public void onError(int errorCode, String msg) {
        if (callback != null)
            callback.onError(errorCode, msg);
    }

    @Override
    public void onError() {
        if(callback != null)
            callback.onError();
    }

    @Override
    public void onNetworkNotAvailable(List cachedData) {
        if (callback != null) {
            callback.onNetworkNotAvailable(cachedData);
        }
    }

    @Override
    public void onUserNotAuthenticated(List cachedData) {
        if (callback != null)
            callback.onUserNotAuthenticated(cachedData);
    }
}
