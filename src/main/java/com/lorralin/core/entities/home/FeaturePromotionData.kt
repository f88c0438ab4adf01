/*
 * Promotion item read through Gson keys; unlike its siblings it is a plain class, so it has no
 * generated equals or copy.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

class FeaturePromotionData(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("description")
    val desc: String = "",
    @SerializedName("image")
    val img: String = "",
    @SerializedName("id")
    val id: Int,
    @SerializedName("show")
    val show: Boolean,
):AbstractPersonalizedData()
