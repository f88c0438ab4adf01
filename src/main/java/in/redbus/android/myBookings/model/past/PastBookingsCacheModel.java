/*
 * Reads all confirmed bookings from the SnappyDB store, keeps those whose due time has passed,
 * sorts them newest journey first and hands them to the callback given at construction. If the
 * store read throws, it calls the callback's onError instead. Writes go through savePastTrips,
 * which also records when the cache was filled under the "pscachedAt" preference that
 * getPastBookingLastCachedTime reads. updateTripStatusAsRated rewrites the stored list with one
 * booking flagged as rated. The ticketCount field is passed unchanged with each result and is set
 * only through setTicketCount.
 */
package in.redbus.android.myBookings.model.past;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.snappydb.SnappydbException;

import in.redbus.android.data.objects.mytrips.ticketDetails.ActivityBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.BusBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.CouponBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.HotelBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyTrips;
import in.redbus.android.myBookings.model.BookingModel;
import in.redbus.android.persistance.SnappyDbHelper;
import in.redbus.android.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class PastBookingsCacheModel {
    public final Context context;
    public final BookingModel.GetMyBookingsCallback callback;
    /**
     * Null until setTicketCount is called; getPastTrips forwards whatever value it holds.
     */
    public BookingModel.TICKET_COUNT ticketCount;

    public PastBookingsCacheModel(BookingModel.GetMyBookingsCallback callback, Context applicationContext) {
        this.callback = callback;
        this.context = applicationContext;
    }

    public void getPastTrips() {

        List<MyBooking> pastBookings = new ArrayList<>();
        try {
            List<MyBooking> allBookings = SnappyDbHelper.getSnappyDbHelper().getAllConfirmedBookings(context);

            for (MyBooking booking : allBookings) {
                // The due time starts at the current moment and each type branch moves it.
                // 43200000 ms is 12 hours, so a bus boarding at 10:00 becomes past at 22:00.
                Date dueDate = new Date();

                // bus and hotel bookings count as past 12 hours after their start
                if (booking instanceof BusBooking) {
                    BusBooking busBooking = (BusBooking) booking;
                    dueDate.setTime(DateUtils.getDateAsLong(busBooking.getBoardingTime())
                            + 43200000L);
                } else if (booking instanceof HotelBooking) {
                    dueDate.setTime(booking.getDateOfJourney()
                            + 43200000L);
                } else if (booking instanceof CouponBooking) {
                    // Coupons and activities get no grace period and turn past as soon as their
                    // date is reached.
                    dueDate.setTime(booking.getDateOfJourney());
                } else if (booking instanceof ActivityBooking) {
                    ActivityBooking activityBooking = (ActivityBooking) booking;
                    dueDate.setTime(DateUtils.getDateAsLong(activityBooking.getDateOfService()));
                }

                // No status check is made here, unlike the upcoming selection, so once a booking
                // is past it is listed whatever its status.
                if (new Date().after(dueDate)) {
                    pastBookings.add(booking);
                }
            }

            // Sorts descending by date of journey, so journeys at 100 and 200 come out as 200,
            // 100. Comparing with == and > avoids the overflow that subtracting two longs could
            // cause.
            Collections.sort(pastBookings, new Comparator<MyBooking>() {
                public int compare(MyBooking one, MyBooking other) {
                    if (one.getDateOfJourney() == other.getDateOfJourney()) return 0;
                    else if (one.getDateOfJourney() > other.getDateOfJourney()) return -1;
                    else return 1;
                }
            });

            // Runs synchronously on the caller's thread, so the callback's receiver must be ready
            // before getPastTrips is called.
            callback.onMyBookingsRetrieved(pastBookings, ticketCount);
        } catch (SnappydbException e) {
            L.e(e);
            callback.onError();
        }

    }

    public void savePastTrips(MyTrips data) throws SnappydbException {
        SnappyDbHelper.getSnappyDbHelper().saveConfirmedTripsByRemovingDuplicates(context, data);
        SharedPreferences cachePref = AppUtils.INSTANCE.getCommonSharedPrefs();
        SharedPreferences.Editor editor = cachePref.edit();
        editor.putLong("pscachedAt", Calendar.getInstance().getTimeInMillis());
        // commit writes synchronously. The timestamp is stored only when the save above did not
        // throw.
        editor.commit();
    }

    public void setTicketCount(BookingModel.TICKET_COUNT ticketCount) {
        this.ticketCount = ticketCount;
    }

    public static long getPastBookingLastCachedTime() {
        SharedPreferences cachePref = AppUtils.INSTANCE.getCommonSharedPrefs();
        // Returns 0 when no past-trips save has happened yet.
        long pastCachedAt = cachePref.getLong("pscachedAt", 0L);
        return pastCachedAt;
    }

    public void updateTripStatusAsRated(MyBooking receipt) {
        try {
            Context context = this.context;
            SnappyDbHelper sdb = SnappyDbHelper.getSnappyDbHelper();
            List<MyBooking> res = sdb.getAllConfirmedBookings(context);
            // remove relies on MyBooking equality. If no stored entry matches, the receipt is
            // still appended, so the store gains it.
            res.remove(receipt);
            receipt.setRated(true);
            res.add(receipt);
            SnappyDbHelper.getSnappyDbHelper().saveConfirmedBookingsByOverRighting(context, res.toArray());
        } catch (SnappydbException e) {
           // Failures are only logged and no callback is told. The receipt object may already
           // carry the rated flag even though the store was not updated.
           L.e(e);
        }
    }
}
