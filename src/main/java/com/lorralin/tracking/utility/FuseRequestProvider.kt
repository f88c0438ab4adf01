/*
 * Builds the fused LocationRequest from the push config held by TrackingProviderImpl and stores it
 * in locationRequest for PushLocationService. It then asks the settings client whether the
 * device's location settings satisfy that request. The answer goes to CheckGpsEnabledListener:
 * true on success, or false with the exception when the failure can be resolved. Each call
 * rebuilds and overwrites the shared request.
 */
package com.lorralin.tracking.utility

import android.content.Context
import android.content.IntentSender
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.lorralin.tracking.builder.TrackingPushBuilder
import com.lorralin.tracking.listener.CheckGpsEnabledListener
import com.lorralin.tracking.module.TrackingProviderImpl
import com.lorralin.tracking.provider.KibanaLogger

object FuseRequestProvider {

    fun isDeviceLocationEnabled(context: Context, gpsListener: CheckGpsEnabledListener) {
        val pushTrackingConfig: TrackingPushBuilder? = TrackingProviderImpl.getPushTrackingConfig()
        val interval: Number? = pushTrackingConfig?.interval
        val displacement: Number? = pushTrackingConfig?.displacement
        val fastestInterval: Number? = pushTrackingConfig?.fastestInterval
        val priority: Number? = pushTrackingConfig?.priority

        // Each config value is applied only when present, so a missing one keeps the library
        // default. Values are converted from Number: an interval of 5000 becomes
        // setInterval(5000L), and a displacement of 10 becomes 10.0f.
        val request = LocationRequest.create().apply {
            interval?.let { setInterval(it.toLong()) }
            displacement?.let { setSmallestDisplacement(it.toFloat()) }
            fastestInterval?.let { setFastestInterval(it.toLong()) }
            priority?.let { setPriority(it.toInt()) }
        }
        // The request is stored before the settings check, so the service can use it whatever the
        // check reports.
        locationRequest = request
        val builder: LocationSettingsRequest.Builder? = request?.let {
            LocationSettingsRequest.Builder().addLocationRequest(it)
        }
        val client: SettingsClient = LocationServices.getSettingsClient(context)
        val task = builder?.build()?.let {
            client.checkLocationSettings(it)
        }

        task?.addOnSuccessListener {
            onGpsCheckSucceeded(gpsListener, context, it)
        }

        task?.addOnFailureListener { exception ->
            onGpsCheckFailed(gpsListener, context, exception)
        }
    }

    /**
     * Only a ResolvableApiException reaches the listener, as false plus the exception it can use
     * to show the settings dialog. Any other failure ends here without a callback.
     */
    fun onGpsCheckFailed(
        gpsListener: CheckGpsEnabledListener,
        context: Context,
        exception: Exception,
    ) {
        if (exception is ResolvableApiException) {
            // Location settings are not satisfied, but this can be fixed
            // by showing the user a dialog.
            try {
                // A SendIntentException thrown while the listener starts the resolution is caught
                // and logged rather than passed on.
                gpsListener.checkGpsEnabled(context, false, exception)
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()

                // Log error
                KibanaLogger.pushLogToKibana(
                    "isDeviceLocationEnabledException",
                    "Gps task exception " + e.message
                )
            }
        }
    }

    /**
     * Reports true to the listener; the settings response itself is not passed on.
     */
    private fun onGpsCheckSucceeded(
        gpsListener: CheckGpsEnabledListener,
        context: Context,
        response: LocationSettingsResponse,
    ) {
        // All location settings are satisfied.
        gpsListener.checkGpsEnabled(context, true)
    }

    /**
     * Null until isDeviceLocationEnabled first runs; PushLocationService reads it when registering
     * for updates.
     */
    var locationRequest: LocationRequest? = null

}
