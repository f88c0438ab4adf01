package `in`.redbus.android.data.objects

/**
 * City ids and names of an SEO route link ("source-to-destination"); ids come as text.
 */
data class SeoResponse(
    val cityIdSource: String? = null,
    val cityNameSource: String? = null,
    val cityIdDestination: String? = null,
    val cityNameDestination: String? = null
)
