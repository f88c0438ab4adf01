/*
 * Turns a scheduling request into a one-shot AlarmManager alarm that later starts
 * AlarmNotifyService, or cancels the alarms of a ticket. onHandleIntent reads the "alarm type"
 * extra. It derives a trigger time from the boarding or journey date minus a configured or fixed
 * offset, and builds a request code by adding a per-type offset to the next alarm id from
 * DbHelper. Ticket alarms go through scheduleAlarm, which first records the id against the ticket
 * via trackAlarm so that cancelAlarms can rebuild and cancel the same PendingIntents. Hotel and
 * immigration alarms go through scheduleIntentAlarm, which records nothing.
 */
package in.redbus.android.notification.localNotification;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;

import in.redbus.android.data.objects.AlarmTracker;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import in.redbus.android.persistance.DbHelper;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

@EvdezoInclude
public class AlarmScheduleService extends IntentService {

    /**
     * Fetched at the start of each onHandleIntent; scheduleAlarm and scheduleIntentAlarm depend on
     * it having been set there first.
     */
    private AlarmManager alarmManager;
    private long journeyReminderTime;
    private long mmrEduTime, mmrBusInteriorsTime, mmrDepartureTime;

    public AlarmScheduleService() {
        super("AlarmScheduleService");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Offsets from this base: +1 boarding reminder, +2 feedback, +3 hotel nudge, +4 journey
        // reminder, +5 immigration tips.
        int alarmId = DbHelper.getNextAlarmId();

        // -1 is the default when the extra is absent, and any negative type skips scheduling. A
        // type outside 0 to 5 matches no case. Both still reach completeWakefulIntent.
        int notificationType = intent.getIntExtra("alarm type", -1);

        mmrEduTime = MemCache.getFeatureConfig().getMmrEduTime();
        mmrBusInteriorsTime = MemCache.getFeatureConfig().getMmrBusInteriorsTime();
        mmrDepartureTime = MemCache.getFeatureConfig().getMmrDepartureTime();
        journeyReminderTime = MemCache.getFeatureConfig().getJourneyReminderTime();
        if (notificationType > -1) {
            String tin = intent.getStringExtra("ticket_id");
            switch (notificationType) {

                // boarding point reminder
                case 0:

                    if (MemCache.getFeatureConfig().isMMREnabled()) {

                        // Fires mmrBusInteriorsTime milliseconds before boarding, and only when
                        // MMR is enabled; with it off, case 0 schedules nothing.
                        long interioralarm =
                                Utils.getDate(intent.getStringExtra("boarding date")) - mmrBusInteriorsTime;
                        alarmId++;
                        scheduleAlarm(interioralarm, "alarm mmr boarding point", alarmId, tin);
                    }
                    break;

                // feedback, 12 hours after boarding
                case 2:
                    Calendar feedbackTime = Calendar.getInstance();
                    feedbackTime.setTimeInMillis(Utils.getDate(intent.getStringExtra("boarding date")));
                    // Calendar.HOUR adds 12 hours and rolls the date when needed, so boarding at
                    // 20:00 gives a feedback alarm at 08:00 the next day.
                    feedbackTime.add(Calendar.HOUR, 12);
                    alarmId += 2;
                    scheduleAlarm(feedbackTime.getTimeInMillis(), "alarm feedback", alarmId, tin);
                    break;

                // journey reminder, 24 hours before boarding
                case 4:
                    long jouneryTimeAlarm =
                            Utils.getDate(intent.getStringExtra("boarding date")) - TimeUnit.HOURS.toMillis(24);
                    // With getNextAlarmId returning 100, this reminder uses request code 104 and
                    // the feedback alarm above uses 102.
                    alarmId += 4;
                    scheduleAlarm(jouneryTimeAlarm, "alarm journey reminder", alarmId, tin);

                    break;

                // cancel alarms of the ticket
                case 1:
                    cancelAlarms(tin);
                    break;

                // hotel booking nudge
                case 3:
                    JourneyFeatureData journeyData =
                            intent.getParcelableExtra("bus_journey_data");

                    // Timed from the parcelable journey date rather than the boarding date string,
                    // minus getHotelNotificationBeforeDoj milliseconds.
                    long currentTimeInMillis =
                            (journeyData.getJourneyDateObject().getTime()) - (MemCache.getFeatureConfig().getHotelNotificationBeforeDoj());
                    Intent alarmIntent = new Intent(this, AlarmNotifyService.class);
                    alarmIntent.putExtra("bus_journey_data", journeyData);
                    alarmIntent.putExtra("launch_hotel_search_by_doj", intent.getBooleanExtra("launch_hotel_search_by_doj", false));
                    alarmId += 3;
                    // No tracker row is written on this path, so cancelAlarms for a ticket does
                    // not cancel this alarm.
                    scheduleIntentAlarm(alarmIntent, currentTimeInMillis, "hotel_book", alarmId);

                    break;
                // immigration tips for cross country journeys
                case 5:
                    // getImmigrationPushTriggerTime is treated as hours and converted to
                    // milliseconds, so a value of 6 fires six hours before boarding.
                    long immigrationAlarmTime =
                            Utils.getDate(intent.getStringExtra("boarding date")) -
                                    TimeUnit.HOURS.toMillis(MemCache.getFeatureConfig().getImmigrationPushTriggerTime());
                    Intent immigrationAlarmIntent = new Intent(this, AlarmNotifyService.class);
                    immigrationAlarmIntent.putExtra("DESTINATION_CITY", intent.getStringExtra("DESTINATION_CITY"));
                    immigrationAlarmIntent.putExtra("immigration_tip_url", MemCache.getURLConfig().getImmigrationTipsUrl());
                    alarmId += 5;
                    scheduleIntentAlarm(immigrationAlarmIntent, immigrationAlarmTime, "alarm cross country", alarmId);
                    break;
            }
        }
        // Reached after every branch, including missing or unknown types, so the wakeful hand-off
        // from AlarmReceiver is completed.
        AlarmReceiver.completeWakefulIntent(intent);
    }

