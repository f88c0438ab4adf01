/*
 * Deprecated holder of trip filter and trip status strings, plus a check for whether any tickets
 * are stored locally.
 */
package in.redbus.android.network;

import in.redbus.android.App;
import in.redbus.android.persistance.SnappyDbHelper;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@Deprecated
@EvdezoInclude
public class SyncBusTickets {
    //params to discriminate past, future or all trips.
    public static final String OCCUR_ALL = "all";
    public static final String OCCUR_FUTURE = "future";
    public static final String OCCUR_PAST = "past";

    // Trip status values
    public static final String STATUS_BOOKED = "Booked";
    public static final String STATUS_CONFIRMED = "CONFIRMED";
    public static final String STATUS_CANCELLED = "CANCELLED";

    public static boolean isUserTicketCached() {
        boolean result = false;
        try {
            // Checks upcoming, past, cancelled and pending tickets in that order and stops at the
            // first non-empty list, so the remaining lookups are skipped once one list has
            // tickets.
            if (SnappyDbHelper.getInstance().getUpcomingTickets(App.getContext()).size() > 0 || SnappyDbHelper.getInstance().getPastTickets(App.getContext()).size() > 0 || SnappyDbHelper.getInstance().getCancelledTickets(App.getContext()).size() > 0 || SnappyDbHelper.getInstance().getPendingTickets(App.getContext()).size() > 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
