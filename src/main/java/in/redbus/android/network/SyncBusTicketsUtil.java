/*
 * Holds string constants for trip occurrence filters and booking statuses, and a check for whether
 * any of the user's trips are stored in the local database.
 */
package in.redbus.android.network;

import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.persistance.SnappyDbHelper;

public class SyncBusTicketsUtil {

    public static final String OCCUR_ALL = "all";

    public static final String OCCUR_PAST = "past";

    public static final String OCCUR_FUTURE = "future";

    /**
     * Status strings are compared as they stand: "Booked" differs in case from the upper-case
     * ones.
     */
    public static final String STATUS_CONFIRMED = "CONFIRMED";

    public static final String PAYMENT_PENDING = "PAYMENT PENDING";

    public static final String STATUS_CANCELLED = "CANCELLED";

    public static final String STATUS_BOOKED  = "Booked";

    /**
     * Checks the upcoming, past, cancelled and pending lists in that order and stops at the first
     * non-empty one. Any exception is logged and gives false, so false means either no trips or a
     * failed read.
     */
    public static boolean isUserTicketCached() {
        boolean isUserCached = false;
        try {
            if (SnappyDbHelper.getSnappyDbHelper().getUpcomingTrips(App.getContext()).size() > 0) {
                isUserCached = true;
            } else if (SnappyDbHelper.getSnappyDbHelper().getPastTrips(App.getContext()).size() > 0) {
                isUserCached = true;
            } else if (SnappyDbHelper.getSnappyDbHelper().getAllCancelledBookings(App.getContext()).size() > 0) {
                isUserCached = true;
            } else if (SnappyDbHelper.getSnappyDbHelper().getAllPendingBookings(App.getContext()).size() > 0) {
                isUserCached = true;
            }
        } catch (Exception ex) {
            L.e(ex);
        }
        return isUserCached;
    }
}
