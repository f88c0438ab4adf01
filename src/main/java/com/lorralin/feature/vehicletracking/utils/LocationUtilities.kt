/*
 * Answers two checks that live tracking needs: whether location permission is held, which is
 * delegated to the core LocationUtils, and whether location services are switched on for the
 * device.
 */
package com.lorralin.feature.vehicletracking.utils

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import com.lorralin.core.utils.LocationUtils

object LocationUtilities {
    // Fine or coarse location permission is enough for live tracking.
    fun checkIfLocationPermissionGranted(context: Context?): Boolean =
        LocationUtils.isLocationPermissionGranted(context)

    fun isLocationServicesEnabled(context: Context?): Boolean {
        // A null context, or a service that is not a LocationManager, both end in false rather
        // than throwing.
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return false
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }
}
