/*
 * Describes one add-on item as an immutable value that Gson fills from JSON, matching each field
 * to the key in its SerializedName annotation. Parcelize generates the Parcelable code, so an
 * instance can be passed between Android components, for example in an Intent extra.
 */
package com.lorralin.core.entities.common.postbooking

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Only date, configuredFor, vendorType and journeyType may be null. The defaults on journeyType
 * (null) and isFreebie (false) apply only to Kotlin callers who leave those arguments out.
 */
@Parcelize
data class AddonInfo(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("cityID") val cityID: Int,
    @SerializedName("type") val type: String,
    @SerializedName("title") val title: String,
    @SerializedName("adultCount") val adultCount: Int,
    @SerializedName("rateInventoryID") val rateInventoryID: Long,
    @SerializedName("date") val date: String?,
    @SerializedName("price") val price: Float,
    @SerializedName("itemType") val itemType: String,
    @SerializedName("extra") val extra: String,
    @SerializedName("configuredFor") val configuredFor: String?,
    @SerializedName("vendorType") val vendorType: String?,
    @SerializedName("journeyType") val journeyType: String? = null,
    @SerializedName("isFreebie") val isFreebie: Boolean = false,
) : Parcelable
