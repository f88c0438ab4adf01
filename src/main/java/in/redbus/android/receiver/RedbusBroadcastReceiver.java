/*
 * Turns scheduled broadcasts into user notifications and, after the device boots, re-queues stored
 * dropping-point pushes. onReceive sends any intent whose action is neither BOOT_COMPLETED nor
 * TicketSync through a switch on the Intent Identifier extra. Case 3 downloads journey data and
 * posts a travel-advice inbox notification from the callback, case 2 calls
 * showLiveTrackNotification and case 4 calls showBoardingPointNotification. All three
 * notifications use id 12 and open the ticket in VelreNiaV3Activity or OldVelreNiaActivity, chosen
 * from the cached feature config. On boot, entries from the UGC shared preferences are parsed and
 * handed to LocalPushNotificationWorkScheduler.
 */
package in.redbus.android.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.R;
import in.redbus.android.busBooking.velrenia.ui.VelreNiaV3Activity;
import in.redbus.android.feedback.storage.TripDetailsModel;
import in.redbus.android.feedback.storage.TripDetailsWithCountry;
import in.redbus.android.mvp.network.DownloadJourneyNetworkManager;
import in.redbus.android.myBookings.LocalUgcPushHelper;
import in.redbus.android.myBookings.busBooking.OldVelreNiaActivity;
import in.redbus.android.notification.localnotifier.LocalPushNotificationWorkScheduler;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public class RedbusBroadcastReceiver  extends BroadcastReceiver {

    /**
     * Fetched again from the context just before each notification is posted, so it only holds the
     * most recent lookup.
     */
    public NotificationManager notificationManager;
    /**
     * Written by the case 3 download callback with the journey it received, before that journey is
     * checked for null.
     */
    public JourneyFeatureData journeyData;



    @Override
    public void onReceive(final Context context, Intent intent) {

        // Every path runs inside this one try, and its catch block is empty. An exception from a
        // missing extra, a failed parse or a cast therefore ends the broadcast with nothing
        // posted, nothing scheduled and nothing logged.
        try{
            L.d("redbusbroadcastreceiver onreceive");
            // Any action other than BOOT_COMPLETED or TicketSync, including an intent with no
            // action at all, is treated as a notification trigger. The two named actions go to the
            // rescheduling branch.
            if(!(intent.getAction() != null &&
                    (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED) || intent.getAction().equals("TicketSync")))){
                final Bundle bundle = intent.getExtras();
                String tinStringNumber;
                // Cash-on-delivery bookings carry their id under CodRefNo instead of TIN. Only
                // case 3 uses this value, while cases 2 and 4 read TIN directly.
                if (intent.getExtras().getBoolean("IsCod")){
                    tinStringNumber = intent.getExtras().getString("CodRefNo");
                }else{
                    tinStringNumber = intent.getExtras().getString("TIN");
                }
                // Identifiers other than 2, 3 and 4 match no case and do nothing.
                switch (bundle.getInt("Intent Identifier")){
                    // travel advice
                    case 3:
                        // The notification is built only inside onJourneyDownloaded. The two error
                        // callbacks just log and onNetworkNotAvailable is empty, so none of those
                        // outcomes posts anything.
                        new DownloadJourneyNetworkManager(tinStringNumber, new DownloadJourneyNetworkManager.DownloadJourneyDataCallback() {
                            @Override
                            public void onJourneyDownloaded(final JourneyFeatureData journeyData) {
                                Intent bookingIntent;
                                RedbusBroadcastReceiver.this.journeyData = journeyData;
                                notificationManager = (NotificationManager)
                                        context.getSystemService(Context.NOTIFICATION_SERVICE);
                                bookingIntent = new Intent(context ,OldVelreNiaActivity.class);
                                // If no feature config is cached, the old VelreNia screen stays
                                // the target.
                                if(MemCache.getFeatureConfig() != null) {

                                    /*
                                     * If newVelreNia feature flag is enabled , we show VelreNiaV3 else show Old one
                                     * flag for pilgrimage package is enabled,we show VelreNiaV3*/
                                    if((MemCache.getFeatureConfig().isNewVelreNiaEnabled())||(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()))
                                        bookingIntent = new Intent(context ,VelreNiaV3Activity.class);
                                }


                                bookingIntent.putExtra("ticket_id", tinStringNumber);
                                // Request code 0 with FLAG_UPDATE_CURRENT means Android reuses any
                                // existing PendingIntent for the same activity but replaces its
                                // extras, so ticket_id is always this ticket's.
                                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, bookingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                // The PendingIntent already exists at this point, but a null
                                // journey returns before anything is posted.
                                if (journeyData == null) {
                                    return;
                                }
                                String adviceTips = "";
                                NotificationCompat.InboxStyle notification = new NotificationCompat.InboxStyle();
                                // Each advice tip becomes one line of the expanded inbox style, in
                                // list order. The collapsed view shows "source to destination"
                                // instead.
                                for (String adviceTip : journeyData.getAdviceTips()) {
                                    adviceTips += adviceTip + "\n";
                                    notification.addLine(adviceTip);
                                }
                                notification.setBigContentTitle("advice from redBus.in");

                                final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                                        .setSmallIcon(R.drawable.notifications_logo_min)
                                        .setContentTitle("Travel advice from redBus.in")
                                        .setStyle(notification)
                                        .setContentText(journeyData.getSource() + " to " + journeyData.getDestination())
                                        .setAutoCancel(true);
                                builder.setContentIntent(contentIntent);
                                builder.setDefaults(Notification.DEFAULT_ALL);
                                // Id 12 is shared with the live-track and boarding-point
                                // notifications, so whichever of the three is posted last replaces
                                // any of the others still showing.
                                notificationManager.notify(12, builder.getNotification());
                            }
                            @Override
                            public void onError(int errorCode) {
                                L.e("downloadAndSaveInDB failed");
                            }

                            @Override
                            public void onDataErrorObject(int errorCode, Object detils) {
                                L.e("downloadAndSaveInDB failed");
                            }

                            @Override
                            public void onNetworkNotAvailable(int errorCode) {

                            }

                        }, false).downloadJourneyData();
                        break;
                    // live tracking started
                    case 2:
                        // Reads TIN regardless of IsCod; a missing TIN extra gives null as the
                        // ticket id.
                        String tin = intent.getExtras().getString("TIN");
                        bundle.getString("FROM_CITY");
                        String toCity = bundle.getString("TO_CITY");
                        String boardingPoint = bundle.getString("BOARDING_POINT");
                        showLiveTrackNotification(context, tin, toCity, boardingPoint);
                        break;
                    // time to reach the boarding point
                    case 4:
                        String tin1 = intent.getExtras().getString("TIN");
                        bundle.getString("FROM_CITY");
                        bundle.getString("FROM_CITY");
                        String boardingPoint1 = bundle.getString("BOARDING_POINT");
                        showBoardingPointNotification(context, tin1, boardingPoint1);
                        break;
                }
            }else{
                L.d("scheudling alarms for the tickets synced" + intent.getAction());
                // TicketSync also reaches this branch but only logs. The literal compared here is
                // the value of Intent.ACTION_BOOT_COMPLETED.
                if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")){
                    // Each key is a dropping-point push time that Utils.getDate turns into
                    // milliseconds. Each value is a string that
                    // LocalUgcPushHelper.getTripDetailsModel turns into trip details. A null or
                    // empty map means there is nothing to reschedule.
                    Map<String , ?> allSharedPref = SharedPreferenceManager.getUGCSharedPrefs().getAll();
                    if (allSharedPref==null || allSharedPref.size()==0){
                        return;
                    }
                    Set<? extends Map.Entry<String,?>> hashSet = allSharedPref.entrySet();
                    Map.Entry<String,String> latestEntry = null;
                    // Future push times are scheduled as they are met, and among past ones only
                    // the latest is kept. Example: with pushes at now minus 2 h, now minus 1 h and
                    // now plus 3 h, the plus 3 h entry is scheduled inside the loop. The minus 1 h
                    // entry wins latestEntry, so two pushes are scheduled and the minus 2 h entry
                    // is dropped.
                    for (Map.Entry<String,?> cur: hashSet){
                        String droppingPointPushTime = cur.getKey();
                        // The cast requires every stored value to be a String; any other type
                        // throws into the outer catch and stops the loop.
                        String data = (String)cur.getValue();
                        TripDetailsWithCountry details = LocalUgcPushHelper.getTripDetailsModel(data);
                        long droppingPointPushTimeMillis = Utils.getDate(droppingPointPushTime);
                        if (System.currentTimeMillis()<droppingPointPushTimeMillis){
                            TripDetailsModel tripDetailsModel = details.getTripDetailsModel();
                            LocalPushNotificationWorkScheduler.scheduleOrReplaceDroppingPointPush(context, tripDetailsModel, droppingPointPushTime, details.getCountryISO(), details.getCountryLanguage(),tripDetailsModel.getPushType());
                        }else if (latestEntry == null||(droppingPointPushTimeMillis>Utils.getDate(latestEntry.getKey()))){
                            latestEntry = new AbstractMap.SimpleEntry<>(droppingPointPushTime,data);
                        }
                    }

                    // latestEntry is null only when every stored time is in the future. Otherwise
                    // the newest past push goes to the same scheduler call as the future ones,
                    // with its own country ISO, language and push type.
                    if (latestEntry!=null){
                        String droppingPushTS = latestEntry.getKey();
                        TripDetailsWithCountry details = LocalUgcPushHelper.getTripDetailsModel(latestEntry.getValue());
                        TripDetailsModel tripDetailsModel = details.getTripDetailsModel();
                        LocalPushNotificationWorkScheduler.scheduleOrReplaceDroppingPointPush(context,tripDetailsModel,droppingPushTS,details.getCountryISO(),details.getCountryLanguage(),tripDetailsModel.getPushType());
                    }
                }
            }
        }catch (Exception e){
        }

    }



    /**
     * Posts the live-tracking notification. It picks the target screen with the same feature-flag
     * rule as the travel-advice case and, unlike the other two notifications, adds
     * isFromMyTrips=true to the intent.
     */
    public final void showLiveTrackNotification(Context context, String tinStringNumber, String toCity, String boardingPoint) {
        Intent bookingIntent;
        notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        bookingIntent = new Intent(context,OldVelreNiaActivity.class);
        if(MemCache.getFeatureConfig() != null) {

            /*
             * If newVelreNia feature flag is enabled , we show VelreNiaV3 else show Old one
             * flag for pilgrimage package is enabled,we show VelreNiaV3*/
            if((MemCache.getFeatureConfig().isNewVelreNiaEnabled())||(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()))
                bookingIntent = new Intent(context ,VelreNiaV3Activity.class);
        }
        bookingIntent.putExtra("ticket_id", tinStringNumber);
        bookingIntent.putExtra("isFromMyTrips",true);
        // Shares request code 0 with the other two notifications. Posting any of them for the same
        // activity therefore replaces this PendingIntent's extras, including isFromMyTrips.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, bookingIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.notifications_logo_min)
                .setContentTitle("Live track your bus to "+toCity)
                .setStyle(new NotificationCompat.BigTextStyle().bigText("Click to navigate to " + boardingPoint))
                .setContentText("Now you can live track your bus to " + toCity+" leaving from "+boardingPoint)
                .setAutoCancel(true);
        builder.setContentIntent(contentIntent);
        builder.setDefaults(Notification.DEFAULT_ALL);
        notificationManager.notify(12, builder.getNotification());
    }

    /**
     * Posts the reminder to leave for the boarding point. It uses the same target-screen rule and
     * request code as the other notifications but does not add isFromMyTrips.
     */
    public final void showBoardingPointNotification(Context context, String tinNumner, String boardingPoint) {
        Intent bookingIntent;
        notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        bookingIntent = new Intent(context, OldVelreNiaActivity.class);
        if(MemCache.getFeatureConfig() != null) {

            /*
             * If newVelreNia feature flag is enabled , we show VelreNiaV3 else show Old one
             * flag for pilgrimage package is enabled,we show VelreNiaV3*/
            if((MemCache.getFeatureConfig().isNewVelreNiaEnabled())||(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()))
                bookingIntent = new Intent(context ,VelreNiaV3Activity.class);
        }
        bookingIntent.putExtra("ticket_id", tinNumner);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, bookingIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.notifications_logo_min)
                .setContentTitle("Boarding Point Navigation ")
                .setContentText("Click to navigate to " + boardingPoint + ". Please leave early to avoid traffic and reach on time")
                .setStyle(new NotificationCompat.BigTextStyle().bigText("Click here to navigate to " + boardingPoint))
                .setAutoCancel(true);
        builder.setContentIntent(contentIntent);
        builder.setDefaults(Notification.DEFAULT_ALL);
        // Uses the same id 12, so it replaces a travel-advice or live-track notification still on
        // screen.
        notificationManager.notify(12, builder.getNotification());
    }

}
