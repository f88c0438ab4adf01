/*
 * Holds one add-on entry, whose field names map to JSON keys through Gson's SerializedName.
 * Parcelize makes it Parcelable, so it can be passed in a Bundle or Intent.
 */
package `in`.redbus.android.busBooking.custInfo.model

import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Only journeyType has a default, so every other field must be passed when building this in code.
 * date, configuredFor, vendorType and journeyType may be null.
 */
@Parcelize
@StabilityInferred(parameters = 0)
data class AddonInfo(
    @SerializedName("uuid")
    val uuid: String,

    @SerializedName("cityID")
    val cityID: Int,

    @SerializedName("type")
    val type: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("adultCount")
    val adultCount: Int,

    @SerializedName("rateInventoryID")
    val rateInventoryID: Long,

    @SerializedName("date")
    val date: String?,

    @SerializedName("price")
    val price: Float,

    @SerializedName("itemType")
    val itemType: String,

    @SerializedName("extra")
    val extra: String,

    @SerializedName("configuredFor")
    val configuredFor: String?,

    @SerializedName("vendorType")
    val vendorType: String?,

    @SerializedName("journeyType")
    val journeyType: String? = null
) : Parcelable
