/*
 * Selects upcoming bookings from the confirmed bookings held in the SnappyDB store: those whose
 * due time is still ahead and whose status is confirmed or payment pending. It sorts them soonest
 * journey first and passes them to the callback given at construction. A store read failure is
 * logged and reported through the callback's onError. saveUpcomingTrips writes fetched trips into
 * the same store and stamps "upcachedAt", which getUpcomingLastCachedTime reads back. The
 * ticketCount set through setTicketCount travels unchanged with each result.
 */
package in.redbus.android.myBookings.model.upcoming;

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

public class UpcomingBookingsCacheModel {
    public final Context context;
    public BookingModel.TICKET_COUNT ticketCount;
    public final BookingModel.GetMyBookingsCallback callback;

    public UpcomingBookingsCacheModel(BookingModel.GetMyBookingsCallback callback, Context applicationContext) {
        this.context = applicationContext;
        this.callback = callback;
    }

    public void getUpcomingTrips() {
        List<MyBooking> upcomingBookings = new ArrayList<>();
        try {
            List<MyBooking> allBookings = SnappyDbHelper.getSnappyDbHelper().getAllConfirmedBookings(context);

            for (MyBooking booking : allBookings) {
                // Starts at the current moment and each type branch moves it. 43200000 ms is 12
                // hours, so a hotel stay starting at 14:00 stays upcoming until 02:00 the next
                // day.
                Date dueDate = new Date();

                // hotel and bus bookings stay upcoming until 12 hours after their start
                if (booking instanceof HotelBooking) {
                    dueDate.setTime(booking.getDateOfJourney() + 43200000L);
                } else if (booking instanceof BusBooking) {
                    BusBooking busBooking = (BusBooking) booking;
                    dueDate.setTime(DateUtils.getDateAsLong(busBooking.getBoardingTime()) + 43200000L);
                } else if (booking instanceof CouponBooking) {
                    // Coupons and activities drop out as soon as their date passes, with no grace
                    // period.
                    dueDate.setTime(booking.getDateOfJourney());
                } else if (booking instanceof ActivityBooking) {
                    ActivityBooking activityBooking = (ActivityBooking) booking;
                    dueDate.setTime(DateUtils.getDateAsLong(activityBooking.getDateOfService()));
                }

                // The status match ignores case, so "Confirmed" and "payment pending" both pass.
                // Any other status is left out even when the date is still ahead.
                if (dueDate.after(new Date()) &&
                        (booking.getStatus().equalsIgnoreCase("CONFIRMED")
                                || booking.getStatus().equalsIgnoreCase("PAYMENT PENDING"))
                ) {
                    upcomingBookings.add(booking);
                }
            }

            // Ascending by date of journey, the reverse of the past ordering, so journeys at 200
            // and 100 come out as 100, 200.
            Collections.sort(upcomingBookings, new Comparator<MyBooking>() {
                public int compare(MyBooking one, MyBooking other) {
                    if (one.getDateOfJourney() == other.getDateOfJourney()) return 0;
                    else if (one.getDateOfJourney() < other.getDateOfJourney()) return -1;
                    else return 1;
                }
            });

            // Delivered synchronously, so the owning model's callback must already be set when
            // getUpcomingTrips runs.
            callback.onMyBookingsRetrieved(upcomingBookings, ticketCount);
        } catch (SnappydbException e) {
           L.e(e);
            callback.onError();
        }
    }

    public void saveUpcomingTrips(MyTrips data) throws SnappydbException {
        SnappyDbHelper.getSnappyDbHelper().saveConfirmedTripsByRemovingDuplicates(context, data);
        SharedPreferences cachePref = AppUtils.INSTANCE.getCommonSharedPrefs();
        SharedPreferences.Editor editor = cachePref.edit();
        editor.putLong("upcachedAt", Calendar.getInstance().getTimeInMillis());
        // Stored only when the store save above succeeds, since an exception skips these lines.
        editor.commit();
    }

    public void setTicketCount(BookingModel.TICKET_COUNT ticketCount) {
        this.ticketCount = ticketCount;
    }

    public static long getUpcomingLastCachedTime() {
        SharedPreferences cachePref = AppUtils.INSTANCE.getCommonSharedPrefs();
        // 0 means no upcoming trips have been saved under this preference yet.
        long upCachedAt = cachePref.getLong("upcachedAt", 0L);
        return upCachedAt;
    }
}
