/*
 * Models a full order record that is read from JSON through Gson @SerializedName keys and moved
 * between Android components as a Parcel. The top-level class links order metadata, a list of
 * trips, a fare breakup, a payment session, and pass, redemption and seat data. The nested classes
 * model each sub-object, down to single currency/amount pairs. Parcelize generates the Parcel code
 * from each primary constructor. SeatSelection keeps its only property in its body and supplies a
 * companion Parceler instead. The single function, getOperatorId, reads the operator id from the
 * first trip only.
 */
package com.lorralin.core.entities.orderdetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.lorralin.core.entities.common.PackageInfo
import java.math.BigDecimal
import java.util.HashMap
import kotlinx.parcelize.RawValue
import kotlinx.parcelize.Parceler

/**
 * Returns the operator id of trips[0] as an Int. It returns -1 when there are no trips or when
 * that id is null or empty, and later trips are never consulted. Example: operatorid "15" gives
 * 15, and "" gives -1. A value that is not a decimal integer, such as "15a", makes toInt throw
 * NumberFormatException.
 */
fun OrderDetails.getOperatorId(): Int {
    // The null check matters even though operatorid is typed non-null. Gson sets fields
    // reflectively and can leave this String null when the key is missing, so isNullOrEmpty is
    // what keeps the next line from failing.
    if (this.trips.isNotEmpty() && !this.trips[0].operatorid.isNullOrEmpty()) {
        // toInt parses base 10 with an optional sign, so a stored "-1" returns -1 and cannot be
        // told apart from the no-id result.
        return this.trips[0].operatorid.toString().toInt()
    }
    return -1
}

/**
 * Every primary-constructor property, nested objects included, is written by the generated
 * Parcelable code in declaration order and read back in that same order. Adding, removing or
 * reordering a property therefore changes the Parcel layout. trips is the only var here.
 * Reassigning it also changes equals and hashCode, which the data class derives from all
 * constructor properties.
 */
