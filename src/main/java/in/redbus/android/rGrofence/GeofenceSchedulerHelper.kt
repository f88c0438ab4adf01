/*
 * Schedules wall-clock alarms that later hand a ticket's geofence data to GeofenceTriggerReceiver,
 * and cancels those alarms. It covers the boarding point, the dropping point, numbered rest stops
 * and a group of custom points. Each alarm is keyed by a geo ID built from the ticket number and
 * fence type, and that ID's hashCode is the PendingIntent request code. To cancel, the class
 * rebuilds the same ID with an extras-free intent to the same receiver, which matches the
 * scheduled PendingIntent. The bundle in each alarm carries a window length (lead time plus any
 * stay plus trail time) under keys for both GeofenceTriggerReceiver and GeofenceEventReceiver. A
 * separate method broadcasts a list of bundles to GeofenceEventReceiver as a register event, and a
 * companion helper parses a custom-point geo ID back into a Location.
 */
package `in`.redbus.android.rGrofence

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import `in`.redbus.android.data.objects.velrenia.v3.CustomGeoPoint
import java.util.ArrayList

/**
 * Holds no state besides the context; every call builds its own intents and looks up AlarmManager
 * afresh, so separate instances act on the same alarm slots.
 */
class GeofenceSchedulerHelper(context: Context) {
    /**
     * Keeps the application context rather than the one passed in, so the helper does not hold on
     * to a shorter-lived Activity or Service context.
     */
    private val context: Context = context.applicationContext

    fun getApplicationContext(): Context {
        return context
    }

    /**
     * Boarding-point ID is 'GEO-' + ticket number + '-' + the BP type string, with no numeric
     * suffix, so a ticket has one boarding alarm slot and scheduling again replaces it.
     */
    private fun buildBpGeoId(tin: String): String {
        return "GEO-$tin-${GeofenceTriggerReceiver.TYPE_BP}"
    }

    private fun buildCustomPointGeoId(tin: String): String {
        return "GEO-$tin-${GeofenceTriggerReceiver.TYPE_CUSTOM_POINT}"
    }

    /**
     * Appends point id, latitude and longitude, comma-separated, to the shared custom-point ID;
     * getCustomPointLocationFromRequestId reads them back by index 1, 2 and 3, so this field order
     * must not change.
     */
    private fun buildCustomPointGeoIdWithCoords(tin: String, pointId: String, latitude: Double, longitude: Double): String {
        return buildCustomPointGeoId(tin) + "," + pointId + "," + latitude + "," + longitude
    }

    private fun buildDpGeoId(tin: String): String {
        return "GEO-$tin-${GeofenceTriggerReceiver.TYPE_DP}"
    }

    /**
     * Only rest-stop IDs carry the '_count' suffix, so each numbered rest stop on a ticket gets
     * its own alarm slot; count 2 yields 'GEO-<tin>-<rest stop type>_2'.
     */
    private fun buildRestStopGeoId(tin: String, count: Int): String {
        return "GEO-$tin-${GeofenceTriggerReceiver.TYPE_REST_STOP}_$count"
    }

    /**
     * Cancels each slot this class can create for the ticket: boarding, dropping, rest stops
     * numbered 1 to 3 and the shared custom-point slot. A rest stop scheduled with any other
     * rsCount has a different ID and is not reached here.
     */
    fun cancelAllGeofenceSchedulers(tin: String) {
        cancelBoardingSchedule(buildBpGeoId(tin))
        cancelDroppingSchedule(buildDpGeoId(tin))
        cancelRestStopSchedule(buildRestStopGeoId(tin, 1))
        cancelRestStopSchedule(buildRestStopGeoId(tin, 2))
        cancelRestStopSchedule(buildRestStopGeoId(tin, 3))
        cancelCustomPointScheduler(buildCustomPointGeoId(tin))
    }

    /**
     * Sends one explicit broadcast to GeofenceEventReceiver flagged as a register event, with the
     * caller's bundles as a parcelable list under BULK_REQUEST_DATA; it goes out at once and
     * schedules nothing.
     */
    fun fireServerRegistrationBroadcast(bundleList: ArrayList<Bundle>) {
        val bulkBroadcastIntent = Intent(context, GeofenceEventReceiver::class.java)
        bulkBroadcastIntent.action = "in.redbus.android.GEO_EVENT_RECEIVER"
        val otherPartBundle = Bundle()
        otherPartBundle.putString(GeofenceEventReceiver.EVENT_TYPE, RGeoFenceTransmitter.GeoEvent.REGISTER.eventName)
        otherPartBundle.putBoolean(GeofenceEventReceiver.IS_REGISTER_EVENT, true)
        otherPartBundle.putParcelableArrayList(GeofenceEventReceiver.BULK_REQUEST_DATA, bundleList)
        bulkBroadcastIntent.putExtras(otherPartBundle)
        context.sendBroadcast(bulkBroadcastIntent)
    }

