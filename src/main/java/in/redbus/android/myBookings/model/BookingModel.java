/*
 * Routes a booking request for one trip type to a newly built per-type model, and answers cache
 * questions from sync timestamps and stored trips. getMyBookings hands the caller's callback to
 * that model, which reports back through GetMyBookingsCallback. UPCOMING, CANCELLED and PAST use
 * their own models, while BUS_RATED and BUS_UNRATED filter past bookings. getSyncTime turns an
 * index into one of three stored cache times, and getLastSyncedTime renders that time as a
 * localized label. The static checks read those same three timestamps or the SnappyDb trip lists.
 */
package in.redbus.android.myBookings.model;

import android.content.Context;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking;
import in.redbus.android.myBookings.model.cacelled.CancelledBookingCacheModel;
import in.redbus.android.myBookings.model.cacelled.CancelledBookingsModel;
import in.redbus.android.myBookings.model.past.PastBookingsCacheModel;
import in.redbus.android.myBookings.model.past.PastBookingsModel;
import in.redbus.android.myBookings.model.upcoming.UpcomingBookingsCacheModel;
import in.redbus.android.myBookings.model.upcoming.UpcomingBookingsModel;
import in.redbus.android.persistance.SnappyDbHelper;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class BookingModel {

    /**
     * Passed unchanged down to the per-type models and handed back with each result in
     * onMyBookingsRetrieved.
     */
    public enum TICKET_COUNT{
        ALL,
        FIRST_TWENTY,
    }

    public static final String LAST_CACHED_AT = "cachedAt";

    public enum TRIPS_TYPE {
        UPCOMING,
        CANCELLED,
        PAST,
        BUS_RATED,
        BUS_UNRATED,
        PENDING
    }


    /**
     * Result contract for every booking model here; the offline and signed-out methods carry a
     * booking list along with the condition, and the models also implement this interface
     * themselves so they can sit between a data source and the caller.
     */
    public interface GetMyBookingsCallback<T> {
        void onMyBookingsRetrieved(List<MyBooking> data, TICKET_COUNT ticketCount);

        void onError(int errorCode, String errorMessage);

        void onError();

        void onNetworkNotAvailable(List<MyBooking> cachedData);

        void onUserNotAuthenticated(List<MyBooking> cachedData);

        void renderAds();
    }

    public static String getLastSyncedTime(int type){
        long cacheTime = getSyncTime(type);
        if(cacheTime <= 0)
            return null;
        else {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(cacheTime);
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
            String timeforTitle = sdf.format(cal.getTime());
            // This is a day-of-year difference. For example, a cache made on day 100 and read on
            // day 102 gives 2 and the days label. Across New Year, a cache made on day 365 and
            // read on day 2 gives -363, which takes the date-and-month branch.
            float diff = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) -cal.get(Calendar.DAY_OF_YEAR);
            if(diff < 0) {
                DateFormatSymbols syms = new DateFormatSymbols(Locale.getDefault());
                String month = syms.getShortMonths()[cal.get(Calendar.MONTH)].toString();
                return App.getContext().getString(R.string.time_diff_days, cal.get(Calendar.DATE) + " " + month);
            }
            else if(diff == 0){
                // The same day of year with an earlier year means a year or more has passed, so
                // the years label replaces today's time.
                int diffY = Calendar.getInstance().get(Calendar.YEAR)- cal.get(Calendar.YEAR);
                if(diffY > 0){
                    return App.getContext().getString(R.string.time_diff_years);
                }
                return App.getContext().getString(R.string.time_diff_today, timeforTitle);
            }
            else
                return App.getContext().getString(R.string.time_diff_days,(int)diff);
        }
    }

    /**
     * Index 0 is upcoming, 1 is past and 2 is cancelled; any other index returns 0, which makes
     * getLastSyncedTime return null.
     */
    public static long getSyncTime(int index){
        switch (index){
            case 0:
                return    UpcomingBookingsCacheModel.getUpcomingLastCachedTime();
            case 1:
                return    PastBookingsCacheModel.getPastBookingLastCachedTime();
            case 2:
                return    CancelledBookingCacheModel.getCancelledBookingLastCachedTime();

        }

        return 0;
    }

    /**
     * A new model is built for each call and nothing is kept here, so the callback is the only
     * link back; a type with no case, such as PENDING, produces no callback at all.
     */
    public void getMyBookings(TRIPS_TYPE type, TICKET_COUNT ticketCount, Context context, GetMyBookingsCallback callback) {

        switch (type) {
            case UPCOMING:
                UpcomingBookingsModel upcomingBookingsModel = new UpcomingBookingsModel(context);
                upcomingBookingsModel.getUpcomingBookings(callback, ticketCount);
                break;
            case CANCELLED:
                CancelledBookingsModel cancelledBookingsModel = new CancelledBookingsModel(context);
                cancelledBookingsModel.getCancelledBookings(callback, ticketCount);
                break;
            case PAST:
                PastBookingsModel pastBookingsModel = new PastBookingsModel(context);
                pastBookingsModel.getPastBookings(callback, ticketCount);
                break;
            case BUS_RATED:
                RatedBookingsModel ratedBookingsModel = new RatedBookingsModel(context);
                ratedBookingsModel.getPastRatedBookings(callback, ticketCount);
                break;
            case BUS_UNRATED:
                UnRatedBookingsModel unRatedBookingsModel = new UnRatedBookingsModel(context);
                unRatedBookingsModel.getPastUnratedBusBookings(callback, ticketCount);
        }
    }



    /**
     * True when any of the three cache timestamps is positive; pending trips are not consulted.
     */
    public static boolean isUserAlreadySynced() {
        return (UpcomingBookingsCacheModel.getUpcomingLastCachedTime() > 0)
                || (PastBookingsCacheModel.getPastBookingLastCachedTime() > 0)
                || (CancelledBookingCacheModel.getCancelledBookingLastCachedTime() > 0);
    }

    /**
     * Get whether user tickets are stored in cache.
     */
    public static boolean isUserTicketCached() {
        // Checks the upcoming, past, cancelled and then pending lists, and stops at the first
        // non-empty one, so later lists are read only when the earlier ones are empty.
        List<MyBooking> upCommingBookings = SnappyDbHelper.getSnappyDbHelper().getUpcomingTrips(App.getContext());
        if (upCommingBookings.size() > 0) {
            return true;
        } else {
            List<MyBooking> pastBookings = SnappyDbHelper.getSnappyDbHelper().getPastTrips(App.getContext());
            if (pastBookings.size() > 0) {
                return true;
            } else {
                List<MyBooking> cancellledBooking = SnappyDbHelper.getSnappyDbHelper().getAllCancelledBookings(App.getContext());
                if (cancellledBooking.size() > 0) {
                    return true;
                } else {
                    List<MyBooking> pendingBookings = SnappyDbHelper.getSnappyDbHelper().getAllPendingBookings(App.getContext());
                    return pendingBookings.size() > 0;
                }
            }
        }
    }
}
