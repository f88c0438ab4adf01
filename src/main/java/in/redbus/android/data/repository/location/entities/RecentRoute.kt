package `in`.redbus.android.data.repository.location.entities

data class RecentRoute constructor(
    val source: Location.Select, val destination: Location.Select, val dateTimeInMilliSeconds: Long
) {
    /**
     * Source id, then destination id, joined by "_", the key the route store uses: 3 to 5 gives
     * "3_5" and 5 to 3 gives "5_3".
     */
    val id: String = "${source.id}_${destination.id}"
}
