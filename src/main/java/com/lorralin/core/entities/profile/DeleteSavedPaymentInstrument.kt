/*
 * Identifies a saved payment instrument to delete by gateway type and identifier.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable but have no defaults, so every caller passes them explicitly.
 */
data class DeleteSavedPaymentInstrument(
    @SerializedName("instrumentPgType")
    val instrumentPgType: String?,
    @SerializedName("uniqueIdentifier")
    val uniqueIdentifier: String?
)
