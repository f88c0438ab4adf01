/*
 * Passenger detail record for a resumed session, mapped to JSON by Gson through SerializedName
 * keys that mix capitalized and camelCase names.
 */
package com.lorralin.core.entities.common.resume

import com.google.gson.annotations.SerializedName
import java.util.HashMap

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class PInfoDetail(
    @SerializedName("isPrimaryPassenger")
    var isPrimaryPassenger: Boolean = false,
    @SerializedName("seatNumber")
    var seatNumber: String? = null,
    @SerializedName("PaxList")
    var paxList: Map<String, String>? = HashMap(),
    @SerializedName("CitizenOf")
    var citizenof: String? = null,
    @SerializedName("isDetailsValid")
    var isDetailsValid: Boolean = false,
    @SerializedName("isUsed")
    var isUsed: Boolean = false,
    @SerializedName("lastUpdatedTime")
    var lastUpdatedTime: String? = null,
)
