/*
 * Describes one booked add-on as Gson reads it from JSON, with its fare, refundable amount,
 * cancellability, error message and cancellation policy entries; it can be passed between Android
 * components as a Parcelable.
 */
package com.lorralin.core.entities.common.postbooking

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor and JSON keys
 * that are missing keep these defaults.
 */
@Parcelize
data class AddonData(

    @SerializedName("currency")
    val currency: String? = null,

    @SerializedName("isAddOnCancellable")
    var isIsAddOnCancellable: Boolean = false,

    @SerializedName("itemName")
    val itemName: String? = null,

    @SerializedName("itemType")
    val itemType: String? = null,

    @SerializedName("itemUuid")
    val itemUuid: String?  = null,

    @SerializedName("refundableAmount")
    val refundableAmount: Float = 0F,

    @SerializedName("totalFare")
    val totalFare: Float = 0F,

    @SerializedName("errorMsg")
    val errorMessage: String?= null,

    @SerializedName("cancellationPolicy")
    val addonCancellationPolicyDataList: List<AddonCancellationPolicyData>? = null

) : Parcelable
