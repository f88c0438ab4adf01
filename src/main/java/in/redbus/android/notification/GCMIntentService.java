/*
 * Handles each incoming cloud-messaging push on the worker thread of an IntentService, after a
 * wakeful broadcast receiver has started it. For ordinary messages onHandleIntent takes one of
 * three paths. Pushes with a given origin get a broadcast, and pushes carrying lp_version are only
 * logged. All others run a chain that may start RBNowService and return early, may apply an
 * auto-sync cancel or rating, and posts a notification unless the account email check rejects it.
 * Afterwards any tracker_id is reported to analytics, and the receiver's wake lock is released.
 */
package in.redbus.android.notification;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import in.redbus.android.App;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.rbnow.RBNowService;
import in.redbus.android.data.objects.TicketSummary;
import in.redbus.android.events.BusEvents;
import in.redbus.android.network.AutoSyncTicketHelper;
import in.redbus.android.persistance.TicketsHelper;
import in.redbus.android.receiver.GCMBroadcastReceiver;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.CalendarEventHandler;
import in.redbus.android.util.Constants;
import in.redbus.android.util.L;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class GCMIntentService extends IntentService {
    /**
     * Id of the channel created before general notifications are posted on API 26 and later.
     */
    public static final String channel_id = "redBus_channel_01";

    public GCMIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent != null) {
            Bundle extras = intent.getExtras();
            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
            // The getMessageType() intent parameter must be the intent you received
            // in your BroadcastReceiver.
            String messageType = gcm.getMessageType(intent);
            L.log("PUSH TYPE" + messageType);

            if (extras != null && !extras.isEmpty()) {  // has effect of unparcelling Bundle
                for (String key : extras.keySet()) {
                    L.log("key " + key + " ### value " + extras.get(key).toString());
                }

                if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {

                    if (extras.containsKey("origin") && extras.getString("origin").equalsIgnoreCase("helpshift")) {
                        sendNotifyBroadcast(intent);
                        L.log("Helpshift PUSH");
                    } else if (extras.containsKey("lp_version")) {
                        L.log("LP PUSH");

                    } else {
                        try {

                            // A push without sid, or with a non-numeric entry, throws here; the
                            // empty catch below then skips the rest of this branch, including
                            // auto-sync handling and the notification.
                            boolean isSelfService = isSidEight(intent);
                            if (intent.getExtras().containsKey("tin") && isSelfService) {
                                if (Utils.canDrawOverlays(this)) {
                                    if (!SharedPreferenceManager.isBubbleForTinStopped(intent.getExtras().getString("tin"))) {
                                        //start the RB-Now Service
                                        BusEvents.trackRbNowServiceStart();
                                        startRbNowService(intent);
                                        // The early return skips the release at the end of the
                                        // method, so the wake lock is released here; it also skips
                                        // the tracker_id reporting for this push.
                                        GCMBroadcastReceiver.completeWakefulIntent(intent);
                                        return;
                                    }
                                }
                            }
                            if (intent.getExtras().containsKey("eventType") && intent.getExtras().containsKey("auto_sync")) {
                                String type = intent.getExtras().get("eventType").toString();
                                // Reached only when the push carries both eventType and auto_sync;
                                // the type is compared case-insensitively with each enum value's
                                // toString.
                                if (type.equalsIgnoreCase(Constants.AutoSyncEventType.cancelled.toString())) {
                                    String tin_cancel = intent.getExtras().get("tin").toString();
                                    AutoSyncTicketHelper.handleCancelledTicket(App.getContext(), tin_cancel);
                                    addToCalendar(tin_cancel);
                                } else if (type.equalsIgnoreCase(Constants.AutoSyncEventType.rated.toString()))
                                    new AutoSyncTicketHelper().handleRatedTicket(App.getContext(),
                                            intent.getExtras().get("tin").toString());
                            }
                            // Runs whether or not an auto-sync event matched, so ordinary pushes
                            // are shown too unless the email check fails.
                            if (isEmailMatch(extras))
                                showNotification(intent);
                        } catch (Exception e) {
                        }

                    }
                }
                // Runs for any message type, not only MESSAGE_TYPE_MESSAGE, as long as the extras
                // are non-empty.
                if (extras.containsKey("tracker_id")) {
                    BusEvents.trackPushReceived(extras.getString("tracker_id"));
                    RBAnalyticsEventDispatcher.getInstance().getNotificationEvents()
                            .onPushReceived(extras.getString("tracker_id"), messageType);
                }
            }
            // Release the wake lock provided by the WakefulBroadcastReceiver.
            GCMBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

    private boolean isSidEight(Intent intent) {
        // sid is a comma-separated list: for "3,8,12" the loop returns true at the second entry,
        // and for "3,12" it returns false. An entry with spaces, such as " 8", makes parseInt
        // throw.
        String[] sids = intent.getExtras().getString("sid").split(",");
        for (int i = 0; i < sids.length; i++) {
            int sid = Integer.parseInt(sids[i]);
            if (sid == 8) {
                return true;
            }
        }
        return false;
    }

    private void sendNotifyBroadcast(Intent intent) {
        // The broadcast carries only the action, none of the push's extras.
        Intent notifyIntent = new Intent();
        notifyIntent.setAction("com.lorralin.notify");
        getApplicationContext().sendBroadcast(notifyIntent);
    }

    private boolean isEmailMatch(Bundle bundle) {

        // Only one case gives false: the user is signed in, the push carries both email_id and
        // auto_sync, and the stored email is non-null and differs from email_id, ignoring case.
        // Signed-out users, pushes missing either key, and a null stored email all pass.
        boolean isEmailMatch = false;

        if (AuthUtils.isUserSignedIn()) {
            if (bundle.containsKey("email_id") && bundle.containsKey("auto_sync")) {
                String mailId = bundle.getString("email_id");
                if (AuthUtils.getUserEmail() != null) {
                    if (AuthUtils.getUserEmail().equalsIgnoreCase(mailId)) {
                        isEmailMatch = true;
                    }
                } else {
                    isEmailMatch = true;
                }
            } else {
                isEmailMatch = true;
            }
        } else {
            isEmailMatch = true;
        }

        return isEmailMatch;

    }

    private void showNotification(Intent intent) {
        NotificationManager mNotificationManager =
                (NotificationManager) this
                        .getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder = RBNotificationBuilder.buildNotification(intent);

        // your_bus pushes use id 2 and all others id 1, so a new push replaces the earlier
        // notification of the same kind. The channel is created only on the id 1 path.
        if (intent.hasExtra("your_bus")) {
            mNotificationManager.notify(2, mBuilder.build());
        } else {

            if (Build.VERSION.SDK_INT >= 26)
                mNotificationManager.createNotificationChannel(new NotificationChannel(channel_id, "redBus", NotificationManager.IMPORTANCE_DEFAULT));

            mNotificationManager.notify(1, mBuilder.build());
        }
    }


    private void startRbNowService(Intent intent) {
        Intent startRbNowService = new Intent(this, RBNowService.class);
        // RBNowService receives the ticket number under the key ticket_id.
        startRbNowService.putExtra("ticket_id", intent.getExtras().getString("tin"));
        startService(startRbNowService);
    }

    private void addToCalendar(String tin) {
        TicketSummary ticketSummary = TicketsHelper.getBusTicketSummaryUsingTin(tin, App.getContext());
        // Any exception from using the looked-up summary or from the calendar update is printed
        // and dropped, so a cancel push is still processed to the end.
        try {
            new CalendarEventHandler().updateCalendarEvent(ticketSummary.getDestination(), ticketSummary.getBpTime());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
