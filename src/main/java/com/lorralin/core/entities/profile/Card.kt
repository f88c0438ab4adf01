/*
 * Gson model of a card read from capitalised JSON keys. No parameter has a default, so Kotlin
 * callers must pass all five values, though null is allowed.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName

data class Card(
    @SerializedName("Brand") val brand: String?,
    @SerializedName("MaskedNumber") val maskedNumber: String?,
    @SerializedName("Type") val type: String?,
    @SerializedName("UniqueIdentifier") val uniqueIdentifier: String?,
    @SerializedName("IconName") val iconName: String?
)
