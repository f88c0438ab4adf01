/*
 * Keeps the dropping-point alarm state for one journey in static fields and chains two network
 * requests. setJourneyData stores the journey. fetchAlarmStatus then snapshots the user's stored
 * choice from MemCache and queries the status endpoint. On a successful reply, handleAlarmStatus
 * pushes that choice to the update endpoint, but only when the server reports no alarm. The push
 * reply reaches scheduleCallback, which schedules a local notification at the boarding time plus a
 * configured number of minutes, if the choice was checked. Because the state is static, a later
 * setJourneyData changes the journey and choice that pending callbacks read.
 */
package in.redbus.android.droppingPointAlarmView;

import in.redbus.android.App;
import in.redbus.android.data.objects.mytrips.ticketDetails.DroppingPointAlarmResponse;
import in.redbus.android.data.objects.mytrips.ticketDetails.JourneyFeatureData1;
import in.redbus.android.network.DroppingPointAlarmAPI;
import in.redbus.android.notification.LocalNotifier.Scheduler;
import in.redbus.android.persistance.MemCache;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@EvdezoInclude
public class DroppingPointHelper {

    /**
     * Handles the status reply. Only a non-null reply with isStatus true moves on to
     * handleAlarmStatus.
     */
    private static final DroppingPointAlarmAPI.Callback alarmStatusCallback = new DroppingPointAlarmAPI.Callback() {

        @Override
        public void onResponse(DroppingPointAlarmResponse response) {
            // getClass() is this anonymous class. onResponse uses "a" with the response type,
            // onFailure uses "a" with int, and onError uses "b" with int.
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", DroppingPointAlarmResponse.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{response}).toPatchJoinPoint());
                return;
            }
            if (response != null && response.isStatus())
                handleAlarmStatus(response);
        }

