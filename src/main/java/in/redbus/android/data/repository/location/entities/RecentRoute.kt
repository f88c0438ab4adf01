package `in`.redbus.android.data.repository.location.entities

data class RecentRoute constructor(
    val source: Location.Select, val destination: Location.Select, val dateTimeInMilliSeconds: Long
) {
    /**
     * Sum of both ids: 3 to 5 and 5 to 3 both give 8.
     */
    val id: Long = destination.id + source.id
}
