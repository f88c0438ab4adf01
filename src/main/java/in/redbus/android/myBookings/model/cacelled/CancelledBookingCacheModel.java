/*
 * Keeps cancelled bookings in the SnappyDb store, and keeps the time of the last save in the
 * common shared preferences under "cncachedAt". getCancelledTrips loads the stored list, drops
 * ActivityBooking entries, sorts by journey date and returns the result through the callback given
 * at construction; any exception becomes onError(). saveCancelledTrips writes trips through the
 * helper's duplicate-removing save and then stamps the current time.
 * getCancelledBookingLastCachedTime reads that time back, and it is 0 until the first save.
 */
package in.redbus.android.myBookings.model.cacelled;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.snappydb.SnappydbException;

import in.redbus.android.data.objects.mytrips.ticketDetails.ActivityBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyTrips;
import in.redbus.android.myBookings.model.BookingModel;
import in.redbus.android.persistance.SnappyDbHelper;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CancelledBookingCacheModel {

    public final BookingModel.GetMyBookingsCallback callback;
    public final Context context;
    /**
     * Null until setTicketCount is called; getCancelledTrips passes it through as it is.
     */
    public BookingModel.TICKET_COUNT ticketCount;

    public CancelledBookingCacheModel(BookingModel.GetMyBookingsCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public static long getCancelledBookingLastCachedTime() {
        return AppUtils.INSTANCE.getCommonSharedPrefs().getLong("cncachedAt", 0L);
    }

    public void getCancelledTrips() {
        BookingModel.GetMyBookingsCallback callback = this.callback;
        try {
            List<MyBooking> data = SnappyDbHelper.getSnappyDbHelper().
                    getAllCancelledBookings(context);

            // Removal goes through the iterator because removing from the list inside a for-each
            // loop would throw ConcurrentModificationException.
            Iterator<MyBooking> iterator = data.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() instanceof ActivityBooking) {
                    iterator.remove();
                }
            }
            // Newest journey first
            Collections.sort(data, new Comparator<MyBooking>() {
                @Override
                public int compare(final MyBooking object1, final MyBooking object2) {
                    if (object1.getDateOfJourney() == object2.getDateOfJourney())
                        return 0;

                    // For dates 200 and 100 the first returns -1 and sorts ahead, which gives
                    // descending order; equal dates keep their relative order because the sort is
                    // stable.
                    return object1.getDateOfJourney() > object2.getDateOfJourney() ? -1 : 1;
                }
            });
            callback.onMyBookingsRetrieved(data, ticketCount);
        } catch (Exception ex) {
            L.e(ex);
            callback.onError();
        }
    }

    public void saveCancelledTrips(MyTrips trips) throws SnappydbException {
         SnappyDbHelper.getSnappyDbHelper().saveCancelledTripsByRemovingDuplicates(context,trips);
        SharedPreferences.Editor editor = AppUtils.INSTANCE.getCommonSharedPrefs().edit();
        // The stamp is written only after the save returns, so a SnappydbException leaves the
        // previous time in place; commit writes synchronously.
        editor.putLong("cncachedAt", Calendar.getInstance().getTimeInMillis());
        editor.commit();
    }

    public void setTicketCount(BookingModel.TICKET_COUNT ticketCount) {
        this.ticketCount = ticketCount;
    }
}
