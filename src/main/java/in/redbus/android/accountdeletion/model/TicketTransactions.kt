/*
 * Gson maps per-mode transaction counts from the "bus", "rails" and "ryde" keys into non-null
 * integers.
 */
package `in`.redbus.android.accountdeletion.model

import com.google.gson.annotations.SerializedName

data class TicketTransactions(
    @SerializedName("bus")
    val busTransaction: Int,
    @SerializedName("rails")
    val railTransaction: Int,
    @SerializedName("ryde")
    val rydeTransactions: Int
)
