package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.RailAvailability

/**
 * Gson fills this by reflection and, with no no-arg constructor, bypasses the constructor.
 * Defaults and non-null types then hold only for objects built in code, and a JSON key that is
 * missing leaves its field null. Only the SerializedName keys must match the JSON, so properties
 * can be renamed. The three var fields feed equals and hashCode, so changing one breaks lookups
 * while the object sits in a hash-based collection.
 */
data class OrderInfoResponse @JvmOverloads constructor(
    @SerializedName("fareBreakUp")
    val fareBreakUp: List<FareBreakUpResponse>,
    @SerializedName("itemInfo")
    val itemInfo: List<ItemInfoResponse>,
    @SerializedName("offerResponse")
    val offerResponse: OfferResponse? = null,
    @SerializedName("orderCreationTimeUTC")
    val orderCreationTimeUTC: String? = null,
    @SerializedName("orderUuId")
    val orderUuId: String,
    @SerializedName("orderFareSplit")
    val orderFareSplitResponse: OrderFareSplitResponse,
    @SerializedName("walletResponse")
    val walletResponse: RedBusWalletResponse? = null,
    @SerializedName("custInfo")
    val customerInfo: CustomerInfo,
    @SerializedName("paymentInstrumentsRefresh")
    val shouldPaymentInstrumentRefresh: Boolean = false,
    @SerializedName("payExtendTimeSec")
    val extendTime: Int,
    @SerializedName("isFerryRT")
    val isFerryRT: Boolean = false,
    @SerializedName("piOffersAvailable")
    val isDynamicOfferEnabled: Boolean = false,
    @SerializedName("insuranceInfo")
    val insuranceInfo: List<InsuranceInfo>? = null,
    @SerializedName("isNitroReddealApplied")
    var isNitroRedDealApplied: Boolean? = null,
    @SerializedName("isNitroRoute")
    var isNitroRoute: Boolean? = null,
    @SerializedName("redDealBreakup")
    var redDealBreakupV2: HashMap<String,Int>? = null,
    @SerializedName("redDealDiscount")
    val redDealDiscount: Double? = null,
    @SerializedName("tbsAvailability")
    val tbsAvailability: List<RailAvailability>? = null,
    @SerializedName("isNewUser")
    val isNewUser:Boolean? = null,
    @SerializedName("TnC")
    val tnCText: String? = "",
    @SerializedName("disableWallet")
    val disableWallet:Boolean = false,
    @SerializedName("disableOffer")
    val disableOffer:Boolean = false,
    @SerializedName("uidHash")
    val userIdHash:String?,
    @SerializedName("isBPGOffer")
    val isBestPrice: Boolean = false,
    @SerializedName("isBPGRb")
    val isBestPriceRb: Boolean = false,
    @SerializedName("isCustInfoEditEnabled")
    val isCustInfoEditEnabled: Boolean = false,
    @SerializedName("genericToastMsg")
    val genericToastMsg: String? = null,
    @SerializedName("dealType")
    val dealType: String? = null,
    @SerializedName("displayText")
    val displayText: String? = null,
    @SerializedName("ferryReturnTripInfo")
    val ferryReturnTripInfo: FerryReturnTripInfo? = null,
    @SerializedName("addonItems")
    val addonItems: List<AddonItem>? = null,
    @SerializedName("addonUuids")
    val addonUuids: List<String>? = null,
) {

    // A missing JSON key leaves the matching field null, even though its type is non-null.
    data class AddonItem(
        @SerializedName("category")
        val category: String,
        @SerializedName("isSelected")
        val isSelected: Boolean,
        @SerializedName("itemType")
        val itemType: String,
        @SerializedName("journeyType")
        val journeyType: String,
        @SerializedName("uuid")
        val uuid: String
    )

    // stateOfResidence has no default, so Gson never applies the empty-string defaults. The JSON
    // key "mobile" fills phone.
    data class CustomerInfo(
        @SerializedName("name")
        val name: String = "",
        @SerializedName("email")
        val email: String = "",
        @SerializedName("mobile")
        val phone: String = "",
        @SerializedName("state")
        val stateOfResidence: String?,
    )
}
