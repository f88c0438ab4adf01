/*
 * City-id lookup result where the ids default to 0 and the names to null.
 */
package `in`.redbus.android.data.objects

data class SeoGetCityIdResponse(
    val sourceId: Long = 0L,
    val destinationId: Long = 0L,
    val sourceName: String? = null,
    val destinationName: String? = null,
)
