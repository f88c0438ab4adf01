/*
 * Gson model pairing a nullable alternateDOJs list with a nullable Meta.
 */
package com.lorralin.core.entities.srp

import com.google.gson.annotations.SerializedName

data class RailsAlternates(
    @SerializedName("alternateDOJs")
    val alternateDOJsList: ArrayList<AlternateDOJs>?,
    @SerializedName("Meta")
    val meta :Meta?
)
