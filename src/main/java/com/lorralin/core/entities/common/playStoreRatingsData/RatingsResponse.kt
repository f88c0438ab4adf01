/*
 * Holds one optional flag that Gson reads; review stays null when its key is absent.
 */
package com.lorralin.core.entities.common.playStoreRatingsData

import com.google.gson.annotations.SerializedName

data class RatingsResponse(
    @SerializedName("“Review”")
    val review: Boolean? = null
)
