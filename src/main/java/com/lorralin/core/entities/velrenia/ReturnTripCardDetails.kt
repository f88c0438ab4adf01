/*
 * Describes a return-trip card parsed from JSON, where each field's key comes from its
 * SerializedName annotation rather than its Kotlin name.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Offer percentage and the EligibleUpto value may be left out when constructing, and then stay
 * null.
 */
@Parcelize
data class ReturnTripCardDetails(
    @SerializedName("Title")
    val title: String,
    @SerializedName("BtnTxt")
    val btnTxt: String,
    @SerializedName("OfferMessage")
    val offerMessage: String?,
    @SerializedName("Icon")
    val imgURL: String,
    @SerializedName("OfferCode")
    val offerCode: String?,
    @SerializedName("OfferPercentage")
    val offerPercent:String? = null,
    @SerializedName("EligibleUpto")
    val eligibleUpTo:String? = null
):Parcelable
