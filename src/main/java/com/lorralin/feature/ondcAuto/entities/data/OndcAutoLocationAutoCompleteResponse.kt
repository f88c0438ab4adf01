/*
 * Autocomplete reply with a status, optional predictions and error text mapped from the JSON key
 * error_message.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

data class OndcAutoLocationAutoCompleteResponse(
    val status: String? = null,
    val predictions: List<Prediction>? = null,
    @SerializedName("error_message")
    val errorMessage: String? = null
) {
}
