/*
 * Holds the route, via stops, travel dates and head count for one payment confirmation cell, which
 * always reports cell type 1; isExpanded starts false.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

import java.util.ArrayList

class TripDetailCell(
    val srcCityName: String?,
    val destCityName: String?,
    val onWardViaRoutes: ArrayList<String>,
    val dOJStart: String?,
    val dOJEnd: String?,
    val tripRoutes: String,
    val numberOfPeople: Int,
    val formattedPickUpDate: String,
) :
    BasePaymentConfirmationCell() {
    override fun getCellType(): Int {
        return 1
    }

    var isExpanded: Boolean = false
}
