/*
 * Deferred step that recenters the tracking map: when run, it passes the vehicle location held in
 * the given tracking info to the fragment's moveToCurrentLocation, using the fragment's own map,
 * and does nothing if that location is null.
 */
package `in`.redbus.busHire.srp.ui

import android.content.Context

import com.google.android.gms.maps.GoogleMap

import `in`.redbus.busHire.srp.model.gpstracking.TrackLocationInfo

internal class BusMarkerLocationRunnable(private val locationInfo: TrackLocationInfo,
                                         private val fragment: GPSTrackingFragment,
                                         private val context: Context?,
                                         private val googleMap: GoogleMap): Runnable {
    override fun run() {
        locationInfo?.currentVehicleLocation?.let { CurrentVehicleLocation->
            fragment.moveToCurrentLocation(fragment.googleMap, CurrentVehicleLocation)
        }
    }
}
