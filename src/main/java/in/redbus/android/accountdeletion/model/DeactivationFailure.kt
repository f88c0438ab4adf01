/*
 * Gson fills in a wallet balance, a ticket count from the JSON key "tickets", and nested per-mode
 * transaction counts. Absent keys stay null.
 */
package `in`.redbus.android.accountdeletion.model

import com.google.gson.annotations.SerializedName

data class DeactivationFailure(
    @SerializedName("wallet")
    val wallet: Double? = null,
    @SerializedName("tickets")
    val ticket: Int? = null,
    @SerializedName("ticketTransactions")
    val ticketTransactions: TicketTransactions? = null
)
