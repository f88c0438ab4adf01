/*
 * Order-creation reply that Gson fills from JSON and Parcelize lets pass between Android
 * components, for example in an Intent or Bundle. The order carries a list of nested item records,
 * and each of them must also be Parcelable for the order to be written to a Parcel.
 */
package com.lorralin.payment.entities.reqres

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * tin, status and applicableOfferCode are nullable, so a missing JSON key leaves them null.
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
    val applicableOfferCode: String?,

    ): Parcelable {
    /**
     * One order line; isSelected is nullable, so an absent flag stays distinct from false.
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
        val uuId: String,
    ) : Parcelable
}
