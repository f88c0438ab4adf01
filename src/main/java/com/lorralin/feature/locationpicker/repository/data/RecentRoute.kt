package com.lorralin.feature.locationpicker.repository.data

data class RecentRoute(
    val source: Location.Select,
    val destination: Location.Select,
    val dateTimeInMilliSeconds: Long,
) {

    /**
     * This is the sum of the two ids, so direction is not part of it: 10 to 20 and 20 to 10 both
     * give 30.
     */
    val id = destination.id + source.id

}
