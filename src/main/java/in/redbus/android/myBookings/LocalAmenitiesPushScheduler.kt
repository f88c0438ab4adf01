/*
 * Schedules and cancels one local amenities feedback push per ticket through
 * LocalPushNotificationWorkScheduler. A push is set only when a boarding time is given and the
 * feature flag is on. The push time is the boarding time plus a configured delay in minutes.
 */
package `in`.redbus.android.myBookings

import android.content.Context
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.notification.localnotifier.LocalPushNotificationWorkScheduler
import `in`.redbus.android.util.DateUtils
import java.text.DateFormat
import java.util.Calendar

class LocalAmenitiesPushScheduler (val context: Context) {
    fun scheduleAmenitiesPush(userName: String, tin: String, orderItemUUID: String, routeId: String, boardingTime: String?) {
        if ((boardingTime ?: "").isNotEmpty() && MemCache.getFeatureConfig().isAmenitiesFeedbackEnabled) {
            val calendar = Calendar.getInstance()
            val fmt: DateFormat = DateUtils.SDF_YYYY_MM_DD_T_HH_MM
            try {
                // Parsing and formatting use the same DateFormat, so the input must match its
                // pattern; on a parse error nothing is scheduled.
                calendar.time = fmt.parse(boardingTime)
                calendar.add(Calendar.MINUTE, MemCache.getFeatureConfig().amenitiesFeedbackPushDelay)
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            LocalPushNotificationWorkScheduler.scheduleOrReplaceAmenitiesPush(context, userName, tin, orderItemUUID, routeId, fmt.format(calendar.time))
            return
        }
    }

    fun cancelAmenitiesPush(tin: String) {
        LocalPushNotificationWorkScheduler.cancelScheduledPushNotification(context, "amenities_push_service_" + tin)
    }

}
