/*
 * Mutable holder of a customer's email, mobile, name, quote code and trip id, all as non-null
 * Strings.
 */
package `in`.redbus.busHire.bushirehome.poko

data class CustomerDetails(var Email: String,
                           var mobile: String,
                           var name: String,
                           var QuoteCode: String,
                           var TripId: String)
