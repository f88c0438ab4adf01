/*
 * Metadata for a cross-sell card, mapped by Gson from the annotated JSON keys.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

/**
 * City and country IDs are non-null strings, and backgroundHash alone defaults to null.
 */
data class TTDCrossSellMetaData(
   @SerializedName("cityID")
    val cityId : String  = "",
   @SerializedName("countryID")
    val countryId : String  = "",
   @SerializedName("imageFormat")
    val imageFormat : String? = "",
   @SerializedName("cityName")
    val cityName : String? = "",
   @SerializedName("text")
    val text : String? = "",
   @SerializedName("backgroundHash")
    val backgroundHash : String? = null,
):AbstractCardMetaData()
