/*
 * Serves only unrated past bookings, like the rated model with the filter reversed. Either entry
 * point stores the caller's callback and registers this object as the source's callback:
 * getPastUnratedBusBookings goes through PastBookingsModel, and the cache variant reads the cache
 * alone. Each returned list is filtered to bookings not yet rated and forwarded as an offline,
 * signed-out or normal result. Error callbacks forward directly, so one of the two entry points
 * must set a callback first.
 */
package in.redbus.android.myBookings.model;

import android.content.Context;

import in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking;
import in.redbus.android.myBookings.model.past.PastBookingsCacheModel;
import in.redbus.android.myBookings.model.past.PastBookingsModel;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class UnRatedBookingsModel implements BookingModel.GetMyBookingsCallback<List<MyBooking>> {

    /**
     * Replaced on every request, so only the most recent caller receives results.
     */
    public BookingModel.GetMyBookingsCallback callback;
    public final PastBookingsModel pastBookingsModel;
    public final Context context;


    @Override
    public void onError(int errorCode, String errorMessage) {
        callback.onError(errorCode, errorMessage);
    }

    @Override
    public void onError() {
        callback.onError();
    }

    public UnRatedBookingsModel( Context context) {
        pastBookingsModel = new PastBookingsModel(context);
        this.context = context;
    }

    public void getPastUnratedBusBookings(BookingModel.GetMyBookingsCallback callback, BookingModel.TICKET_COUNT ticketCount) {
        this.callback = callback;
        pastBookingsModel.getPastBookings(this, ticketCount);
    }


    // Reads past trips from the cache; results come back through this callback
    public void getPastUnratedBusBookingsFromCache(BookingModel.GetMyBookingsCallback callback) {
        this.callback = callback;
        // A cache model is created for each call with this object as its listener, so its results
        // pass through the same unrated filter.
        PastBookingsCacheModel pastBookingsCacheModel = new PastBookingsCacheModel(this, context);
        pastBookingsCacheModel.getPastTrips();
    }

    @Override
    public void onMyBookingsRetrieved(List<MyBooking> data, BookingModel.TICKET_COUNT ticketCount) {
        //data should not be null
        ArrayList<MyBooking> pastTrips = new ArrayList<>();
        for (MyBooking booking : data) {
            if (!booking.isRated()) {
                pastTrips.add(booking);
            }
        }
        //####NETWORK CHECK BEFORE SENDING TO UI
        if (!Utils.isNetworkAvailable(context)) {
            // Offline is checked before sign-in, and both paths still hand over the filtered list.
            callback.onNetworkNotAvailable(pastTrips);
        }else if (!AuthUtils.isUserSignedIn()) {
            callback.onUserNotAuthenticated(pastTrips);
        }else {
            callback.onMyBookingsRetrieved(pastTrips, ticketCount);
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
