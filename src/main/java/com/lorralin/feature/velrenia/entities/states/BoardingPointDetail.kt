/*
 * Groups a list of map coordinates with one coordinate and a name, and is annotated as deprecated.
 */
package com.lorralin.feature.velrenia.entities.states

import com.google.android.gms.maps.model.LatLng

@Deprecated("Not used")
data class BoardingPointDetail(
    val latLngList: List<LatLng>,
    val latLng: LatLng,
    val name: String,
)
