/*
 * Groups an order's fare lines read from JSON: onward lines, optional return lines, a trip total
 * and subtraction lines, all parcelled by Parcelize. Every parameter has a default, so Kotlin
 * emits a no-arg constructor and missing keys keep those defaults. An explicit JSON null can still
 * reach Onward.
 */
package com.lorralin.core.entities.orderdetails

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

@Parcelize
data class FareBreakUp(
    @SerializedName("Onward")
    var Onward: ArrayList<OrderDetails.Onward> = arrayListOf(),
    @SerializedName("Return")
    val Return: ArrayList<OrderDetails.Onward>? = null,
    @SerializedName("TotalTripFare")
    var TotalTripFare: TotalTripFare? = null,
    @SerializedName("SubractionComponent")
    var SubractionComponent: ArrayList<OrderDetails.SubstractionComponent>? = null
) : Parcelable {
    // Lower-case name the voucher screens read; own JVM name, as Return already has getReturn().
    val `return`: ArrayList<OrderDetails.Onward>? @JvmName("getReturnJourneys") get() = Return
}
