package com.lorralin.feature.vehicletracking.entities.states

import androidx.compose.runtime.Stable
import com.alrovex.flywheel.State
import com.lorralin.feature.vehicletracking.R
import kotlinx.collections.immutable.persistentListOf

@Stable
data class VehicleTrackingMapState(
    val item: String? = null,
    val polylineList: List<PolyLineItem> = persistentListOf(),
    val vehicleCurrentPosition: VehicleCurrentPosition? = null,
    val vehicleLastKnownPosition: Pair<Double?, Double?>? = null,
    val isUserLocationPermissionEnabled :Boolean = false,
    val markersList : List<MarkerItemModel> = persistentListOf()
):State{

    /**
     * This holds the data for Polylines that has to be shown
     */
    data class PolyLineItem(
        val encodedPolyLine : String? = null,
        val color : String? = null,
        val thickness : Int = 6,
        val opacity : Int = 100
    )

    /**
     * This holds the current location, speed and bearing/angle of the vehicle
     */
    data class VehicleCurrentPosition(
        val bearing : Double = 0.0,
        val latitude: Double? = null,
        val longitude: Double? = null,
        val speed:Int = 0
    )

    /**
     * This holds the data for Markers that has to be shown
     */
    data class MarkerItemModel(
        val latitude: Double,
        val longitude: Double,
        val eta: String? = null,
        val markerName: String = "",
        val markerIconType: Int = R.drawable.map_marker_upcoming_stop,
    )
}
