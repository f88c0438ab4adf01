/*
 * Holds per-mode ticket transaction counts, with Gson mapping the JSON keys bus, rails and ryde
 * onto Int fields.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName

data class TicketTransactions(

    @SerializedName("bus")
    val busTransactions: Int,

    @SerializedName("rails")
    val railTransactions: Int,

    @SerializedName("ryde")
    val rydeTransactions: Int
)
