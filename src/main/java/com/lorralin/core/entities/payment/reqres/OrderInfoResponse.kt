package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.RailAvailability

data class OrderInfoResponse(
    @SerializedName("fareBreakUp")
    val fareBreakUp: List<FareBreakUpResponse>,
    @SerializedName("itemInfo")
    val itemInfo: List<ItemInfoResponse>,
    @SerializedName("offerResponse")
    val offerResponse: OfferResponse?,
    @SerializedName("orderCreationTimeUTC")
    val orderCreationTimeUTC: String? = null,
    @SerializedName("orderUuId")
    val orderUuId: String,
    @SerializedName("orderFareSplit")
    val orderFareSplitResponse: OrderFareSplitResponse,
    @SerializedName("walletResponse")
    val walletResponse: RedBusWalletResponse?,
    @SerializedName("custInfo")
    val customerInfo: CustomerInfo,
    @SerializedName("paymentInstrumentsRefresh")
    val shouldPaymentInstrumentRefresh: Boolean,
    @SerializedName("payExtendTimeSec")
    val extendTime: Int,
    @SerializedName("isFerryRT")
    val isFerryRT: Boolean,
    @SerializedName("piOffersAvailable")
    val isDynamicOfferEnabled: Boolean,
    @SerializedName("insuranceInfo")
    val insuranceInfo: List<InsuranceInfo>?,
    @SerializedName("isNitroReddealApplied")
    var isNitroRedDealApplied: Boolean?,
    @SerializedName("isNitroRoute")
    var isNitroRoute: Boolean?,
    @SerializedName("redDealBreakup")
    var redDealBreakupV2: HashMap<String, Int>?,
    @SerializedName("redDealDiscount")
    val redDealDiscount: Double?,
    @SerializedName("tbsAvailability")
    val tbsAvailability: List<RailAvailability>?,
    @SerializedName("isNewUser")
    val isNewUser: Boolean?,
    @SerializedName("TnC")
    val tnCText: String?,
    @SerializedName("disableWallet")
    val disableWallet: Boolean,
    @SerializedName("disableOffer")
    val disableOffer: Boolean,
    @SerializedName("uidHash")
    val userIdHash: String?,
    @SerializedName("isBPGOffer")
    val isBestPrice: Boolean = false,
    @SerializedName("isBPGRb")
    val isBestPriceRb: Boolean = false,
    @SerializedName("isCustInfoEditEnabled")
    val isCustInfoEditEnabled: Boolean = false,
    @SerializedName("genericToastMsg")
    val genericToastMsg: String?,
    @SerializedName("dealType")
    val dealType: String?,
    @SerializedName("displayText")
    val displayText: String?,
    @SerializedName("ferryReturnTripInfo")
    val ferryReturnTripInfo: FerryReturnTripInfo? = null,
    @SerializedName("addonItems")
    val addonItems: List<AddonItem>? = null,
    @SerializedName("addonUuids")
    val addonUuids: List<String>? = null
)
