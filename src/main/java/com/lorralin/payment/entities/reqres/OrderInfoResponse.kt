/*
 * Kotlin data classes describe the JSON order summary that the payment code reads. The summary
 * holds fare break-ups per item, itinerary items with their passengers, the applied offer and
 * cash-back data, the fare split, the wallet state and the customer's contact details. The nested
 * types are plain data with no logic; OrderInfoResponse holds lists or single instances of them.
 * Each @SerializedName fixes the JSON key a property is read from. A Kotlin property can be
 * renamed freely, but editing a key string changes what gets parsed.
 */
package com.lorralin.payment.entities.reqres

import com.google.gson.annotations.SerializedName
import com.lorralin.core.utils.flywheelUtils.ViewState
import `in`.redbus.android.payment.paymentv3.data.RailAvailability

/**
 * Top-level order payload. This class has no no-argument constructor, so Gson fills it without
 * running the constructor. Kotlin non-null types are then not enforced: an absent key leaves a
 * String, List or object property null and a Boolean, Int or Double at false, 0 or 0.0. The same
 * holds for the isBestPrice and isBestPriceRb defaults of false, which apply only when Kotlin code
 * builds the object and omits them; an absent key after parsing gives null. Only
 * isNitroRedDealApplied, isNitroRoute and redDealBreakupV2 are var, so they alone can be
 * reassigned after parsing. The redDealBreakupV2 map values are read as Int, so a fractional value
 * such as 1.5 makes parsing fail.
 */
