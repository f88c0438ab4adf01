/*
 * One recently viewed item with category, location, prices, images and discount, mapped by Gson
 * from the annotated keys.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

/**
 * Only id is required; every other field is nullable and defaults to null, and image holds a list
 * rather than one string.
 */
data class TTDRecentlyViewedData(
   @SerializedName("category")
    val category : String? = null,
   @SerializedName("categoryID")
    val categoryID : Int? = null,
   @SerializedName("city")
    val city : String? = null,
   @SerializedName("currency")
    val currency : String? = null,
   @SerializedName("country")
    val country : String? = null,
   @SerializedName("fromPrice")
    val fromPrice :Double? = null,
   @SerializedName("originalPrice")
    val originalPrice : Double? = null,
   @SerializedName("name")
    val name : String? = null,
   @SerializedName("image")
    val image : List<String>? = null,
   @SerializedName("imageFormat")
    val imageFormat : String? = null,
   @SerializedName("id")
    val id :  Int,
    @SerializedName("discountPercent")
    val discountPercent : String? = null,
):AbstractPersonalizedData()
