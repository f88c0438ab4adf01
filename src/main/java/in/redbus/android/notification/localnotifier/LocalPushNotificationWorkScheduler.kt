/*
 * Schedules one-time WorkManager jobs that later raise local notifications: dropping-point,
 * amenities, rest-stop, journey-reminder and vehicle-tracking-feedback jobs run
 * LocalPushNotificationWorker, while pay-at-bus voucher reminders run NotificationWorker. Each
 * scheduler packs its parameters into Data and turns a target time into a delay through
 * DateUtils.getMilliWithRespectToToday. Every path except vehicle tracking clamps that delay at
 * zero. Each path then enqueues under a unique work name built from a ticket, order or key. Of the
 * two enqueue helpers, REPLACE swaps out pending work of the same name and KEEP drops the new
 * request, and cancelScheduledPushNotification removes work by that same name.
 */
package `in`.redbus.android.notification.localnotifier

import android.content.Context
import android.os.Bundle
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.feedback.storage.TripDetailsModel
import `in`.redbus.android.myBookings.LocalUgcPushHelper
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.NotificationWorker
import `in`.redbus.android.util.Utils
import java.util.concurrent.TimeUnit

object LocalPushNotificationWorkScheduler {

    /**
     * Builds a one-shot request that waits delayMillis and then runs only while the network is
     * connected and the battery is not low, so it can fire later than the delay; REPLACE cancels
     * any unfinished work already under workName.
     */
    @JvmStatic
    fun enqueueReplacingWork(
        data: Data, context: Context, delayMillis: Long, workName: String
    ) {
        val request: OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(LocalPushNotificationWorker::class.java)
                .setInputData(data)
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                .setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresBatteryNotLow(true).build()
                ).build()

