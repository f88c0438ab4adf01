/*
 * Holds one decoded JSON object whose capitalized keys map onto nullable properties, each
 * defaulting to null so that absent keys decode without error.
 */
package com.lorralin.kmp_activity.feature.checkout.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName ties each property to its wire key, so renaming a property leaves the JSON format
 * unchanged; numeric fields are Double, so a whole number such as 200 reads as 200.0.
 */
@Serializable
data class Data(
    @SerialName("Value")
    val value: Double? = null,
    @SerialName("Message")
    val message: String? = null,
    @SerialName("Code")
    val code: String? = null,
    @SerialName("Description")
    val description: String? = null,
    @SerialName("Response")
    val response: String? = null,
    @SerialName("OType")
    val otype: String? = null,
    @SerialName("OExpiryDays")
    val oexpiryDays: Double? = null,
    @SerialName("StatusCode")
    val statusCode: Double? = null,
    @SerialName("PgTypeId")
    val pgTypeId: String? = null,
    @SerialName("Category")
    val category: String? = null,
    @SerialName("CreditDateTime")
    val creditDateTime: String? = null,
    @SerialName("ParentOfferCode")
    val parentOfferCode: String? = null,
)
