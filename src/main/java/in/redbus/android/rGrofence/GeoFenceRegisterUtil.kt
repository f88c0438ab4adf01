/*
 * Registers geofences with the Google Play services geofencing client and reports how each
 * registration went. Each public entry point builds a GeofencingRequest that fires on entry, pairs
 * it with a broadcast PendingIntent aimed at GeofenceEventReceiver whose extras carry the caller's
 * data map as strings, and submits both together. On success it logs an "Available" analytics
 * event and passes a list of Bundles to GeofenceSchedulerHelper's server registration broadcast.
 * On failure it logs "Not Available" along with the error message.
 */
package `in`.redbus.android.rGrofence

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.util.SharedPreferenceManager
import java.util.ArrayList

class GeoFenceRegisterUtil {
    companion object {

        @JvmStatic
        private fun buildPendingIntent(
            context: Context,
            data: Map<String, Any>
        ): PendingIntent {
            val intent = Intent(context, GeofenceEventReceiver::class.java)
            // The receiver is reached through this explicit component plus a fixed action string,
            // so its manifest filter must match this action.
            intent.action = "in.redbus.android.GEO_EVENT_RECEIVER"
            // Every entry is stored as a String extra, so the receiver has to read all values back
            // with string lookups, whatever their original type.
            for ((key, value) in data) {
                if (value != null) {
                    intent.putExtra(key, value.toString())
                }
            }
            // The request code comes from SharedPreferenceManager. Android treats PendingIntents
            // with the same request code and an equal intent as one, so distinct codes keep
            // separate registrations from replacing each other's extras.
            return PendingIntent.getBroadcast(
                context,
                SharedPreferenceManager.getNextNumberFromPrefs(), intent, 134217728
            )
        }

        @JvmStatic
        private fun buildGeofencingRequest(geofence: Geofence): GeofencingRequest {
            val builder = GeofencingRequest.Builder()
                // Set the alert for if the device is already inside the geofence.
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                // Add the geofence to be monitored by geofencing service.
                .addGeofence(geofence)
            // Build the geofence request.
            return builder.build()
        }

        @JvmStatic
        private fun buildGeofencingRequestList(geofenceList: List<Geofence>): GeofencingRequest {
            // This is the multi-geofence counterpart of the single builder above, and all
            // geofences in the list share one initial trigger.
            val builder = GeofencingRequest.Builder()
                // Set the alert for if the device is already inside the geofence.
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                // Add the geofences to be monitored by geofencing service.
                .addGeofences(geofenceList)
            // Build the geofence request.
            return builder.build()
        }

        @JvmStatic
        fun registerGeofence(
            context: Context,
            geoFence: Geofence,
            data: Map<String, Any>
        ) {
            val mGeofencingClient = LocationServices.getGeofencingClient(context)
            // A missing ticket entry falls back to an empty string, so both analytics calls still
            // receive text.
            val ticketNo = data[GeofenceEventReceiver.GEO_TICKET_NO] ?: ""
            mGeofencingClient.addGeofences(
                buildGeofencingRequest(geoFence), buildPendingIntent(context, data)
            )?.run {
                // The listeners are attached to the Task returned by addGeofences, which is the
                // receiver inside run.
                addOnSuccessListener {
                    RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendGeoFenceGaLocationEvents(
                        "Available",
                        ticketNo.toString()
                    )
                    // Exactly one bundle holding the whole data map is added here, so the
                    // isNotEmpty check below always passes on this path.
                    val bundleArray = ArrayList<Bundle>()
                    val bundle = Bundle()
                    data.forEach { (key, value) ->
                        bundle.putString(key, value.toString())
                    }
                    bundle.run {
                        bundleArray.add(this)
                    }
                    if (bundleArray.isNotEmpty()) {
                        val geofenceSchedulerHelper = GeofenceSchedulerHelper(context)
                        geofenceSchedulerHelper.fireServerRegistrationBroadcast(bundleArray)
                    }
                }
                addOnFailureListener { e ->
                    RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendGeoFenceGaLocationEvents(
                        "Not Available",
                        ticketNo.toString()
                    )
                    // A second failure event carries the exception's localized message next to the
                    // same ticket value.
                    RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendGeoFenceGaFailureEvent(
                        e.localizedMessage,
                        ticketNo.toString()
                    )
                }
            }
        }


        @JvmStatic
        fun registerGeofenceList(context: Context, geoFenceList: List<Geofence>, data: Map<String, Any>) {
            val mGeofencingClient = LocationServices.getGeofencingClient(context)
            val ticketNo = data[GeofenceEventReceiver.GEO_TICKET_NO] ?: ""
            mGeofencingClient.addGeofences(buildGeofencingRequestList(geoFenceList), buildPendingIntent(context, data))
                ?.run {
                    addOnSuccessListener {
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendGeoFenceGaLocationEvents(
                            "Available",
                            ticketNo.toString()
                        )
                        val bundleArray = ArrayList<Bundle>()
                        // Each geofence gets its own bundle: a full copy of the data map,
                        // overwritten with that geofence's type and coordinates.
                        geoFenceList.forEach {
                            val bundle = Bundle()
                            data.forEach { (key, value) ->
                                bundle.putString(key, value.toString())
                            }
                            // The geofence's request id is resolved back to the custom point
                            // location that GeofenceSchedulerHelper associates with it.
                            val customPointLocation = GeofenceSchedulerHelper.getCustomPointLocationFromRequestId(it.requestId)
                            // Geofences whose request id resolves to nothing are dropped. For
                            // example, three geofences where two resolve yield two bundles, and
                            // none resolving means no broadcast is fired.
                            if(customPointLocation != null) {
                                // The location's provider field carries the type id that is sent
                                // to the server.
                                bundle.putString(GeofenceEventReceiver.TYPE_ID, customPointLocation.provider)
                                bundle.putString(GeofenceEventReceiver.GEO_LAT, customPointLocation.latitude.toString())
                                bundle.putString(GeofenceEventReceiver.GEO_LON, customPointLocation.longitude.toString())
                                bundleArray.add(bundle)
                            }
                        }
                        if (bundleArray.isNotEmpty()) {
                            val geofenceSchedulerHelper = GeofenceSchedulerHelper(context)
                            geofenceSchedulerHelper.fireServerRegistrationBroadcast(bundleArray)
                        }
                    }
                    addOnFailureListener { e ->
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendGeoFenceGaLocationEvents(
                            "Not Available",
                            ticketNo.toString()
                        )
                        // This path reports failures exactly as the single-geofence path does,
                        // once for the whole list rather than once per geofence.
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendGeoFenceGaFailureEvent(
                            e.localizedMessage,
                            ticketNo.toString()
                        )
                    }
                }
        }
    }
}
