package com.lorralin.core.entities.orderdetails

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.PackageInfo
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * Gson fills these fields by reflection without running the constructor. So a key missing from the
 * JSON leaves a non-null Kotlin property holding null, and dereferencing it throws
 * NullPointerException. The top-level "displayCancellationCharges" is a separate key from the one
 * inside Orderdetails.
 */
@Parcelize
data class OrderDetails(
    @SerializedName("Orderdetails") val orderdetails: Orderdetails,
    @SerializedName("Trips") val trips: MutableList<Trips>,
    @SerializedName("FareBreakup") val farebreakup: FareBreakUp,
    @SerializedName("paymentSession") val paymentsession: Paymentsession,
    @SerializedName("MobileReceiptStatus") val mobilereceiptstatus: Int,
    @SerializedName("OrderNumber") val orderNumber: String,
    @SerializedName("orderTime") val orderTime: String,
    @SerializedName("creditItemId") val creditItemId: String,
    @SerializedName("orderId") val orderId: String,
    @SerializedName("itineraryData") val itineraryData: ItineraryData,
    @SerializedName("displayCancelAmount") val displayCancelAmount: Double,
    @SerializedName("displayCancellationCharges") val displayCancellationCharges: String,
    @SerializedName("amendmentEligible") val amendmentEligible: Boolean,
    @SerializedName("redemptionDetails") val redemptionDetails: RedemptionDetails,
    @SerializedName("isVip") val isVip: Boolean,
    @SerializedName("airportTransfer") val airportTransfer: SeatSelection,
    @SerializedName("immunePassDetails") val immunePassDetails: PassDetails,
    @SerializedName("orderTypes") val orderTypes: String,
    @SerializedName("originalOrderNumber") val originalOrderNumber: String,
    @SerializedName("amendedOrderNumber") val amendedOrderNumber: String,
    @SerializedName("isDetailsHidden") val isDetailsHidden: String,
    @SerializedName("clientType") val clientType: String

) : Parcelable {

    // Total, adsTotal and currencyTranslatedAmount are bare Floats with no currency. orderTotal
    // pairs an amount with its currency code.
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
        @SerializedName("forexMessage") val forexMessage: String
    ) : Parcelable

    // This is a plain class, not a data class. equals and hashCode compare identity, and there is
    // no copy() or field-wise toString.
    @Parcelize
     class Paymentsession(
        @SerializedName("id") val id: String,
        @SerializedName("amount") val amount: Float,
        @SerializedName("mode") val mode: String,
        @SerializedName("status") val status: String
    ) : Parcelable

    // This class has no properties, so Gson drops whatever the "redemptionDetails" object
    // contains. The Parcel carries only the instance itself.
    @Parcelize
    class RedemptionDetails : Parcelable

    // This class has no constructor parameters, so Gson builds it through the no-arg constructor.
    // It then sets mealAmount by reflection from the JSON key "mealsAmount".
    @Parcelize
    class SeatSelection : Parcelable {
        /**
         * Parcelize writes only primary-constructor properties, so this value does not survive a
         * Parcel round trip. After unparcelling, or when the JSON has no "mealsAmount" key,
         * reading it throws UninitializedPropertyAccessException.
         */
        @SerializedName("mealsAmount")
        lateinit var mealAmount: BigDecimal

    }

    // savingsAmount and settlementAmount arrive as strings, so they must be parsed before any sum.
    // The dates are also kept as raw strings.
    @Parcelize
    data class PassDetails(
        @SerializedName("productId") val productId: String,
        @SerializedName("startDate") val startDate: String,
        @SerializedName("endDate") val endDate: String,
        @SerializedName("savingsAmount") val savingsAmount: String,
        @SerializedName("settlementAmount") val settlementAmount: String,
        @SerializedName("expired") val expired : Boolean,
        @SerializedName("pnrNumber") val pnrNumber : String
    ) : Parcelable

    // The var fields can be reassigned after parsing. copy() duplicates the reference to paxlist,
    // so a copied trip shares the same mutable passenger list.
    @Parcelize
    data class Trips(
        @SerializedName("SourceId") var sourceid: String,
        @SerializedName("DestinationId") var destinationid: String,
        @SerializedName("SourceCity") var sourcecity: String,
        @SerializedName("DestinationCity") var destinationcity: String,
        @SerializedName("DateOfJourney") val dateofjourney: String,
        @SerializedName("RouteId") val routeid: String,
        @SerializedName("journeyType") val journeyType: String?,
        @SerializedName("SelectedSeats") val selectedseats: List<String>,
        @SerializedName("BusType") val bustype: String,
        @SerializedName("SeatLayoutImage") val seatlayoutimage: String,
        @SerializedName("TravelsName") val travelsname: String,
        @SerializedName("OperatorId") val operatorid: String,
        @SerializedName("IsReturn") val isreturn: Boolean,
        @SerializedName("BPDetails") val bpdetails: Bpdetails,
        @SerializedName("DPDetails") val dpdetails: Dpdetails,
        @SerializedName("PaxList") var paxlist: MutableList<Paxlist>,
        @SerializedName("Fare") val fare: Fare,
        @SerializedName("Tin") val tin: String,
        @SerializedName("IsMticket") val ismticket: Boolean,
        @SerializedName("EmailId") var emailid: String,
        @SerializedName("MobileNo") val mobileno: String,
        @SerializedName("PrimaryBoardingTime") val primaryboardingtime: String,
        @SerializedName("IsOptInForSubscription") val isoptinforsubscription: Boolean,
        @SerializedName("DateOfJourneyWithTime") var dateofjourneywithtime: String,
        @SerializedName("OrderItemUUID") val orderItemUUID: String,
        @SerializedName("packageInfo") val packageInfo: PackageInfo,
        @SerializedName("status") var status: String,
        @SerializedName("OperatorNameLogoMap") val operatorNameLogoMap: HashMap<String, String>,
        @SerializedName("cancellationReason") val cancellationReason: String,
        @SerializedName("id") val id: String,
        @SerializedName("filterBus_OT") val filterBus_OT: String,
        @SerializedName("uuid") val uuid: String,
    ) : Parcelable

    // Every parameter has a default, so Kotlin emits a no-arg constructor and Gson uses it. A
    // missing "currencyType" or "amount" therefore stays "" or 0f rather than null.
    @Parcelize
    data class Value(
        @SerializedName("currencyType") var currencytype: String = "",
        @SerializedName("amount") var amount: Float = 0f
    ) : Parcelable

    // Every field is nullable because a dropping point may arrive with any subset of keys. Lat and
    // Lon are strings and must be parsed before they are used as coordinates.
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
        @SerializedName("contactDetail") val contactDetail: Map<String, String>?
    ) : Parcelable

    // Gson matches keys case-sensitively, so "Age" fills age and "age" fills agee. Both can arrive
    // and they may differ. Boarding and dropping points here come per passenger, under different
    // keys from the trip-level BPDetails and DPDetails.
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
    ) : Parcelable

    // The amounts here mix String and Float. The String ones need parsing before any arithmetic.
    // The Float ones carry binary rounding; for example, 0.1f is not exactly 0.1.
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
        @SerializedName("itineraryConvenienceFee") val itineraryConvenienceFee: Float
    ) : Parcelable

    // Every field is nullable except the two charge strings, which Gson can still leave null when
    // absent. Lat and Lon are strings that need parsing.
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
        @SerializedName("BPCoachSeatInfo") val BPCoachSeatInfo: String
    ) : Parcelable
}
