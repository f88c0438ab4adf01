/*
 * Restores push tracking when this receiver gets a broadcast; the intent's action is not checked.
 * It sets the boot flag in TrackingPreferences, reads the saved config and trip id, and starts the
 * logger from that config before its first log. It then hands the config to TrackingProviderImpl
 * before starting the push provider.
 */
package com.lorralin.tracking.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lorralin.tracking.builder.TrackingPushBuilder
import com.lorralin.tracking.module.TrackingProviderImpl
import com.lorralin.tracking.provider.KibanaLogger
import com.lorralin.tracking.utility.TrackingPreferences

class BootCompletedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val tripId: String? =
            TrackingPreferences().getPushTripId(context) /*Get trip id from shared preference*/
        TrackingPreferences().setIsCallFromBootComplete(
            true, context
        ) /*set is call from boot complete as true in shared preference*/
        val pushTrackingConfig: TrackingPushBuilder? =
            TrackingPreferences().getPushConfigFromPref(context)
        pushTrackingConfig?.let { KibanaLogger.initializeKibanaLogger(it) }
        KibanaLogger.pushLogToKibana(
            "DeviceRestart",
            "Device restarted and got call in onReceive of BootCompletedReceiver class and trip id is: $tripId"
        )
        // The config is re-applied before startPushProvider runs, so the provider starts with the
        // saved settings.
        pushTrackingConfig?.let {
            TrackingProviderImpl.setPushTrackingConfig(context, it)
        }
        // getPushTripId returns the string "default" when no id was saved, not null.
        tripId?.let {
            TrackingProviderImpl.startPushProvider(
                context, tripId
            )
        }
    }
}
