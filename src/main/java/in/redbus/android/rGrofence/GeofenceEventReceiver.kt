/*
 * Turns geofence broadcasts into GeofencePostData records, stores them through SnappyDbHelper and
 * then enqueues a one-time RGeoFenceTransmitter work request carrying the event type. onReceive
 * takes one of four branches: a bulk list of bundles, POST_DROPPING which stores nothing,
 * CUSTOM_POINT transitions resolved per triggering geofence, and a default single-record branch.
 * buildGeofencePostData fills records for every storing branch, and REST_STOP transitions also go
 * through handleRestStopTransition. An early return skips both storage and the enqueue.
 */
package `in`.redbus.android.rGrofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import `in`.redbus.android.data.objects.geofence.GeofencePostData
import `in`.redbus.android.myBookings.LocalRestStopPushScheduler
import `in`.redbus.android.persistance.SnappyDbHelper
import `in`.redbus.android.util.DateUtils
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * A [BroadcastReceiver] for handling Geofence Transitions
 */

class GeofenceEventReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Keys read from the top-level intent extras; the GEO_ and later keys below are read from
         * per-geofence bundles, which may be the extras themselves.
         */
        val EVENT_TYPE = "EVENT_TYPE"
        val IS_REGISTER_EVENT = "IS_REGISTER_EVENT"
        val BULK_REQUEST_DATA = "BULK_REQUEST_DATA"

        val GEO_TICKET_NO = "ticket_no"
        val GEO_OPERATOR_ID = "operatorID"
        val GEO_SERVICE_ID = "serviceID"
        val GEO_DOJ = "doj"
        val GEO_RADIUS = "radius"
        val GEO_LAT = "lat"
        val GEO_LON = "lon"
        val GEO_TYPE = "type"
        val GEO_TICKET_UUID = "ticket_uuid"
        val USERNAME = "username"
        val COUNTRY_ISO = "country_iso"
        val TYPE_ID = "type_id"
    }

    /**
     * Helper method to create a [GeofencePostData] object from a Bundle.
     */
    private fun buildGeofencePostData(
        bundle: Bundle,
        eventType: String,
        isRegister: Boolean,
        id: String,
        lat: String,
        lon: String
    ): GeofencePostData {
        // Every bundle field is read with an empty-string default, so a missing key yields ""
        // rather than null. The id and coordinates are passed in because callers take them from
        // different places. event_time is stamped when the record is built, not taken from the
        // event.
        val data = GeofencePostData()
        data.ticket_no = bundle.getString(GEO_TICKET_NO, "")
        data.event_type = eventType
        data.registerEvent = isRegister
        data.operatorID = bundle.getString(GEO_OPERATOR_ID, "")
        data.serviceID = bundle.getString(GEO_SERVICE_ID, "")
        data.doj = bundle.getString(GEO_DOJ, "")
        data.radius = bundle.getString(GEO_RADIUS, "")
        data.lat = lat
        data.lon = lon
        data.type = bundle.getString(GEO_TYPE, "")
        data.event_time = DateUtils.getTodaysDateInUTCFormat()
        data.id = id
        data.country = bundle.getString(COUNTRY_ISO, "")
        return data
    }

    /**
     * Handles the specific logic for the REST_STOP event.
     */
    private fun handleRestStopTransition(context: Context, bundle: Bundle, transition: Int) {
        val username = bundle.getString(USERNAME)
        val ticketNo = bundle.getString(GEO_TICKET_NO)
        val ticketUuid = bundle.getString(GEO_TICKET_UUID)
        val typeId = bundle.getString(TYPE_ID)

        // All four values must be present and non-empty, otherwise no rest-stop push is updated.
        if (username.isNullOrEmpty() || ticketNo.isNullOrEmpty() || ticketUuid.isNullOrEmpty() || typeId.isNullOrEmpty()) {
            return
        }

        // Only an enter transition updates the push; an exit passes through with no effect here.
        if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) {
            val localRestStopPushScheduler = LocalRestStopPushScheduler(context)
            localRestStopPushScheduler.updateRestStopPush(username, ticketNo, ticketUuid, typeId)
        }
    }


    override fun onReceive(context: Context, intent: Intent) {

        // Without extras or an event type the receiver returns before storing anything or
        // enqueuing work.
        val extras = intent.extras ?: return
        val eventType = extras.getString(EVENT_TYPE) ?: return
        // Remains "" for register events and the bulk branch, so those records carry an empty
        // event_type.
        var transitionType = ""
        var geofencePostData: GeofencePostData

        // A missing flag counts as not a register event.
        val isRegister: Boolean = extras.containsKey(IS_REGISTER_EVENT) && extras.getBoolean(IS_REGISTER_EVENT)

        // The bulk check comes before any event-type check, so a bulk payload is stored this way
        // whatever EVENT_TYPE says.
        if (extras.containsKey(BULK_REQUEST_DATA) && extras.getParcelableArrayList<Bundle>(BULK_REQUEST_DATA) != null) {
            val bulkData = extras.getParcelableArrayList<Bundle>(BULK_REQUEST_DATA)
            val geofencePostDataList = ArrayList<GeofencePostData>()

            // Each bundle supplies its own id, lat and lon; event_type is passed as "".
            bulkData?.forEach { bundle ->
                val id = bundle.getString(TYPE_ID, "")
                val lat = bundle.getString(GEO_LAT, "")
                val lon = bundle.getString(GEO_LON, "")
                geofencePostDataList.add(buildGeofencePostData(bundle, "", isRegister, id, lat, lon))
            }

            val snappyDbHelper = SnappyDbHelper.getSnappyDbHelper()
            snappyDbHelper.saveGeofenceDataiInBulk(context, geofencePostDataList)

        } else if (eventType == RGeoFenceTransmitter.GeoEvent.POST_DROPPING.eventName) {

            // Don't do anything

        } else if (!isRegister && eventType == RGeoFenceTransmitter.GeoEvent.CUSTOM_POINT.eventName) {

            // The !! throws if the intent carries no geofencing event.
            val geofencingEvent = GeofencingEvent.fromIntent(intent)!!
            // On an error the status is logged and the receiver returns, so no record is saved and
            // no worker is enqueued.
            if (geofencingEvent.hasError()) {
                val errorMessage = GeofenceStatusCodes.getStatusCodeString(geofencingEvent.errorCode)
                Log.e("ContentValues", errorMessage)
                return
            }

            val geofenceTransition = geofencingEvent.geofenceTransition
            // Dwell and any other transition kinds are dropped here.
            if (geofenceTransition != Geofence.GEOFENCE_TRANSITION_ENTER &&
                geofenceTransition != Geofence.GEOFENCE_TRANSITION_EXIT
            ) {
                return
            }

            // Stored as the numeric code in text, for example an enter (1) becomes "1" and an exit
            // (2) becomes "2".
            transitionType = geofenceTransition.toString()

            val geofenceList = geofencingEvent.triggeringGeofences
            val geofencePostDataList = ArrayList<GeofencePostData>()
            for (geofence in geofenceList!!) {
                val requestId = geofence.requestId
                // The request id is mapped back to a Location. Geofences with no match are
                // skipped, and the Location's provider field carries the record id.
                val location = GeofenceSchedulerHelper.getCustomPointLocationFromRequestId(requestId)
                if (location != null) {
                    val id = location.provider
                    geofencePostData = buildGeofencePostData(
                        extras,
                        transitionType,
                        isRegister,
                        id,
                        location.latitude.toString(),
                        location.longitude.toString()
                    )
                    geofencePostDataList.add(geofencePostData)

                }
            }
            // The list may be empty if no geofence matched; it is still saved and the worker still
            // runs.
            val snappyDbHelper = SnappyDbHelper.getSnappyDbHelper()
            snappyDbHelper.saveGeofenceDataiInBulk(context, geofencePostDataList)

        } else {

            // Register events skip reading a geofencing event and store a record with an empty
            // event type.
            if (!isRegister) {

                val geofencingEvent = GeofencingEvent.fromIntent(intent)!!
                if (geofencingEvent.hasError()) {
                    val errorMessage = GeofenceStatusCodes.getStatusCodeString(geofencingEvent.errorCode)
                    Log.e("ContentValues", errorMessage)
                    return
                }

                val geofenceTransition = geofencingEvent.geofenceTransition
                if (geofenceTransition != Geofence.GEOFENCE_TRANSITION_ENTER &&
                    geofenceTransition != Geofence.GEOFENCE_TRANSITION_EXIT
                ) {
                    return
                }

                transitionType = geofenceTransition.toString()

                // For REST_STOP the push update runs first, and the generic record is still saved
                // below.
                if (eventType == RGeoFenceTransmitter.GeoEvent.REST_STOP.eventName) {
                    handleRestStopTransition(context, extras, geofenceTransition)
                }
            }

            // In this branch the id and coordinates come from the top-level extras.
            val id = extras.getString(TYPE_ID, "")
            val lat = extras.getString(GEO_LAT, "")
            val lon = extras.getString(GEO_LON, "")
            geofencePostData = buildGeofencePostData(extras, transitionType, isRegister, id, lat, lon)

            val snappyDbHelper = SnappyDbHelper.getSnappyDbHelper()
            snappyDbHelper.saveGeofenceData(context, geofencePostData)
        }

        // Enqueue a background worker to process the saved data.
        val data = Data.Builder().putString(RGeoFenceTransmitter.CURRENT_EVENT_TYPE, eventType).build()
        // The worker receives the event type as input. Linear backoff uses POST_DROPPING_SCHEDULE
        // as a millisecond delay.
        val oneTimeWorkRequest = OneTimeWorkRequest.Builder(RGeoFenceTransmitter::class.java)
            .setInputData(data)
            .setBackoffCriteria(BackoffPolicy.LINEAR, RGeoFenceTransmitter.POST_DROPPING_SCHEDULE, TimeUnit.MILLISECONDS)
            .build()

        // Reached by every branch that did not return early, including POST_DROPPING, which stored
        // nothing.
        WorkManager.getInstance().enqueue(oneTimeWorkRequest)
    }
}