    /**
     * Stores the tracker before creating the PendingIntent, so the request code is on record for
     * cancelAlarms. The request code keeps the alarms of one ticket apart. With flags 0, an
     * existing matching PendingIntent with the same code is reused with its old extras rather than
     * updated.
     */
    private void scheduleAlarm(long alarmInMillis, String notifyAction, int alarmIdNo, String tin) {
        trackAlarm(tin, alarmIdNo);
        Intent intent = new Intent(this, AlarmNotifyService.class);
        intent.putExtra("alarm class type", notifyAction);
        intent.putExtra("ticket_id", tin);
        PendingIntent pendingIntent =
                PendingIntent.getService(this, alarmIdNo, intent, 0);

        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device, and a time already in the
        // past fires right away.
        alarmManager.set(AlarmManager.RTC_WAKEUP, alarmInMillis, pendingIntent);
    }

    /**
     * Works like scheduleAlarm, but the caller builds the intent with its own extras, and no
     * ticket id or tracker row is involved.
     */
    private void scheduleIntentAlarm(Intent alarmIntent, long alarmInMillis, String notifyAction, int alarmIdNo) {
        alarmIntent.putExtra("alarm class type", notifyAction);
        PendingIntent pendingIntent =
                PendingIntent.getService(this, alarmIdNo, alarmIntent, 0);
        alarmManager.set(AlarmManager.RTC_WAKEUP, alarmInMillis, pendingIntent);
    }

    /**
     * Links an alarm request code to a ticket so cancelAlarms can find every code issued for it.
     */
    private void trackAlarm(String tin, int alarmId) {
        AlarmTracker alarmTracker = new AlarmTracker();
        alarmTracker.setAlarmId(alarmId);
        alarmTracker.setTin(tin);
        DbHelper.saveAlarmTracker(alarmTracker);
    }

    /**
     * Cancels alarm corresponding to ticket Id
     *
     * @param tin Ticket Id for which alarm is to be cancelled
     */
    public void cancelAlarms(String tin) {
        // A null ticket id skips the lookup, and nothing is cancelled.
        List<AlarmTracker> trackers = tin != null ? DbHelper.getAlarmTrackers(tin) : null;
        if (trackers != null && trackers.size() > 0) {
            // Every tracked request code of the ticket is cancelled. The bare intent matches
            // because extras are ignored when matching.
            Intent intent = new Intent(this, AlarmNotifyService.class);
            // Fetched locally because cancelAlarms is public and may run when onHandleIntent has
            // not set the field.
            AlarmManager alarmManager1 = (AlarmManager) getSystemService(ALARM_SERVICE);
            for (Object tracker : trackers) {
                int alarmId = ((AlarmTracker) tracker).getAlarmId();
                // The rebuilt PendingIntent has the same component and request code that
                // scheduleAlarm used, and that is what lets cancel match it.
                alarmManager1.cancel(PendingIntent.getService(this, alarmId, intent, 0));
            }


        }
    }
}
