/*
 * Gson maps the reply's sessionId JSON field into this one-field holder.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

data class OndcAutoConfirmResponse(
    @SerializedName("sessionId")
    val sessionId: String
) {
}
