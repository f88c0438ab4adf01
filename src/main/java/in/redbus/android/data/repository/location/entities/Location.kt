/*
 * Models places as a sealed Location; its only variant, Select, forwards id and name to base _id
 * and _name.
 */
package `in`.redbus.android.data.repository.location.entities

sealed class Location(
    val _id: Long, val _name: String
) {

    data class Select(
        val countryCode: String,
        val id: Long,
        val locationType: String,
        val name: String,
        val parentLocationId: Long,
        val parentLocationName: String?,
        val rank: Int?,
        val region: String?
    ) : Location(id, name)
}