        WorkManager.getInstance(context)
            .enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, request)
    }

    /**
     * Same request as enqueueReplacingWork, but with KEEP: if work under workName is still pending
     * or running, this request is discarded, so the first scheduled time wins.
     */
    @JvmStatic
    fun enqueueKeepingWork(
        data: Data, context: Context, delayMillis: Long, workName: String
    ) {
        val request: OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(LocalPushNotificationWorker::class.java)
                .setInputData(data)
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                .setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresBatteryNotLow(true).build()
                ).build()

        WorkManager.getInstance(context)
            .enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, request)
    }

    /**
     * Work name joins the tin and the push type's value, so each push type for a ticket has its
     * own slot and rescheduling the same type replaces only that one; the tag in Data carries just
     * the tin.
     */
    @JvmStatic
    fun scheduleOrReplaceDroppingPointPush(
        context: Context,
        tripDetailsModel: TripDetailsModel,
        alarmInvokeTime: String?,
        countryISO: String?,
        countryLanguage: String?,
        pushType: LocalUgcPushHelper.PushType
    ) {
        val data = Data.Builder().apply {
            putString("tag", "dropping_point_push_service_${tripDetailsModel.tin}")
            putString(
                "ServiceProviderName",
                tripDetailsModel.busOperator
            )
            tripDetailsModel.source.let {
                putString("Source", tripDetailsModel.source)
            }
            tripDetailsModel.destination.let {
                putString("Destination", tripDetailsModel.destination)
            }
            // Doj is added only when journeyDate is non-null and is formatted as yyyy-MM-dd
            // HH:mm:ss.
            tripDetailsModel.journeyDate?.let {
                putString(
                    "Doj", DateUtils.formatDate(
                        it, "yyyy-MM-dd HH:mm:ss"
                    )
                )
            }
            putString(
                "OrderItemUUID",
                tripDetailsModel.orderItemUUID
            )
            putString("UgcAlarmKey", alarmInvokeTime)
            putString(
                "ticket_id",
                tripDetailsModel.tin
            )
            putString("UgcCountryISO", countryISO)
            putString("UgcCountryLanguage", countryLanguage)
            putString("UserName", tripDetailsModel.userName)
            // The push type travels as its Int value, not as the enum.
            putInt("PUSH_TYPE", pushType.value)
        }

        // alarmInvokeTime is parsed by Utils.getDate and the result of getMilliWithRespectToToday
        // is used directly as the delay.
        val delay =
            when (val milliWithRespectToToday = DateUtils.getMilliWithRespectToToday(
                Utils.getDate(alarmInvokeTime)
            )) {
                else -> milliWithRespectToToday
            }

        // coerceAtLeast(0) turns an alarm time already in the past into an immediate run instead
        // of a negative delay.
        enqueueReplacingWork(
            data.build(), context, delay.coerceAtLeast(0), "dropping_point_push_service_" +
                    "${tripDetailsModel.tin}_${pushType.value}"
        )
    }

    /**
     * scheduledWorkID is a unique work name, not a request id; for example,
     * journey_reminder_service_ followed by the tin cancels that ticket's reminder.
     */
    fun cancelScheduledPushNotification(context: Context, scheduledWorkID: String) {
        WorkManager.getInstance(context).cancelUniqueWork(scheduledWorkID)
    }

    /**
     * Uses KEEP, so a reminder already pending for this tin stays as it was even if boardingTime
     * has changed; the raw boardingTime string is also passed to the worker.
     */
    fun scheduleJourneyReminderService(
        applicationContext: Context,
        boardingTime: String?,
        tin: String,
        source: String,
        destination: String,
        uuid: String,
    ) {
        val data = workDataOf(
            "ticket_id" to tin,
            "boarding_point_data" to boardingTime,
            "tag" to "journey_reminder_service",
            "Source" to source,
            "Destination" to destination,
            "uuid" to uuid
        )

        // Remind six hours before boarding.
        val millis = TimeUnit.HOURS.toMillis(6)
        // Boarding at 20:00 gives a target of 14:00; when the method is called at 15:00 the delay
        // is negative, is clamped to 0, and the reminder runs as soon as the constraints allow.
        val addDelay = Utils.getDate(boardingTime) - millis

        enqueueKeepingWork(
            data,
            applicationContext,
            DateUtils.getMilliWithRespectToToday(addDelay).coerceAtLeast(0),
            "journey_reminder_service_$tin"
        )
    }

    /**
     * Both the work name and the tag use only the tin, so each call replaces the ticket's pending
     * amenities push.
     */
    fun scheduleOrReplaceAmenitiesPush(
        context: Context,
        userName: String?,
        tin: String,
        orderItemUUID: String?,
        routeId: String?,
        alarmInvokeTime: String?
    ) {
        val data = workDataOf(
            "tag" to "amenities_push_service_${tin}",
            "UserName" to userName,
            "OrderItemUUID" to orderItemUUID,
            "Tin" to tin,
            "ROUTE_ID" to routeId
        )

        val delay =
            when (val milliWithRespectToToday = DateUtils.getMilliWithRespectToToday(
                Utils.getDate(alarmInvokeTime)
            )) {
                else -> milliWithRespectToToday
            }

        enqueueReplacingWork(
            data,
            context,
            delay.coerceAtLeast(0),
            "amenities_push_service_$tin"
        )
    }

    /**
     * Keyed by key rather than tin: the caller's key decides whether two rest-stop pushes share a
     * slot and replace each other, while the tin is only payload.
     */
    fun scheduleOrReplaceRestStopPush(
        context: Context,
        userName: String?,
        tin: String,
        ticketUUID: String?,
        restStopId: String?,
        alarmInvokeTime: String?,
        key: String
    ) {
        val data = workDataOf(
            "tag" to "rest_stop_push_service_${key}",
            "UserName" to userName,
            "Tin" to tin,
            "OrderItemUUID" to ticketUUID,
            "RestStopId" to restStopId
        )

        val delay =
            when (val milliWithRespectToToday = DateUtils.getMilliWithRespectToToday(
                Utils.getDate(alarmInvokeTime)
            )) {
                else -> milliWithRespectToToday
            }
        enqueueReplacingWork(
            data,
            context,
            delay.coerceAtLeast(0),
            "rest_stop_push_service_$key"
        )
    }

    /**
     * Schedules up to three reminders for one voucher: a payment reminder a set number of hours
     * from now, and two reminders set numbers of hours before doj, which must be in epoch millis
     * because hour offsets in millis are subtracted from it.
     */
    fun schedulePayAtBusVoucherReminder(
        context: Context?, orderId: String?, voucherCode: String?, doj: Long
    ) {
        val pushSchedule = MemCache.getFeatureConfig().pushSchedule
        // Takes index 0 only when the list has at least one entry; a null or empty pushSchedule
        // falls back to 2 hours.
        val schedule = pushSchedule?.takeIf {
            it.size >= 1
        }?.let { 0 }?.let {
            pushSchedule[it]
        } ?: 2
        // With the default of 2, the target is now plus 7,200,000 ms.
        val paymentReminderTime =
            DateUtils.getMilliWithRespectToToday(System.currentTimeMillis() + (schedule * 60 * 60 * 1000)).coerceAtLeast(
                0
            )

        // Index 1 is used when the list has two or more entries, with a default of 24 hours.
        val travelReminder = pushSchedule?.takeIf {
            it.size >= 2
        }?.let { 1 }?.let {
            pushSchedule[it]
        } ?: 24
        // With a doj of 20:00 tomorrow and 24 hours, the target is 20:00 today; if that has
        // already passed, the delay clamps to 0 and the > 0 check below skips this reminder
        // instead of firing it at once.
        val reservedHoursBeforeDossTime =
            DateUtils.getMilliWithRespectToToday(doj - (travelReminder * 60 * 60 * 1000)).coerceAtLeast(
                0
            )

        // Index 2 is used when the list has three or more entries, with a default of 4 hours.
        val travelDelayed = pushSchedule?.takeIf {
            it.size >= 3
        }?.let { 2 }?.let {
            pushSchedule[it]
        } ?: 4
        val reservedHoursBeforeDossTimeDelayedTravel =
            DateUtils.getMilliWithRespectToToday(doj - (travelDelayed * 60 * 60 * 1000)).coerceAtLeast(
                0
            )

        val list = arrayListOf<OneTimeWorkRequest>()
        // One builder is shared by all three requests: each block overwrites title and message
        // before build(), while isLaunchFromPush, order_id and offline_voucher_code are carried
        // into every request.
        val builder = Data.Builder()
        builder.putBoolean("isLaunchFromPush", true)
        builder.putString("order_id", orderId)
            .putString("offline_voucher_code", voucherCode).build()
        if (paymentReminderTime > 0) {
            builder.putString("title", App.getContext().getString(R.string.pay_at_bus_ticket))
                .putString(
                    "message", App.getContext().getString(R.string.your_seat_is_reserved)
                )
            val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(
                NotificationWorker::class.java
            ).setInputData(builder.build()).setInitialDelay(
                paymentReminderTime, TimeUnit.MILLISECONDS
            ).build()
            list.add(workRequest)
        }
        if (reservedHoursBeforeDossTime > 0) {
            // The title is formatted with travelReminder, so it states the same lead time that was
            // used for the delay.
            builder.putString("title", App.getContext().getString(R.string.x_hours_left, travelReminder))
                .putString(
                    "message", App.getContext().getString(R.string.your_seat_is_reserved)
                )
            val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(
                NotificationWorker::class.java
            ).setInputData(builder.build()).setInitialDelay(
                reservedHoursBeforeDossTime, TimeUnit.MILLISECONDS
            ).build()
            list.add(workRequest)
        }

        if (reservedHoursBeforeDossTimeDelayedTravel > 0) {
            builder.putString("title", App.getContext().getString(R.string.pay_at_bus_ticket))
                .putString(
                    "message", App.getContext().getString(R.string.few_hours_left)
                )
            val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(
                NotificationWorker::class.java
            ).setInputData(builder.build()).setInitialDelay(
                reservedHoursBeforeDossTimeDelayedTravel, TimeUnit.MILLISECONDS
            ).build()
            list.add(workRequest)
        }

        // All requests go under a name keyed by the order id, with KEEP. While any of them is
        // pending, a later call for the same order schedules nothing.
        if (list.isNotEmpty()) {
            WorkManager.getInstance(context!!).enqueueUniqueWork(
                "payAtBusPush_$orderId", ExistingWorkPolicy.KEEP, list
            )
        }
    }

    /**
     * Schedules a feedback notification 60 minutes from now, with no clamp on the delay, and
     * copies every extra into the work data.
     */
    fun scheduleVehicleTrackingFeedbackNotification(context: Context, extras: Bundle) {
        val currentTimeMillis = System.currentTimeMillis()
        val notifiDelayTime =
            DateUtils.getMilliWithRespectToToday(currentTimeMillis + TimeUnit.MINUTES.toMillis(
                60
            ))

        val data = Data.Builder()

        for (key in extras.keySet()) {
            // Bundle.getString returns null for values that are not strings, so such keys reach
            // the worker without a value.
            data.putString(key, extras.getString(key))
        }

        // Put after the loop, so it overrides any tag that came in with the extras.
        data.putString(
            "tag",
            "vehicle_tracking_feedback"
        )

        // The work name is fixed and the policy is KEEP, so while one feedback notification is
        // pending, later calls for any trip schedule nothing.
        enqueueKeepingWork(
            data.build(),
            context,
            notifiDelayTime,
            "vehicle_tracking_feedback"
        )
    }

}
