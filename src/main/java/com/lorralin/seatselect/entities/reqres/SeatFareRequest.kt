package com.lorralin.seatselect.entities.reqres

/**
 * Typed params for the seat fare endpoint. The endpoint contributes `{routeId, doj}` and
 * `{seatCSV, bookingType}`; `selectedSeatIds` joins to a single comma-separated `seatCSV` value.
 */
data class SeatFareRequest(
    val routeId: Int,
    val doj: String,
    val selectedSeatIds: List<String>,
    val bookingType: String,
) {
    val pathParams: Map<String, String> get() = mapOf(
        "routeId" to routeId.toString(),
        "doj" to doj,
    )

    /**
     * For example ["1A", "2B"] becomes "1A,2B"; an empty list gives an empty string.
     */
    val queryParams: Map<String, String> get() = mapOf(
        "seatCSV" to selectedSeatIds.joinToString(","),
        "bookingType" to bookingType,
    )
}
