/*
 * Holds one recent-search entry read from JSON with Gson, as a subtype of
 * AbstractPersonalizedData; the annotated fields take the listed JSON keys, while the unannotated
 * ones take their own property names as keys under Gson's default naming.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

/**
 * The round-trip flag also reads "isFerryRTrip", and the return date also reads "ferryRTripDoj",
 * so either key fills the same property; if both keys appear, Gson keeps the one it reads last.
 * The backticked `class` property is mapped to the JSON key "class".
 */
data class RecentSearchData(
    @SerializedName("btnText") val btnText: String,
    @SerializedName("dateOfJourneyUnix") val dateOfJourneyUnix: Long,
    @SerializedName("destination") val destination: String,
    @SerializedName("destinationId") val destinationId: String,
    @SerializedName("itemType") val itemType: String,
    @SerializedName("source") val source: String,
    @SerializedName("sourceId") val sourceId: String,
    @SerializedName("businessUnit") val businessUnit: String?,
    @SerializedName(value = "isRoundTrip", alternate = ["isFerryRTrip"]) val isRoundTrip: Boolean = false,
    @SerializedName("isOutstation") val isOutstation: Boolean = false,
    @SerializedName("isAirPort") val isAirPort: Boolean = false,
    @SerializedName(value = "returnDateOfJourney", alternate = ["ferryRTripDoj"]) val returnDateOfJourney: Long?,
    @SerializedName("availabilityCount") val availabilityCount: Int?,
    @SerializedName("count") val count: Int?,
    @SerializedName("discountText") val discountText: String?,
    @SerializedName("operatorCount") val operatorCount: Int?,

    val pTag: String? = null,
    val bImage: String? = null,
    val bText: String? = null,
    val dojUnix: Long? = null,
    val `class`: String? = null,
    val srcCode: String? = null,
    val srcName: String? = null,
    val destCode: String? = null,
    val destName: String? = null,
    val trainNo: String? = null,
    val trainName: String? = null,
    val quota: String? = null,
    val isFc: String? = null,
    val arrivalDate: String? = null,
    val departureDate: String? = null,
    val trainType: String? = null,
    val totalFare: String? = null,
    val availabilityType: String? = null,
    val isCluster: String? = null,
    val isAlternate: String? = null
) : AbstractPersonalizedData()