        @Override
        public void onFailure(int method) {
            // Unless a patch is installed, a failure or error ends the chain: nothing is pushed or
            // scheduled, and the static state is left as it is.
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", int.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{method}).toPatchJoinPoint());
            }
        }

        @Override
        public void onError(int error) {
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "b", int.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{error}).toPatchJoinPoint());
            }
        }
    };

    /**
     * Scheduling runs only for a non-null response with isStatus true, and only when the user's
     * stored choice was checked.
     */
    private static final DroppingPointAlarmAPI.Callback scheduleCallback = new DroppingPointAlarmAPI.Callback() {

        @Override
        public void onResponse(DroppingPointAlarmResponse response) {
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", DroppingPointAlarmResponse.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{response}).toPatchJoinPoint());
                return;
            }
            // alarmChecked is read when the reply arrives, not when the push was sent. A
            // fetchAlarmStatus run in between can change the outcome.
            if (response != null && response.isStatus() && alarmChecked)
                scheduleAlarm(response);
        }

        @Override
        public void onFailure(int method) {
            // As in the status callback, failures and errors end the chain silently unless a patch
            // handles them.
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", int.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{method}).toPatchJoinPoint());
            }
        }

        @Override
        public void onError(int error) {
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "b", int.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{error}).toPatchJoinPoint());
            }
        }
    };

    /**
     * The last journey passed to setJourneyData. It is null before the first call, and every later
     * step checks it before use.
     */
    private static JourneyFeatureData1 journeyData;
    /**
     * A snapshot of the MemCache choice, refreshed only when fetchAlarmStatus actually sends a
     * request.
     */
    private static boolean alarmChecked;

    public static void setJourneyData(JourneyFeatureData1 journeyData){
        Patch patch = EvdezoCrashReporter.getPatch(DroppingPointHelper.class, "a", JourneyFeatureData1.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(DroppingPointHelper.class)
                    .setArguments(new Object[]{journeyData}).toPatchJoinPoint());
            return;
        }
        // The journey must be stored before fetching, because fetchAlarmStatus and both callbacks
        // read this static field rather than a parameter. A null journey is stored and the fetch
        // then does nothing.
        DroppingPointHelper.journeyData = journeyData;
        fetchAlarmStatus();
    }

    private static void fetchAlarmStatus(){
        Patch patch = EvdezoCrashReporter.getPatch(DroppingPointHelper.class, "a", (Class[]) null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(DroppingPointHelper.class)
                    .setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // A request is sent only when dropping-point details, operator id and service id are all
        // present. Otherwise nothing is sent and alarmChecked keeps its earlier value.
        if (journeyData != null && journeyData.getDPDetails() != null && journeyData.getYBOperatorId() != null &&
                journeyData.getYBServiceId() != null) {
            alarmChecked = MemCache.getInstance().isDpAlarmChecked();
            // Sends the journey together with the stored choice to the status endpoint, with
            // alarmStatusCallback receiving the reply.
            new DroppingPointAlarmAPI(
                    alarmStatusCallback,
                    journeyData,
                    alarmChecked,
                    "http://reports.tracking.example/ci/getRBDropAlarmStatus")
                    .execute(4);
        }
    }

    private static void handleAlarmStatus(DroppingPointAlarmResponse response){
        Patch patch = EvdezoCrashReporter.getPatch(DroppingPointHelper.class, "c", DroppingPointAlarmResponse.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(DroppingPointHelper.class)
                    .setArguments(new Object[]{response}).toPatchJoinPoint());
            return;
        }
        // These checks are repeated because journeyData may have been replaced while the request
        // was in flight. The push happens only when the server's alarm status is false. If the
        // server already reports an alarm, nothing is pushed and nothing is scheduled.
        if (journeyData != null && journeyData.getDPDetails() != null && journeyData.getYBOperatorId() != null &&
                journeyData.getYBServiceId() != null && response != null && response.isStatus() &&
                !response.getResponseDetails().getAlarmStatus()) {
            // The choice is pushed even when it is false. scheduleCallback then skips scheduling
            // for that case.
            pushAlarmSetting(alarmChecked);
        }
    }

    private static void pushAlarmSetting(boolean isChecked){
        Patch patch = EvdezoCrashReporter.getPatch(DroppingPointHelper.class, "a", boolean.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(DroppingPointHelper.class)
                    .setArguments(new Object[]{isChecked}).toPatchJoinPoint());
            return;
        }
        // The static journeyData is sent, so the push targets whichever journey is current when
        // this line runs.
        new DroppingPointAlarmAPI(
                scheduleCallback,
                journeyData,
                isChecked,
                "http://reports.tracking.example/ci/updateRBDropAlert"
                )
                .execute(3);
    }

    private static void scheduleAlarm(DroppingPointAlarmResponse response){
        Patch patch = EvdezoCrashReporter.getPatch(DroppingPointHelper.class, "d", DroppingPointAlarmResponse.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(DroppingPointHelper.class)
                    .setArguments(new Object[]{response}).toPatchJoinPoint());
            return;
        }
        // The alarm time is based on the getBPDetails date-time value, which is checked here
        // instead of the dropping-point details checked earlier.
        if (journeyData != null && journeyData.getBPDetails() != null) {
            String alarmTime = calculateAlarmTime(journeyData.getBPDetails().getDateTimeValue());
            scheduleNotification(alarmTime, journeyData.getTicketNo());
        }
    }

    private static String calculateAlarmTime(String boardingTime){
        Patch patch = EvdezoCrashReporter.getPatch(DroppingPointHelper.class, "a", String.class);
        if (patch != null && !patch.callSuper()) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(DroppingPointHelper.class)
                    .setArguments(new Object[]{boardingTime}).toPatchJoinPoint());
        }
        // The boarding time is parsed to milliseconds, then the MemCache duration is added in
        // minutes. For example, 21:30 plus 45 gives 22:15. Calendar.add carries into the date, so
        // 23:50 plus 30 gives 00:20 on the next day, and a negative duration moves the time
        // earlier.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(Utils.getDate(boardingTime));
        cal.add(Calendar.MINUTE, MemCache.getInstance().getDroppingPtAlarmPushDuration());
        // A new formatter is built on each call, using the device's default locale and time zone.
        // Seconds are dropped from the result.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm").format(cal.getTime());
    }

    private static void scheduleNotification(String alarmTime, String ticketNo){
        Patch patch = EvdezoCrashReporter.getPatch(DroppingPointHelper.class, "a", String.class, String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(DroppingPointHelper.class)
                    .setArguments(new Object[]{alarmTime, ticketNo}).toPatchJoinPoint());
            return;
        }
        // Without a patch, format never returns null, so a null alarmTime can come only from a
        // patched calculateAlarmTime. A null ticket number also skips scheduling.
        if (alarmTime != null && ticketNo != null)
            Scheduler.scheduleDropAlarm(App.getContext(), ticketNo, alarmTime);
    }

}
