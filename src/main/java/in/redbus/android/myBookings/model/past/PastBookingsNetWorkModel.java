/*
 * Fetches the user's confirmed past bookings from the network, stores them in the past-bookings
 * cache and then calls the cache's getPastTrips(), which is also the only step taken when there is
 * no internet. getData builds an ApiCommunicator whose three callbacks route success, server error
 * and connectivity failure to the public handler methods below. Failures reach the shared
 * GetMyBookingsCallback. The ticket count mode should be set through setTicketCount before
 * getData, because getData reads it to choose the request size.
 */
package in.redbus.android.myBookings.model.past;

import com.snappydb.SnappydbException;

import in.redbus.android.common.ApiCommunicator;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyTrips;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.myBookings.MyBookingNetworkManager;
import in.redbus.android.myBookings.model.BookingModel;

import org.jetbrains.annotations.NotNull;

public class PastBookingsNetWorkModel {

    public final BookingModel.GetMyBookingsCallback callback;
    public final PastBookingsCacheModel cache;
    public BookingModel.TICKET_COUNT ticketCount;
    public final MyBookingNetworkManager networkManager;


    public PastBookingsNetWorkModel(BookingModel.GetMyBookingsCallback callback, PastBookingsCacheModel cache) {
        this.callback = callback;
        this.cache = cache;
        networkManager = new MyBookingNetworkManager();
    }

    public void getData(final int noOfDaysForWhichBookingsAreToTbeFetched) {
        // Only FIRST_TWENTY asks for 20 tickets; any other value, including null when
        // setTicketCount was never called, asks for Integer.MAX_VALUE, meaning no limit.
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
        networkManager.getBookingsByStatus("PAST", "CONFIRMED", ticketCount, apiCommunicator);
    }

    public void onDataError(int errorCode) {
        callback.onError();
    }

    /**
     * The status code is passed on, but the error object is ignored and the message is always the
     * literal "Error".
     */
    public void onDataErrorObject(int errorCode, Object error) {
        callback.onError(errorCode,"Error");
    }

    /**
     * Saves the trips, records the ticket count mode (the enum field, not the numeric limit) and
     * then calls getPastTrips(), the same call used when offline, so both paths end in the cache;
     * a SnappyDB failure in any step gives the no-argument onError.
     */
    public void onDataRetrieved(MyTrips myTrips) {

        try {
            cache.savePastTrips(myTrips);
            cache.setTicketCount(ticketCount);
            cache.getPastTrips();
        } catch (SnappydbException e) {
            callback.onError();
        }
    }

    public void onNetworkUnavailable() {
        cache.getPastTrips();
    }


    public void cancelRequest() {
        networkManager.cancelAllApi();
    }

    public void setTicketCount(BookingModel.TICKET_COUNT ticketCount) {
        this.ticketCount = ticketCount;
    }
}
