/*
 * Shows a dialog that asks the user to switch live tracking to another trip, and posts an ongoing
 * tracking notification. postNotification builds the notification through getNotificationBuilder,
 * whose tap action starts RBNowService with the ticket, title, subtext and tone flag as extras.
 * The notification is always posted under the fixed BUBBLE_NOTIF_ID, so a new post replaces the
 * current tracking notification instead of adding a second one.
 */
package in.redbus.android.busBooking.rbnow;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.core.app.NotificationCompat;
import androidx.appcompat.app.AlertDialog;
import android.widget.Toast;

import in.redbus.android.notification.RBNotificationBuilder;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class RbNowLiveTrackUtility {
    /**
     * One id shared by every tracking notification, so that NotificationManager.notify updates the
     * shown notification in place.
     */
    public static final int BUBBLE_NOTIF_ID = 912;
    /**
     * The dialog is not cancelable, so back presses and outside touches do not dismiss it. It
     * closes through its two buttons: Yes calls onProceed, and Cancel shows a toast and then calls
     * onCancel.
     */
    public static void getUserConsentForChange(final Context context, final UserConsentCallback callback, final String tripName) {
        new AlertDialog.Builder(context).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onProceed();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(context, "You are tracking another bus.", Toast.LENGTH_LONG).show();
                callback.onCancel();
            }
        }).setMessage("You are currently tracking another trip. Start tracking " + tripName + " trip?").setCancelable(false).create().show();
    }
    public interface UserConsentCallback {
        void onProceed();
        void onCancel();
    }

    public static void postNotification(Context context, String ticketID, String from, String to, String subText, boolean isToneRequired) {
        // The title joins the two places with a hyphen, so from "Pune" and to "Goa" give "Tracking
        // Pune-Goa".
        NotificationCompat.Builder mBuilder = RbNowLiveTrackUtility.getNotificationBuilder(context, ticketID, "Tracking " + from + "-" + to, subText, isToneRequired);
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyMgr.notify(BUBBLE_NOTIF_ID, mBuilder.build());
    }

    public static NotificationCompat.Builder getNotificationBuilder(Context context, String ticketID, String message, String subText, boolean isToneRequired) {
        Intent intent = new Intent(context, RBNowService.class);
        intent.putExtra("title", message);
        intent.putExtra("message", subText);
        intent.putExtra("ticket_id", ticketID);
        intent.putExtra("sid", "19");
        intent.putExtra("is_bubble_open", true);
        intent.putExtra("is_tone_req", isToneRequired);
        NotificationCompat.Builder builder = RBNotificationBuilder.getBuilder(intent);
        // With request code 0 and FLAG_UPDATE_CURRENT, a matching PendingIntent for this service
        // has its extras replaced. A tap then starts the service with the latest ticket and texts.
        builder.setContentIntent(PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        // Auto-cancel is off, so tapping the notification does not remove it.
        builder.setAutoCancel(false);
        return builder;
    }

}
