/*
 * Turns the extras of a scheduled job into local notifications. onStartJob reads the tag and
 * ticket id from the job extras, gets the notification manager and passes both to handleTag.
 * handleTag first checks whether the tag contains one of three push names and builds those intents
 * itself, then matches the tag exactly in a switch to pick a show method. The show methods fill a
 * BackgroundNotificationBuilder with a title, a message and a numeric configuration.
 * showNotification or showNotificationWithExtras then turns that into an intent whose sid is the
 * configuration, and putConfigurationExtras adds the extras that configuration needs before
 * RBNotificationBuilder builds the notification.
 */
package in.redbus.android.notification.LocalNotifier;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.communicator.VehicleTrackingCommunicator;
import com.lorralin.core.entities.common.TicketSummary;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import in.redbus.android.myBookings.LocalUgcPushHelper;
import in.redbus.android.notification.RBNotificationBuilder;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.persistance.TicketsHelper;
import in.redbus.android.util.L;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;

import java.util.Calendar;
import java.util.Locale;

/**
 * Both job callbacks return false, so the job counts as finished when onStartJob returns, and a
 * stopped job is not rescheduled.
 */
public class BackgroundService extends JobService {

    /**
     * The amenities and rest stop pushes share this id, so a later one of them replaces an earlier
     * one that is still showing.
     */
    public static final int NOTIFICATION_ID_UGC_FEEDBACK = 20;
    /**
     * Set in onStartJob only when a tag is present, before handleTag runs; every path that posts
     * through this field runs after that assignment.
     */
    private NotificationManager notificationManager;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Bundle bundle = jobParameters.getExtras();
        // Read once here and handed to handleTag; the mmr, feedback and journey reminder cases
        // check it for null before using it.
        String tin = bundle.getString("ticket_id");

