/*
 * One cross-sell entry with id, discount text, image and name, mapped by Gson from the annotated
 * JSON keys.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

data class TTDCrossSellData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("discountPercent")
    val discountPercent: String? = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("name")
    val name: String? = "",
) : AbstractPersonalizedData()
