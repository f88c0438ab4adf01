/*
 * Immutable set of launch options for the booking flow; every field has a default, so omitted
 * coordinates and ids stay null.
 */
package com.lorralin.feature.ondcAuto.entities.states

data class BookingFlowIntentData(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val openInForResultMode: Boolean = false,
    val isSelectFromMap: Boolean = false,
    val connectToSocket: Boolean = false,
    val sessionId: String? = null,
    val txnId: String? = null,
    val isFromMyBooking: Boolean = false
)
