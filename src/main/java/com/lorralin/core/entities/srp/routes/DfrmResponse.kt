/*
 * Holds a JSON response that Gson maps by the SerializedName keys, pairing two nested score
 * objects of four doubles each with three boolean flags.
 */
package com.lorralin.core.entities.srp.routes

import com.google.gson.annotations.SerializedName

/**
 * Each wire key matches its property name, so renaming a property keeps the mapping only while its
 * annotation stays unchanged.
 */
data class DfrmResponse(
    @SerializedName("discRFM")
    val discRFM: DiscRFM,
    @SerializedName("groupOrSinglebooker")
    val groupOrSinglebooker: Boolean,
    @SerializedName("isFemaleUser")
    val isFemaleUser: Boolean,
    @SerializedName("isRtcLoyalist")
    val isRtcLoyalist: Boolean,
    @SerializedName("trxnRFM")
    val trxnRFM: TrxnRFM
) {
    /**
     * Read from the discRFM key: one score plus three single-letter components.
     */
    data class DiscRFM(
        @SerializedName("discScore")
        val discScore: Double,
        @SerializedName("discf")
        val discf: Double,
        @SerializedName("discm")
        val discm: Double,
        @SerializedName("discr")
        val discr: Double
    )

    /**
     * Same shape as DiscRFM, read from the trxnRFM key with trxn-prefixed names.
     */
    data class TrxnRFM(
        @SerializedName("trxnScore")
        val trxnScore: Double,
        @SerializedName("trxnf")
        val trxnf: Double,
        @SerializedName("trxnm")
        val trxnm: Double,
        @SerializedName("trxnr")
        val trxnr: Double
    )
}
