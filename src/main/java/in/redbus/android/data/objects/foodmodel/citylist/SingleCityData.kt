package `in`.redbus.android.data.objects.foodmodel.citylist

/**
 * One city of the activities city list: its id, name and coordinates.
 */
data class SingleCityData(
    val cityID: Int? = null,
    val name: String? = null,
    val lat: Double? = null,
    val lon: Double? = null
)
