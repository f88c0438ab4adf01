/*
 * Keeps offline-payment orders as pending bookings in the SnappyDB store and moves them on once
 * their status is known. storePendingTicket saves a PendingBooking whose time is now plus the
 * block duration, and setVoucherStatusCheckAlarm schedules a "TicketSync" broadcast to
 * RedbusBroadcastReceiver carrying the order id. The remove, confirm and expire methods each look
 * the booking up by order id through findPendingBooking and pass it to TicketsHelper; when nothing
 * matches they do nothing. All callers share the one instance from getInstance.
 */
package in.redbus.android.persistance;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.PendingBooking;
import in.redbus.android.receiver.RedbusBroadcastReceiver;

/**
 * Offline (voucher / cash) payments: the order is kept in the pending tickets list until its
 * status check confirms or expires it. Pending entries are found by their order id.
 */
public class OfflineHelper {
    private static OfflineHelper instance;

    /**
     * Synchronized lazy creation, so callers racing on first use still end up with a single
     * instance.
     */
    public static synchronized OfflineHelper getInstance() {
        if (instance == null) {
            instance = new OfflineHelper();
        }
        return instance;
    }

    /** Saves a pending ticket for the order; its journey date holds the end of the block time. */
    public void storePendingTicket(String voucherId, String orderId, long blockDurationMillis, String voucherUrl) {
        // The stored time is absolute: a 900000 ms block saved at time T stores T + 900000.
        PendingBooking booking = new PendingBooking(MyBooking.BOOKING_TYPE.BUS, voucherId, TicketsHelper.STATUS_PENDING,
                System.currentTimeMillis() + blockDurationMillis, false, AppUtils.INSTANCE.getAppCountryISO(), null, orderId, voucherUrl);
        SnappyDbHelper.getSnappyDbHelper().savePendingBooking(App.getContext(), booking);
    }

    /** Wakes the ticket sync receiver once the block time of the order has passed. */
    public void setVoucherStatusCheckAlarm(long delayMillis, String orderId) {
        Context context = App.getContext();
        Intent intent = new Intent(context, RedbusBroadcastReceiver.class);
        intent.setAction("TicketSync");
        intent.putExtra("order_id", orderId);
        // The request code is the order id's hash, so scheduling again for the same order matches
        // the same PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras instead of adding a
        // second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, orderId.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP counts wall-clock time and can wake the device; set() lets the system defer
        // delivery, so the check runs at or after the delay, not exactly at it.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMillis, pendingIntent);
    }

    public void removeTicketFromPending(String orderId) {
        MyBooking booking = findPendingBooking(orderId);
        if (booking != null) {
            TicketsHelper.removeTicketFromPending(App.getContext(), booking);
        }
    }

    public void moveTicketToConfirmed(String orderId, String tin, String orderItemUUID) {
        MyBooking booking = findPendingBooking(orderId);
        if (booking != null) {
            TicketsHelper.updateTicketStatusAsConfirmedFromPending(App.getContext(), booking, tin, orderItemUUID);
        }
    }

    public void moveTicketToExpired(String orderId) {
        MyBooking booking = findPendingBooking(orderId);
        if (booking != null) {
            TicketsHelper.updateTicketStatusAsExpiredFromPending(App.getContext(), booking);
        }
    }

    /**
     * Returns the first PendingBooking whose order id equals the given one. A null order id, no
     * match, or an exception from the store (which is logged) all give null, and the callers then
     * skip their update.
     */
    private MyBooking findPendingBooking(String orderId) {
        try {
            for (MyBooking booking : SnappyDbHelper.getSnappyDbHelper().getAllPendingBookings(App.getContext())) {
                if (booking instanceof PendingBooking && orderId != null && orderId.equals(((PendingBooking) booking).getOrderID())) {
                    return booking;
                }
            }
        } catch (Exception exception) {
            L.e(exception);
        }
        return null;
    }
}
