/*
 * Gson model of a get-order reply, used to read the order's fare breakup, booked items, offer,
 * fare split, wallet and customer details. The top-level class holds lists of fare breakups and
 * items plus single offer, fare-split, wallet and customer objects, each a nested class whose
 * fields Gson fills by reflection from the JSON keys given in @SerializedName. Several Kotlin
 * names differ from their keys, so searches for a field must use the key string. Gson does not
 * check Kotlin nullability, so a non-null property can still hold null if its key is missing or
 * null.
 */
package `in`.redbus.android.data.objects.payments.v3

import com.google.gson.annotations.SerializedName
import com.lorralin.core.utils.flywheelUtils.ViewState
import `in`.redbus.android.payment.paymentv3.data.RailAvailability

/**
 * Root of the reply. The two order ids come from the keys "orderUuId" and "orderuuid", which Gson
 * treats as distinct because key matching is case-sensitive, so either may be null while the other
 * is set. isNitroRedDealApplied, isNitroRoute and redDealBreakupV2 are var and can be reassigned
 * after parsing, unlike the other fields. redDealBreakupV2 takes a JSON object whose values must
 * fit Int. The "piOffersAvailable" key feeds isDynamicOfferEnabled, and "payExtendTimeSec" feeds
 * extendTime, an Int.
 */
