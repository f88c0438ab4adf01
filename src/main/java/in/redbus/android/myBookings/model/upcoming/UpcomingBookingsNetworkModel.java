/*
 * Fetches all upcoming bookings from the network, stores them in the upcoming-bookings cache and
 * then calls the cache's getUpcomingTrips(), which is also the only step taken when the network is
 * unavailable. getData wires an anonymous ApiCommunicator so that success, server errors and
 * connectivity failures go to the public handlers below. Errors are reported through the shared
 * GetMyBookingsCallback. setTicketCount must be called before getData for the 20-ticket limit to
 * apply.
 */
package in.redbus.android.myBookings.model.upcoming;

import com.lorralin.core.utils.L;
import com.snappydb.SnappydbException;

import in.redbus.android.App;
import in.redbus.android.common.ApiCommunicator;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyTrips;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.myBookings.MyBookingNetworkManager;
import in.redbus.android.myBookings.model.BookingModel;

import org.jetbrains.annotations.NotNull;

public class UpcomingBookingsNetworkModel {

    public final BookingModel.GetMyBookingsCallback callback;
    public final UpcomingBookingsCacheModel cache;
    public final MyBookingNetworkManager networkManager;
    public BookingModel.TICKET_COUNT ticketCount;

    public UpcomingBookingsNetworkModel(BookingModel.GetMyBookingsCallback callback, UpcomingBookingsCacheModel cache) {
        this.callback = callback;
        this.cache = cache;
        networkManager = new MyBookingNetworkManager();
    }

    public void getData(final int noOfDaysForWhichBookingsAreToTbeFetched) {

        // FIRST_TWENTY gives a limit of 20; every other value, including an unset null field,
        // gives Integer.MAX_VALUE.
        final int ticketCount = (this.ticketCount == BookingModel.TICKET_COUNT.FIRST_TWENTY) ? 20 : Integer.MAX_VALUE;
        final ApiCommunicator<MyTrips> apiCommunicator = new ApiCommunicator<MyTrips>() {
            @Override
            public void onSuccess(MyTrips object) {
                onDataRetrieved(object);
            }

            @Override
            public void onError(@NotNull NetworkErrorType errorType) {
                int statusErrorCode = errorType.getStatusErrorCode();
                onDataErrorObject(statusErrorCode, errorType);
            }

            @Override
            public void onInternetFailure() {
                onNetworkUnavailable();
            }
        };
        // Unlike the past-bookings request, this asks for every status ("ALL") rather than only
        // confirmed ones.
        networkManager.getBookingsByStatus("UPCOMING", "ALL", ticketCount, apiCommunicator);
    }

    public void onDataError(int errorCode) {
        callback.onError();
    }

    /**
     * The user-facing text comes from the NetworkErrorType itself, which falls back to its default
     * message using the application context.
     */
    public void onDataErrorObject(int errorCode,  NetworkErrorType errorType) {
         String errorMsg = errorType.getErrorMessageOrDeafult(App.getContext());
        callback.onError(errorCode, errorMsg);
    }

    /**
     * The ticket count mode is stored before the trips, and getUpcomingTrips is called last so the
     * cached copy is read only after both writes succeed; a SnappyDB exception is logged and
     * reported with the no-argument onError.
     */
    public void onDataRetrieved(MyTrips myTrips) {
        try {
            cache.setTicketCount(ticketCount);
            cache.saveUpcomingTrips(myTrips);
            cache.getUpcomingTrips();
        } catch (SnappydbException e) {
            L.e(e);
            callback.onError();
        }
    }

    public void onNetworkUnavailable() {
        cache.getUpcomingTrips();
    }


    public void cancelRequest() {
        networkManager.cancelAllApi();
    }


    public void setTicketCount(BookingModel.TICKET_COUNT ticketCount) {
        this.ticketCount = ticketCount;
    }
}
