/*
 * Holds the offer lookup fields sent as the getOfferDetails POST body.
 */
package `in`.redbus.android.busBooking.custInfo.model

data class OfferRequest(
        val SID: Int?,
        val DID: Int?,
        val OID: Int?,
        val DOJ: String?,
        val NoOfSeats: Int?,
        val CallForCache: Boolean,
        val TotalBaseFare: Int?)