data class BusGetOrderV3Response(
    @SerializedName("fareBreakUp") val fareBreakUp: List<FareBreakUpResponse>,
    @SerializedName("itemInfo") val itemInfo: List<ItemInfoResponse>,
    @SerializedName("offerResponse") val offerResponse: OfferResponse?,
    @SerializedName("orderCreationTimeUTC") val orderCreationTimeUTC: String,
    @SerializedName("orderUuId") val orderUuId: String?,
    @SerializedName("orderuuid") val railsOrderUuId: String?,
    @SerializedName("orderFareSplit") val orderFareSplitResponse: OrderFareSplitResponse,
    @SerializedName("walletResponse") val walletResponse: RedBusWalletResponse?,
    @SerializedName("custInfo") val customerInfo: CustomerInfo,
    @SerializedName("paymentInstrumentsRefresh") val shouldPaymentInstrumentRefresh: Boolean,
    @SerializedName("payExtendTimeSec") val extendTime: Int,
    @SerializedName("isFerryRT") val isFerryRT: Boolean,
    @SerializedName("piOffersAvailable") val isDynamicOfferEnabled: Boolean,
    @SerializedName("insuranceInfo") val insuranceInfo: List<InsuranceInfo>?,
    @SerializedName("isNitroReddealApplied") var isNitroRedDealApplied: Boolean?,
    @SerializedName("isNitroRoute") var isNitroRoute: Boolean?,
    @SerializedName("redDealBreakup") var redDealBreakupV2: HashMap<String, Int>?,
    @SerializedName("redDealDiscount") val redDealDiscount: Double?,
    @SerializedName("tbsAvailability") val tbsAvailability: List<RailAvailability>?,
    @SerializedName("isNewUser") val isNewUser: Boolean?,
    @SerializedName("TnC") val tnCText:String?,
    @SerializedName("disableWallet") val disableWallet : Boolean,
    @SerializedName("disableOffer") val disableOffer : Boolean,
) {

    // Both parameters have defaults, so Kotlin emits a no-argument constructor. Gson calls it
    // before setting fields, so a key missing from "custInfo" keeps its default instead of
    // becoming null. A key that is present with a JSON null still sets null.
    data class CustomerInfo(
        @SerializedName("email") val email: String = "",
        @SerializedName("mobile") val phone: String = ""
    )

    // Implements ViewState, so a breakup entry can be passed where that type is expected. Each
    // entry carries its own isSelected flag, itemOption and journeyType, and its line items sit in
    // itemFB. uuId comes from the key "uuid" and name is the only nullable field.
    data class FareBreakUpResponse(
        @SerializedName("isSelected") val isSelected: Boolean,
        @SerializedName("itemFB") val itemFB: List<ItemFbResponse>,
        @SerializedName("itemOption") val itemOption: Int,
        @SerializedName("journeyType") val journeyType: String,
        @SerializedName("itemType") val itemType: String,
        @SerializedName("name") val name: String?,
        @SerializedName("uuid") val uuId: String,
    ) : ViewState {
        /**
         * One priced line of a breakup. amount is a Double and currency a separate string, so
         * totals across lines are correct only when the currencies match. Nothing here converts
         * between currencies.
         */
        data class ItemFbResponse(
            @SerializedName("amount") val amount: Double,
            @SerializedName("componentType") val componentType: String,
            @SerializedName("currency") val currency: String,
            @SerializedName("displayName") val displayName: String?,
            @SerializedName("type") val type: String,
        )
    }

    // Key-to-field mapping is not one to one by name: "quantity" fills journeyType as an Int,
    // "title" fills insuranceProviderName and "productID" fills insuranceId. A change to either
    // side must keep these pairs.
    data class InsuranceInfo(
        @SerializedName("price") val price: Double,
        @SerializedName("quantity") val journeyType: Int,
        @SerializedName("title") val insuranceProviderName: String,
        @SerializedName("productID") val insuranceId: String,
        @SerializedName("category") val category: String,
        @SerializedName("productType") val productType: String
    )

    // One booked item. Only itemType, journeyType, tentativeStatus (key "status"), uuId and
    // isBusPassCoupon are non-null. cancellationReason, itineraryData and tin are Any?, so Gson
    // builds maps, lists, strings, booleans or Doubles for them from the raw JSON; a number such
    // as 5 arrives as 5.0. isUnblockSuccessful stays as the raw string from the key
    // "IsUnblockSuccessful". Keys "ItineraryData" and "IsUnblockSuccessful" start with a capital
    // letter.
    data class ItemInfoResponse(
        @SerializedName("name") val name: String?,
        @SerializedName("bpName") val bpName: String?,
        @SerializedName("bpTime") val bpTime: String?,
        @SerializedName("busType") val busType: String?,
        @SerializedName("cancellationReason") val cancellationReason: Any?,
        @SerializedName("doj") val doj: String?,
        @SerializedName("dpName") val dpName: String?,
        @SerializedName("dpTime") val dpTime: String?,
        @SerializedName("dstCode") val dstCode: String?,
        @SerializedName("dstName") val dstName: String?,
        @SerializedName("duration") val duration: Int?,
        @SerializedName("isReschedulable") val isReschedulable: Boolean?,
        @SerializedName("itemType") val itemType: String,
        @SerializedName("ItineraryData") val itineraryData: Any?,
        @SerializedName("journeyType") val journeyType: String,
        @SerializedName("packageInfo") val packageInfo: PackageInfoResponse?,
        @SerializedName("passengers") val passengers: List<PassengerResponse>?,
        @SerializedName("rescheduleCharge") val rescheduleCharge: Double?,
        @SerializedName("srcCode") val srcCode: String?,
        @SerializedName("srcName") val srcName: String?,
        @SerializedName("status") val tentativeStatus: String,
        @SerializedName("tin") val tin: Any?,
        @SerializedName("travelsName") val travelsName: String?,
        @SerializedName("uuid") val uuId: String,
        @SerializedName("count") val count: Int?,
        @SerializedName("metroExpiryDate") val metroExpiryDate: String?,
        @SerializedName("IsUnblockSuccessful") val isUnblockSuccessful: String?,
        @SerializedName("tentativeErrors") val tentativeError: TentativeError?,
        @SerializedName("passDetails") val passDetails: PassDetails?,
        @SerializedName("isBusPassCoupon")  val isBusPassCoupon :Boolean,
        @SerializedName("rid") val routeId :String?,
        @SerializedName("upComingBP") val upComingBP :String?,
        @SerializedName("trainName") val trainName : String?,
        @SerializedName("trainNumber") val trainNumber : String?,
        @SerializedName("trainSrcName") val trainSrcName : String?,
        @SerializedName("trainSrcCode") val trainSrcCode : String?,
        @SerializedName("trainSrcDeptTime") val trainSrcDeptTime : String?,
        @SerializedName("eligibleNudges") val eligibleNudges : String?,

    ) {
        // All four properties are private, so code outside this class reaches them only through
        // the equals, hashCode, toString and copy methods generated for the data class.
        data class PackageInfoResponse(
            @SerializedName("id") private val id: Int, @SerializedName("name") private val name: String,
            @SerializedName("day") private val day: Int, @SerializedName("night") private val night: Int
        )

        // Five counts, each taken as sent. No relation between noOfTransactions, availedCount and
        // ridesLeft is computed or checked here.
        data class PassDetails(
            @SerializedName("validationRule") val validationRule: Int,
            @SerializedName("noOfTransactions") val noOfTransactions: Int,
            @SerializedName("availedCount") val availedCount: Int,
            @SerializedName("expiryDays") val expiryDays: Int,
            @SerializedName("ridesLeft") val ridesLeft: Int,
        )

        // age, name and passengerCardType are non-null. passengerCardNumber is Any?, so its
        // runtime type follows the JSON value, and a numeric card number arrives as a Double. The
        // remaining fields are optional.
        data class PassengerResponse(
            @SerializedName("age") val age: Int,
            @SerializedName("name") val name: String,
            @SerializedName("gender") val gender: String?,
            @SerializedName("seatNo") val seatNo: String?,
            @SerializedName("berthPreference") val berthPreference: String?,
            @SerializedName("childBerthFlag") val childBerthFlag: Boolean?,
            @SerializedName("concessionOpted") val concessionOpted: Boolean?,
            @SerializedName("foodPreference") val foodPreference: String?,
            @SerializedName("isPrimaryPassenger") val isPrimaryPassenger: Boolean?,
            @SerializedName("nationality") val nationality: String?,
            @SerializedName("passengerBedrollChoice") val passengerBedrollChoice: Boolean?,
            @SerializedName("passengerCardNumber") val passengerCardNumber: Any?,
            @SerializedName("passengerCardType") val passengerCardType: String,
            @SerializedName("passengerICardFlag") val passengerICardFlag: Boolean?,
            @SerializedName("title") val title: String?
        )

        // detailedErrorMessage is read from the key "DetailedErrorMessage", which starts with a
        // capital letter, while the other two keys start in lower case.
        data class TentativeError(
            @SerializedName("customErrorMessage") val customErrorMessage: String?,
            @SerializedName("customErrorCode") val customErrorCode: String?,
            @SerializedName("DetailedErrorMessage") val detailedErrorMessage: String?
        )
    }

    // Keys given with alternate accept both the capitalised and the lower-case spelling, for
    // example "BusinessUnit" or "businessUnit". If a reply carries both, Gson keeps the value it
    // reads last. The allowed payment list comes from the key "pgID". offerData is non-null, so
    // code reading it assumes "data" is always sent.
    data class OfferResponse(
        @SerializedName(value = "BusinessUnit", alternate = ["businessUnit"]) val businessUnit: String,
        @SerializedName("cashBackData") val cashBackData: List<CashBackData>?,
        @SerializedName("codetype") val codeType: String,
        @SerializedName("data") val offerData: OfferDataResponse,
        @SerializedName("fallBackOffer") val fallBackOffer: PaymentOfferResponse.BackBtnDisplay?,
        @SerializedName(value = "IsCashBackOffer", alternate = ["isCashBackOffer"]) val isCashBackOffer: Boolean,
        @SerializedName("isSavedCardDisabled") val isSavedCardDisabled: Boolean,
        @SerializedName("isWalletDisabled") val isWalletDisabled: Boolean,
        @SerializedName("pgID") val pgOfferAllowedPayment: List<PgOfferAllowedPayment>?,
        @SerializedName("status") val status: String,
        @SerializedName("walletMessage") val walletMessage: String?,
        @SerializedName("isBinBasedOffer") val isBinBasedOffer: Boolean
    ) {
        /**
         * Same keys as OfferDataResponse, with two differences: creditDateTime is a non-null Any
         * and pgTypeId is Any instead of String. Code that handles both types cannot assume the
         * two read pgTypeId the same way.
         */
        data class CashBackData(
            @SerializedName(value = "Category", alternate = ["category"]) val category: Any,
            @SerializedName(value = "Code", alternate = ["code"]) val code: String,
            @SerializedName(value = "CreditDateTime", alternate = ["creditDateTime"]) val creditDateTime: Any,
            @SerializedName(value = "Description", alternate = ["description"]) val description: String,
            @SerializedName(value = "Message", alternate = ["message"]) val message: String,
            @SerializedName(value = "OExpiryDays", alternate = ["oExpiryDays"])  val oExpiryDays: Int,
            @SerializedName(value = "OType", alternate = ["oType"])  val oType: String,
            @SerializedName(value = "PgTypeId", alternate = ["pgTypeId"])  val pgTypeId: Any,
            @SerializedName(value = "Response", alternate = ["response"])  val response: String,
            @SerializedName(value = "StatusCode", alternate = ["statusCode"])  val statusCode: Int,
            @SerializedName(value = "Value", alternate = ["value"]) val value: Double
        )

        /**
         * pgTypeId is a String here, so a numeric JSON value is read into it as its text, and
         * creditDateTime may be null. The Category, Code, Message, Value and similar keys match
         * either casing through alternate.
         */
        data class OfferDataResponse(
            @SerializedName(value = "Category", alternate = ["category"]) val category: Any,
            @SerializedName(value = "Code", alternate = ["code"]) val code: String,
            @SerializedName(value = "CreditDateTime", alternate = ["creditDateTime"]) val creditDateTime: Any?,
            @SerializedName(value = "Description", alternate = ["description"]) val description: String,
            @SerializedName(value = "Message", alternate = ["message"]) val message: String,
            @SerializedName(value = "OExpiryDays", alternate = ["oExpiryDays"]) val oExpiryDays: Int,
            @SerializedName(value = "OType", alternate = ["oType"])  val oType: String,
            @SerializedName(value = "PgTypeId", alternate = ["pgTypeId"]) val pgTypeId: String,
            @SerializedName(value = "Response", alternate = ["response"]) val response: String,
            @SerializedName(value = "StatusCode", alternate = ["statusCode"]) val statusCode: Int,
            @SerializedName(value = "Value", alternate = ["value"]) val value: Double
        )

        /**
         * Maps "S_Id" to sectionId and "I_Id" to instrumentId. Each pair names one payment section
         * and instrument that the offer allows.
         */
        data class PgOfferAllowedPayment(@SerializedName("S_Id") val sectionId: String, @SerializedName("I_Id") val instrumentId: String)

    }

    // Order totals as Doubles in currencyType. totalOnwardFare and totalReturnFare are nullable,
    // and the class derives none of its totals from the others, so each is read as sent.
    data class OrderFareSplitResponse(
        @SerializedName("totalPayable") val totalPayable: Double,
        @SerializedName("totalFare") val totalFare: Double,
        @SerializedName("offerDiscount") val offerDiscount: Double,
        @SerializedName("totalWalletUsed") val totalWalletUsed: Double,
        @SerializedName("totalDiscount") val totalDiscount: Double,
        @SerializedName("totalBaseFare") val totalBaseFare: Double,
        @SerializedName("currencyType") val currencyType: String,
        @SerializedName("totalOnward") val totalOnwardFare: Double?,
        @SerializedName("totalReturn") val totalReturnFare: Double?
    )

    // Wallet state for the order. maxUsable and splitPercent are strings, while the balances and
    // usable amounts are Doubles, so arithmetic that combines them needs a parse first.
    // totalDetectable is filled from the key "totalDeductable".
    data class RedBusWalletResponse(
        @SerializedName("currency") val currency: String,
        @SerializedName("isWalletEnabled") val isWalletEnabled: Boolean,
        @SerializedName("isWalletSplit") val isWalletSplit: Boolean,
        @SerializedName("maxUsable") val maxUsable: String,
        @SerializedName("message") val message: String,
        @SerializedName("splitPercent") val splitPercent: String,
        @SerializedName("totalDeductable") val totalDetectable: Double,
        @SerializedName("totalWalletBalance") val totalWalletBalance: Double,
        @SerializedName("walletCore") val walletCore: Double,
        @SerializedName("walletCoreUsable") val walletCoreUsable: Double,
        @SerializedName("walletOffer") val walletOffer: Double,
        @SerializedName("walletOfferUsable") val walletOfferUsable: Double,
        @SerializedName("noteOnPayableAmt") val noteOnPayableAmt: String?,
        @SerializedName("isWalletPreselect") val isWalletPreselect: Boolean,
    )
}
