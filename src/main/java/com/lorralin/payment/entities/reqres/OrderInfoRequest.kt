/*
 * Describes the order-info request body that Gson writes under the @SerializedName keys: the order
 * UUID with its item details, an optional offer code, card and instrument choices, and a set of
 * boolean flags that all default to false.
 */
package com.lorralin.payment.entities.reqres

import com.google.gson.annotations.SerializedName

data class OrderInfoRequest(
    @SerializedName("IsWalletSelected") val isWalletSelected: Boolean = false,
    @SerializedName("isFirstInfoCall") val isFirstInfoCall: Boolean = false,
    @SerializedName("OfferCode") val offerCode: String?,
    @SerializedName("OrderItemDetails") val orderItemDetails: List<CreateOrderResponse.OrderItemDetailResponse>,
    @SerializedName("OrderUUId") val orderUUId: String,
    @SerializedName("cardNo") val cardNumber: String? = "",
    @SerializedName("SId") val sectionId: Int = 0,
    @SerializedName("IId") val instrumentId: Int = 0,
    @SerializedName("CID") val cardId: Int = 0,
    @SerializedName("isrbDisc") val isrbDisc: Boolean = false,
    @SerializedName("isPaymentPageLaunch") val isPaymentPageLaunch: Boolean = false,
    // GUESS: flags the payment module's first fetch and refresh requests set; keys are the field names.
    @SerializedName("isThankyouPageReached") val isThankyouPageReached: Boolean = false,
    @SerializedName("isWalletChecked") val isWalletChecked: Boolean = false,
    @SerializedName("isEmiSelected") val isEmiSelected: Boolean = false,
    @SerializedName("isPreviouslySelectedOfferCode") val isPreviouslySelectedOfferCode: Boolean = false,
    @SerializedName("isPickupAndDropReselected") val isPickupAndDropReselected: Boolean = false,
    @SerializedName("allowFallbackToDefaultBoardingDropping") val allowFallbackToDefaultBoardingDropping: Boolean = false
)
