/*
 * Schedules and cancels an inexact repeating wakeup alarm that broadcasts to
 * LogPeriodicAlarmReceiver. Both methods build the PendingIntent from the same request code and
 * receiver intent, so stopAlarm cancels exactly what startAlarm set. syncTaskStarted is shared
 * with the receiver, which resets it.
 */
package `in`.redbus.networkmodule.mrilogging.network.periodic

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock

import `in`.redbus.networkmodule.config.ConfigProvider

class AlarmUtil {
    companion object {
        var syncTaskStarted = false
        const val requestId: Int = 200

        fun startAlarm(context: Context) {
            val manager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            // Cancel first so at most one such alarm is scheduled.
            stopAlarm(context)
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                requestId,
                Intent(context, LogPeriodicAlarmReceiver::class.java),
                PendingIntent.FLAG_IMMUTABLE
            )
            pendingIntent?.run {
                // The first fire comes one logSyncDuration after now, then repeats at that
                // interval; a null duration throws here.
                manager?.setInexactRepeating(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    (SystemClock.elapsedRealtime() + ConfigProvider.logConfig.logSyncDuration!!),
                    ConfigProvider.logConfig.logSyncDuration!!,
                    pendingIntent
                )
            }
        }

        fun stopAlarm(context: Context?) {
            val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                requestId,
                Intent(context, LogPeriodicAlarmReceiver::class.java),
                PendingIntent.FLAG_IMMUTABLE
            )
            // Cancel matches by request code and intent, not by object identity.
            if (pendingIntent != null && alarmManager != null) {
                alarmManager.cancel(pendingIntent)
            }
        }
    }
}
