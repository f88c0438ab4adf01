/*
 * Mutable request holder whose route, operator, order and coordinate fields default to zero or
 * empty.
 */
package `in`.redbus.android.payment.cod

data class CityListRequestData(
    var sourceID: Long = 0,
    var destID: Long = 0,
    var routeId: Int = 0,
    var operatorId: Int = 0,
    var orderId: String = "",
    var lat: String = "",
    var long: String = ""
)
