package `in`.redbus.android.payment.cod

/**
 * A city where cash on delivery is available (COD/v1/GetCityList).
 */
data class CityList(
    val cityName: String,
    val cityID: Int
)
