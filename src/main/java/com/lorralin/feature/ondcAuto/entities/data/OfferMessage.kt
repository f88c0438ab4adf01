/*
 * Wraps one non-null string read from the JSON key "message".
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

data class OfferMessage(
    @SerializedName("message")
    val offerMessage: String
)
