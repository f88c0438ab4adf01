/*
 * Request body holding a feature id plus source and destination ids.
 */
package `in`.redbus.android.busBooking.openTicket.purchase.model

data class OpenTktBusFeaturesMetaRequest(
    var featureId: Int,
    var srcId: Int,
    var destId: Int
)
