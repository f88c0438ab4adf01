/*
 * Runs as an IntentService that re-registers two boarding reminders for the first ticket returned
 * by DbHelper.getUpcomingTickets, or stops itself when that list is empty. onHandleIntent computes
 * each alarm time as the ticket's boarding-point time minus an offset, taking the offsets from the
 * feature config when they are positive, and passes each time to scheduleAlarm. scheduleAlarm
 * records the alarm id and ticket number through trackAlarm, then sets a wake-up alarm that starts
 * AlarmNotifyService with the alarm type and ticket number as extras. Each method runs a
 * crash-reporter patch instead of its body when one is found.
 */
package in.redbus.android.receiver;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import in.redbus.android.data.objects.AlarmTracker;
import in.redbus.android.data.objects.TicketSummary;
import in.redbus.android.notification.localNotification.AlarmNotifyService;
import in.redbus.android.persistance.DbHelper;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.util.L;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.List;

@EvdezoInclude
public class AlarmRescheduler extends IntentService {

    /**
     * Assigned at the start of every onHandleIntent run, before scheduleAlarm uses it.
     */
    private AlarmManager alarmManager;

    public AlarmRescheduler() {
        super("Alarm Reschedule");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Patch patch = EvdezoCrashReporter.getPatch(AlarmRescheduler.class, "onHandleIntent", Intent.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{intent}).toPatchJoinPoint());
            return;
        }
        L.d("SERV:+RE SCHEDULE");
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Default offsets before boarding time: 2 hours and 15 minutes
        long walkInTime = 7200000;
        long walkOutTime = 900000;
        List<TicketSummary> upcomingTickets = DbHelper.getUpcomingTickets(this);
        // Only the first ticket in the list gets alarms; later tickets are not scheduled here.
        if (upcomingTickets.size() > 0) {
            // Two consecutive ids are used: id for the first alarm and id + 1 for the second.
            int     id  = DbHelper.getNextAlarmId();
            // A config value of 0 or less keeps the default; a value of 3600000 moves the first
            // alarm to one hour before boarding.
            boolean all = MemCache.getFeatureConfig().getMmrEduTime() > 0;
            if (all) {
                walkInTime = MemCache.getFeatureConfig().getMmrEduTime();
            }
            boolean all1 = MemCache.getFeatureConfig().getMmrBusInteriorsTime() > 0;
            if (all1) {
                walkOutTime = MemCache.getFeatureConfig().getMmrBusInteriorsTime();
            }
            // Example: with a boarding time of 18:00 and the default offsets, the alarms fire at
            // 16:00 and 17:45.
            long alarmTime = Utils.getDate(upcomingTickets.get(0).getBpTime()) - walkInTime;
            scheduleAlarm(alarmTime, "alarm mmr edu", id, upcomingTickets.get(0).getTicketNo());
            alarmTime = Utils.getDate(upcomingTickets.get(0).getBpTime()) - walkOutTime;
            scheduleAlarm(alarmTime, "alarm mmr boarding point", ++id, upcomingTickets.get(0).getTicketNo());
        } else {
            stopSelf();
        }
    }

    private void scheduleAlarm(long alarmTime, String alarmClass, int id, String TIN) {
        // The patch is looked up by the name "a" plus parameter types, and the parameter types are
        // what tell this method apart from trackAlarm.
        Patch patch = EvdezoCrashReporter.getPatch(AlarmRescheduler.class, "a", Long.TYPE, String.class, Integer.TYPE, String.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Long(alarmTime), alarmClass, new Integer(id), TIN}).toPatchJoinPoint());
            return;
        }
        trackAlarm(TIN, id);
        Intent alarm = new Intent(this, AlarmNotifyService.class).putExtra("alarm class type", alarmClass).putExtra("ticket_id", TIN);
        // The id serves as the request code; PendingIntents differing only in extras count as
        // equal, so distinct ids keep the two alarms from replacing each other.
        PendingIntent alarmIntent = PendingIntent.getService(this, id, alarm, 0);
        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device; a time already in the
        // past fires right away.
        alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, alarmIntent);
    }

    private void trackAlarm(String TIN, int id) {
        Patch patch = EvdezoCrashReporter.getPatch(AlarmRescheduler.class, "a", String.class, Integer.TYPE);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{TIN, new Integer(id)}).toPatchJoinPoint());
            return;
        }
        AlarmTracker alarmTracker = new AlarmTracker();
        alarmTracker.setAlarmId(id);
        alarmTracker.setTin(TIN);
        DbHelper.saveAlarmTracker(alarmTracker);
    }
}
