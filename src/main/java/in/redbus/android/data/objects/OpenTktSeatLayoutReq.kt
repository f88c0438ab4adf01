package `in`.redbus.android.data.objects

/**
 * Seat layout request of an open ticket: the layout is looked up by the bus's vehicle number and
 * the order id of the pass instead of a route and date.
 */
class OpenTktSeatLayoutReq {

    var vehicleNumber: String? = null

    var passOrderId: String? = null
}
