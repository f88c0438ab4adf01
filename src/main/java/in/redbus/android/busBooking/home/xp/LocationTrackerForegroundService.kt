/*
 * Runs a foreground service that requests high-accuracy fused location updates and posts the first
 * fix of each batch, tagged with a group path and a user path, through
 * LocationTrackerNetworkManager. onStartCommand picks a path by intent action. STOP_SERVICE, or
 * missing fine-location permission, tears everything down. EXTEND_SERVICE pushes the deadline
 * later while tracking. Any other intent starts tracking only if isTracking is false.
 * scheduleStopAlarm sets an exact alarm that sends the service a STOP_SERVICE intent, so tracking
 * ends on its own. isTracking and stopTimeMillis carry state between calls.
 */
package `in`.redbus.android.busBooking.home.xp

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.IBinder
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.home.xp.entity.LocationTrackerRequest
import `in`.redbus.android.busBooking.home.xp.network.LocationTrackerNetworkManager
import `in`.redbus.android.notification.RBNotificationBuilder
import java.util.Calendar

class LocationTrackerForegroundService: Service() {

    companion object {
        const val EXTEND_SERVICE = "in.redbus.android.ACTION_EXTEND_SERVICE"
        const val STOP_SERVICE = "in.redbus.android.ACTION_STOP_LOCATION_TRACKING"
        const val LOCATION_UPDATE_TYPE = "type"
        const val LOCATION_INTERVAL_SECONDS = "interval"
        const val LOCATION_FASTEST_INTERVAL_SECONDS = "fastest_interval"
        const val DURATION_MINUTES = "duration"
        const val GROUP_PATH = "group_path"
        const val USER_PATH = "user_path"
    }

    /**
     * Only one type exists, so the when below has a single branch. A start intent must carry this
     * value under LOCATION_UPDATE_TYPE, or the cast in onStartCommand throws.
     */
    enum class UpdateType() {
        GROUP_CHAT_LOCATION_UPDATE,
    }

