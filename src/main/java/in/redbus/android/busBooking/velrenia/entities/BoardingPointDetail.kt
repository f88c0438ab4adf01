/*
 * Holds a named point with one coordinate plus a list of coordinates.
 */
package `in`.redbus.android.busBooking.velrenia.entities

import com.google.android.gms.maps.model.LatLng

@Deprecated("Not used")
data class BoardingPointDetail(val latLngList : List<LatLng>, val latLng: LatLng, val name : String)
