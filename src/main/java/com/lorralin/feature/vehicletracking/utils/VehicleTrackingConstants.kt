/*
 * Holds remote image addresses for the van pickup info and map sample illustrations.
 */
package com.lorralin.feature.vehicletracking.utils

object VehicleTrackingConstants {
    const val VAN_PICKUP_IMAGE_URL = "https://cdn.example/images/liveTracking/vanPickupInfo.svg"
    const val MAP_SAMPLE_IMAGE_URL = "https://cdn.example/images/liveTracking/mapSample.svg"
}