data class OrderInfoResponse(
    @SerializedName(value = "fareBreakUp")
    val fareBreakUp: List<FareBreakUpResponse>,
    @SerializedName(value = "itemInfo")
    val itemInfo: List<ItemInfoResponse>,
    @SerializedName(value = "offerResponse")
    val offerResponse: OfferResponse?,
    @SerializedName(value = "orderCreationTimeUTC")
    val orderCreationTimeUTC: String,
    @SerializedName(value = "orderUuId")
    val orderUuId: String,
    @SerializedName(value = "orderFareSplit")
    val orderFareSplitResponse: OrderFareSplitResponse,
    @SerializedName(value = "walletResponse")
    val walletResponse: RedBusWalletResponse?,
    @SerializedName(value = "custInfo")
    val customerInfo: CustomerInfo,
    @SerializedName(value = "paymentInstrumentsRefresh")
    val shouldPaymentInstrumentRefresh: Boolean,
    @SerializedName(value = "payExtendTimeSec")
    val extendTime: Int,
    @SerializedName(value = "isFerryRT")
    val isFerryRT: Boolean,
    @SerializedName(value = "piOffersAvailable")
    val isDynamicOfferEnabled: Boolean,
    @SerializedName(value = "insuranceInfo")
    val insuranceInfo: List<InsuranceInfo>?,
    @SerializedName(value = "isNitroReddealApplied")
    var isNitroRedDealApplied: Boolean?,
    @SerializedName(value = "isNitroRoute")
    var isNitroRoute: Boolean?,
    @SerializedName(value = "redDealBreakup")
    var redDealBreakupV2: HashMap<String, Int>?,
    @SerializedName(value = "redDealDiscount")
    val redDealDiscount: Double?,
    @SerializedName(value = "tbsAvailability")
    val tbsAvailability: List<RailAvailability>?,
    @SerializedName(value = "isNewUser")
    val isNewUser: Boolean?,
    @SerializedName(value = "TnC")
    val tnCText: String?,
    @SerializedName("disableWallet")
    val disableWallet: Boolean,
    @SerializedName("disableOffer")
    val disableOffer: Boolean,
    @SerializedName("uidHash")
    val userIdHash: String?,
    @SerializedName("isBPGOffer")
    val isBestPrice: Boolean? = false,
    @SerializedName("isBPGRb")
    val isBestPriceRb: Boolean? = false
) {
    // Contact details for the order, read from the "email" and "mobile" keys. Every parameter has
    // a default, so Kotlin also emits a no-argument constructor and Gson starts from it. A missing
    // key therefore stays the empty string. A key sent as JSON null still writes null over that
    // default.
    data class CustomerInfo(
        @SerializedName("email")
        val email: String = "",
        @SerializedName("mobile")
        val phone: String = ""
    )

    // One insurance product attached to the order. Some keys do not match the property names:
    // journeyType is an Int read from "quantity", insuranceProviderName comes from "title", and
    // insuranceId from "productID". Code that builds this JSON or matches on it must use the key
    // strings, not the Kotlin names.
    data class InsuranceInfo(
        @SerializedName("price")
        val price: Double,
        @SerializedName("quantity")
        val journeyType: Int,
        @SerializedName("title")
        val insuranceProviderName: String,
        @SerializedName("productID")
        val insuranceId: String,
        @SerializedName("category")
        val category: String,
        @SerializedName("productType")
        val productType: String
    )

    // Fare break-up for one item. It carries its item-level components in itemFareBreakUp and,
    // when sent, per-seat components in seatLvlBreakUp, which is null when absent. Because it
    // implements ViewState, an instance can be handed directly to code typed against ViewState.
    // Here journeyType is a String, unlike the Int of the same name in InsuranceInfo, so the two
    // cannot be compared without conversion. The uuId property is read from "uuid".
    data class FareBreakUpResponse(
        @SerializedName(value = "isSelected")
        val isSelected: Boolean,
        @SerializedName(value = "itemFB")
        val itemFareBreakUp: List<ItemFbResponse>,
        @SerializedName(value = "seatLevelFB")
        val seatLvlBreakUp: List<ItemFbResponse>?,
        @SerializedName(value = "itemOption")
        val itemOption: Int,
        @SerializedName(value = "journeyType")
        val journeyType: String,
        @SerializedName(value = "itemType")
        val itemType: String,
        @SerializedName(value = "name")
        val name: String?,
        @SerializedName(value = "uuid")
        val uuId: String
    ) : ViewState {
        /**
         * One fare component, with amount as a Double plus componentType, type and currency
         * strings. The per-seat key is "SeatName", with a capital S, unlike the other keys here.
         * seatName and amountPerSeat are nullable and default to null, so components without seat
         * data simply carry null in both.
         */
        data class ItemFbResponse(
            @SerializedName(value = "amount")
            val amount: Double,
            @SerializedName(value = "componentType")
            val componentType: String,
            @SerializedName(value = "currency")
            val currency: String,
            @SerializedName(value = "displayName")
            val displayName: String?,
            @SerializedName(value = "type")
            val type: String,
            @SerializedName(value = "SeatName")
            val seatName: String? = null,
            @SerializedName(value = "amountPerSeat")
            val amountPerSeat: Double? = null
        )
    }

    // One booked item of the order. Almost every property is nullable. The non-null ones are
    // itemType, journeyType, tentativeStatus, uuId and isBusPassCoupon, but Gson does not enforce
    // them either. Some names differ from their keys: tentativeStatus is read from "status",
    // routeId from "rid", and tentativeError from "tentativeErrors". The keys "ItineraryData" and
    // "IsUnblockSuccessful" start with a capital letter. isUnblockSuccessful is a String, not a
    // Boolean, so checks on it compare text. cancellationReason, itineraryData and tin are typed
    // Any?, so Gson fills them with whatever JSON shape arrives: a string, a number as Double, a
    // list or a map. Callers must test the runtime type before using them.
    data class ItemInfoResponse(
        @SerializedName(value = "name")
        val name: String?,
        @SerializedName(value = "bpName")
        val bpName: String?,
        @SerializedName(value = "bpTime")
        val bpTime: String?,
        @SerializedName(value = "busType")
        val busType: String?,
        @SerializedName(value = "cancellationReason")
        val cancellationReason: Any?,
        @SerializedName(value = "doj")
        val doj: String?,
        @SerializedName(value = "dpName")
        val dpName: String?,
        @SerializedName(value = "dpTime")
        val dpTime: String?,
        @SerializedName(value = "dstCode")
        val dstCode: String?,
        @SerializedName(value = "dstName")
        val dstName: String?,
        @SerializedName(value = "duration")
        val duration: Int?,
        @SerializedName(value = "isReschedulable")
        val isReschedulable: Boolean?,
        @SerializedName(value = "itemType")
        val itemType: String,
        @SerializedName(value = "ItineraryData")
        val itineraryData: Any?,
        @SerializedName(value = "journeyType")
        val journeyType: String,
        @SerializedName(value = "packageInfo")
        val packageInfo: PackageInfoResponse?,
        @SerializedName(value = "passengers")
        val passengers: List<PassengerResponse>?,
        @SerializedName(value = "rescheduleCharge")
        val rescheduleCharge: Double?,
        @SerializedName(value = "srcCode")
        val srcCode: String?,
        @SerializedName(value = "srcName")
        val srcName: String?,
        @SerializedName(value = "status")
        val tentativeStatus: String,
        @SerializedName(value = "tin")
        val tin: Any?,
        @SerializedName(value = "travelsName")
        val travelsName: String?,
        @SerializedName(value = "uuid")
        val uuId: String,
        @SerializedName(value = "count")
        val count: Int?,
        @SerializedName(value = "metroExpiryDate")
        val metroExpiryDate: String?,
        @SerializedName(value = "IsUnblockSuccessful")
        val isUnblockSuccessful: String?,
        @SerializedName(value = "tentativeErrors")
        val tentativeError: TentativeError?,
        @SerializedName(value = "passDetails")
        val passDetails: PassDetails?,
        @SerializedName(value = "isBusPassCoupon")
        val isBusPassCoupon: Boolean,
        @SerializedName(value = "rid")
        val routeId: String?,
        @SerializedName(value = "upComingBP")
        val upComingBP: String?,
        @SerializedName(value = "trainName")
        val trainName: String?,
        @SerializedName(value = "trainNumber")
        val trainNumber: String?,
        @SerializedName(value = "trainSrcName")
        val trainSrcName: String?,
        @SerializedName(value = "trainSrcCode")
        val trainSrcCode: String?,
        @SerializedName(value = "trainSrcDeptTime")
        val trainSrcDeptTime: String?,
        @SerializedName(value = "eligibleNudges")
        val eligibleNudges: String?,
        @SerializedName(value = "dpCountry")
        val dpCountry: String?,
        @SerializedName(value = "arrCountry")
        val arrCountry: String?,
        @SerializedName("layoverData")
        val layoverData: LayoverData?,
    ) {
        // One traveller on an item. Only age, name and passengerCardType are non-null. age is a
        // primitive Int, so a missing age reads as 0 rather than null. passengerCardNumber is
        // typed Any?, so a numeric card number arrives as a Double and a textual one as a String.
        data class PassengerResponse(
            @SerializedName(value = "age")
            val age: Int,
            @SerializedName(value = "name")
            val name: String,
            @SerializedName(value = "gender")
            val gender: String?,
            @SerializedName(value = "seatNo")
            val seatNo: String?,
            @SerializedName(value = "berthPreference")
            val berthPreference: String?,
            @SerializedName(value = "childBerthFlag")
            val childBerthFlag: Boolean?,
            @SerializedName(value = "concessionOpted")
            val concessionOpted: Boolean?,
            @SerializedName(value = "foodPreference")
            val foodPreference: String?,
            @SerializedName(value = "isPrimaryPassenger")
            val isPrimaryPassenger: Boolean?,
            @SerializedName(value = "nationality")
            val nationality: String?,
            @SerializedName(value = "passengerBedrollChoice")
            val passengerBedrollChoice: Boolean?,
            @SerializedName(value = "passengerCardNumber")
            val passengerCardNumber: Any?,
            @SerializedName(value = "passengerCardType")
            val passengerCardType: String,
            @SerializedName(value = "passengerICardFlag")
            val passengerICardFlag: Boolean?,
            @SerializedName(value = "title")
            val title: String?
        )

        // Package details for an item. All four properties are private, so only code inside this
        // class can read them. They still take part in the generated equals, hashCode and
        // toString.
        data class PackageInfoResponse(
            @SerializedName(value = "id")
            private val id: Int,
            @SerializedName(value = "name")
            private val name: String,
            @SerializedName(value = "day")
            private val day: Int,
            @SerializedName(value = "night")
            private val night: Int
        )

        // Error details for an item, with every field nullable so any subset may be present. The
        // key "DetailedErrorMessage" is capitalised, unlike "customErrorMessage" and
        // "customErrorCode". Renaming the key casing would stop that field from being filled.
        data class TentativeError(
            @SerializedName(value = "customErrorMessage")
            val customErrorMessage: String?,
            @SerializedName(value = "customErrorCode")
            val customErrorCode: String?,
            @SerializedName(value = "DetailedErrorMessage")
            val detailedErrorMessage: String?
        )

        // Counters for a pass item. All five are primitive Ints, so a missing key reads as 0 and
        // cannot be told apart from a real zero. The class only carries ridesLeft,
        // noOfTransactions and availedCount as sent; it computes no relation between them.
        data class PassDetails(
            @SerializedName(value = "validationRule")
            val validationRule: Int,
            @SerializedName(value = "noOfTransactions")
            val noOfTransactions: Int,
            @SerializedName(value = "availedCount")
            val availedCount: Int,
            @SerializedName(value = "expiryDays")
            val expiryDays: Int,
            @SerializedName(value = "ridesLeft")
            val ridesLeft: Int
        )

        // Layover stop for an item, with city, boarding point and journey time as optional
        // strings. Every parameter defaults to null, which gives the class a no-argument
        // constructor. An object with none of these keys therefore parses to all nulls.
        data class LayoverData(
            @SerializedName("cityName")
            val cityName: String? = null,
            @SerializedName("bpName")
            val bpName: String? = null,
            @SerializedName("journeyTime")
            val journeyTime: String? = null
        )
    }

    // Offer applied to the order. Where an alternate is listed, Gson accepts either the
    // capitalised or the camel-case key, for example "BusinessUnit" or "businessUnit". Keys
    // without an alternate, such as "codetype" and "status", must match exactly.
    // pgOfferAllowedPayment comes from the "pgID" key and lists the section and instrument pairs
    // the offer is tied to. It is null when absent. isSavedCardDisabled and isWalletDisabled are
    // primitive Booleans, so a missing key reads as false.
    data class OfferResponse(
        @SerializedName(value = "BusinessUnit", alternate = ["businessUnit"])
        val businessUnit: String,
        @SerializedName("cashBackData")
        val cashBackData: List<CashBackData>?,
        @SerializedName(value = "codetype")
        val codeType: String,
        @SerializedName(value = "data")
        val offerData: OfferDataResponse,
        @SerializedName(value = "fallBackOffer")
        val fallBackOffer: PaymentOfferResponse.BackBtnDisplay?,
        @SerializedName(value = "IsCashBackOffer", alternate = ["isCashBackOffer"])
        val isCashBackOffer: Boolean,
        @SerializedName(value = "isSavedCardDisabled")
        val isSavedCardDisabled: Boolean,
        @SerializedName(value = "isWalletDisabled")
        val isWalletDisabled: Boolean,
        @SerializedName(value = "pgID")
        val pgOfferAllowedPayment: List<PgOfferAllowedPayment>?,
        @SerializedName(value = "status")
        val status: String,
        @SerializedName(value = "walletMessage")
        val walletMessage: String?,
        @SerializedName(value = "isBinBasedOffer")
        val isBinBasedOffer: Boolean
    ) {
        /**
         * Main offer result. Each key accepts a capitalised or camel-case form. category and
         * creditDateTime are typed Any, so their runtime type follows the JSON. pgTypeId is a
         * String here, so a numeric value is kept as its text. statusCode and oExpiryDays are
         * Ints, and a fractional number in either makes parsing fail.
         */
        data class OfferDataResponse(
            @SerializedName(value = "Category", alternate = ["category"])
            val category: Any,
            @SerializedName(value = "Code", alternate = ["code"])
            val code: String,
            @SerializedName(value = "CreditDateTime", alternate = ["creditDateTime"])
            val creditDateTime: Any?,
            @SerializedName(value = "Description", alternate = ["description"])
            val description: String,
            @SerializedName(value = "Message", alternate = ["message"])
            val message: String,
            @SerializedName(value = "OExpiryDays", alternate = ["oExpiryDays"])
            val oExpiryDays: Int,
            @SerializedName(value = "OType", alternate = ["oType"])
            val oType: String,
            @SerializedName(value = "PgTypeId", alternate = ["pgTypeId"])
            val pgTypeId: String,
            @SerializedName(value = "Response", alternate = ["response"])
            val response: String,
            @SerializedName(value = "StatusCode", alternate = ["statusCode"])
            val statusCode: Int,
            @SerializedName(value = "Value", alternate = ["value"])
            val value: Double
        )

        /**
         * One entry of the offer's allowed payments. sectionId is read from "S_Id" and
         * instrumentId from "I_Id", both kept as strings so they can be matched against other
         * string identifiers without conversion.
         */
        data class PgOfferAllowedPayment(
            @SerializedName(value = "S_Id")
            val sectionId: String,
            @SerializedName(value = "I_Id")
            val instrumentId: String
        )

        /**
         * One cash-back entry with the same keys as OfferDataResponse. It differs in types:
         * creditDateTime is non-null Any, and pgTypeId is Any instead of String. A numeric
         * pgTypeId therefore stays a Double here but becomes text in OfferDataResponse. Code that
         * reads the two types together cannot assume the same runtime type for that field.
         */
        data class CashBackData(
            @SerializedName(value = "Category", alternate = ["category"])
            val category: Any,
            @SerializedName(value = "Code", alternate = ["code"])
            val code: String,
            @SerializedName(value = "CreditDateTime", alternate = ["creditDateTime"])
            val creditDateTime: Any,
            @SerializedName(value = "Description", alternate = ["description"])
            val description: String,
            @SerializedName(value = "Message", alternate = ["message"])
            val message: String,
            @SerializedName(value = "OExpiryDays", alternate = ["oExpiryDays"])
            val oExpiryDays: Int,
            @SerializedName(value = "OType", alternate = ["oType"])
            val oType: String,
            @SerializedName(value = "PgTypeId", alternate = ["pgTypeId"])
            val pgTypeId: Any,
            @SerializedName(value = "Response", alternate = ["response"])
            val response: String,
            @SerializedName(value = "StatusCode", alternate = ["statusCode"])
            val statusCode: Int,
            @SerializedName(value = "Value", alternate = ["value"])
            val value: Double
        )
    }

    // Order-level money totals, all Doubles, with currencyType naming the currency as a string.
    // The non-null totals are primitive, so a missing key reads as 0.0. totalOnwardFare and
    // totalReturnFare are boxed and come from "totalOnward" and "totalReturn", so their absence
    // gives null.
    data class OrderFareSplitResponse(
        @SerializedName(value = "totalPayable")
        val totalPayable: Double,
        @SerializedName(value = "totalFare")
        val totalFare: Double,
        @SerializedName(value = "offerDiscount")
        val offerDiscount: Double,
        @SerializedName(value = "totalWalletUsed")
        val totalWalletUsed: Double,
        @SerializedName(value = "totalDiscount")
        val totalDiscount: Double,
        @SerializedName(value = "totalBaseFare")
        val totalBaseFare: Double,
        @SerializedName(value = "currencyType")
        val currencyType: String,
        @SerializedName(value = "totalOnward")
        val totalOnwardFare: Double?,
        @SerializedName(value = "totalReturn")
        val totalReturnFare: Double?
    )

    // Wallet state for the order. maxUsable and splitPercent arrive as Strings while the balances
    // are Doubles, so any arithmetic with them needs a parse first. A value that does not parse as
    // a number has to be handled by the caller. totalDetectable is read from the key
    // "totalDeductable". noteOnPayableAmt is the only nullable field; every other Boolean or
    // Double reads as false or 0.0 when its key is absent.
    data class RedBusWalletResponse(
        @SerializedName(value = "currency")
        val currency: String,
        @SerializedName(value = "isWalletEnabled")
        val isWalletEnabled: Boolean,
        @SerializedName(value = "isWalletSplit")
        val isWalletSplit: Boolean,
        @SerializedName(value = "maxUsable")
        val maxUsable: String,
        @SerializedName(value = "message")
        val message: String,
        @SerializedName(value = "splitPercent")
        val splitPercent: String,
        @SerializedName(value = "totalDeductable")
        val totalDetectable: Double,
        @SerializedName(value = "totalWalletBalance")
        val totalWalletBalance: Double,
        @SerializedName(value = "walletCore")
        val walletCore: Double,
        @SerializedName(value = "walletCoreUsable")
        val walletCoreUsable: Double,
        @SerializedName(value = "walletOffer")
        val walletOffer: Double,
        @SerializedName(value = "walletOfferUsable")
        val walletOfferUsable: Double,
        @SerializedName(value = "noteOnPayableAmt")
        val noteOnPayableAmt: String?,
        @SerializedName(value = "isWalletPreselect")
        val isWalletPreselect: Boolean
    )
}
