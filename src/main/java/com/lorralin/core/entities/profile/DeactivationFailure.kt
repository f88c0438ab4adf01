/*
 * Lists the counts and balances returned when account deactivation fails.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName

/**
 * Unannotated fields use their property names as JSON keys, while supportTickets reads "tickets".
 */
data class DeactivationFailure(
    val wallet: Double? = null,
    val trips: Int? = null,
    @SerializedName("tickets") val supportTickets: Int? = null,
    val ticketTransactions: TicketTransactions? = null
)
