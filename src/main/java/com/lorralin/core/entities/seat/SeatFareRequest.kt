/*
 * Holds the inputs for a seat fare call and turns them into path and query maps, which are rebuilt
 * on every read.
 */
package com.lorralin.core.entities.seat

data class SeatFareRequest(
    val routeId: Int,
    val doj: String,
    val selectedSeatIds: List<String>,
    val bookingType: String,
    val isNoSL: Boolean,
    val limousineSeatCategoryIds: String? = null
) {
    val pathParams: Map<String, String>
        get() = mapOf(
            "routeId" to routeId.toString(),
            "doj" to doj
        )

    val queryParams: Map<String, String>
        get() {
            val params = mutableMapOf<String, String>()

            // A non-null limousineSeatCategoryIds takes the place of the seat list; otherwise seat
            // ids A1 and B2 become A1,B2.
            params["seatCSV"] =
                limousineSeatCategoryIds ?: selectedSeatIds.joinToString(",")
            params["bookingType"] = bookingType

            // Both of these keys are left out entirely when isNoSL is false.
            if (isNoSL) {
                params["isNoSL"] = "1"
                params["chcode"] = "ANDROID"
            }

            return params
        }
}
