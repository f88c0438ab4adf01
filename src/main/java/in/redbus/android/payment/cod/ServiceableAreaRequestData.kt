/*
 * Mutable request holder for an order's total, coordinates, contact and address details, and COD
 * cash and city.
 */
package `in`.redbus.android.payment.cod

data class ServiceableAreaRequestData(
    var orderId: String = "",
    var totalValue: Double = 0.0,
    var lat: String = "",
    var long: String = "",
    var name: String = "",
    var phone: String = "",
    var email: String = "",
    var addressline1: String = "",
    var addressline2: String = "",
    var CODCash: Long = 0L,
    var CODCityID: Int = 0
)
