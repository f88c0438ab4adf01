/*
 * Turns an analytics event name and its Bundle of parameters into a JSON record and stores it as a
 * row in the local log database for later upload. processEventsLogs is the entry point: when
 * logging is enabled it starts the periodic sync alarm once per process, then hands the work to a
 * coroutine. That coroutine calls parseEventsLogs, which builds the JSON through processEvents and
 * inserts it. The syncTaskStarted flag in AlarmUtil is the only state shared across calls.
 */
package `in`.redbus.networkmodule.mrilogging

import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.annotation.RequiresApi

import `in`.redbus.networkmodule.NetworkManagerImpl
import `in`.redbus.networkmodule.config.ConfigProvider
import `in`.redbus.networkmodule.mrilogging.database.entity.UxEventsEntity
import `in`.redbus.networkmodule.mrilogging.network.periodic.AlarmUtil
import `in`.redbus.tintin.loginspector.storage.LogDatabase

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.json.JSONException
import org.json.JSONObject

object EventsDataProcessor{
    /**
     * Processing event logs
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private suspend fun parseEventsLogs(eventName: String,understoodEventBundle: Bundle,vendorType :String?){
        // The JSON is stringified and stored as one UxEventsEntity row; if the application context
        // is null the event is dropped without error.
        val eventsJsonObject = processEvents(eventName,understoodEventBundle,vendorType)
        ConfigProvider.d("MRI_LOGS","MRI_LOGS_UX -> $eventsJsonObject")
            val context = NetworkManagerImpl.getInstance().provideApplicationContext()
            context?.let {
                val entity = UxEventsEntity(eventsJsonObject.toString())
                LogDatabase(context).EventsLogDao().insertAll(entity)
                Log.i("MRI","MRI UxEvents  Log saved")
            }
    }

    /**
     * Processing events
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun processEvents(eventName: String,understoodEventBundle: Bundle, vendorType:String? = null): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("reqTime", System.currentTimeMillis())
        jsonObject.put("vndr_type", vendorType ?: "GA/Moe")
        jsonObject.put("event", eventName)
        val data = JSONObject()
        for (key in understoodEventBundle.keySet()) {
            // A put that throws, such as for a non-finite double, drops only that key; the
            // remaining entries are still copied.
            try {
                data.put(
                    key,
                    JSONObject.wrap(understoodEventBundle[key])
                )
            } catch (e: JSONException) { /* entry is skipped */ }
        }
        jsonObject.put("data",data)
        return jsonObject
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun processEventsLogs(eventName: String, understoodEventBundle: Bundle, vendorType:String? = null){

        // The flag is nullable, so null is treated the same as disabled and nothing is stored.
        if(ConfigProvider.logConfig.isLoggingEnable == true){
            if(!AlarmUtil.syncTaskStarted){
                // The flag is set before the alarm is started, so later calls skip this block even
                // if the context was null here.
                AlarmUtil.syncTaskStarted = true
                NetworkManagerImpl.getInstance().provideApplicationContext()?.let {
                    AlarmUtil.startAlarm(it)
                }
            }

            // The database insert runs on a background coroutine, not on the caller's thread;
            // runBlocking waits for the suspend call inside that coroutine.
            GlobalScope.launch {
                runBlocking {
                    parseEventsLogs(eventName,understoodEventBundle,vendorType)
                }
            }
        }
    }
}
