/*
 * Models a location by id and name; Select holds a picked location's full details and passes its
 * id and name to the base.
 */
package com.lorralin.feature.locationpicker.repository.data

sealed class Location(val _id: Long, val _name: String) {

    data class Select(
        val countryCode: String,
        val id: Long,
        val locationType: String,
        val name: String,
        val parentLocationId: Long,
        val parentLocationName: String?,
        val rank: Int?,
        val region: String?,
    ) : Location(id, name)

}
