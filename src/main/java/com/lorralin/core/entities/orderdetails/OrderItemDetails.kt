/*
 * Maps the JSON keys ONWARD and RETURN to two trip ids, the RETURN one nullable, for transport in
 * a Parcel.
 */
package com.lorralin.core.entities.orderdetails

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderItemDetails(
    @SerializedName("ONWARD")
    val onwardTripId: String,
    @SerializedName("RETURN")
    val returnTripId: String?
) :Parcelable
