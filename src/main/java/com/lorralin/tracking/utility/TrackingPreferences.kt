/*
 * Reads and writes the private "push_data" preferences file, which holds the trip id, the push
 * config as Gson JSON and the boot flag. Instances keep no state, so callers create a new one for
 * each call. The boot receiver reads these values to restore tracking after a restart. Writes use
 * apply, which is asynchronous, except savePushConfigInPref, which commits before returning.
 */
package com.lorralin.tracking.utility

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.lorralin.tracking.builder.TrackingPushBuilder
import com.lorralin.tracking.provider.KibanaLogger

class TrackingPreferences {

    private fun getPushPreference(context: Context): SharedPreferences? {
        return context.getSharedPreferences(
            "push_data", Context.MODE_PRIVATE
        )
    }

    /**
     * Removes every key in the file: trip id, config and boot flag.
     */
    fun clearPushSharedPref(context: Context) {
        val pushPref = getPushPreference(context)
        val editor = pushPref?.edit()
        editor?.clear()
        editor?.apply()
    }

    /**
     * Passing a null trip id removes the stored key.
     */
    fun createPushSharedPref(tripId: String?, context: Context) {
        val pushPref = getPushPreference(context)
        val editor = pushPref?.edit()
        editor?.putString("trip_id", tripId)
        editor?.apply()
    }

    /**
     * Gives false when the flag was never written.
     */
    fun getIsCallFromBootComplete(context: Context): Boolean? {
        val pushPref = getPushPreference(context)
        return pushPref?.getBoolean("boot_complete", false)
    }

    /**
     * Any parse failure is caught and logged, and null is returned.
     */
    fun getPushConfigFromPref(context: Context): TrackingPushBuilder? {
        try {
            val gson = Gson()
            val pushPref = getPushPreference(context)
            val json = pushPref?.getString("push_config", "default")
            return gson.fromJson(json, TrackingPushBuilder::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            KibanaLogger.pushLogToKibana(
                "PushConfigException",
                "Exception found while parsing data into TrackingPushBuilder model " + e.message
            )
            return null
        }
    }

    /**
     * Gives "default" rather than null when no trip id is stored.
     */
    fun getPushTripId(context: Context): String? {
        val pushPref = getPushPreference(context)
        return pushPref?.getString("trip_id", "default")
    }

    /**
     * commit writes synchronously, so the config is on disk before the log line is sent.
     */
    fun savePushConfigInPref(context: Context, trackingPushConfig: TrackingPushBuilder) {
        val pushPref = getPushPreference(context)
        val editor = pushPref?.edit()
        val json = Gson().toJson(trackingPushConfig)
        editor?.putString("push_config", json)
        editor?.commit()
        KibanaLogger.pushLogToKibana(
            "savePushConfigInPref",
            "PushConfig has been saved in SharedPreferences"
        )
    }

    fun setIsCallFromBootComplete(isFromBootComplete: Boolean, context: Context) {
        val pushPref = getPushPreference(context)
        val editor = pushPref?.edit()
        editor?.putBoolean("boot_complete", isFromBootComplete)
        editor?.apply()
    }
}
