/*
 * Acts as the front model for past bookings: it creates a cache model and a network model with
 * itself as their callback and forwards their results to a caller-supplied callback.
 * getPastBookings serves cached data first. It then starts a network fetch only when the device is
 * online and the user is signed in. Every result is checked again for connectivity and sign-in
 * before delivery, so the caller learns through onNetworkNotAvailable or onUserNotAuthenticated
 * why it got only cached data.
 */
package in.redbus.android.myBookings.model.past;

import android.content.Context;

import in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking;
import in.redbus.android.myBookings.model.BookingModel;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.Utils;

import java.util.List;

public class PastBookingsModel implements BookingModel.GetMyBookingsCallback<List<MyBooking>> {

    public final PastBookingsCacheModel cacheModel;
    public final PastBookingsNetWorkModel networkModel;
    public final Context context;
    /**
     * Replaced on each getPastBookings call; results that arrive while it is null are dropped.
     */
    public BookingModel.GetMyBookingsCallback callback;

    public PastBookingsModel(Context applicationContext) {
        cacheModel = new PastBookingsCacheModel(this,applicationContext);
        networkModel = new PastBookingsNetWorkModel(this, cacheModel);
        this.context = applicationContext;
    }

    public void getPastBookings(BookingModel.GetMyBookingsCallback callback, BookingModel.TICKET_COUNT ticketCount) {
        // Must be assigned before the cache read, because getPastTrips calls back into this object
        // before returning.
        this.callback = callback;
        cacheModel.getPastTrips();
        if (Utils.isNetworkAvailable(context) && AuthUtils.isUserSignedIn()) {
            // Only the network model receives this count. The cached result carries whatever
            // ticketCount the cache model holds, which this method does not set.
            networkModel.setTicketCount(ticketCount);
            networkModel.getData(getClass().hashCode());
        }
    }

    @Override
    public void onMyBookingsRetrieved(List<MyBooking> data, BookingModel.TICKET_COUNT ticketCount) {
        if (callback != null) {
            // Network state is checked again at delivery, so even cached data delivered while
            // offline goes to onNetworkNotAvailable rather than onMyBookingsRetrieved.
            if(!Utils.isNetworkAvailable(context))
                callback.onNetworkNotAvailable(data);
            else if(!AuthUtils.isUserSignedIn()){
                callback.onUserNotAuthenticated(data);
            }else {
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
    public void onNetworkNotAvailable(List<MyBooking> cachedData) {
        if(callback != null)
            callback.onNetworkNotAvailable(cachedData);
    }

    @Override
    public void onUserNotAuthenticated(List<MyBooking> cachedData) {
        if (callback != null)
            callback.onUserNotAuthenticated(cachedData);
    }
}
