/*
 * Maps the JSON of an order reply onto Gson-bound Kotlin data classes: fare break-ups, booked
 * items, offers, wallet, fare split, customer, insurance and add-on data. Gson reads each key
 * named in @SerializedName into the matching property, going from the root OrderInfoResponse down
 * through the nested types, which hold data only. The one computed member is
 * ItemInfoResponse.layoverData. Nested classes reuse the names PassengerResponse and
 * PackageInfoResponse at two levels, so which one a property refers to depends on the scope it is
 * declared in.
 */
package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.RailAvailability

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

    // One add-on entry; all five fields are non-null and have no defaults, so Kotlin callers must
    // supply each one.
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

    // Customer details; the JSON key mobile fills phone and state fills stateOfResidence, and only
    // stateOfResidence has no default, so direct construction needs it while name, email and phone
    // start as empty strings.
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
    // Offer outcome; BusinessUnit and IsCashBackOffer accept either the capitalised or the
    // camel-case key through alternate, but Gson writes only the first name when serialising. The
    // data key fills offerData and pgID fills pgOfferAllowedPayment.
    data class OfferResponse(
        @SerializedName("BusinessUnit", alternate = ["businessUnit"]) val businessUnit: String,
        @SerializedName("cashBackData") val cashBackData: List<CashBackData>?,
        @SerializedName("codetype") val codeType: String,
        @SerializedName("data") val offerData: OfferDataResponse,
        @SerializedName("fallBackOffer") val fallBackOffer: PaymentOfferResponse.BackBtnDisplay?,
        @SerializedName("IsCashBackOffer", alternate = ["isCashBackOffer"]) val isCashBackOffer: Boolean,
        @SerializedName("isSavedCardDisabled") val isSavedCardDisabled: Boolean,
        @SerializedName("isWalletDisabled") val isWalletDisabled: Boolean,
        @SerializedName("pgID") val pgOfferAllowedPayment: List<PgOfferAllowedPayment>?,
        @SerializedName("status") val status: String,
        @SerializedName("walletMessage") val walletMessage: String?,
        @SerializedName("isBinBasedOffer") val isBinBasedOffer: Boolean,
    ) {
        // Cash-back entry whose keys are accepted in both capitalised and camel-case spelling;
        // category, creditDateTime and pgTypeId are Any, so Gson gives them generic values
        // (String, Double for numbers, Boolean, maps or lists) that callers must type-check before
        // use.
        data class CashBackData(
            @SerializedName("Category", alternate = ["category"]) val category: Any,
            @SerializedName("Code", alternate = ["code"]) val code: String,
            @SerializedName("CreditDateTime", alternate = ["creditDateTime"]) val creditDateTime: Any,
            @SerializedName("Description", alternate = ["description"]) val description: String,
            @SerializedName("Message", alternate = ["message"]) val message: String,
            @SerializedName("OExpiryDays", alternate = ["oExpiryDays"]) val oExpiryDays: Int,
            @SerializedName("OType", alternate = ["oType"]) val oType: String,
            @SerializedName("PgTypeId", alternate = ["pgTypeId"]) val pgTypeId: Any,
            @SerializedName("Response", alternate = ["response"]) val response: String,
            @SerializedName("StatusCode", alternate = ["statusCode"]) val statusCode: Int,
            @SerializedName("Value", alternate = ["value"]) val value: Double
        )

        // Same key set as CashBackData plus offerCategory, but pgTypeId is a String here and
        // creditDateTime is nullable, so code that handles both types cannot treat them as one
        // shape.
        data class OfferDataResponse(
            @SerializedName("Category", alternate = ["category"]) val category: Any,
            @SerializedName("Code", alternate = ["code"]) val code: String,
            @SerializedName("CreditDateTime", alternate = ["creditDateTime"]) val creditDateTime: Any?,
            @SerializedName("Description", alternate = ["description"]) val description: String,
            @SerializedName("Message", alternate = ["message"]) val message: String,
            @SerializedName("OExpiryDays", alternate = ["oExpiryDays"]) val oExpiryDays: Int,
            @SerializedName("OType", alternate = ["oType"]) val oType: String,
            @SerializedName("PgTypeId", alternate = ["pgTypeId"]) val pgTypeId: String,
            @SerializedName("Response", alternate = ["response"]) val response: String,
            @SerializedName("StatusCode", alternate = ["statusCode"]) val statusCode: Int,
            @SerializedName("Value", alternate = ["value"]) val value: Double,
            @SerializedName("offerCategory") val offerCategory: String? = null
        )

		// Entry from the pgID list; the short keys S_Id and I_Id fill sectionId and instrumentId.
		data class PgOfferAllowedPayment(
			@SerializedName("S_Id")
			val sectionId: String,
			@SerializedName("I_Id")
			val instrumentId: String
		)
}

	// Order totals in currencyType; totalOnward and totalReturn fill totalOnwardFare and
	// totalReturnFare and, like streakDiscount, are nullable, while the other amounts are non-null
	// Doubles.
	data class OrderFareSplitResponse(
		@SerializedName("totalPayable")
		val totalPayable: Double,
		@SerializedName("totalFare")
		val totalFare: Double,
		@SerializedName("offerDiscount")
		val offerDiscount: Double,
		@SerializedName("totalWalletUsed")
		val totalWalletUsed: Double,
		@SerializedName("totalDiscount")
		val totalDiscount: Double,
		@SerializedName("totalBaseFare")
		val totalBaseFare: Double,
		@SerializedName("currencyType")
		val currencyType: String,
		@SerializedName("totalOnward")
		val totalOnwardFare: Double?,
		@SerializedName("totalReturn")
		val totalReturnFare: Double?,
		@SerializedName("streakDiscount")
		val streakDiscount: Double?,
	)

	// Wallet state; maxUsable and splitPercent arrive as Strings while the other amounts are
	// Doubles, so arithmetic on them needs parsing first, and the key totalDeductable fills the
	// property totalDetectable.
	data class RedBusWalletResponse(
		@SerializedName("currency")
		val currency: String,
		@SerializedName("isWalletEnabled")
		val isWalletEnabled: Boolean,
		@SerializedName("isWalletSplit")
		val isWalletSplit: Boolean,
		@SerializedName("maxUsable")
		val maxUsable: String,
		@SerializedName("message")
		val message: String,
		@SerializedName("splitPercent")
		val splitPercent: String,
		@SerializedName("totalDeductable")
		val totalDetectable: Double,
		@SerializedName("totalWalletBalance")
		val totalWalletBalance: Double,
		@SerializedName("walletCore")
		val walletCore: Double,
		@SerializedName("walletCoreUsable")
		val walletCoreUsable: Double,
		@SerializedName("walletOffer")
		val walletOffer: Double,
		@SerializedName("walletOfferUsable")
		val walletOfferUsable: Double,
		@SerializedName("noteOnPayableAmt")
		val noteOnPayableAmt: String?,
		@SerializedName("isWalletPreselect")
		val isWalletPreselect: Boolean
	)

    // Fare break-up for one item; itemFB fills itemFareBreakUp and uuid fills uuId, and name and
    // category are the only nullable fields.
    data class FareBreakUpResponse(
        @SerializedName("isSelected")
        val isSelected: Boolean,
        @SerializedName("itemFB")
        val itemFareBreakUp: List<ItemFbResponse>,
        @SerializedName("itemOption")
        val itemOption: Int,
        @SerializedName("journeyType")
        val journeyType: String,
        @SerializedName("itemType")
        val itemType: String,
        @SerializedName("name")
        val name: String?,
        @SerializedName("uuid")
        val uuId: String,
        @SerializedName("category")
        val category: String?
    ) {
        // Single fare component with its own currency; displayName may be null while amount,
        // componentType, currency and type are non-null.
        data class ItemFbResponse(
            @SerializedName("amount")
            val amount: Double,
            @SerializedName("componentType")
            val componentType: String,
            @SerializedName("currency")
            val currency: String,
            @SerializedName("displayName")
            val displayName: String?,
            @SerializedName("type")
            val type: String,
        )
    }

    // Return-leg details; every field is nullable, so a reply that omits any of them still parses,
    // leaving nulls.
    data class FerryReturnTripInfo(
        @SerializedName("arrCountry")
        val arrCountry: String?,
        @SerializedName("bpName")
        val bpName: String?,
        @SerializedName("bpTime")
        val bpTime: String?,
        @SerializedName("dpCountry")
        val dpCountry: String?,
        @SerializedName("dpName")
        val dpName: String?,
        @SerializedName("dpTime")
        val dpTime: String?,
        @SerializedName("dstName")
        val dstName: String?,
        @SerializedName("duration")
        val duration: Int?,
        @SerializedName("srcName")
        val srcName: String?,
        @SerializedName("travelsName")
        val travelsName: String?,

    )

    // Insurance product; the keys differ from the property names, with quantity filling
    // journeyType, title filling insuranceProviderName and productID filling insuranceId.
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

    // Booked item covering several travel modes through mostly nullable fields; the key status
    // fills tentativeStatus, rid fills routeId and tentativeErrors fills tentativeError.
    // cancellationReason, itineraryData and tin are Any?, so Gson gives them generic values.
    // Inside this class, passengers and packageInfo resolve to the nested PassengerResponse and
    // PackageInfoResponse below, not to the outer classes of the same names.
    data class ItemInfoResponse(
        @SerializedName("hasLayover")
        val hasLayover: Boolean,
        @SerializedName("layoverData")
        val layOverData: LayOverData?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("activityName")
        val activityName: String?,
        @SerializedName("bpName")
        val bpName: String?,
        @SerializedName("bpTime")
        val bpTime: String?,
        @SerializedName("bpAddress")
        val bpAddress: String?,
        @SerializedName("dpAddress")
        val dpAddress: String?,
        @SerializedName("busType")
        val busType: String?,
        @SerializedName("cancellationReason")
        val cancellationReason: Any?,
        @SerializedName("doj")
        val doj: String?,
        @SerializedName("dpName")
        val dpName: String?,
        @SerializedName("dpTime")
        val dpTime: String?,
        @SerializedName("dstCode")
        val dstCode: String?,
        @SerializedName("dstName")
        val dstName: String?,
        @SerializedName("duration")
        val duration: Int?,
        @SerializedName("isReschedulable")
        val isReschedulable: Boolean?,
        @SerializedName("itemType")
        val itemType: String,
        @SerializedName("ItineraryData")
        val itineraryData: Any?,
        @SerializedName("journeyType")
        val journeyType: String,
        @SerializedName("packageInfo")
        val packageInfo: PackageInfoResponse?,
        @SerializedName("passengers")
        val passengers: List<PassengerResponse>?,
        @SerializedName("rescheduleCharge")
        val rescheduleCharge: Double?,
        @SerializedName("srcCode")
        val srcCode: String?,
        @SerializedName("srcName")
        val srcName: String?,
        @SerializedName("pickupLocation")
        val pickupLocation: String?,
        @SerializedName("dropLocation")
        val dropLocation: String?,
        @SerializedName("status")
        val tentativeStatus: String,
        @SerializedName("tin")
        val tin: Any?,
        @SerializedName("travelsName")
        val travelsName: String?,
        @SerializedName("uuid")
        val uuId: String,
        @SerializedName("count") val count: Int?,
        @SerializedName("metroExpiryDate") val metroExpiryDate: String?,
        @SerializedName("IsUnblockSuccessful") val isUnblockSuccessful: String?,
        @SerializedName("tentativeErrors") val tentativeError: TentativeError?,
        @SerializedName("passDetails") val passDetails: PassDetails?,
        @SerializedName("isBusPassCoupon") val isBusPassCoupon: Boolean,
        @SerializedName("rid") val routeId: String?,
        @SerializedName("upComingBP") val upComingBP: String?,
        @SerializedName("trainName") val trainName: String?,
        @SerializedName("trainNumber") val trainNumber: String?,
        @SerializedName("trainSrcName") val trainSrcName: String?,
        @SerializedName("trainSrcCode") val trainSrcCode: String?,
        @SerializedName("trainSrcDeptTime") val trainSrcDeptTime: String?,
        @SerializedName("eligibleNudges") val eligibleNudges: String?,
        @SerializedName("dpCountry") val dpCountry: String?,
        @SerializedName("arrCountry") val arrCountry: String?,
        @SerializedName("isStageCarriage") val isStageCarriage: Boolean,
        @SerializedName("journeyData") val journeyData: List<JourneyData?>?,
        @SerializedName("layoverDataItems") val layoverDataItems: List<LayoverDataItem?>?,
        @SerializedName("value")
        val value: Double,
        @SerializedName("pos")
        val pos: Int,
) {
        // One leg of a multi-leg journey; here passengers again resolves to
        // ItemInfoResponse.PassengerResponse, and leg and uuid are non-null while most other
        // fields may be null.
        data class JourneyData(
            @SerializedName("arrTime")
            val arrTime: String?,
            @SerializedName("busType")
            val busType: String?,
            @SerializedName("diTime")
            val diTime: String?,
            @SerializedName("ddTime")
            val ddTime: String?,
            @SerializedName("doj")
            val doj: String?,
            @SerializedName("dstCode")
            val dstCode: String?,
            @SerializedName("dstName")
            val dstName: String?,
            @SerializedName("itineraryDuration")
            val itineraryDuration: String?,
            @SerializedName("itineraryType")
            val itineraryType: String?,
            @SerializedName("srcCode")
            val srcCode: String?,
            @SerializedName("srcName")
            val srcName: String?,
            @SerializedName("travelsName")
            val travelsName: String?,
            @SerializedName("leg")
			val leg: Int,
            @SerializedName("passengers")
			val passengers: List<PassengerResponse>,
            @SerializedName("rid")
			val routeId: String?,
            @SerializedName("oid")
			val oid: String?,
            @SerializedName("dstId")
			val dstId: String?,
            @SerializedName("srcId")
			val srcId: String?,
            @SerializedName("duration")
			val duration: Int?,
            @SerializedName("uuid")
			val uuid: String,
)

		// Layover summary; itemType is an Int here although ItemInfoResponse.itemType is a String,
		// and the layoverInfo list may itself be null or contain null entries.
		data class LayOverData(
			@SerializedName("cityName")
			val cityName: String?,
			@SerializedName("bpName")
			val bpName: String?,
			@SerializedName("droppingTime")
			val droppingTime: String?,
			@SerializedName("boardingTime")
			val boardingTime: String?,
			@SerializedName("journeyTime")
			val journeyTime: String?,
			@SerializedName("itemType")
            val itemType: Int,
			@SerializedName("layoverInfo")
            val layOverInfoList: List<LayOverInfo?>?,
			@SerializedName("totalDuration")
            val totalDuration: String?,
) {
            // Stop inside a layover; the JSON key disabled fills isDisabled, and duration is text
            // rather than a number.
            data class LayOverInfo(
                @SerializedName("destId")
                val destId: String?,
                @SerializedName("duration")
                val duration: String?,
                @SerializedName("disabled")
                val isDisabled: Boolean,
                @SerializedName("place")
                val place: String?
            )
}

		// Richer layover entry; journeyTime is an Int? here, unlike the String? in LayOverData,
		// and layoverBp and layoverDp share the LayoverBpDp shape.
		data class LayoverDataItem(

			@SerializedName("journeyTime")
			val journeyTime: Int?,
			@SerializedName("cityName")
			val cityName: String?,
			@SerializedName("date")
			val date: String?,
			@SerializedName("bpName")
			val bpName: String?,
			@SerializedName("hasConnectingVehicle")
			val hasConnectingVehicle: Boolean?,
			@SerializedName("layoverBp")
			val layoverBp: LayoverBpDp?,
			@SerializedName("layoverDp")
			val layoverDp: LayoverBpDp?,
			@SerializedName("disabled") val disabled: Boolean,
			@SerializedName("totalDuration") val totalDuration: String?,
			@SerializedName("destId") val destId: String?,
			@SerializedName("destName") val destName: String?,
			@SerializedName("durationInMin") val durationInMin: String?,
)

        // Computed on every read and not backed by a field, so Gson neither fills nor writes it;
        // null or empty input yields an empty list, and otherwise null entries are dropped, e.g.
        // [a, null, b] gives [a, b].
        val layoverData : List<LayoverDataItem>
            get() = if (layoverDataItems.isNullOrEmpty()) listOf() else layoverDataItems.filterNotNull()

		// Name, address and time of a boarding or dropping point, all nullable.
		data class LayoverBpDp(
			@SerializedName("name")
			val name: String?,
			@SerializedName("address")
			val address: String?,
			@SerializedName("time")
			val time: String?
		)

        // Passenger on an item; MPaxList fills a Mpaxlist object, and seat, seatFare and fare are
        // Strings, so they must be parsed before any fare sum.
        data class PassengerResponse(
            @SerializedName("age")
            val age: Int,
            @SerializedName("name")
            val name: String,
            @SerializedName("gender")
            val gender: String?,
            @SerializedName("seatNo")
            val seatNo: String?,
            @SerializedName("berthPreference")
            val berthPreference: String?,
            @SerializedName("childBerthFlag")
            val childBerthFlag: Boolean?,
            @SerializedName("concessionOpted")
            val concessionOpted: Boolean?,
            @SerializedName("foodPreference")
            val foodPreference: String?,
            @SerializedName("isPrimaryPassenger")
            val isPrimaryPassenger: Boolean?,
            @SerializedName("nationality")
            val nationality: String?,
            @SerializedName("passengerBedrollChoice")
            val passengerBedrollChoice: Boolean?,
            @SerializedName("passengerCardNumber")
            val passengerCardNumber: Any?,
            @SerializedName("passengerCardType")
            val passengerCardType: String,
            @SerializedName("passengerICardFlag")
            val passengerICardFlag: Boolean?,
            @SerializedName("title")
            val title: String?,
            @SerializedName("MPaxList")
            val MPaxList: Mpaxlist?,
            @SerializedName("seat")
			val seat: String,
            @SerializedName("seatFare")
			val seatFare: String,
            @SerializedName("fare")
			val fare: String,
            @SerializedName("type")
			val type: String,
)

        // Object whose JSON keys are numeric strings; each property repeats its key with an m
        // prefix, e.g. key 23 fills m23.
        data class Mpaxlist(
            @SerializedName("1")
            val m1: String,
            @SerializedName("4")
            val m4: String,
            @SerializedName("5")
            val m5: String,
            @SerializedName("6")
            val m6: String,
            @SerializedName("12")
            val m12: String,
            @SerializedName("23")
            val m23: String,
            @SerializedName("22")
            val m22: String,
            @SerializedName("27")
            val m27: String,
            @SerializedName("28")
            val m28: String,
            @SerializedName("1000")
            val m1000: String
        )

        // Package summary whose properties are private, so outside code cannot read them; Gson
        // still fills them by reflection, and equals, hashCode and toString include them.
        data class PackageInfoResponse(
            @SerializedName("id")
            private val id: Int,
            @SerializedName("name")
            private val name: String,
            @SerializedName("day")
            private val day: Int,
            @SerializedName("night")
            private val night: Int
        )

        // Pass usage counters, all non-null Ints.
        data class PassDetails(
            @SerializedName("validationRule")
            val validationRule: Int,
            @SerializedName("noOfTransactions")
            val noOfTransactions: Int,
            @SerializedName("availedCount")
            val availedCount: Int,
            @SerializedName("expiryDays")
            val expiryDays: Int,
            @SerializedName("ridesLeft")
            val ridesLeft: Int
        )

        // Error details for the item; DetailedErrorMessage is read from a capitalised key while
        // the other two keys are camel case.
        data class TentativeError(
            @SerializedName("customErrorMessage")
            val customErrorMessage: String?,
            @SerializedName("customErrorCode")
            val customErrorCode: String?,
            @SerializedName("DetailedErrorMessage")
            val detailedErrorMessage: String?
        )
}

    // Amount totals with a nullable currency; every amount is a non-null Double.
    data class AmountInfoResponse(
        @SerializedName("currency")
        val currency: String?,
        @SerializedName("netFare")
        val netFare: Double,
        @SerializedName("totalAdditionalFee")
        val totalAdditionalFee: Double,
        @SerializedName("totalAddons")
        val totalAddons: Double,
        @SerializedName("totalAmount")
        val totalAmount: Double,
        @SerializedName("totalDiscount")
        val totalDiscount: Double,
        @SerializedName("totalUnblock")
        val totalUnblock: Double,
        @SerializedName("totalServiceTax")
        val totalServiceTax: Double
    )

    // Discount list with its total; both the list and its entries may be null, so callers must
    // skip nulls when iterating.
    data class AppliedDiscounts(
        @SerializedName("discounts")
        val discounts: List<Discount?>?,
        @SerializedName("totalDiscount")
        val totalDiscount: Double
    ) {
        /**
         * One applied discount; inside this class the name Error resolves to the nested Error data
         * class below, not kotlin.Error.
         */
        data class Discount(
            @SerializedName("appliedForNetFare")
            val appliedForNetFare: Boolean,
            @SerializedName("appliedForServiceTax")
            val appliedForServiceTax: Boolean,
            @SerializedName("appliedForTotal")
            val appliedForTotal: Boolean,
            @SerializedName("campaignDiscount")
            val campaignDiscount: Double,
            @SerializedName("couponDiscount")
            val couponDiscount: Double,
            @SerializedName("discountDetails")
            val discountDetails: DiscountDetails?,
            @SerializedName("discountError")
            val discountError: List<Error?>?,
            @SerializedName("distribution")
            val distribution: Distribution?,
            @SerializedName("orderDiscountType")
            val orderDiscountType: String?,
            @SerializedName("totalDiscount")
            val totalDiscount: Double
        ) {
            /**
             * Discount source and validity data; discountSources may be null and may contain null
             * entries.
             */
            data class DiscountDetails(
                @SerializedName("discountInDiscountBlock")
                val discountInDiscountBlock: Double,
                @SerializedName("discountSources")
                val discountSources: List<DiscountSource?>?,
                @SerializedName("validityParams")
                val validityParams: ValidityParams?
            ) {
                /**
                 * Campaign or offer source; campaignId, offerId and partnerId are non-null Ints,
                 * while dates stay as unparsed Strings.
                 */
                data class DiscountSource(
                    @SerializedName("applicableOn")
                    val applicableOn: String?,
                    @SerializedName("campaignId")
                    val campaignId: Int,
                    @SerializedName("discountCapped")
                    val discountCapped: Double,
                    @SerializedName("expireDate")
                    val expireDate: String?,
                    @SerializedName("issueDate")
                    val issueDate: String?,
                    @SerializedName("linkId")
                    val linkId: String?,
                    @SerializedName("name")
                    val name: String?,
                    @SerializedName("offerId")
                    val offerId: Int,
                    @SerializedName("partnerId")
                    val partnerId: Int,
                    @SerializedName("uuid")
                    val uuid: String?
                )

                /**
                 * Validity rules; maxRoutes is nullable and originValues may hold null entries.
                 */
                data class ValidityParams(
                    @SerializedName("maxRoutes")
                    val maxRoutes: Int?,
                    @SerializedName("originCriteria")
                    val originCriteria: String?,
                    @SerializedName("originValues")
                    val originValues: List<String?>?
                )
            }

            /**
             * Discount error with an Int code; meta is Any?, so it arrives as a generic Gson
             * value.
             */
            data class Error(
                @SerializedName("errCode")
                val errCode: Int,
                @SerializedName("errorMsg")
                val errorMsg: String?,
                @SerializedName("meta")
                val meta: Any?
            )

            /**
             * Wraps the single valid flag read from the distribution key.
             */
            data class Distribution(
                @SerializedName("valid")
                val valid: Boolean
            )
        }
    }

    // Container for ticket entries; the list and its entries may both be null.
    data class MticketInfoResponse(
        @SerializedName("mticketInfo")
        val mticketInfo: List<MticketInfo?>?
    ) {
        /**
         * Ticket entry read from capitalised keys (QRCode into qRCode, QrAvailable into
         * qrAvailable); qrAvailable is a String, and only uuid is non-null.
         */
        data class MticketInfo(
            @SerializedName("QRCode")
            val qRCode: String?,
            @SerializedName("QrAvailable")
            val qrAvailable: String?,
            @SerializedName("UserPassword")
            val userPassword: String?,
            @SerializedName("Vendor")
            val vendor: String?,
            @SerializedName("VendorName")
            val vendorName: String?,
            @SerializedName("VendorTicketNumber")
            val vendorTicketNumber: String?,
            @SerializedName("VendorUrl")
            val vendorUrl: String?,
            @SerializedName("uuid")
            val uuid: String
        )
    }

    // Cancellation and reschedule state of a package; the key route fills partialCancellableRoute,
    // and paxSelectionDisabled is a String while paxCancellationDisabled is a Boolean.
    data class PackageInfoResponse(
        @SerializedName("cancellationFees")
        val cancellationFees: List<CancellationFee?>?,
        @SerializedName("canPaxCancel")
        val canPaxCancel: Boolean,
        @SerializedName("paxCancellationDisabled")
        val paxCancellationDisabled: Boolean,
        @SerializedName("isBusPassAdded")
        val isBusPassAdded: Boolean,
        @SerializedName("route")
        val partialCancellableRoute: PartialCancellableRoute?,
        @SerializedName("isFullCancelled")
        val isFullCancelled: Boolean,
        @SerializedName("isPartialCancelled")
        val isPartialCancelled: Boolean,
        @SerializedName("isPartialCancellable")
        val isPartialCancellable: Boolean,
        @SerializedName("isRescheduled")
        val isRescheduled: Boolean,
        @SerializedName("isRouteRescheduled")
        val isRouteRescheduled: Boolean,
        @SerializedName("paxSelectionDisabled")
        val paxSelectionDisabled: String,
        @SerializedName("paxSelectionDisabledMessage")
        val paxSelectionDisabledMessage: String?,
        @SerializedName("priceBreakUp")
        val priceBreakUp: List<PriceBreakUp?>?
    ) {
        /**
         * Cancellation fee row; percentages and amounts are Doubles, and policyId, policyText and
         * policyType may be null.
         */
        data class CancellationFee(
            @SerializedName("amount") val amount: Double,
            @SerializedName("currency") val currency: String,
            @SerializedName("cashBalAmountPercent") val cashBalAmountPercent: Double,
            @SerializedName("displayText") val displayText: String?,
            @SerializedName("pgAmountPercent") val pgAmountPercent: Double,
            @SerializedName("policyId") val policyId: Int?,
            @SerializedName("policyText") val policyText: String?,
            @SerializedName("policyType") val policyType: String?,
            @SerializedName("secondaryProcessingAmount") val secondaryProcessingAmount: Double
        )

        /**
         * Partially cancellable route; paxs resolves to the nested PassengerResponse declared
         * inside this class, not to OrderInfoResponse.PassengerResponse.
         */
        data class PartialCancellableRoute(
            @SerializedName("cancellationReason")
            val cancellationReason: Any?,
            @SerializedName("confirmedRefundAmount")
            val confirmedRefundAmount: Double,
            @SerializedName("isRescheduled")
            val isRescheduled: Boolean,
            @SerializedName("isTripCancelled")
            val isTripCancelled: Boolean,
            @SerializedName("originalRefundAmount")
            val originalRefundAmount: Double,
            @SerializedName("paxs")
            val paxs: List<PassengerResponse?>?,
            @SerializedName("tinOrUin")
            val tinOrUin: String?
        ) {
            /**
             * Previous booking summary; travelDate is read as a Long rather than as date text.
             */
            data class OldRescheduledItem(
                @SerializedName("totalPnrAmount")
                val totalPnrAmount: Double,
                @SerializedName("travelDate")
                val travelDate: Long,
                @SerializedName("travelsName")
                val travelsName: String?
            )

            /**
             * Route passenger; seatObject is named through its full path because, within this
             * scope, PassengerResponse alone means this class, which has no SeatObject.
             * uuidCredits maps Strings to nullable Ints.
             */
            data class PassengerResponse(
                @SerializedName("seat") val seat: String?,
                @SerializedName("seatObj") val seatObject: OrderInfoResponse.PassengerResponse.SeatObject?,
                @SerializedName("ageCredits") val ageCredits: List<Int?>?,
                @SerializedName("pnrPaxUUID") val pnrPaxUUID: String,
                @SerializedName("uuidCredits") val uuidCredits: Map<String, Int?>?
            )
        }

        /**
         * Per-seat price split; seatUUID is required, and seatNo may be null.
         */
        data class PriceBreakUp(
            @SerializedName("baseFare")
            val baseFare: Double,
            @SerializedName("srp")
            val srp: Double,
            @SerializedName("totalGstAmount")
            val totalGstAmount: Double,
            @SerializedName("refundAmount")
            val refundAmount: Double,
            @SerializedName("seatNo")
            val seatNo: String?,
            @SerializedName("seatPrice")
            val seatPrice: Double,
            @SerializedName("seatUUID")
            val seatUUID: String
        )
    }

    // Passenger with contact details; unlike the item-level PassengerResponse, isPrimaryPassenger
    // is a non-null Boolean here, and housieInfo fills housieInfoResponse.
    data class PassengerResponse(
        @SerializedName("age")
        val age: Int,
        @SerializedName("email")
        val email: String?,
        @SerializedName("fullName")
        val fullName: String?,
        @SerializedName("gender")
        val gender: String?,
        @SerializedName("isPrimaryPassenger")
        val isPrimaryPassenger: Boolean,
        @SerializedName("mobile")
        val mobile: String?,
        @SerializedName("nationality")
        val nationality: String?,
        @SerializedName("uuid")
        val uuid: String,
        @SerializedName("seatObj")
        val seatObject: SeatObject?,
        @SerializedName("housieInfo")
        val housieInfoResponse: HousieInfoResponse?
    ) {
        /**
         * Seat amount with an optional seat number.
         */
        data class SeatObject(
            @SerializedName("amount")
            val amount: Double,
            @SerializedName("number")
            val number: String?
        )
    }

	// Add-on selection; only id is required when built in Kotlin, with amount starting at 0.0 and
	// passengers at null.
	data class AddOns(
		@SerializedName("amount")
		val amount: Double = 0.0,
		@SerializedName("id")
		val id: String,
		@SerializedName("passengers")
		val passengers: List<Int>? = null
	)

}
