/*
 * Gson model that pairs a button's text with an id; both are nullable.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName

data class ButtonItem(
    @SerializedName("buttonText") val buttonText: String? = null,
    @SerializedName("id") val id: String? = null
)
