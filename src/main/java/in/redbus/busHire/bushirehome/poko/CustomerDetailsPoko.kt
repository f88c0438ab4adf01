/*
 * Mutable customer contact record tied to a quote; only TripId may be null.
 */
package `in`.redbus.busHire.bushirehome.poko

data class CustomerDetailsPoko(
    var Email: String,
    var mobile: String,
    var name: String,
    var QuoteCode: String,
    var TripId: String?
)
