/*
 * Parcelable fare total with a currency type and amount read from JSON keys; Parcelize generates
 * its parcel writing and reading.
 */
package com.lorralin.core.entities.orderdetails

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class TotalTripFare(
    @SerializedName("currencyType")
    var currencyType: String?="",
    @SerializedName("amount")
    var amount: Double?=0.0
): Parcelable{

}
