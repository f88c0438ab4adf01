/*
 * Gson-mapped, parcelable model of an order creation reply with a list of per-item details; each
 * SerializedName key fixes the exact JSON field name, including its mixed casing.
 */
package com.lorralin.core.entities.payment.reqres

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code; tin, status and applicableOfferCode are declared
 * nullable, so callers must handle null for them.
 */
@Parcelize
data class CreateOrderResponse(
    @SerializedName("OrderItemDetails")
    val orderItemDetails: List<OrderItemDetailResponse>,
    @SerializedName("OrderUUId")
    val orderUUId: String,
    @SerializedName("hasAddOnFailed")
    val hasAddOnFailed: Boolean,
    @SerializedName("TIN")
    val tin: String?,
    @SerializedName("Status")
    val status: String?,
    @SerializedName("applicableOfferCode")
    val applicableOfferCode: String?
) : Parcelable {
    /**
     * Must itself be Parcelable so the item list can be written into a parcel; only isSelected is
     * nullable here.
     */
    @Parcelize
    data class OrderItemDetailResponse(
        @SerializedName("isSelected")
        val isSelected: Boolean?,
        @SerializedName("itemType")
        val itemType: String,
        @SerializedName("journeyType")
        val journeyType: String,
        @SerializedName("uuid")
        val uuId: String
    ) : Parcelable
}
