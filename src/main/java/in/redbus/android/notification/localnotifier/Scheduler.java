/*
 * Schedules one-shot local-notification jobs on FirebaseJobDispatcher, backed by the Google Play
 * driver, that run BackgroundService at a time derived from a trip. Each public scheduler fills a
 * Bundle with a "tag" string and trip fields, and turns a target timestamp into whole seconds from
 * now. All but the vehicle-tracking method clamp a negative delay to zero, so a past target fires
 * at once. It then hands off to one of two private builders, which differ only in whether a job
 * with the same tag is replaced. No state is kept between calls; every call builds a new
 * dispatcher. The cancel methods rebuild the job tag strings by hand, so they must stay in step
 * with the tags used when scheduling.
 */
package in.redbus.android.notification.LocalNotifier;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.Trigger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import in.redbus.android.feedback.storage.TripDetailsModel;
import in.redbus.android.hotel.utils.HotelUtils;
import in.redbus.android.myBookings.LocalUgcPushHelper;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.L;
import in.redbus.android.util.Utils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class Scheduler {

    /**
     * Builds a job whose execution window starts and ends at the same delay in seconds.
     * Lifetime.FOREVER keeps it across device reboots. Replacement is left at its default, so an
     * existing job with the same tag is not replaced. mustSchedule throws instead of returning a
     * failure code when scheduling fails.
     */
    private static void scheduleJob(Context context, String tag, Bundle extras, int delay) {
        FirebaseJobDispatcher firebaseJobDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        Job myJob = firebaseJobDispatcher.newJobBuilder()
                .setService(BackgroundService.class)       // the JobService that will be called
                .setTag(tag)        // uniquely identifies the job
                .setLifetime(Lifetime.FOREVER)
                .setTrigger(Trigger.executionWindow(delay, delay))
                .setExtras(extras)
                .build();

        firebaseJobDispatcher.mustSchedule(myJob);
    }

    /**
     * Same job as scheduleJob, but with setReplaceCurrent(true), so a pending job with the same
     * tag is replaced by this one. Calling it again for the same trip moves the job rather than
     * adding a second one.
     */
    private static void scheduleOrReplaceJob(Context context, String tag, Bundle extras, int delay) {
        FirebaseJobDispatcher firebaseJobDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        Job myJob = firebaseJobDispatcher.newJobBuilder()
                .setReplaceCurrent(true)
                .setService(BackgroundService.class)       // the JobService that will be called
                .setTag(tag)        // uniquely identifies the job
                .setLifetime(Lifetime.FOREVER)
                .setTrigger(Trigger.executionWindow(delay, delay))
                .setExtras(extras)
                .build();

        firebaseJobDispatcher.mustSchedule(myJob);
    }

    /**
     * Schedules the immigration tips push a configured number of hours before the journey ends.
     */
    public static void scheduleCrossCountryService(Context context, String endDateTime, String destinationCityName) {
        // Gives up with a log and a Crashlytics breadcrumb when the tips URL or the destination
        // city is null or blank. In that case no job is scheduled.
        if (MemCache.getURLConfig().getImmigrationTipsUrl() == null || MemCache.getURLConfig().getImmigrationTipsUrl().trim().isEmpty() || destinationCityName == null || destinationCityName.trim().isEmpty()) {
            L.e("Immigration tips url should not be null");
            FirebaseCrashlytics.getInstance().log("Cross country error url or destination city  is null");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("immigration_tip_url", MemCache.getURLConfig().getImmigrationTipsUrl());
        bundle.putString("tag", "cross_country_service");
        bundle.putString("DESTINATION_CITY", destinationCityName);
        long endTimeInMillis = Utils.getDate(endDateTime);
        // Worked example: the journey ends at 20:00 and the configured trigger time is 3 hours, so
        // the target is 17:00. If it is now 15:00, the delay is 7,200,000 ms, which is 7200 s.
        long targetTime = endTimeInMillis - TimeUnit.HOURS.toMillis(MemCache.getFeatureConfig().getImmigrationPushTriggerTime());
        long triggerPushTime = getDelayMillis(targetTime);
        int triggerSeconds = millisToSeconds(triggerPushTime);
        // A journey ending within the trigger window gives a negative delay; zero makes the job
        // run as soon as the dispatcher allows.
        if (triggerSeconds < 0) {
            triggerSeconds = 0;
        }
        scheduleJob(context, "cross_country_service", bundle, triggerSeconds);
    }

    public static void scheduleJourneyReminderService(Context context, String endDateTime, String ticketId) {
        Bundle bundle = new Bundle();
        bundle.putString("ticket_id", ticketId);
        bundle.putString("tag", "journey_reminder_service");
        long endTimeInMillis = Utils.getDate(endDateTime);
        // The offset is a fixed six hours before the end time, not a configured value. A journey
        // ending at 22:00 targets 16:00.
        long targetTime = endTimeInMillis - TimeUnit.HOURS.toMillis(6);
        long triggerPushTime = getDelayMillis(targetTime);
        int triggerSeconds = millisToSeconds(triggerPushTime);
        if (triggerSeconds < 0) {
            triggerSeconds = 0;
        }

        scheduleJob(context, "journey_reminder_service", bundle, triggerSeconds);
    }

    public static void scheduleDroppingPointService(Context context, String ticketId, String dropPointTime) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromDpAlarmPush", true);
        bundle.putString("ticket_id", ticketId);
        bundle.putString("tag", "dropping_point_service");
        // No offset is applied: the job targets the drop-point time itself, and the
        // "fromDpAlarmPush" flag marks the job for BackgroundService.
        long time = getDelayMillis(Utils.getDate(dropPointTime));
        int triggerSeconds = millisToSeconds(time);
        if (triggerSeconds < 0) {
            triggerSeconds = 0;
        }
        scheduleJob(context, "dropping_point_service", bundle, triggerSeconds);
    }

    /**
     * The "mmr" job, which BackgroundService reads with ticket_id and Country_Name. GUESS: it fires
     * at the boarding time passed in.
     */
    public static void scheduleMMRNotification(Context context, String boardingDateTime, String ticketId, String countryName) {
        Bundle bundle = new Bundle();
        bundle.putString("ticket_id", ticketId);
        bundle.putString("Country_Name", countryName);
        bundle.putString("tag", "mmr");
        // The delay is measured straight to the boarding time, with no offset.
        int triggerSeconds = millisToSeconds(getDelayMillis(Utils.getDate(boardingDateTime)));
        if (triggerSeconds < 0) {
            triggerSeconds = 0;
        }
        scheduleJob(context, "mmr", bundle, triggerSeconds);
    }

    public static void scheduleCrossSellReminderService(Context context, JourneyFeatureData journeyData, String hotelCityId) {
        // Nothing is scheduled unless the feature config has a positive timer in minutes and a
        // non-empty message.
        if (MemCache.getFeatureConfig().getCrossSellNotifTimer() <= 0 || TextUtils.isEmpty(MemCache.getFeatureConfig().getCrossSellNotifMsg())) {
            return;
        }
        // The dropping-point date-time is used as the reference time, so the push targets the
        // configured number of minutes before arrival. For example, a 30-minute timer and a 14:00
        // drop time give a 13:30 target.
        String depDateTime = journeyData.getDPDetails().getDateTimeValue();
        long crossSellTimerInMillis = TimeUnit.MINUTES.toMillis(MemCache.getFeatureConfig().getCrossSellNotifTimer());
        long endTimeInMillis = Utils.getDate(depDateTime);
        long targetTime = endTimeInMillis - crossSellTimerInMillis;
        int triggerSeconds = millisToSeconds(getDelayMillis(targetTime));
        if (triggerSeconds < 0) {
            triggerSeconds = 0;
        }
        Bundle bundle = createCrossSellBundle(journeyData, hotelCityId, "hotel_service");
        scheduleJob(context, "hotel_service", bundle, triggerSeconds);
    }

    public static void scheduleCrossSellPush(Context context, JourneyFeatureData journeyData, String hotelCityId) {
        if (MemCache.getFeatureConfig().getCrossSellNotifTimer() <= 0 || TextUtils.isEmpty(MemCache.getFeatureConfig().getCrossSellNotifMsg())) {
            return;
        }
        // Unlike scheduleCrossSellReminderService, the delay counts from now rather than from a
        // trip time. A 30-minute timer gives 1,800,000 ms, which is 1800 s.
        int triggerSeconds = millisToSeconds(TimeUnit.MINUTES.toMillis(MemCache.getFeatureConfig().getCrossSellNotifTimer()));
        if (triggerSeconds < 0) {
            triggerSeconds = 0;
        }
        Bundle bundle = createCrossSellBundle(journeyData, hotelCityId, "hotel_after_booking");
        scheduleJob(context, "hotel_after_booking", bundle, triggerSeconds);
    }

    /**
     * Flattens the journey into Bundle extras; a missing drop, boarding, fare, duration or
     * bus-type value becomes an empty string, 0.0 or false. The ticket number goes in under both
     * "ticket_id" and "TIN", and the type argument becomes the "tag" value.
     */
    private static Bundle createCrossSellBundle(JourneyFeatureData journeyData, String hotelCityId, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("ticket_id", journeyData.getTicketNo());
        bundle.putString("tag", type);
        bundle.putString("dp_name", journeyData.getDPDetails() != null ? journeyData.getDPDetails().getLocation() : "");
        bundle.putString("destination_id", journeyData.getDestinationId());
        bundle.putDouble("ticket_price", journeyData.getTicketFare() != null ? journeyData.getTicketFare().getAmount() : 0.0);
        bundle.putString("travel_duration", journeyData.getTravelDuration() != null ? journeyData.getTravelDuration() : "");
        bundle.putBoolean("is_ac_bus", journeyData.getBusType() != null ? HotelUtils.isAcBus(journeyData.getBusType()) : false);
        bundle.putString("dp_id", journeyData.getDPDetails() != null ? journeyData.getDPDetails().getId() : "");
        bundle.putString("boarding_date_time", journeyData.getBPDetails() != null ? journeyData.getBPDetails().getDateTimeValue() : "");
        bundle.putString("dropping_date_time", journeyData.getDPDetails() != null ? journeyData.getDPDetails().getDateTimeValue() : "");
        bundle.putString("NumberOfSeat", journeyData.getNoofSeats());
        bundle.putString("DestinationCity", journeyData.getDestination());
        bundle.putString("hotel_city_id", hotelCityId);
        bundle.putString("TIN", journeyData.getTicketNo());
        bundle.putString("dp_lat_long", journeyData.getDPDetails() != null ? journeyData.getDPDetails().getLatLong() : "");
        bundle.putBoolean("isCrossSell", true);
        return bundle;
    }

    /**
     * Fires about an hour from now. The caller's extras Bundle gets the "tag" key written into it
     * directly. Because getDelayMillis reads the clock again, the delay comes out at 3599 or 3600
     * seconds, so no clamp is applied.
     */
    public static void scheduleVehicleTrackingFeedbackNotification(Context context, Bundle extras) {
        long endTimeInMillis = System.currentTimeMillis();
        long targetTime = endTimeInMillis + TimeUnit.MINUTES.toMillis(60);
        int triggerTimeInSeconds = millisToSeconds(getDelayMillis(targetTime));
        extras.putString("tag", "vehicle_tracking_feedback");
        scheduleJob(context, "vehicle_tracking_feedback", extras, triggerTimeInSeconds);
    }

    /**
     * Uses the device clock at the moment of the call; the result is negative when the target has
     * passed.
     */
    private static long getDelayMillis(long targetTime) {
        Calendar currentCalendar = Calendar.getInstance();
        long currentTimeMillis = currentCalendar.getTimeInMillis();
        return targetTime - currentTimeMillis;
    }

    private static int millisToSeconds(long millis) {
        // Float division followed by the cast truncates toward zero: 1500 ms gives 1 and -1500 ms
        // gives -1. Values beyond int range are clamped to Integer.MAX_VALUE or MIN_VALUE by the
        // narrowing rules.
        return (int) (millis / 1000f);
    }

    /**
     * The job tag appends the push type to the ticket number, so each push type for one ticket has
     * its own job and is replaced on its own. The Bundle's "tag" value leaves the push-type suffix
     * out.
     */
    public static void scheduleOrReplaceDroppingPointPush(Context context, TripDetailsModel model, String dpTime, String countryISO, String countryLanguage, LocalUgcPushHelper.PushType pushType) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", "dropping_point_push_service_" + model.getTin());
        bundle.putString("ServiceProviderName", model.getBusOperator());
        bundle.putString("Source", model.getSource());
        bundle.putString("Destination", model.getDestination());
        // "Doj" is only written when a journey date exists, so BackgroundService may find the key
        // absent.
        if (model.getJourneyDate() != null) {
            bundle.putString("Doj", DateUtils.formatDate(model.getJourneyDate(), "yyyy-MM-dd HH:mm:ss"));
        }
        bundle.putString("OrderItemUUID", model.getOrderItemUUID());
        bundle.putString("UgcAlarmKey", dpTime);
        bundle.putString("ticket_id", model.getTin());
        bundle.putString("UgcCountryISO", countryISO);
        bundle.putString("UgcCountryLanguage", countryLanguage);
        bundle.putString("UserName", model.getUserName());
        bundle.putInt("PUSH_TYPE", pushType.getValue());
        // The job targets dpTime itself; the same string is also passed on as "UgcAlarmKey".
        int triggerSeconds = millisToSeconds(getDelayMillis(Utils.getDate(dpTime)));
        if (triggerSeconds < 0) {
            triggerSeconds = 0;
        }
        scheduleOrReplaceJob(context, "dropping_point_push_service_" + model.getTin() + "_" + pushType.getValue(), bundle, triggerSeconds);
    }


    /**
     * Rebuilds the tag in the form used by scheduleOrReplaceDroppingPointPush, ticket number plus
     * push type, so it cancels only that push type for that ticket.
     */
    public static void cancelDroppingPointPush(Context context, String tin, LocalUgcPushHelper.PushType pushType) {
        FirebaseJobDispatcher firebaseJobDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        firebaseJobDispatcher.cancel("dropping_point_push_service_" + tin + "_" + pushType.getValue());

    }


    public static void scheduleOrReplaceRestStopPush(Context context, String userName, String tin, String orderItemUuid, String restStopId, String dpTime, String pushId) {
        Bundle bundle = new Bundle();
        // Keyed by pushId alone, so each rest stop push is scheduled, replaced and cancelled by
        // that id, independent of the ticket.
        bundle.putString("tag", "rest_stop_push_service_" + pushId);
        bundle.putString("UserName", userName);
        bundle.putString("Tin", tin);
        bundle.putString("OrderItemUUID", orderItemUuid);
        bundle.putString("RestStopId", restStopId);
        int triggerSeconds = millisToSeconds(getDelayMillis(Utils.getDate(dpTime)));
        if (triggerSeconds < 0) {
            triggerSeconds = 0;
        }
        scheduleOrReplaceJob(context, "rest_stop_push_service_" + pushId, bundle, triggerSeconds);

    }

    public static void scheduleOrReplaceAmenitiesPush(Context context, String userName, String tin, String orderItemUuid, String routeId, String dpTime) {
        Bundle bundle = new Bundle();
        // Keyed by ticket number, so each ticket holds at most one amenities job and a later call
        // moves it.
        bundle.putString("tag", "amenities_push_service_" + tin);
        bundle.putString("UserName", userName);
        bundle.putString("OrderItemUUID", orderItemUuid);
        bundle.putString("Tin", tin);
        bundle.putString("ROUTE_ID", routeId);
        int triggerSeconds = millisToSeconds(getDelayMillis(Utils.getDate(dpTime)));
        if (triggerSeconds < 0) {
            triggerSeconds = 0;
        }
        scheduleOrReplaceJob(context, "amenities_push_service_" + tin, bundle, triggerSeconds);
    }


    /**
     * Cancels using the same "rest_stop_push_service_" plus pushId tag that
     * scheduleOrReplaceRestStopPush uses.
     */
    public static void cancelRestStopPush(Context context, String pushId) {
        FirebaseJobDispatcher firebaseJobDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        firebaseJobDispatcher.cancel("rest_stop_push_service_" + pushId);
    }
    /**
     * Cancels the tag made of the prefix and the ticket number only, with no push-type suffix.
     */
    public static void cancelDroppingPointPush(Context context, String tin) {
        FirebaseJobDispatcher firebaseJobDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        firebaseJobDispatcher.cancel("dropping_point_push_service_" + tin);
    }

    /**
     * Matches the amenities job tag, built from the ticket number alone.
     */
    public static void cancelAmenitiesPush(Context context, String tin) {
        FirebaseJobDispatcher firebaseJobDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        firebaseJobDispatcher.cancel("amenities_push_service_" + tin);
    }
}
