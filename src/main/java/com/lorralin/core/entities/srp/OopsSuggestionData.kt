/*
 * Gson model grouping nullable per-mode alternates under JSON keys BUS, RAILS and FERRY.
 */
package com.lorralin.core.entities.srp

import com.google.gson.annotations.SerializedName

data class OopsSuggestionData(
    @SerializedName("BUS")
    val bus: BusAlternates?,
    @SerializedName("RAILS")
    val rails: RailsAlternates?,
    @SerializedName("FERRY")
    val ferries: FerriesAlternate?
)
