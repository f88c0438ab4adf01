/*
 * Holds an ordered list of map coordinates as one value.
 */
package `in`.redbus.android.vehicletracking.entities

import com.google.android.gms.maps.model.LatLng

data class OsrmDataContainer(
    val latLngs: List<LatLng>
)