@Parcelize
data class OrderDetails(
	@SerializedName("Orderdetails")
	val orderdetails: Orderdetails,
	@SerializedName("Trips")
	var trips: List<Trips>,
	@SerializedName("FareBreakUp")
	val farebreakup: FareBreakUp,
	@SerializedName("paymentSession")
	val paymentsession: Paymentsession,
	@SerializedName("OfflineBlockDurationTime")
	val offlineblockdurationtime: Int,
	@SerializedName("salesChannel")
	val saleschannel: String,
	@SerializedName("businessUnit")
	val businessunit: String,
	@SerializedName("SelectedLanguage")
	val selectedlanguage: String,
	@SerializedName("Country")
	val country: String,
	@SerializedName("ItineraryData")
	val itineraryData: ItineraryData,
	@SerializedName("UserPaid_OT")
	val userPaidFare: Double,
	@SerializedName("cancellationInitiatedTime")
	val cancellationInitiatedTime: String,
	@SerializedName("isSelfRedemptionEnable")
	val isSelfRedemptionEnable: Boolean,
	@SerializedName("redemptionDetails")
	val redemptionDetails: RedemptionDetails,
	@SerializedName("isRedeemOnlineEnable")
	val isRedeemOnlineEnable: Boolean,
	@SerializedName("SeatSelection")
	val seatSelection: SeatSelection,
	@SerializedName("passDetails")
	val passDetails: PassDetails,
	@SerializedName("RedbusSupportNo")
	val redbusSupportNo: String?,
	@SerializedName("ReferenceId")
	val referenceId: String?,
	@SerializedName("PABStatus")
	val pabStatus: String?,
	@SerializedName("pabModeOfPayment")
	val pabModeOfPayment: String?,
	@SerializedName("duration")
	val duration: String?
) : Parcelable {

    /**
     * Two-line postal address attached to each Paymentitemlist entry.
     */
    @Parcelize
    data class Address(
            @SerializedName("addressLine1") val addressLine1: String,
            @SerializedName("addressLine2") val addressLine2: String
    ) : Parcelable

    /**
     * Amountpaid, Amountreceivable, Businessunitvalue, Paymentitemvalue and Value share the
     * currencyType/amount shape but are separate types, so one cannot be passed where another is
     * expected. amount is a Float, so a value such as 0.1 is held only approximately.
     */
    @Parcelize
    data class Amountpaid(
            @SerializedName("currencyType") val currencytype: String,
            @SerializedName("amount") val amount: Float
    ) : Parcelable

    /**
     * Sits beside amountpaid in Paymentsession. Nothing here derives one amount from the other,
     * and each carries its own currency.
     */
    @Parcelize
    data class Amountreceivable(
            @SerializedName("currencyType") val currencytype: String,
            @SerializedName("amount") val amount: Float
    ) : Parcelable

    /**
     * Boarding-point data, used both per trip (Trips.bpdetails) and per passenger
     * (Paxlist.bpdetails). Only BPCharges and BPCoachSeatInfo are non-null without defaults. The
     * trailing null defaults apply only to Kotlin constructor calls, because the class has no
     * no-arg constructor for Gson to use.
     */
    @Parcelize
    data class Bpdetails(
        @SerializedName("PointId") val pointid: String?,
        @SerializedName("PointName") val pointname: String?,
        @SerializedName("LocateOnMap") val locateonmap: String?,
        @SerializedName("Lat") val lat: String?,
        @SerializedName("Lon") val lon: String?,
        @SerializedName("Landmark") val landmark: String?,
        @SerializedName("Landmarks") val landmarks: List<String>?,
        @SerializedName("PincodeList") val pinCodeList: List<String>?,
        @SerializedName("OfferList") val offerList: List<String>?,
        @SerializedName("PointLocateUrl") val pointLocateUrl: String?,
        @SerializedName("MobileNumber") val mobileNumber: String?,
        @SerializedName("BPCharges") val BPCharges: String,
        @SerializedName("BPCoachSeatInfo") val BPCoachSeatInfo: String,
        @SerializedName("Id") val id: String? = null,
        @SerializedName("Location") val location: String? = null,
        @SerializedName("Address") val address: String? = null,
        @SerializedName("Time") val time: String? = null,
        @SerializedName("ReportingTime") val reportingtime: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("ContactNo") val contactno: String? = null,
        @SerializedName("operatorName") val operatorName: String? = null,
        @SerializedName("operatorContact") val operatorContact: String? = null,
        @SerializedName("LatLang") val latLang: String? = null,
        @SerializedName("operatorImage") val operatorImage: String? = null
    ) : Parcelable

    /**
     * Paired with Paymentitemvalue inside each Paymentitemlist entry. The two carry separate
     * currencyType values, so they may be in different currencies.
     */
    @Parcelize
    data class Businessunitvalue(
        @SerializedName("currencyType")
        val currencytype: String,
        @SerializedName("amount")
        val amount: Float
    ) : Parcelable

    /**
     * Dropping-point data, used per trip and per passenger like Bpdetails. contactDetail is a
     * nullable map of Strings that is parcelled as a whole. Lat and Lon stay Strings, so any
     * numeric use must parse them first.
     */
    @Parcelize
    data class Dpdetails(
        @SerializedName("PointId") val pointid: String?,
        @SerializedName("PinCode") val pincode: String?,
        @SerializedName("Name") val name: String?,
        @SerializedName("Country") val country: String?,
        @SerializedName("City") val city: String?,
        @SerializedName("Address") val address: String?,
        @SerializedName("Lat") val lat: String?,
        @SerializedName("Lon") val lon: String?,
        @SerializedName("Landmark") val landmark: String?,
        @SerializedName("PointLocateUrl") val pointLocateUrl: String?,
        @SerializedName("MobileNumber") val mobileNumber: String?,
        @SerializedName("contactDetail") val contactDetail: Map<String, String>?,
        @SerializedName("Id") val id: String? = null,
        @SerializedName("Location") val location: String? = null,
        @SerializedName("Time") val time: String? = null
    ) : Parcelable

    /**
     * Most fare figures arrive as Strings. Only DealAmount, the four itinerary values and amount
     * are Floats, so arithmetic across them needs parsing first. For example, BasicFare "500" must
     * be converted before itineraryGST 25.0 can be added to it. insuranceamount is the only
     * nullable field.
     */
    @Parcelize
    data class Fare(
        @SerializedName("BasicFare") val basicfare: String,
        @SerializedName("DisplayFare") val displayfare: String,
        @SerializedName("Tax") val tax: String,
        @SerializedName("GJL_Tax") val gjltax: String,
        @SerializedName("SP") val sp: String,
        @SerializedName("BB_Comm") val bbcomm: String,
        @SerializedName("isAgentBooking") val isagentbooking: String,
        @SerializedName("IsGst") val isgst: String,
        @SerializedName("GST") val gst: String,
        @SerializedName("GSTAgent") val gstagent: String,
        @SerializedName("CommissionAgent") val commissionagent: String,
        @SerializedName("InsuranceAmount") val insuranceamount: String?,
        @SerializedName("ServiceFee") val servicefee: String,
        @SerializedName("DealAmount") val dealamount: Float,
        @SerializedName("itineraryInsurance") val itineraryInsurance: Float,
        @SerializedName("itineraryGST") val itineraryGST: Float,
        @SerializedName("itineraryConvenienceFee") val itineraryConvenienceFee: Float,
        @SerializedName("currencyType") val currencytype: String,
        @SerializedName("amount") val amount: Float = 0f
    ) : Parcelable

    /**
     * Binds ten JSON keys made only of digits to String fields, and each field name repeats its
     * key after an m. Gson ignores any other keys in that object.
     */
    @Parcelize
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
    ) : Parcelable

    /**
     * Counts are plain Ints and expiryDate stays a String. Nothing in this class derives ridesLeft
     * from noOfTransactions or availedCount; all three are taken as given. supportedBP and
     * supportedDP are nullable, and their HashMap defaults apply only to Kotlin constructor calls,
     * so a missing key leaves them null when Gson builds the object.
     */
    @Parcelize
    data class PassDetails(
        @SerializedName("availedCount")
        val availedCount:Int,
        @SerializedName("expiryDays")
        val expiryDays:Int,
        @SerializedName("noOfTransactions")
        val noOfTransactions:Int,
        @SerializedName("ridesLeft")
        val ridesLeft:Int,
        @SerializedName("validationRule")
        val validationRule:Int,
        @SerializedName("expiryDate")
        val expiryDate:String,
        @SerializedName("passType")
        val passType:String,
        @SerializedName("isBpDpCoupon")
        val isBpDpCoupon:Boolean,
        @SerializedName("supportedBP")
        val supportedBP:HashMap<String,String>? =HashMap(),
        @SerializedName("supportedDP")
        val supportedDP:HashMap<String,String>?=HashMap()
    ): Parcelable

    /**
     * One passenger's ticket line, carrying its own boarding and dropping points, QR data and call
     * numbers. Gson matches keys case-sensitively, so "Age" fills age and "age" fills agee
     * independently. requestToRDC is a list of String maps, and mpaxlist is the only field with a
     * default, null.
     */
    @Parcelize
    data class Paxlist(
        @SerializedName("Name") val name: String,
        @SerializedName("Age") val age: String,
        @SerializedName("SeatName") val seatname: String,
        @SerializedName("DisplaySeatCategory") val displayseatcategory: String,
        @SerializedName("Gender") val gender: String,
        @SerializedName("Fare") val fare: String,
        @SerializedName("TicketNo") val ticketno: String,
        @SerializedName("carrierPNR") val carrierPNR: String,
        @SerializedName("carrierPNRSupportNumber") val carrierPNRSupportNumber: String,
        @SerializedName("carrierPNRCode") val carrierPNRCode: String,
        @SerializedName("qrCodes") val qrCodes: List<String>,
        @SerializedName("qrCodeUrls") val qrCodeUrls: List<String>,
        @SerializedName("qrCodeTotal") val qrCodeTotal: Int,
        @SerializedName("boardingPoint") val bpdetails: Bpdetails,
        @SerializedName("droppingPoint") val dpdetails: Dpdetails,
        @SerializedName("qrCode") val qrCode: Boolean,
        @SerializedName("livetrack_url") val livetrack_url: String,
        @SerializedName("qrCodeUrl") val qrCodeUrl: String,
        @SerializedName("oneWayTicketTabAvail") val oneWayTicketTabAvail: Boolean,
        @SerializedName("oneWayTicketTabActive") val oneWayTicketTabActive: Boolean,
        @SerializedName("oneWayTicketUrl") val oneWayTicketUrl: String,
        @SerializedName("auctionTicket") val auctionTicket: String,
        @SerializedName("bpCallNumber") val bpCallNumber: String,
        @SerializedName("dropCallNumber") val dropCallNumber: String,
        @SerializedName("onCallNumber") val onCallNumber: String,
        @SerializedName("type") val type: String,
        @SerializedName("QRCodeImage") val qrCodeImage: String,
        @SerializedName("requestToRDC") val requestToRDC: List<Map<String, String>>,
        @SerializedName("age") val agee: String,
        @SerializedName("MPaxList") val mpaxlist: Mpaxlist? = null,
    ) : Parcelable

    /**
     * One payment record inside a payment session. orderid and paymentsessionid repeat ids that
     * Paymentsession also holds, and nothing here checks that they match. paymentSubType is the
     * only nullable field.
     */
    @Parcelize
    data class Paymentitemlist(
        @SerializedName("id")
        val id: String,
        @SerializedName("orderId")
        val orderid: String,
        @SerializedName("pgType")
        val pgtype: String,
        @SerializedName("pgName")
        val pgname: String,
        @SerializedName("businessUnitValue")
        val businessunitvalue: Businessunitvalue,
        @SerializedName("paymentItemValue")
        val paymentitemvalue: Paymentitemvalue,
        @SerializedName("paymentStatus")
        val paymentstatus: String,
        @SerializedName("paymentSessionId")
        val paymentsessionid: String,
        @SerializedName("paymentSystem")
        val paymentsystem: String,
        @SerializedName("paymentSubType")
        val paymentSubType: String?,
        @SerializedName("paymentSystemRefNo")
        val paymentsystemrefno: String,
        @SerializedName("address")
        val address: Address,
        @SerializedName("uuid")
        val uuid: String
    ) : Parcelable

    /**
     * Value of the payment item itself, a distinct type from Businessunitvalue even though both
     * have the same shape.
     */
    @Parcelize
    data class Paymentitemvalue(
        @SerializedName("currencyType")
        val currencytype: String,
        @SerializedName("amount")
        val amount: Float
    ) : Parcelable

    /**
     * Links the totals (amountpaid, amountreceivable) to the individual paymentitemlist entries.
     * discount is a String, and nothing here sums the items or checks them against the totals.
     */
    @Parcelize
    data class Paymentsession(
        @SerializedName("id") val id: String,
        @SerializedName("amountPaid") val amountpaid: Amountpaid,
        @SerializedName("amountReceivable") val amountreceivable: Amountreceivable,
        @SerializedName("discount") val discount: String,
        @SerializedName("paymentItemList") val paymentitemlist: List<Paymentitemlist>,
        @SerializedName("orderId") val orderid: String,
        @SerializedName("businessUnit") val businessunit: String
    ) : Parcelable

    /**
     * Service start and end times are kept as raw Strings, so any comparison with a clock time
     * must parse them first.
     */
    @Parcelize
    data class RedemptionDetails(
        @SerializedName("vehicle") val vehicle: String,
        @SerializedName("serviceStartTime") val serviceStartTime: String,
        @SerializedName("serviceEndTime") val serviceEndTime: String
    ) : Parcelable

    /**
     * A plain class rather than a data class, so equals and hashCode are identity-based and there
     * is no copy(), unlike its sibling classes.
     */
    @Parcelize
    class SeatSelection : Parcelable {
        /**
         * Parcelize writes only primary-constructor properties, so the companion Parceler carries
         * this value across a Parcel round trip. When the JSON has no "mealsAmount" key, reading
         * it throws UninitializedPropertyAccessException.
         */
        @SerializedName("mealsAmount")
        lateinit var mealAmount: BigDecimal

        /**
         * Parcelize calls create when reading and write when writing, instead of generating its
         * own code. Both sides handle exactly one nullable String, so they must stay in step.
         */
        companion object : Parceler<SeatSelection> {
            /**
             * A null string leaves mealAmount uninitialized, mirroring a source object in which it
             * was never set.
             */
            override fun create(parcel: Parcel): SeatSelection = SeatSelection().apply {
                // Example: "12.50" is rebuilt as BigDecimal("12.50") with scale 2, so
                // BigDecimal.equals, which also compares scale, matches the original.
                parcel.readString()?.let { mealAmount = BigDecimal(it) }
            }

            /**
             * toString output is parsed back exactly by BigDecimal(String), including scientific
             * forms such as "1E+3".
             */
            override fun SeatSelection.write(parcel: Parcel, flags: Int) {
                // The isInitialized check avoids reading an unset lateinit, which would throw;
                // null is written in that case.
                parcel.writeString(if (this::mealAmount.isInitialized) mealAmount.toString() else null)
            }
        }

    }

    /**
     * Same Type/DisplayName/Value shape as Onward, but a separate type, and its property is
     * displayName where Onward uses displayname. Every parameter has a default, so a no-arg
     * constructor exists and Gson keeps the defaults for missing keys.
     */
    @Parcelize
    data class SubstractionComponent(
        @SerializedName("Type") var type: String = "",
        @SerializedName("DisplayName") var displayName: String = "",
        @SerializedName("Value") var value: Value = Value()

    ) : Parcelable

    /**
     * One fare line of the onward (or return) journey, keyed like SubstractionComponent.
     */
    @Parcelize
    data class Onward(
        @SerializedName("Type") var type: String = "",
        @SerializedName("DisplayName") var displayname: String = "",
        @SerializedName("Value") var value: Value = Value()
    ) : Parcelable

    /**
     * One journey leg of the order, and getOperatorId reads operatorid from the first entry. Eight
     * properties are var: sourceid, destinationid, sourcecity, destinationcity, paxlist, emailid,
     * dateofjourneywithtime and status. Changing any of them alters equals and hashCode, so a
     * Trips used as a hash key cannot be found after mutation. journeyType is the only nullable
     * field.
     */
    @Parcelize
    data class Trips(
        @SerializedName("SourceId")
        var sourceid: String,
        @SerializedName("DestinationId")
        var destinationid: String,
        @SerializedName("SourceCity")
        var sourcecity: String,
        @SerializedName("DestinationCity")
        var destinationcity: String,
        @SerializedName("DateOfJourney")
        val dateofjourney: String,
        @SerializedName("RouteId")
        val routeid: String,
        @SerializedName("journeyType")
        val journeyType: String?,
        @SerializedName("SelectedSeats")
        val selectedseats: List<String>,
        @SerializedName("BusType")
        val bustype: String,
        @SerializedName("SeatLayoutImage")
        val seatlayoutimage: String,
        @SerializedName("TravelsName")
        val travelsname: String,
        @SerializedName("OperatorId")
        val operatorid: String,
        @SerializedName("IsReturn")
        val isreturn: Boolean,
        @SerializedName("BPDetails")
        val bpdetails: Bpdetails,
        @SerializedName("DPDetails")
        val dpdetails: Dpdetails,
        @SerializedName("PaxList")
        var paxlist: List<Paxlist>,
        @SerializedName("Fare")
        val fare: Fare,
        @SerializedName("Tin")
        val tin: String,
        @SerializedName("IsMticket")
        val ismticket: Boolean,
        @SerializedName("EmailId")
        var emailid: String,
        @SerializedName("MobileNo")
        val mobileno: String,
        @SerializedName("PrimaryBoardingTime")
        val primaryboardingtime: String,
        @SerializedName("IsOptInForSubscription")
        val isoptinforsubscription: Boolean,
        @SerializedName("DateOfJourneyWithTime")
        var dateofjourneywithtime: String,
        @SerializedName("OrderItemUUID")
        val orderItemUUID: String,
        @SerializedName("packageInfo")
        val packageInfo: PackageInfo,
        @SerializedName("status")
        var status: String,
        @SerializedName("OperatorNameLogoMap")
        val operatorNameLogoMap: HashMap<String, String>,
        @SerializedName("cancellationReason")
        val cancellationReason: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("filterBus_OT")
        val filterBus_OT: String,
        @SerializedName("uuid")
        val uuid: String
    ) : Parcelable {

    }

    /**
     * Order-level metadata with totals in several forms: total, adsTotal and
     * currencyTranslatedAmount as Floats, and orderTotal as a currency/amount Value. voucherQr has
     * no SerializedName, so Gson derives its key from the field name under the configured naming
     * policy. The two trailing null defaults apply only to Kotlin constructor calls.
     */
    @Parcelize
    data class Orderdetails(
        @SerializedName("CancellationXMLData") val cancellationxmldata: String,
        @SerializedName("EmailId") val emailid: String,
        @SerializedName("Mobile") val mobile: String,
        @SerializedName("OrderId") val orderid: String,
        @SerializedName("OrderDate") val orderdate: String,
        @SerializedName("Total") val total: Float,
        @SerializedName("TxnState") val txnstate: String,
        @SerializedName("LanguageLocale") val languagelocale: String,
        @SerializedName("PayMode") val paymode: String,
        @SerializedName("UserAddress") val useraddress: String,
        @SerializedName("InsuranceCoveringInfo") val insurancecoveringinfo: String,
        @SerializedName("InsuranceDownloadPDFLink") val insurancePDF: String,
        @SerializedName("Address") val address: String,
        @SerializedName("Insurance") val insurance: String,
        @SerializedName("InsuranceiShield") val insuranceishield: String,
        @SerializedName("displayCancellationCharges") val displayCancellationCharges: String,
        @SerializedName("revenue") val revenue: String,
        @SerializedName("message") val message: String,
        @SerializedName("actionsRequiredList") val actionsRequiredList: List<String>,
        @SerializedName("status") val status: String,
        @SerializedName("txnStateValue") val txnStateValue: String,
        @SerializedName("adsTotal") val adsTotal: Float,
        @SerializedName("orderState") val orderState: String,
        @SerializedName("orderTotal") val orderTotal: Value,
        @SerializedName("ecdBelowThreshold") val ecdBelowThreshold: Boolean,
        @SerializedName("currencyTranslatedAmount") val currencyTranslatedAmount: Float,
        @SerializedName("forexMessage") val forexMessage: String,
        @SerializedName("OrderCreationTime") val ordercreationtime: String,
        @SerializedName("OrderCreationTimeUTC") val ordercreationtimeutc: String,
        @SerializedName("validTill") val validTill: String,
        @SerializedName("bankAccountNumber") val bankAccountNumber: String,
        @SerializedName("accountHolderName") val accountHolderName: String,
        @SerializedName("uuid") val uuId: String? = null,
        val voucherQr: String? = null
    ) : Parcelable

    /**
     * Shared currency/amount pair used by fare lines and orderTotal. Its properties are var, so
     * mutating an instance held in two places changes it for both. Because every parameter has a
     * default, Kotlin emits a no-arg constructor and Gson keeps the defaults for missing keys.
     */
    @Parcelize
    data class Value(
        @SerializedName("currencyType") var currencytype: String = "",
        @SerializedName("amount") var amount: Float = 0f
    ) : Parcelable

}
