/*
 * Keeps at most one rest stop feedback push per ticket UUID and rest stop ID, using a shared
 * preference entry keyed "<ticketUUID>_<restStopId>" to record the last requested time.
 * scheduleRestStopPush writes that entry when it schedules a push. updateRestStopPush rewrites it
 * when it pulls a push forward, and cancelOrReceivedRestStopPush deletes it along with the pending
 * work. Each scheduler call replaces earlier work under the same key.
 */
package `in`.redbus.android.myBookings

import android.content.Context
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.notification.localnotifier.LocalPushNotificationWorkScheduler
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.SharedPreferenceManager
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

class LocalRestStopPushScheduler (val context: Context) {

    fun scheduleRestStopPush(userName: String, tin: String, ticketUUID: String, restStopId: String, timeToSchedule: String, restStopDuration: Int) {
        if (timeToSchedule.isNotEmpty() && MemCache.getFeatureConfig().isRestStopFeedbackEnabled) {
            // The stored value is the raw timeToSchedule from the last accepted call, without the
            // rest stop duration.
            val lastPushTime: String? = SharedPreferenceManager.getRestStopFeedbackSharedPrefs().getString("${ticketUUID}_$restStopId", null)
            val dateToSchedule = Calendar.getInstance()
            val fmt = DateUtils.YYYY_MM_DD_T_HH_MM_SS
            try {
                dateToSchedule.time = fmt.parse(timeToSchedule) as Date
                dateToSchedule.add(Calendar.MINUTE, restStopDuration) //adding rest stop duration to the time to schedule.
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }

            if (!lastPushTime.isNullOrEmpty()) {
                val lastPushDate = Calendar.getInstance()
                try {
                    // The new time plus duration is compared with the stored raw time. Example:
                    // stored 10:00 and new 09:40 with a 15 minute duration gives 09:55, which is
                    // earlier, so it reschedules; a 20 minute duration gives 10:00 and returns.
                    lastPushDate.time = fmt.parse(lastPushTime) as Date
                    // nothing to do unless the stored time is later than the new one
                    if (dateToSchedule.time.time >= lastPushDate.time.time) {
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }
            // The push fires at timeToSchedule plus duration plus the configured delay, written
            // without seconds although the input is parsed with seconds.
            dateToSchedule.add(Calendar.MINUTE, MemCache.getFeatureConfig().restStopFeedbackPushDelay)
            val time = DateUtils.SDF_YYYY_MM_DD_T_HH_MM.format(dateToSchedule.time)
            LocalPushNotificationWorkScheduler.scheduleOrReplaceRestStopPush(context, userName, tin, ticketUUID, restStopId, time, "${ticketUUID}_$restStopId")
            SharedPreferenceManager.getRestStopFeedbackSharedPrefs().edit().putString("${ticketUUID}_$restStopId", timeToSchedule).apply()
            return
        }
    }

    fun cancelOrReceivedRestStopPush(ticketUUID: String, restStopId: String?) {
        if (restStopId != null) {
            LocalPushNotificationWorkScheduler.cancelScheduledPushNotification(context, "rest_stop_push_service_" + ticketUUID + "_" + restStopId)
            SharedPreferenceManager.getRestStopFeedbackSharedPrefs().edit().remove("${ticketUUID}_${restStopId}").apply()
        } else {
            val list = SharedPreferenceManager.getRestStopFeedbackSharedPrefs().all
            for (item in list) {
                // Without a rest stop ID, every preference key containing the ticket UUID is
                // cleared, and the ID is taken as the second "_"-separated part of the key.
                if (item.key.contains(ticketUUID)) {
                    val ticketRestStopId = item.key.split("_")[1]
                    LocalPushNotificationWorkScheduler.cancelScheduledPushNotification(context, "rest_stop_push_service_" + ticketUUID + "_" + ticketRestStopId)
                    SharedPreferenceManager.getRestStopFeedbackSharedPrefs().edit().remove("${ticketUUID}_${ticketRestStopId}").apply()
                }
            }
        }
    }

    /**
     * Pulls a pending push forward to now plus the configured delay, but only when a stored time
     * exists and is still in the future; otherwise it does nothing. Example: stored 18:30, now
     * 18:10 and delay 30 gives a push at 18:40 and stores 18:10.
     */
    fun updateRestStopPush(userName: String, tin: String, ticketUUID: String, restStopId: String) {
        val lastPushTime: String? = SharedPreferenceManager.getRestStopFeedbackSharedPrefs().getString("${ticketUUID}_$restStopId", null)
        if (lastPushTime.isNullOrEmpty()) {
            return
        }
        val currentTime = Calendar.getInstance()
        currentTime.time = Date()
        val lastPushDate = Calendar.getInstance()
        val fmt: DateFormat = DateUtils.YYYY_MM_DD_T_HH_MM_SS
        try {
            lastPushDate.time = fmt.parse(lastPushTime) as Date
            if (currentTime.time.time >= lastPushDate.time.time) {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val postponedTime = fmt.format(currentTime.time) // current time acts as postponed time
        currentTime.add(Calendar.MINUTE, MemCache.getFeatureConfig().restStopFeedbackPushDelay)
        val time = DateUtils.SDF_YYYY_MM_DD_T_HH_MM.format(currentTime.time)
        LocalPushNotificationWorkScheduler.scheduleOrReplaceRestStopPush(context, userName, tin, ticketUUID, restStopId, time, "${ticketUUID}_$restStopId")
        SharedPreferenceManager.getRestStopFeedbackSharedPrefs().edit().putString("${ticketUUID}_$restStopId", postponedTime).apply()
    }

}
