/*
 * Gson-mapped sorting choice that reads JSON "key" into id and "value" into value.
 */
package com.lorralin.core.entities.busbooking.ratingandreview

import com.google.gson.annotations.SerializedName

data class SortingOptions(
    @SerializedName("key")
    var id: Int = 0,
    @SerializedName("value")
    val value: String? = null
)
