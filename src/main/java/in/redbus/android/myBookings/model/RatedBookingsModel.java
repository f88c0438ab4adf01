/*
 * Serves only rated past bookings by standing between PastBookingsModel and the caller.
 * getPastRatedBookings stores the caller's callback and registers this object with the past model.
 * Retrieved lists are filtered to rated bookings and passed on as an offline, signed-out or normal
 * result. The other callbacks forward unchanged when a caller is set.
 */
package in.redbus.android.myBookings.model;

import android.content.Context;

import in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking;
import in.redbus.android.myBookings.model.past.PastBookingsModel;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class RatedBookingsModel implements BookingModel.GetMyBookingsCallback<List<MyBooking>> {

    public final Context context;
    /**
     * Set only by getPastRatedBookings, so that call must come first for onMyBookingsRetrieved to
     * have a target.
     */
    public BookingModel.GetMyBookingsCallback callback;
    public final PastBookingsModel pastBookingsModel;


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

    public RatedBookingsModel(Context context) {
        this.context = context;
        pastBookingsModel = new PastBookingsModel(context);
    }

    public void getPastRatedBookings(BookingModel.GetMyBookingsCallback callback, BookingModel.TICKET_COUNT ticketCount) {
        this.callback = callback;
        pastBookingsModel.getPastBookings(this, ticketCount);
    }

    @Override
    public void onMyBookingsRetrieved(List<MyBooking> data, BookingModel.TICKET_COUNT ticketCount) {
        // A new list is built, so the data passed in is left unchanged; an empty input gives an
        // empty list that is still forwarded.
        ArrayList<MyBooking> pastTrips = new ArrayList<>();
        for (MyBooking booking : data) {
            if (booking.isRated()) {
                pastTrips.add(booking);
            }
        }
        //####NETWORK CHECK BEFORE SENDING TO UI
        if (!Utils.isNetworkAvailable(context)) {
            // Offline is checked before signed-out, and both still deliver the filtered list in
            // place of the normal result.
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
