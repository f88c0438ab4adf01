package com.lorralin.feature.locationpicker.repository.data

data class RecentRoute(
    val source: Location.Select,
    val destination: Location.Select,
    val dateTimeInMilliSeconds: Long,
) {

    /**
     * Source id, then destination id, joined by "_", the key the route store uses, so direction
     * is part of it: 10 to 20 gives "10_20" and 20 to 10 gives "20_10".
     */
    val id = "${source.id}_${destination.id}"

}
