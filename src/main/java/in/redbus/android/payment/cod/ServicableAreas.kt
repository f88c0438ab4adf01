package `in`.redbus.android.payment.cod

/**
 * Whether cash on delivery can be collected at the entered location, with nearby serviceable
 * areas when it cannot, and the collection charge.
 */
data class ServicableAreas(
    val isServicable: Boolean?,
    val errorCode: String?,
    val nearby: List<Nearby>?,
    val serviceCharge: String?
)
