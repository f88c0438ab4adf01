/*
 * Request body for fetching an order: it sends back the UUID and item details from the
 * create-order response, plus payment choices such as wallet, offer code and card.
 */
package `in`.redbus.android.data.objects.payments.v3

import com.google.gson.annotations.SerializedName

data class BusGetOrderV3Request(
    @SerializedName("IsWalletSelected") val isWalletSelected : Boolean,
    @SerializedName("isFirstInfoCall") val isFirstInfoCall : Boolean,
    @SerializedName("OfferCode") val offerCode : String?,
    @SerializedName("OrderItemDetails") val orderItemDetails : List<BusCreateOrderV3Response.OrderItemDetailResponse>,
    @SerializedName("OrderUUId") val orderUUId : String,
    @SerializedName("cardNo") val cardNumber : String? = "",
    @SerializedName("SId") val sectionId : Int = 0,
    @SerializedName("IId") val instrumentId : Int = 0,
    @SerializedName("CID") val cardId : Int = 0,
    @SerializedName("isrbDisc") val isrbDisc : Boolean
)