    /**
     * Packs one fence's data twice: under GeofenceTriggerReceiver keys and under
     * GeofenceEventReceiver keys. expiryTime is a window length in milliseconds, not a timestamp.
     * The event-side radius is always GEOFENCE_RADIUS whatever radius is passed; every caller in
     * this class passes that same constant, so both keys agree.
     */
    private fun createGeofenceBundle(
            geoFenceType: String,
            latitude: Double,
            longitude: Double,
            radius: Float,
            expiryTime: Long,
            geoId: String,
            tin: String,
            doj: String,
            serviceID: String,
            operatorID: String,
            ticketUUID: String,
            userName: String,
            typeId: String,
            countryISO: String
    ): Bundle {
        val bundle = Bundle()
        bundle.putString(GeofenceTriggerReceiver.GEO_TYPE, geoFenceType)
        bundle.putDouble(GeofenceTriggerReceiver.GEO_LAT, latitude)
        bundle.putDouble(GeofenceTriggerReceiver.GEO_LON, longitude)
        bundle.putFloat(GeofenceTriggerReceiver.GEO_RADIUS, radius)
        bundle.putLong(GeofenceTriggerReceiver.GEO_EXPIRY, expiryTime)
        bundle.putString(GeofenceTriggerReceiver.GEO_ID, geoId)
        bundle.putString(GeofenceEventReceiver.GEO_TICKET_NO, tin)
        bundle.putDouble(GeofenceEventReceiver.GEO_LAT, latitude)
        bundle.putDouble(GeofenceEventReceiver.GEO_LON, longitude)
        bundle.putFloat(GeofenceEventReceiver.GEO_RADIUS, GEOFENCE_RADIUS)
        bundle.putString(GeofenceEventReceiver.GEO_DOJ, doj)
        bundle.putString(GeofenceEventReceiver.GEO_SERVICE_ID, serviceID)
        bundle.putString(GeofenceEventReceiver.GEO_OPERATOR_ID, operatorID)
        bundle.putString(GeofenceEventReceiver.GEO_TYPE, geoFenceType)
        bundle.putString(GeofenceEventReceiver.GEO_TICKET_UUID, ticketUUID)
        bundle.putString(GeofenceEventReceiver.USERNAME, userName)
        bundle.putString(GeofenceEventReceiver.TYPE_ID, typeId)
        bundle.putString(GeofenceEventReceiver.COUNTRY_ISO, countryISO)
        return bundle
    }

