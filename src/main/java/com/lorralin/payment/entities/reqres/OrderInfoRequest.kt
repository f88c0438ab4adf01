package com.lorralin.payment.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves null fields out of the JSON by default, so a null offerCode or cardNumber omits that
 * key from the request.
 */
data class OrderInfoRequest(
    @SerializedName("IsWalletSelected") val isWalletSelected: Boolean,
    @SerializedName("isFirstInfoCall") val isFirstInfoCall: Boolean,
    @SerializedName("OfferCode") val offerCode: String?,
    @SerializedName("OrderItemDetails") val orderItemDetails: List<CreateOrderResponse.OrderItemDetailResponse>,
    @SerializedName("OrderUUId") val orderUUId: String,
    @SerializedName("cardNo") val cardNumber: String? = "",
    @SerializedName("SId") val sectionId: Int = 0,
    @SerializedName("IId") val instrumentId: Int = 0,
    @SerializedName("CID") val cardId: Int = 0,
    @SerializedName("isrbDisc") val isrbDisc: Boolean,
    @SerializedName("isPaymentPageLaunch") val isPaymentPageLaunch: Boolean = false
)
