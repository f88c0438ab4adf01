/*
 * Turns a broadcast whose bundle names a geofence type into one or more geofences and registers
 * them. The type code is mapped to a geoType and an event name from RGeoFenceTransmitter.GeoEvent.
 * Those two values, plus bundle values read under GeofenceEventReceiver's keys, form the params
 * map passed to GeoFenceRegisterUtil. Custom-point requests become a list with one geofence per
 * parcelled point. Every other type becomes a single geofence built from this class's own bundle
 * keys.
 */
package `in`.redbus.android.rGrofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import `in`.redbus.android.data.objects.velrenia.v3.CustomGeoPoint

class GeofenceTriggerReceiver : BroadcastReceiver() {
    companion object {
        /**
         * BUNDLE_KEY names the intent extra that holds the bundle. The remaining keys and the
         * TYPE_ codes are read from inside that bundle.
         */
        val BUNDLE_KEY = "BUNDLE_KEY"
        val GEO_TYPE = "GEO_TYPE"
        val TYPE_BP = "BP"
        val TYPE_REST_STOP = "RS"
        val TYPE_CUSTOM_POINT = "CSTM"
        val TYPE_DP = "DP"
        val GEO_CUSTOM_POINTS = "GEO_CUSTOM_POINTS"
        val GEO_LAT = "GEO_LAT"
        val GEO_LON = "GEO_LON"
        val GEO_RADIUS = "GEO_RADIUS"
        val GEO_EXPIRY = "GEO_EXPIRY"
        val GEO_ID = "GEO_ID"
    }

    override fun onReceive (context: Context, intent: Intent) {
        val bundle = intent.getBundleExtra(BUNDLE_KEY)
        // Without the bundle or its GEO_TYPE entry, the receiver does nothing.
        if (bundle != null && bundle.containsKey(GEO_TYPE)) {
            val geofenceType = bundle.getString(GEO_TYPE)
            // An unrecognised type leaves both values empty and takes the single-geofence branch
            // below, because it is not TYPE_CUSTOM_POINT.
            var geoType: String = ""
            var eventType: String = ""
            if (geofenceType == TYPE_BP) {
                geoType = TYPE_BP
                eventType = RGeoFenceTransmitter.GeoEvent.BOARDING.eventName
            } else if (geofenceType == TYPE_DP) {
                geoType = TYPE_DP
                eventType = RGeoFenceTransmitter.GeoEvent.DROPPING.eventName
            } else if (geofenceType == TYPE_REST_STOP) {
                geoType = TYPE_REST_STOP
                eventType = RGeoFenceTransmitter.GeoEvent.REST_STOP.eventName
            } else if (geofenceType == TYPE_CUSTOM_POINT) {
                geoType = TYPE_CUSTOM_POINT
                eventType = RGeoFenceTransmitter.GeoEvent.CUSTOM_POINT.eventName
            }

            // Missing doubles and floats come back as 0 from Bundle, and missing strings come back
            // as null. Missing entries still land in the map rather than failing.
            val params = mapOf(GeofenceEventReceiver.GEO_TICKET_NO to bundle.getString(GeofenceEventReceiver.GEO_TICKET_NO),
                GeofenceEventReceiver.GEO_LAT to bundle.getDouble(GeofenceEventReceiver.GEO_LAT),
                GeofenceEventReceiver.GEO_LON to bundle.getDouble(GeofenceEventReceiver.GEO_LON),
                GeofenceEventReceiver.GEO_RADIUS to bundle.getFloat(GeofenceEventReceiver.GEO_RADIUS),
                GeofenceEventReceiver.GEO_DOJ to bundle.getString(GeofenceEventReceiver.GEO_DOJ),
                GeofenceEventReceiver.GEO_SERVICE_ID to bundle.getString(GeofenceEventReceiver.GEO_SERVICE_ID),
                GeofenceEventReceiver.GEO_OPERATOR_ID to bundle.getString(GeofenceEventReceiver.GEO_OPERATOR_ID),
                GeofenceEventReceiver.GEO_TYPE to geoType, GeofenceEventReceiver.EVENT_TYPE to eventType,
                GeofenceEventReceiver.GEO_TICKET_UUID to bundle.getString(GeofenceEventReceiver.GEO_TICKET_UUID),
                GeofenceEventReceiver.USERNAME to bundle.getString(GeofenceEventReceiver.USERNAME),
                GeofenceEventReceiver.TYPE_ID to bundle.getString(GeofenceEventReceiver.TYPE_ID),
                GeofenceEventReceiver.COUNTRY_ISO to bundle.getString(GeofenceEventReceiver.COUNTRY_ISO))

            if (geoType == TYPE_CUSTOM_POINT) {
                // A missing list leaves points null, so an empty geofence list is still passed to
                // registerGeofenceList.
                val points: ArrayList<CustomGeoPoint>? = bundle.getParcelableArrayList(GEO_CUSTOM_POINTS)
                val geoFenceList = ArrayList<Geofence>()
                points?.forEach { geoPoint ->
                    geoFenceList.add(Geofence.Builder().setCircularRegion(geoPoint.latitude,
                        geoPoint.longitude, bundle.getFloat(GEO_RADIUS))
                        .setExpirationDuration(bundle.getLong(GEO_EXPIRY))
                        .setRequestId(geoPoint.geoId!!)
                        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
                        .setNotificationResponsiveness(3 * 60 * 1000).build())
                }

                // All custom points share the bundle's single radius and expiry, plus the same
                // params map.
                GeoFenceRegisterUtil.registerGeofenceList(context, geoFenceList, params)
            } else {
                val geofence = Geofence.Builder()
                    .setCircularRegion(bundle.getDouble(GEO_LAT), bundle.getDouble(GEO_LON),
                        bundle.getFloat(GEO_RADIUS))
                    .setExpirationDuration(bundle.getLong(GEO_EXPIRY))
                    .setRequestId(bundle.getString(GEO_ID))
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
                    .setNotificationResponsiveness(3 * 60 * 1000).build()

                GeoFenceRegisterUtil.registerGeofence(context, geofence, params)
            }
        }

    }
}
