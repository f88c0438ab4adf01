/*
 * Holds one add-on fare line parsed by Gson from JSON: an id, plus price and name as display text.
 */
package com.lorralin.core.entities.common.custinfo

import com.google.gson.annotations.SerializedName

data class AddonDetailsFareBreakUp(
    @SerializedName("id")
    val id: Int,

    @SerializedName("disPlayPrice")
    val disPlayPrice: String,
    @SerializedName("disPlayName")
    val disPlayName: String
)
