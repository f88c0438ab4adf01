package `in`.redbus.networkmodule.mrilogging.network.periodic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import `in`.redbus.networkmodule.mrilogging.EventsUtil
import `in`.redbus.networkmodule.mrilogging.network.LogsNetworkUtil

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LogPeriodicAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Sync pending logs, then events, in the background
        GlobalScope.launch {
            LogsNetworkUtil().syncLogs()
            EventsUtil().syncEvents()
        }
        // launch does not block, so this reset and cancel run before the sync ends. The repeating
        // alarm fires once and then needs startAlarm again.
        AlarmUtil.syncTaskStarted = false
        AlarmUtil.stopAlarm(context)
    }
}
