/*
 * Binds the JSON keys OrderId, FareBreakUp and OrderItemDetails into one parcelable object.
 * Parcelize writes only these three constructor properties and none of the inherited state.
 */
package com.lorralin.core.entities.orderdetails

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class BusCreateOrderResponse(
    @SerializedName("OrderId")
    var OrderId: String,
    @SerializedName("FareBreakUp")
    var FareBreakUp: FareBreakUp,
    @SerializedName("OrderItemDetails")
    val mOrderItemDetails: OrderItemDetails?
):ResumeBookingTempData(),Parcelable
