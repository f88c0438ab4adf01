/*
 * Carries the fares, route endpoints, travel date and bus count shown on the open-ticket intro,
 * with mutable fare and count fields.
 */
package `in`.redbus.android.busBooking.openTicket

data class OpenTktIntroDetails(var fare: Double, var wkfare: Double, var wkendfare: Double, var isOpenTicketv2: Boolean,
                               val source: String?, val destination: String?, val sourceId: Double, val destinationId: Double,
                               val doj: String?, var busCount:Int,var stkFare:Double)
