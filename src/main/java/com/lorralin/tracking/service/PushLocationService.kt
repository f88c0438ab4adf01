/*
 * Foreground service that asks the fused location provider for updates and passes each result's
 * last location to PublishDataToFireStore. onCreate and the start action both go through
 * startForegroundService. That method sets the shared running flag, posts the notification, and
 * registers the callback from an IO coroutine. The request comes from
 * FuseRequestProvider.locationRequest, so FuseRequestProvider.isDeviceLocationEnabled must run
 * first or no updates are requested. The stop action undoes each step and clears the flag.
 */
package com.lorralin.tracking.service

import android.Manifest
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.IBinder
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.lorralin.tracking.manager.TrackingNotificationManager
import com.lorralin.tracking.provider.KibanaLogger
import com.lorralin.tracking.provider.PublishDataToFireStore
import com.lorralin.tracking.provider.TrackingGlobalValue
import com.lorralin.tracking.utility.FuseRequestProvider
import com.lorralin.tracking.utility.ServiceRunningStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PushLocationService : Service() {

    /**
     * Starts as an empty Job so that stopForegroundService can test isActive before any launch,
     * and is replaced on each start.
     */
    private var parentJob: Job = Job()

    /**
     * The whole fix is logged only when loggerStatus is exactly true, so null counts as off. A
     * result with no last location publishes nothing.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            if(TrackingGlobalValue.loggerStatus == true){
                KibanaLogger.pushLogToKibana("LocationCallback"," onLocationResult method called and all location related data are, latitude is: " + locationResult.lastLocation?.latitude + " ,  longitude is: " + locationResult.lastLocation?.longitude + ", altitude is: " + locationResult.lastLocation?.altitude + ", speed is: " + locationResult.lastLocation?.speed + ",  bearing is: " + locationResult.lastLocation?.bearing + ",  accuracy is: " + locationResult.lastLocation?.accuracy)
            }
            locationResult.lastLocation?.let { PublishDataToFireStore.writeDataOnFireStore(it) }
        }
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        startForegroundService()
    }

    /**
     * onCreate runs before the first onStartCommand and has already set the flag, so a first start
     * skips the second startForegroundService call. A repeated start while the service is running
     * also skips it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A stop, or an unknown action, returns START_NOT_STICKY. A start asks the system to
        // recreate the service after it is killed, whether or not it was already running.
        when (intent?.action) {
            "START_LOCATION_PUSH_SERVICE" -> {
                if (!ServiceRunningStatus.isPushServiceRunning) {
                    startForegroundService()
                }
                return START_STICKY
            }
            "STOP_LOCATION_PUSH_SERVICE" -> {
                stopForegroundService()
            }
        }
        return START_NOT_STICKY
    }

    /**
     * Having either fine or coarse permission is enough. With neither, or with no request built
     * yet, it returns without registering. Updates are delivered on the main looper even though
     * this runs on an IO coroutine, so the callback runs on the main thread.
     */
    private fun fetchLocationData() {
        val loc = FuseRequestProvider.locationRequest
        val locationClient = LocationServices.getFusedLocationProviderClient(this)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        loc?.let {
            locationClient.requestLocationUpdates(
                it, locationCallback, Looper.getMainLooper()
            )
        }
    }

    private fun startForegroundService() {
        // The flag is set before the coroutine runs, so a start command arriving meanwhile won't
        // launch a second registration.
        ServiceRunningStatus.isPushServiceRunning = true
        TrackingNotificationManager.createPushForegroundNotification(this)
        parentJob = CoroutineScope(Dispatchers.IO).launch {
            KibanaLogger.pushLogToKibana(
                "onStartCommand",
                "Location push Service started by the client.")
            fetchLocationData()
        }
    }

    /**
     * The service leaves the foreground, removing its notification, and stops itself. It then
     * unregisters the callback, and clears the flag so a later start action runs
     * startForegroundService again.
     */
    private fun stopForegroundService() {
        if (parentJob.isActive) {
            parentJob.cancel()
        }
        stopForeground(true)
        stopSelf()
        LocationServices.getFusedLocationProviderClient(this)
            .removeLocationUpdates(locationCallback)
        ServiceRunningStatus.isPushServiceRunning = false
        KibanaLogger.pushLogToKibana(
            "stopForegroundService",
            "Location push Service stopped by the client"
        )
    }
}
