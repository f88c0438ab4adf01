package `in`.redbus.android.payment.cod

/**
 * A city where cash on delivery is available (COD/v1/GetCityList), with the streets the address
 * form offers for it.
 */
data class CityList(
    val cityName: String,
    val cityID: Int,
    val streetName: List<Street>
) {
    /** A street name and the abbreviation written into the confirmed address. */
    data class Street(
        val name: String,
        val abv: String
    )
}
