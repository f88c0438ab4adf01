/*
 * Holds one record Gson decodes from JSON: each field is filled from the key in its SerializedName
 * annotation, and the nested amt object maps to Amt.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

/**
 * Only message is declared nullable; every other field is non-null in Kotlin.
 */
data class CancelledData(
    @SerializedName("amt")
    val amt: Amt,
    @SerializedName("boardingTime")
    val boardingTime: Long,
    @SerializedName("destination")
    val destination: String,
    @SerializedName("destinationId")
    val destinationId: Int,
    @SerializedName("doj")
    val doj: Long,
    @SerializedName("message")
    val message: String?,
    @SerializedName("source")
    val source: String,
    @SerializedName("sourceId")
    val sourceId: Int,
    @SerializedName("status")
    val status: String,
    @SerializedName("travelsName")
    val travelsName: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("sType")
    val sType: String,
    @SerializedName("uuid")
    val uuid: String
) : AbstractPersonalizedData() {
    /**
     * Pairs a Double amount with its currencyType string.
     */
    data class Amt(
        @SerializedName("amount")
        val amount: Double,
        @SerializedName("currencyType")
        val currencyType: String
    )
}