    /**
     * @param bpTime boardingPoint Time to determine when exactly to enable the Alarm
     */
    fun scheduleBoardingGeofence(
            lat: Double,
            lon: Double,
            tin: String,
            doj: String,
            serviceId: String,
            operatorId: String,
            bpTime: Long,
            ticketUUID: String,
            username: String,
            typeId: String,
            countryISO: String
    ) {

        val triggerGeoId = buildBpGeoId(tin)

        // Window is 45 min lead plus 45 min trail, 5,400,000 ms, so the fence spans from 45
        // minutes before bpTime to 45 minutes after it.
        val geoBundle = createGeofenceBundle(
                GeofenceTriggerReceiver.TYPE_BP,
            lat,
            lon,
            GEOFENCE_RADIUS,
                GEOFENCE_BEFORE_TIME_BP + GEOFENCE_AFTER_TIME_BP,
            triggerGeoId,
            tin,
            doj,
            serviceId,
            operatorId,
                ticketUUID,
                username,
                typeId,
                countryISO
        )

        val alarmService = Intent(context, GeofenceTriggerReceiver::class.java)
        alarmService.putExtra(GeofenceTriggerReceiver.BUNDLE_KEY, geoBundle)
            // PendingIntent matching ignores extras, so with FLAG_UPDATE_CURRENT a repeat call for
            // the same ticket reuses this PendingIntent with the new bundle, and the AlarmManager
            // call below replaces the earlier alarm.
            val pending = PendingIntent.getBroadcast(
                context,
                triggerGeoId.hashCode(),
                alarmService,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        //prevent device from sleeping, in order to activate alarm during Doze mode
        val targetMillis = bpTime - GEOFENCE_BEFORE_TIME_BP
        // RTC_WAKEUP takes wall-clock epoch milliseconds, so bpTime must be in that unit; for
        // bpTime at 10:00 the alarm is set for 09:15. A time already past makes the alarm fire
        // almost at once. From Marshmallow on, the allow-while-idle variant lets it run during
        // Doze.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, targetMillis, pending)
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, targetMillis, pending)
        }
    }

    /**
     * Schedules one alarm covering all of a ticket's custom points; each point's own coordinates
     * travel in the list, so the bundle's own lat, lon and typeId are set to zero.
     */
    fun scheduleCustomPointGeofence(
            customPoints: ArrayList<CustomGeoPoint>,
            tin: String,
            doj: String,
            serviceId: String,
            operatorId: String,
            bpTime: Long,
            dpTime: Long,
            ticketUUID: String,
            username: String,
            countryISO: String
    ) {
        val triggerGeoId = buildCustomPointGeoId(tin)
        // Mutates the caller's CustomGeoPoint objects: each gets its own geo ID carrying its id
        // and coordinates, which getCustomPointLocationFromRequestId can parse back later.
        for (geoPoint in customPoints) {
            geoPoint.geoId = buildCustomPointGeoIdWithCoords(tin, geoPoint.id, geoPoint.latitude, geoPoint.longitude)
        }
        // Window runs from 15 min before boarding, through the journey, to 60 min after dropping:
        // with dpTime - bpTime of 6 hours, 900,000 + 21,600,000 + 3,600,000 = 26,100,000 ms. A
        // dpTime earlier than bpTime shortens it.
        val geoBundle = createGeofenceBundle(
                GeofenceTriggerReceiver.TYPE_CUSTOM_POINT,
            0.0, // not needed for this type so
            0.0, // not needed for this type so
                GEOFENCE_RADIUS,
                GEOFENCE_BEFORE_TIME_CUSTOM_POINT + (dpTime - bpTime) + GEOFENCE_AFTER_TIME_CUSTOM_POINT,
            triggerGeoId,
            tin,
            doj,
            serviceId,
            operatorId,
                ticketUUID,
                username,
                "0", // not needed for this type so
                countryISO
        )

        val alarmService = Intent(context, GeofenceTriggerReceiver::class.java)
        // The point list is added after createGeofenceBundle, which has no parameter for it, and
        // must be in place before the bundle is put into the intent.
        geoBundle.putParcelableArrayList(GeofenceTriggerReceiver.GEO_CUSTOM_POINTS, customPoints)
        alarmService.putExtra(GeofenceTriggerReceiver.BUNDLE_KEY, geoBundle)
            val pendingServer = PendingIntent.getBroadcast(
                context,
                triggerGeoId.hashCode(),
                alarmService,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        //prevent device from sleeping, in order to activate alarm during Doze mode
        val targetMillis: Long = bpTime - GEOFENCE_BEFORE_TIME_CUSTOM_POINT
        // Alarm time is 15 minutes before bpTime. Below Marshmallow this path uses the indexed-set
        // form, that is AlarmManager.set, which the platform may deliver inexactly, whereas the
        // boarding and dropping methods use setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, targetMillis, pendingServer)
        } else {
            alarmManager[AlarmManager.RTC_WAKEUP, targetMillis] = pendingServer
        }
    }

    /**
     * @param dpTime droppingPoint Time to determine when exactly to enable the Alarm
     */
    fun scheduleDroppingGeofence(
            lat: Double,
            lon: Double,
            tin: String,
            doj: String,
            serviceId: String,
            operatorId: String,
            dpTime: Long,
            ticketUUID: String,
            username: String,
            typeId: String,
            countryISO: String
    ) {
        val triggerGeoId = buildDpGeoId(tin)

        // Dropping window is 30 min lead plus 2 h trail, 9,000,000 ms; the alarm below goes off 30
        // minutes before dpTime, for example at 21:30 for a 22:00 drop.
        val geoBundle = createGeofenceBundle(
                GeofenceTriggerReceiver.TYPE_DP,
            lat,
            lon,
            GEOFENCE_RADIUS,
                GEOFENCE_BEFORE_TIME_DP + GEOFENCE_AFTER_TIME_DP,
            triggerGeoId,
            tin,
            doj,
            serviceId,
            operatorId,
                ticketUUID,
                username,
                typeId,
                countryISO
        )

        val alarmService = Intent(context, GeofenceTriggerReceiver::class.java)
        alarmService.putExtra(GeofenceTriggerReceiver.BUNDLE_KEY, geoBundle)
            val pending = PendingIntent.getBroadcast(
                context,
                triggerGeoId.hashCode(),
                alarmService,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        //prevent device from sleeping, in order to activate alarm during Doze mode
        val targetMillis: Long = dpTime - GEOFENCE_BEFORE_TIME_DP
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, targetMillis, pending)
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, targetMillis, pending)
        }
    }

    /**
     * Rebuilds an intent with the same target class, no action and no extras, plus the same
     * request code, which PendingIntent matching treats as the scheduled one. FLAG_UPDATE_CURRENT
     * creates a PendingIntent if none exists, so there is always one to cancel. Cancelling both
     * the PendingIntent and the alarm stops any pending delivery.
     */
    private fun cancelBoardingSchedule(boardingTypeGeoID: String) {
        val alarmService = Intent(context, GeofenceTriggerReceiver::class.java)
        val pendingServer = PendingIntent.getBroadcast(
            context,
            boardingTypeGeoID.hashCode(),
            alarmService,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        pendingServer.cancel()
        alarmManager.cancel(pendingServer)
    }

    /**
     * Same matching and cancelling steps as cancelBoardingSchedule, keyed by one rest stop's ID
     * including its count suffix.
     */
    private fun cancelRestStopSchedule(restStopTypeGeoID: String) {
        val alarmService = Intent(context, GeofenceTriggerReceiver::class.java)
        val pendingServer = PendingIntent.getBroadcast(
            context,
            restStopTypeGeoID.hashCode(),
            alarmService,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        pendingServer.cancel()
        alarmManager.cancel(pendingServer)
    }

    /**
     * Takes the shared custom-point ID without coordinates; that is the ID used as request code
     * when scheduling, so one call clears the alarm for every point of the ticket.
     */
    private fun cancelCustomPointScheduler(customPointTypeGeoID: String) {
        val alarmService = Intent(context, GeofenceTriggerReceiver::class.java)
        val pendingServer = PendingIntent.getBroadcast(
            context,
            customPointTypeGeoID.hashCode(),
            alarmService,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        pendingServer.cancel()
        alarmManager.cancel(pendingServer)
    }

    /**
     * Same matching and cancelling steps as cancelBoardingSchedule, keyed by the dropping-point
     * ID.
     */
    private fun cancelDroppingSchedule(droppingTypeGeoID: String) {
        val alarmService = Intent(context, GeofenceTriggerReceiver::class.java)
        val pendingServer = PendingIntent.getBroadcast(
            context,
            droppingTypeGeoID.hashCode(),
            alarmService,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        pendingServer.cancel()
        alarmManager.cancel(pendingServer)
    }

    /**
     * @param rsDuration rest Stop stationary time in minutes
     * @param rsTime     rest Stop Arrival time to determine when exactly to enable the Alarm
     * @param rsCount    Nth rest Stop Value
     */
    fun scheduleRestStopGeofence(
            lat: Double,
            lon: Double,
            tin: String,
            arrivalTime: String,
            serviceId: String,
            operatorId: String,
            rsDuration: Long,
            rsTime: Long,
            rsCount: Int,
            ticketUUID: String,
            username: String,
            typeId: String,
            countryISO: String
    ) {
        // rsCount picks the slot: calling again with the same ticket and count replaces that
        // stop's alarm, while stops with different counts coexist.
        val triggerGeoId = buildRestStopGeoId(tin, rsCount)

        // rsDuration is in minutes and is scaled to milliseconds here: for a 15-minute stop the
        // window is 1,800,000 + 900,000 + 1,800,000 = 4,500,000 ms. arrivalTime fills the GEO_DOJ
        // slot of the bundle.
        val geoBundle = createGeofenceBundle(
                GeofenceTriggerReceiver.TYPE_REST_STOP,
            lat,
            lon,
            GEOFENCE_RADIUS,
            GEOFENCE_BEFORE_TIME_REST_STOPS + 60 * rsDuration * 1000 + GEOFENCE_AFTER_TIME_REST_STOPS,
            triggerGeoId,
            tin,
            arrivalTime,
            serviceId,
            operatorId,
                ticketUUID,
                username,
                typeId,
                countryISO
        )

        val alarmService = Intent(context, GeofenceTriggerReceiver::class.java)
        alarmService.putExtra(GeofenceTriggerReceiver.BUNDLE_KEY, geoBundle)
            val pending = PendingIntent.getBroadcast(
                context,
                triggerGeoId.hashCode(),
                alarmService,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        //prevent device from sleeping, in order to activate alarm during Doze mode
        val targetMillis = rsTime - GEOFENCE_BEFORE_TIME_REST_STOPS
        // Alarm is 30 minutes before rsTime; as with custom points, below Marshmallow it uses
        // AlarmManager.set rather than setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, targetMillis, pending)
        } else {
            alarmManager[AlarmManager.RTC_WAKEUP, targetMillis] = pending
        }
    }

    companion object {
        /**
         * Describes the ID layout; only rest-stop IDs fill the trailing '_{TYPE_ID_INT}' part, and
         * the other types end at the type string.
         */
        const val STANDERED_GEO_ID_TYPE_FORMAT = "GEO-{TIN}-{GEOFENCE_TYPE_STRING}_{TYPE_ID_INT}"

        /**
         * Single radius shared by every fence type and by both receivers' radius keys.
         */
        private val GEOFENCE_RADIUS = 500f
        /**
         * Lead and trail times are in milliseconds: the lead is subtracted from the stop time to
         * set the alarm, and lead plus trail (plus any stay) gives the window length.
         */
        private val GEOFENCE_BEFORE_TIME_BP = (45 * 60 * 1000).toLong() // 45 onwards mins
        private val GEOFENCE_AFTER_TIME_BP = (45 * 60 * 1000).toLong() // for ending geofence, call exit later(after 45 mins)
        private val GEOFENCE_BEFORE_TIME_DP = (30 * 60 * 1000).toLong()
        private val GEOFENCE_AFTER_TIME_DP = (2 * 60 * 60 * 1000).toLong()
        private val GEOFENCE_BEFORE_TIME_REST_STOPS = (30 * 60 * 1000).toLong() // 30 mins before your start time, post final exit stop same
        private val GEOFENCE_AFTER_TIME_REST_STOPS = (30 * 60 * 1000).toLong()
        private val GEOFENCE_BEFORE_TIME_CUSTOM_POINT = (15 * 60 * 1000).toLong()
        private val GEOFENCE_AFTER_TIME_CUSTOM_POINT = (60 * 60 * 1000).toLong()
        @JvmStatic
        fun getCustomPointLocationFromRequestId(geoRequestId: String): Location? {
            // Accepts IDs made by buildCustomPointGeoIdWithCoords: after splitting on commas,
            // field 1 is the point id, used as the Location's provider name, and fields 2 and 3
            // are latitude and longitude. For point p7 at 12.97, 77.59 it returns a Location with
            // provider 'p7' and those coordinates. The ID needs at least four fields and numeric
            // coordinates; an ID not containing the custom-point type returns null.
            return if (geoRequestId.isNotEmpty() && geoRequestId.contains(GeofenceTriggerReceiver.TYPE_CUSTOM_POINT)) {
                val params = geoRequestId.split(",").toTypedArray()
                val provider = params[1]
                val latitude = params[2]
                val longitude = params[3]
                val thisCustomPointLocation = Location(provider)
                thisCustomPointLocation.latitude = latitude.toDouble()
                thisCustomPointLocation.longitude = longitude.toDouble()
                thisCustomPointLocation
            } else {
                null
            }
        }

        /**
         * These getters expose the private constants, unchanged and in the same units, to callers
         * outside the class, including Java code.
         */
        fun getGEOFENCE_AFTER_TIME_BP(): Long {
            return GEOFENCE_AFTER_TIME_BP
        }

        fun getGEOFENCE_AFTER_TIME_CUSTOM_POINT(): Long {
            return GEOFENCE_AFTER_TIME_CUSTOM_POINT
        }

        fun getGEOFENCE_AFTER_TIME_DP(): Long {
            return GEOFENCE_AFTER_TIME_DP
        }

        fun getGEOFENCE_AFTER_TIME_REST_STOPS(): Long {
            return GEOFENCE_AFTER_TIME_REST_STOPS
        }

        fun getGEOFENCE_BEFORE_TIME_BP(): Long {
            return GEOFENCE_BEFORE_TIME_BP
        }

        fun getGEOFENCE_BEFORE_TIME_CUSTOM_POINT(): Long {
            return GEOFENCE_BEFORE_TIME_CUSTOM_POINT
        }

        fun getGEOFENCE_BEFORE_TIME_DP(): Long {
            return GEOFENCE_BEFORE_TIME_DP
        }

        fun getGEOFENCE_BEFORE_TIME_REST_STOPS(): Long {
            return GEOFENCE_BEFORE_TIME_REST_STOPS
        }

        fun getGEOFENCE_RADIUS(): Float {
            return GEOFENCE_RADIUS
        }
    }
}