        if(bundle.containsKey("tag")) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            handleTag(bundle, tin);
        }else {
            // A failure while logging to Crashlytics is swallowed so the job still finishes
            // normally.
            try{
                FirebaseCrashlytics.getInstance().log("Background service error No tag found");
            }catch (Exception e) {

            }
            L.e("DOES NOT CONTAIN KEY TAG");
        }
        // Every notification has already been posted synchronously, so no work is left running in
        // the background.
        return false;
    }

    /**
     * Adds the extras that belong to the builder's configuration, which is also sent as sid. For
     * example, configuration 22 copies the tin under ticket_id and the country under Country_Name;
     * a configuration not listed here adds nothing.
     */
    private void putConfigurationExtras(BackgroundNotificationBuilder builder, Intent intent) {
        switch (builder.getConfiguration()) {
            // Both the DP alarm and journey reminder notifications use this case; the reminder
            // never sets dpAlarm, so the builder's default false is sent.
            case 6: {
                intent.putExtra("tin", builder.getTin());
                intent.putExtra("fromDpAlarmPush", builder.isDpAlarm());
                break;
            }
            case 22: {
                intent.putExtra("ticket_id", builder.getTin());
                intent.putExtra("Country_Name", builder.getCountry());
                break;
            }
            // Sends the same keys as configuration 22.
            case 24: {
                intent.putExtra("ticket_id", builder.getTin());
                intent.putExtra("Country_Name", builder.getCountry());
                break;
            }
            case 11: {
                intent.putExtra("immigration_tip_url", builder.getCrossCountryUrl());
                break;
            }
            case 23: {
                intent.putExtra("launch_hotel_search_by_doj", builder.isHotelLaunch());
                intent.putExtra("bus_journey_data", builder.getJourneyFeatureData());
                break;
            }
            default: {
            }

        }
    }

    /**
     * Holds the values for one notification. Most setters return this for chaining, but
     * setDpAlarm, setCountry, setCrossCountryUrl and setJourneyFeatureData return void, so they
     * can only end a chain or be called on their own.
     */
    private static class BackgroundNotificationBuilder {
        /**
         * Numeric kind of notification: it is sent as the sid extra and picks the extras in
         * putConfigurationExtras (6, 11, 22, 23 and 24 are handled there).
         */
        private int configuration;
        private String message;
        private String title;
        private String tin;
        private String country;
        private String crossCountryUrl;
        private boolean dpAlarm;
        private JourneyFeatureData journeyFeatureData;
        private boolean hotelLaunch;

        public int getConfiguration() {
            return configuration;
        }

        public BackgroundNotificationBuilder setConfiguration(int configuration) {
            this.configuration = configuration;
            return this;
        }

        public String getMessage() {
            return message;
        }

        public BackgroundNotificationBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public String getTin() {
            return tin;
        }

        public boolean isDpAlarm() {
            return dpAlarm;
        }

        public void setDpAlarm(boolean dpAlarm) {
            this.dpAlarm = dpAlarm;
        }

        public BackgroundNotificationBuilder setTin(String tin) {
            this.tin = tin;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public BackgroundNotificationBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCrossCountryUrl() {
            return crossCountryUrl;
        }

        public void setCrossCountryUrl(String crossCountryUrl) {
            this.crossCountryUrl = crossCountryUrl;
        }

        public void setJourneyFeatureData(JourneyFeatureData journeyFeatureData) {
            this.journeyFeatureData = journeyFeatureData;
        }

        public JourneyFeatureData getJourneyFeatureData() {
            return journeyFeatureData;
        }

        public boolean isHotelLaunch() {
            return hotelLaunch;
        }

        public BackgroundNotificationBuilder setHotelLaunch(boolean hotelLaunch) {
            this.hotelLaunch = hotelLaunch;
            return this;
        }
    }

    /**
     * When dpName is non-empty, the result is text_planning_stay, then text_near, then the drop
     * point name. Otherwise it is text_planning_stay, then text_in, then the destination city. The
     * parts are joined by single spaces, and a null dpName counts as empty, so a missing dp_name
     * falls back to the city.
     */
    private String buildPlanningStayText(String dpName, String destinationCity) {

        if (!TextUtils.isEmpty(dpName)) {
            return getString(R.string.text_planning_stay) + " " + getString(R.string.text_near) + " " + dpName;
        } else {
            return getString(R.string.text_planning_stay) + " " + getString(R.string.text_in) + " " + destinationCity;
        }
    }

    /**
     * The city name fills the format argument of the title, and configuration 11 makes
     * putConfigurationExtras forward the URL under immigration_tip_url.
     */
    @SuppressLint("StringFormatInvalid")
    private void showCrossCountryNotification(final String cityName, final String crossCountryUrl) {
        BackgroundNotificationBuilder builder = new BackgroundNotificationBuilder();
        builder.setTitle(getString(R.string.cross_country_title, cityName))
                .setMessage(getString(R.string.cross_country_message))
                .setConfiguration(11)
                .setCrossCountryUrl(crossCountryUrl);
        showNotification(builder);
    }

    /**
     * Configuration 6 sends the ticket id as tin and the flag as fromDpAlarmPush.
     */
    private void showDpAlarmNotification(boolean isDpAlarm, String tin) {
        BackgroundNotificationBuilder builder = new BackgroundNotificationBuilder();
        builder.setTitle(getString(R.string.set_alarm))
                .setMessage(getString(R.string.dp_alarm_push_message))
                .setConfiguration(6)
                .setTin(tin).setDpAlarm(isDpAlarm);
        showNotification(builder);
    }

    /**
     * Configuration 22 adds the ticket id under ticket_id.
     */
    private void showFeedbackNotification(String tin) {
        BackgroundNotificationBuilder builder = new BackgroundNotificationBuilder();
        builder.setTitle(getString(R.string.feedback_trip))
                .setMessage(getString(R.string.feedback_msg))
                .setConfiguration(22).setTin(tin);
        showNotification(builder);
    }

    /**
     * Nothing is posted unless a feature config exists and has a non-empty cross-sell message,
     * which then becomes the notification text.
     */
    private void showCrossSellNotification(Bundle bundle) {
        if (MemCache.getFeatureConfig() == null ||
                TextUtils.isEmpty(MemCache.getFeatureConfig().getCrossSellNotifMsg())) {
            return;
        }

        String dpName = bundle.getString("dp_name");
        String destinationCity = bundle.getString("DestinationCity");
        BackgroundNotificationBuilder builder = new BackgroundNotificationBuilder();
        builder.setTitle(buildPlanningStayText(dpName, destinationCity))
                .setMessage(MemCache.getFeatureConfig().getCrossSellNotifMsg())
                .setConfiguration(23)
                .setHotelLaunch(true);
        // The whole job bundle is copied into the intent, so its journey details travel with the
        // notification.
        showNotificationWithExtras(builder, bundle);
    }

    private void showJourneyReminderNotification(String tin) {
        // Looks up the stored bus ticket by tin; if there is no ticket or no boarding time, only
        // an error is logged.
        TicketSummary ticketSummary = TicketsHelper.getBusTicketSummaryUsingTin(tin, this);
        if (ticketSummary != null && ticketSummary.getBpTime() != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Utils.getDate(ticketSummary.getBpTime()));

            // 12-hour clock shows 12 instead of 0 for noon and midnight
            int hour = calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR);
            // The title is trip_to, the destination, on, the day of month and the short month name
            // in the default locale, each joined by one space.
            String title = getString(R.string.trip_to) + " "
                    + ticketSummary.getDestination() + " "
                    + getString(R.string.on) + " "
                    + calendar.get(Calendar.DAY_OF_MONTH) + " "
                    + calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
            // Example: a boarding time of 00:05 gives hour 12, minute "05" and am, so the text
            // ends "12:05 am"; 13:07 gives hour 1 and ends "1:07 pm".
            String message = getString(R.string.boarding_point_subtext) + " "
                    + ticketSummary.getSource() + " "
                    + getString(R.string.at) + " "
                    + hour + ":"
                    + String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.MINUTE)) + " "
                    + (calendar.get(Calendar.AM_PM) == Calendar.PM ? "pm" : "am");

            // Configuration 6 is the one the DP alarm uses, so this notification gets the same tin
            // extra and fromDpAlarmPush set to false.
            BackgroundNotificationBuilder builder = new BackgroundNotificationBuilder();
            builder.setTitle(title).setMessage(message)
                    .setConfiguration(6).setTin(tin);
            showNotification(builder);
        } else {
            L.e("No ticket found for the tin");
        }
    }

    /**
     * Posts only when VehicleTrackingCommunicator returns an intent for the bundle. Auto-cancel
     * removes the notification once it is tapped, and id 113 keeps it apart from the other ids
     * used in this class.
     */
    private void showVehicleTrackingNotification(Bundle bundle) {
        Intent intent = VehicleTrackingCommunicator.getIntent(bundle);
        if (intent != null) {
            intent.putExtra("vehicleTrackingFeedback", true);
            Notification notification = RBNotificationBuilder.getBuilder(intent).build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // Gets its own manager instead of using the field set in onStartJob.
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.notify(113, notification);
            }
        }
    }

    /**
     * The contains checks on the tag run first, in order, and then the exact-match switch. The
     * dropping point push branch returns before the switch. The amenities and rest stop branches
     * do not return, so their tag is also matched against the switch cases below.
     */
    private void handleTag(Bundle bundle, String tin) {
        String localTag = bundle.getString("tag");
        if (localTag != null && (localTag.contains("dropping_point_push_service"))) {
            //Logic for if user already discarded the push
            String localAlarmKey = bundle.getString("UgcAlarmKey");
            SharedPreferences sharedPrefs = SharedPreferenceManager.getUGCSharedPrefs();
            sharedPrefs.edit().remove(localAlarmKey).apply(); //remove this alarm

            //send push
            Intent intent = new Intent();
            // The bundle is copied first so the explicit puts below replace keys of the same name;
            // Tin is filled from the ticket_id value.
            intent.putExtras(bundle);
            intent.putExtra("title", "User Feedback");
            intent.putExtra("message", "Rate your trip");
            intent.putExtra("sid", "26");

            intent.putExtra("ServiceProviderName", bundle.getString("ServiceProviderName"));
            intent.putExtra("Source", bundle.getString("Source"));
            intent.putExtra("Destination", bundle.getString("Destination"));
            intent.putExtra("Doj", bundle.getString("Doj"));
            intent.putExtra("OrderItemUUID", bundle.getString("OrderItemUUID"));
            intent.putExtra("Tin", bundle.getString("ticket_id"));
            intent.putExtra("UgcCountryISO", bundle.getString("UgcCountryISO"));
            intent.putExtra("UgcCountryLanguage", bundle.getString("UgcCountryLanguage"));

            // Falls back to the first push type's value when the bundle has no PUSH_TYPE.
            int pushCount = bundle.getInt("PUSH_TYPE", LocalUgcPushHelper.PushType.FIRST_PUSH.getValue());
            intent.putExtra("PUSH_TYPE", pushCount);

            NotificationCompat.Builder builder = RBNotificationBuilder.getBuilder(intent);
            // Id 1 is shared with showNotification and showNotificationWithExtras, so whichever of
            // these is posted last replaces the one showing.
            notificationManager.notify(1, builder.build());

            if(pushCount == 1) {
                //it means first push sent
                sendPushNotificationEvent("localpush");
            } else {
                // Any push count other than 1 is reported as the second push.
                sendPushNotificationEvent("secondpush");
            }
            return;

        } else if (localTag != null && (localTag.contains("amenities_push_service"))) {
            Intent intent = new Intent();
            intent.putExtras(bundle);
            String name = bundle.getString("UserName");
            intent.putExtra("title", getString(R.string.help_amenities_title));
            // The user name fills the format argument of the message string.
            intent.putExtra("message", String.format(getString(R.string.how_was_your_amenities), name));
            intent.putExtra("sid", "32");

            intent.putExtra("OrderItemUUID", bundle.getString("OrderItemUUID"));
            // Here the ticket id is read from the Tin key, not from ticket_id.
            intent.putExtra("tin", bundle.getString("Tin"));
            intent.putExtra("ROUTE_ID", bundle.getString("ROUTE_ID"));

            NotificationCompat.Builder builder = RBNotificationBuilder.getBuilder(intent);
            notificationManager.notify(NOTIFICATION_ID_UGC_FEEDBACK, builder.build());
        } else if (localTag != null && (localTag.contains("rest_stop_push_service"))) {
            Intent intent = new Intent();
            intent.putExtras(bundle);
            String name = bundle.getString("UserName");
            intent.putExtra("title", getString(R.string.help_rest_stop_title));
            intent.putExtra("message", String.format(getString(R.string.how_was_your_rest_stop), name));
            intent.putExtra("sid", "36");

            intent.putExtra("tin", bundle.getString("Tin"));
            intent.putExtra("OrderItemUUID", bundle.getString("OrderItemUUID"));
            intent.putExtra("RestStopId", bundle.getString("RestStopId"));

            NotificationCompat.Builder builder = RBNotificationBuilder.getBuilder(intent);
            notificationManager.notify(NOTIFICATION_ID_UGC_FEEDBACK, builder.build());
        }

        // Matches exact tag values; a tag that equals none of them is logged to Crashlytics and
        // the log.
        switch (localTag) {
            case "mmr":
                /**
                 * Handle MMR Notifications
                 */
                String country = bundle.getString("Country_Name");
                // This case only logs when data is missing and posts no notification either way.
                if (tin == null || country == null) {
                    L.e("MMR TIN OR COUNTRY NOT FOUND");
                    FirebaseCrashlytics.getInstance().log("MMR TIN OR COUNTRY NOT FOUND MMR TIN OR COUNTRY NOT FOUND");
                }
                break;
            case "feeback_service":
                /**
                 * Handle Feedback Notifications
                 */
                if (tin == null) {
                    L.e("FEEDBACK TIN NOT FOUND");
                    FirebaseCrashlytics.getInstance().log("FEEDBACK TIN NOT FOUND FEEDBACK TIN NOT FOUND");
                    return;
                }
                showFeedbackNotification(tin);
                break;
            case "cross_country_service":
                String crossCountryUrl = bundle.getString("immigration_tip_url");
                String cityName = bundle.getString("DESTINATION_CITY");
                showCrossCountryNotification(cityName, crossCountryUrl);
                break;
            case "dropping_point_service":
                // Bundle.getBoolean returns false when fromDpAlarmPush is absent.
                showDpAlarmNotification(bundle.getBoolean("fromDpAlarmPush"), bundle.getString("ticket_id"));
                break;
            case "journey_reminder_service":
                /**
                 * Handle Journey Reminder Notifications
                 */
                if (tin == null) {
                    L.e("JOURNEY REMINDER TIN NOT FOUND");
                    FirebaseCrashlytics.getInstance().log("JOURNEY REMINDER TIN NOT FOUND JOURNEY REMINDER TIN NOT FOUND");
                    return;
                }
                showJourneyReminderNotification(tin);
                break;
            // Both tags lead to the same cross-sell notification.
            case "hotel_after_booking":
            case "hotel_service":
                showCrossSellNotification(bundle);
                break;
            case "vehicle_tracking_feedback":
                showVehicleTrackingNotification(bundle);
                break;
            default:
                FirebaseCrashlytics.getInstance().log("Background service error No matching tag");

                L.e("DOES NOT MATCH WITH ANY TAG");
                break;
        }
    }

    /**
     * Posts nothing when the builder or its message is null or the message is empty. Unlike
     * showNotificationWithExtras, only title, message, sid and the configuration extras go into
     * the intent.
     */
    private void showNotification(BackgroundNotificationBuilder builder) {
        if (builder != null && builder.getMessage() != null && !builder.getMessage().isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("title", builder.getTitle());
            intent.putExtra("message", builder.getMessage());
            // Example: configuration 22 becomes the sid "22".
            intent.putExtra("sid", String.valueOf(builder.getConfiguration()));

            putConfigurationExtras(builder, intent);

            NotificationCompat.Builder notificationBuilder = RBNotificationBuilder.getBuilder(intent);
            notificationManager.notify(1, notificationBuilder.build());
        }
    }

    private void showNotificationWithExtras(BackgroundNotificationBuilder builder, Bundle bundle) {

        // Nothing is posted when the builder's message is null or empty. Bundle extras go in
        // first, so the title, message and sid put below replace any values the bundle already
        // has under those keys.
        if (builder != null && builder.getMessage() != null && !builder.getMessage().isEmpty()) {
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.putExtra("title", builder.getTitle());
            intent.putExtra("message", builder.getMessage());
            intent.putExtra("sid", String.valueOf(builder.getConfiguration()));

            putConfigurationExtras(builder, intent);

            NotificationCompat.Builder notificationBuilder = RBNotificationBuilder.getBuilder(intent);
            notificationManager.notify(1, notificationBuilder.build());
        }
    }


    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }

    /**
     * Reports a push-received analytics event with the given label, either localpush or secondpush
     * from handleTag.
     */
    private void sendPushNotificationEvent(String label){
     RBAnalyticsEventDispatcher.getInstance().getBusPushNotificationEvents().sendPushNotificationReceivedEvent(label);

    }
}
