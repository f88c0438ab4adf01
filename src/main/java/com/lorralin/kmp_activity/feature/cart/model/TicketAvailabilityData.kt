/*
 * Groups an optional date range, timeslot and ticket type, each null by default.
 */
package com.lorralin.kmp_activity.feature.cart.model

data class TicketAvailabilityData(
    val dateFrom: String? = null,
    val dateTo: String? = null,
    val timeslot: String? = null,
    val ticketIdType: String? = null
)
