/*
 * Plain value holder in which only userStatus can be reassigned after construction.
 */
package `in`.redbus.greenride.models

data class SeedingData(
    var userStatus: Int,
    val photoUrl: String,
    val cityName: String,
    val seedingDate: Long,
    val routeCreationDate: Long
)
