/*
 * Holds a refund result that Gson parses from JSON and that can be passed in a Bundle as a
 * Parcelable.
 */
package com.lorralin.core.entities.payment.gft

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and JSON keys that are
 * absent keep null or false.
 */
@Parcelize
data class RefundResponse(
    @SerializedName("Status") val status: String? = null,
    @SerializedName("ErrorMsg") val errorMsg: String? = null,
    @SerializedName("disbursalId") val disbursalId: String? = null,
    @SerializedName("refundType") val refundType: String? = null,
    @SerializedName("showNeftForm") val showNeftForm: Boolean = false,
    @SerializedName("orderUuid") val orderUuid: String? = null,
    @SerializedName("orderItemUuid") val orderItemUuid: String? = null,
    @SerializedName("refundAmount") val refundAmount: RefundAmount? = null,

) : Parcelable {
    /**
     * Parsed from the nested "refundAmount" object, and Parcelable so the outer parcel can write
     * it.
     */
    @Parcelize
    data class RefundAmount(
        @SerializedName("currencyType") val currencyType: String?,
        @SerializedName("amount") val amount: Long,
        @SerializedName("journeyType") val journeyType: String,
        @SerializedName("uuid") val uuId: String,
    ) : Parcelable
}