    /**
     * Set true only after a start has registered the callback and cleared on stop, so repeated
     * start intents never register a second callback.
     */
    private var isTracking = false
    /**
     * Wall-clock deadline in epoch millis for the stop alarm: reset to now on each fresh start,
     * then only increased by scheduleStopAlarm.
     */
    private var stopTimeMillis: Long = 0
    /**
     * Stays unset until the first start intent is handled, so a stop that comes earlier must check
     * isInitialized before removing updates.
     */
    private lateinit var locationCallback: GroupChatLocation
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    override fun onBind(p0: Intent?): IBinder? {
        TODO("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()
        //Displaying Notifications for Location is being tracked even in the background
        val intent = Intent()
            .putExtra(
                "title",
                getString(R.string.redbus)
            )
            .putExtra(
                "message",
                getString(R.string.bg_location_notif_msg)
            )
        val notification = RBNotificationBuilder.getBuilder(intent).build()
        // Promotes the service with notification id 4 during creation, before any command is
        // handled.
        startForeground(4, notification)

        //Initializing fused location
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A sticky restart can deliver a null intent; nothing is set up then.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId)
        }
        val fineLocationPermission = ContextCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_FINE_LOCATION
        )
        if ((fineLocationPermission != PackageManager.PERMISSION_GRANTED
                    || intent.action == STOP_SERVICE)
        ) {
            stopForeground(true)
            stopSelf()
            if (::locationCallback.isInitialized) {
                fusedLocationClient.removeLocationUpdates(locationCallback)
            }
            // Rebuilt with the same component, action and request code 1110 as in
            // scheduleStopAlarm, so it matches the scheduled PendingIntent and cancelling it
            // clears any pending stop alarm.
            val stopServiceIntent = Intent(this, LocationTrackerForegroundService::class.java).apply {
                action = STOP_SERVICE
            }
            val pendingIntent: PendingIntent = PendingIntent.getService(
                this, 1110, stopServiceIntent, PendingIntent.FLAG_IMMUTABLE
            )
            val alarmManager = applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            pendingIntent.cancel()
            alarmManager.cancel(pendingIntent)
            isTracking = false
            return super.onStartCommand(intent, flags, startId)
        } else if (intent.action == EXTEND_SERVICE && isTracking) {
            val durationMinutes = intent.getIntExtra(DURATION_MINUTES, 10)
            val durationMillis = durationMinutes * 60 * 1000L
            scheduleStopAlarm(durationMillis)
            return super.onStartCommand(intent, flags, startId)
        } else if (isTracking) {
            return super.onStartCommand(intent, flags, startId)
        }

        // A missing or non-UpdateType extra makes this cast throw.
        val locationUpdateType = intent.getSerializableExtra(LOCATION_UPDATE_TYPE) as UpdateType
        val intervalSeconds = intent.getIntExtra(LOCATION_INTERVAL_SECONDS, 10)
        // Defaults give 10 s → 10000 ms for the interval and 5 s → 5000 ms for the fastest
        // interval.
        val intervalMillis = intervalSeconds * 1000L
        val fastestIntervalSeconds = intent.getIntExtra(LOCATION_FASTEST_INTERVAL_SECONDS, 5)
        val fastestIntervalMillis = fastestIntervalSeconds * 1000L
        val durationMinutes = intent.getIntExtra(DURATION_MINUTES, 10)
        // Default 10 min → 600000 ms; the 1000L factor makes the final multiplication use Long.
        val durationMillis = durationMinutes * 60 * 1000L

        val locationRequest = LocationRequest.create().apply {
            interval = intervalMillis.toLong()
            fastestInterval = fastestIntervalMillis.toLong()
            priority = Priority.PRIORITY_HIGH_ACCURACY
        }

        when (locationUpdateType) {
            UpdateType.GROUP_CHAT_LOCATION_UPDATE -> {
                val groupPath = intent.getStringExtra(GROUP_PATH).orEmpty()
                val userPath = intent.getStringExtra(USER_PATH).orEmpty()
                locationCallback = GroupChatLocation(groupPath, userPath)
                // Callbacks run on the main thread; the callback is kept in the field so the stop
                // path can remove it.
                fusedLocationClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.getMainLooper()
                )
            }
        }
        // Resetting to now before adding the duration makes the alarm fire at now + duration, e.g.
        // T + 600000 for 10 minutes.
        stopTimeMillis = Calendar.getInstance().timeInMillis
        scheduleStopAlarm(durationMillis)
        isTracking = true
        // Asks the system to recreate the service if it is killed; the recreated instance starts
        // with isTracking false.
        return START_STICKY
    }

    /**
     * An equal PendingIntent (same component, action and request code) replaces any alarm already
     * set with it, so an extension moves the single stop alarm instead of adding another.
     */
    private fun scheduleStopAlarm(durationMillis: Long) {
        val stopIntent = Intent(this, LocationTrackerForegroundService::class.java).apply {
            action = STOP_SERVICE
        }
        val pendingIntent: PendingIntent = PendingIntent.getService(this, 1110, stopIntent, PendingIntent.FLAG_IMMUTABLE)
        val alarmManager = applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Accumulates, so two extensions of 10 minutes each put the deadline 20 minutes after the
        // previous one.
        stopTimeMillis += durationMillis
        // Wall-clock alarm that wakes the device and may fire in idle mode.
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            stopTimeMillis,
            pendingIntent
        )
    }

    class GroupChatLocation(private val groupPath: String, private val userPath: String): LocationCallback() {
        private val networkManager = LocationTrackerNetworkManager()
        /**
         * Read once when the callback is built; later changes to the cached URL config are not
         * seen by this instance.
         */
        private val cxLocationSharingUrl = MemCache.getURLConfig().cxLocationSharingUrl

        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            // An empty batch posts nothing.
            if (locationResult.locations.isEmpty()) {
                return
            }
            // Only the first location of the batch is sent, with latitude and longitude converted
            // to strings.
            val liveLocation = LocationTrackerRequest.LiveLocation(
                locationResult.locations[0].latitude.toString(), locationResult.locations[0].longitude.toString()
            )
            val locationTrackerRequest = LocationTrackerRequest(
                groupPath, userPath, liveLocation
            )
            networkManager.postLocation(cxLocationSharingUrl, locationTrackerRequest)
        }
    }
}
