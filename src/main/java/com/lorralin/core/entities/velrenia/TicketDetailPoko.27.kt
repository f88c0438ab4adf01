package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.WhatsAppSendTicketDetails
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.core.entities.srp.search.LayOverData
import com.lorralin.core.entities.streaks.StreakItemResponse

/**
 * Gson reads this response. No constructor parameter has a default, so there is no no-arg
 * constructor, and Gson falls back to allocating the object without running the constructor. A key
 * missing from the JSON therefore leaves even a non-null field such as source or ticketFare null
 * at runtime, and Kotlin's null checks never run on it. Fields typed Any? receive Gson's generic
 * values: a JSON object becomes a map and a number becomes a Double, so "IDType": 3 arrives as
 * 3.0.
 */
data class TicketDetailPoko(

    @SerializedName("Source")
    val source: String,
    @SerializedName("Destination")
    val destination: String,
    @SerializedName("OrderId")
    val orderId: String,
    @SerializedName("JourneyDate")
    val journeyDate: String,
    @SerializedName("DateOfIssue")
    val dateOfIssue: String,
    @SerializedName("TotalAmountPaid")
    val totalAmountPaid: Float,
    @SerializedName("EmailId")
    val emailId: String,
    @SerializedName("MobileNo")
    val mobileNo: String,
    @SerializedName("Name")
    val name: String,
    @SerializedName("Country")
    val country: String,
    @SerializedName("PassengerDetails")
    val passengerDetails: List<PassengerDetailPoko>,
    @SerializedName("TravelsName")
    val travelsName: String,
    @SerializedName("Notes")
    val notes: List<String>?,
    @SerializedName("OperatorId")
    val operatorId: String,
    @SerializedName("ReportingTime")
    val reportingTime: String,
    @SerializedName("FirstBoardingTime")
    val firstBoardingTime: String,
    @SerializedName("PrimaryBoardingTime")
    val primaryBoardingTime: String,
    @SerializedName("SeatNos")
    val seatNos: String,
    @SerializedName("SeatGenderCSV")
    val seatGenderCSV: String,
    @SerializedName("Discount")
    val discount: Float,
    @SerializedName("InsuranceCharges")
    val insuranceCharges: Float,
    @SerializedName("TransactionCharge")
    val transactionCharge: Float,
    @SerializedName("TicketNo")
    val ticketNo: String,
    @SerializedName("PnrNo")
    val pnrNo: String,
    @SerializedName("IDType")
    val iDType: Any?,
    @SerializedName("IDNumber")
    val iDNumber: Any?,
    @SerializedName("DateOfIssueWithTime")
    val dateOfIssueWithTime: String,
    @SerializedName("TicketFare")
    val ticketFare: TicketFarePoko,
    @SerializedName("CancellationPolicy")
    val cancellationPolicy: String,
    @SerializedName("SourceId")
    val sourceId: String,
    @SerializedName("DestinationId")
    val destinationId: String,
    @SerializedName("RouteId")
    val routeId: String,
    @SerializedName("YBServiceId")
    val yBServiceId: String?,
    @SerializedName("YBOperatorId")
    val yBOperatorId: String?,
    @SerializedName("BPDetails")
    val bPDetails: BPDetailsPoko,
    @SerializedName("DPDetails")
    val dPDetails: BPDetailsPoko,
    @SerializedName("FareAdjustment")
    val fareAdjustment: Float,
    @SerializedName("TicketStatus")
    val ticketStatus: String,
    @SerializedName("BusType")
    val busType: String,
    @SerializedName("TravelDuration")
    val travelDuration: String,
    @SerializedName("IsGPSEnabled")
    val isGPSEnabled: Boolean,
    @SerializedName("InventoryType")
    val inventoryType: String,
    @SerializedName("NoofSeats")
    val noofSeats: String,
    @SerializedName("concession")
    val concession: Float,
    @SerializedName("IsCityExpress")
    val isCityExpress: Boolean,
    @SerializedName("BoardingPoint")
    val boardingPoint: String,
    @SerializedName("amenities")
    val amenities: List<Int>?,
    @SerializedName("FirstBoardingTimeInMin")
    val firstBoardingTimeInMin: Int,
    @SerializedName("TransactionId")
    val transactionId: String,
    @SerializedName("IsMTicket")
    val isMTicket: Boolean,
    @SerializedName("IsMimenabled")
    val isMimenabled: Boolean,
    @SerializedName("driverDetails")
    val driverDetails: DriverCard?,
    @SerializedName("SalesChannel")
    val salesChannel: String,
    @SerializedName("VehicleNo")
    val vehicleNo: String?,
    @SerializedName("bookingCustomerDetails")
    val bookingCustomerDetails: BookingCustomerDetailsPoko?,
    @SerializedName("Weather")
    val weather: List<String>?,
    @SerializedName("Zcafe")
    val zcafe: Any?,
    @SerializedName("AmountReceived")
    val amountReceived: Float,
    @SerializedName("AdviceTips")
    val adviceTips: List<String>?,
)
{
    data class TicketsInfo(
@SerializedName("AddOnIds")
val addonIds: List<String>?,
val addons: List<AddonOrderDetailResponse>?,
@SerializedName("AdviceTips")
val adviceTips: Any?,
@SerializedName("amenities")
val amenities: List<Int>,
@SerializedName("AmountReceived")
val amountReceived: Float,
val appLink: Any?,
val appRating: Float,
@SerializedName("arrCountry")
val arrCountry: Any?,
val arrLocTimeZone: Any?,
val arrLocalTime: Any?,
@SerializedName("BOContact")
val bOContact: String = "",
@SerializedName("BPDetails")
val bPDetails: BPDetailsPoko,
val bPassFare: Float,
@SerializedName("BordingPassDetails")
val boardingPassDetails:BoardingPassDetailsResponse?,
@SerializedName("BoardingPassStatus")
val boardingPassStatus:String?,
@SerializedName("BoardingPoint")
val boardingPoint: String,
@SerializedName("bookingCustomerDetails")
val bookingCustomerDetails: BookingCustomerDetailsPoko,
@SerializedName("VelreNiaCards")
val velreNiaCards: List<VelreNiaCardResponse>,
@SerializedName("PassInfo")
val busPassInfo: BusPassInfo?,
@SerializedName("BusType")
val busType: String = "",
@SerializedName("CGCancellationRefTime")
val cGCancellationRefTime: String?,
val cancelRefTime: String,
@SerializedName("CancellationInitiatedTime")
val cancellationInitiatedTime: String? = "",
@SerializedName("cancellationPolicy")
val cancellationPolicy: String = "",
@SerializedName("CancellationType")
val cancellationType: String?,
@SerializedName("concession")
val concession: Float,
@SerializedName("ConfirmationTime")
val confirmationTime: String = "",
@SerializedName("contextId")
val contextId: Any?,
@SerializedName("Country")
val country: String,
@SerializedName("CrossSellBusPassDetails")
val crossSellBusPassDetails: CrossSellBusPassDetails?,
@SerializedName("CurrentRescheduleCharge")
val currentRescheduleCharge: String? = "",
@SerializedName("CustomerPriceBreakUp")
val customerPriceBreakUp: List<CustomerPriceBreakUpPoko>?,
@SerializedName("DContent")
val dContent: String = "",
@SerializedName("DPDetails")
val dPDetails: BPDetailsPoko,
@SerializedName("DOI")
val dateOfIssue: String = "",
@SerializedName("DateOfIssueWithTime")
val dateOfIssueWithTime: String,
@SerializedName("Destination")
val destination: String,
val destinationCityName: String?,
@SerializedName("DestinationId")
val destinationId: String,
@SerializedName("Discount")
val discount: Float,
@SerializedName("DiscountComponents")
val discountComponents: List<DiscountComponent>?,
@SerializedName("DOIEpoch")
val doiepoch: String = "",
@SerializedName("dpCountry")
val dpCountry: String? = "",
@SerializedName("driverDetails")
val driverDetails: DriverCard?,
@SerializedName("DroppingPoint")
val droppingPoint: String = "",
@SerializedName("EmailId")
val emailId: String,
@SerializedName("FareAdjustment")
val fareAdjustment: Float,
@SerializedName("IsReebia")
val ferryReturnData: FerryReturnData?,
@SerializedName("FirstBoardingTime")
val firstBoardingTime: String,
@SerializedName("FirstBoardingTimeInMin")
val firstBoardingTimeInMin: Int,
@SerializedName("FlexiRescheduleDetails")
val flexiReschedule: FlexiReschedule?,
val flx: Any?,
@SerializedName("Entry")
val gateCloseTime: String? = "",
@SerializedName("CustomGeoPoint")
val geoFenceDetails: List<CustomGeoPoint>?,
@SerializedName("GroupChatDetails")
val groupChatdetails: GroupChatDetailPoko?,
@SerializedName("darwinCard")
val hft: Int,
@SerializedName("IDNumber")
val iDNumber: String,
@SerializedName("IDType")
val iDType: String,
@SerializedName("InsuranceData")
val insurance : InsuranceDataPoko?,
@SerializedName("InsuranceCharges")
val insuranceCharges: Float = 0.0f,
@SerializedName("InsuranceProviderName")
val insuranceProviderName: String?,
@SerializedName("InventoryType")
val inventoryType: String,
@SerializedName("IpriceBooking")
val ipriceBooking:Any?,
@SerializedName("IsBPGOffer")
val isBPGOffer: Boolean = true,
@SerializedName("IsBoardingPass")
val isBoardingPass: Boolean = false,
@SerializedName("BookedViaCoupon")
val isBookedViaCoupon : Boolean =false,
@SerializedName("IsCancellablePostJourney")
val isCancellablePostJourney:Boolean = false,
@SerializedName("isCityExpress")
val isCityExpress: Boolean = true,
@SerializedName("IsFerryRT")
val isFerryRT: Boolean = false,
@SerializedName("isGPSEnabled")
val isGPSEnabled: Boolean = false,
@SerializedName("IsInsuranceOpted")
val isInsuranceOpted: Boolean = false,
val isLMB: Boolean,
@SerializedName("IsMTicket")
val isMTicket: Boolean,
val isMetroRoundTrip: String?,
@SerializedName("IsMimenabled")
val isMimenabled: Boolean,
@SerializedName("IsOTGEnable")
val isOTGEnable: Boolean = false,
@SerializedName("IsPartialCancellationAllowed")
val isPartialCancellationAllowed: Boolean?,
@SerializedName("isPhoneBookingSpecial")
val isPhoneBookingSpecial: String = "",
@SerializedName("isRTC")
val isRTC: Boolean = false,
@SerializedName("isRebooked")
val isRebooked: Boolean = false,
@SerializedName("IsReschedulable")
val isReschedulable: Boolean = false,
@SerializedName("IsRescheduled")
val isRescheduled: Boolean = false,
val isRestStop: Int,
@SerializedName("isReturnOfferApplied")
val isReturnOfferApplied: Boolean = false,
val isShortRoute: Boolean,
@SerializedName("IsShortRouteFlow")
val isShortRouteFlow: Boolean = false,
@SerializedName("IsStageCarriage")
val isStageCarriage: Boolean = false,
@SerializedName("ItineraryDetails")
val itineraryData: ItineraryData?,
@SerializedName("JourneyDate")
val journeyDate: String = "",
@SerializedName("LayoverData")
val layoverData: LayOverData?,
@SerializedName("MealInfo")
val mealInfo: List<MealInfo>?,
val metroExpiryDate: String?,
@SerializedName("MobileNo")
val mobileNo: String = "",
@SerializedName("Name")
val name: String = "",
@SerializedName("NavigateBPDetails")
val navigateBPDetails: Any?,
@SerializedName("NoOfSeats")
val noofSeats: String = "",
@SerializedName("Notes")
val notes: Any?,
val offerSplit: Any,
@SerializedName("OperatorId")
val operatorId: String,
@SerializedName("OperatorName")
val operatorName: String = "",
@SerializedName("OrderId")
val orderId: String,
@SerializedName("OrderUuId")
val orderUuid: String = "",
@SerializedName("Package")
val packageInfo: PackageInfo?,
val partnerOffers: PartnerOfferDetails?,
@SerializedName("PassengerDetails")
val passengerDetails: List<PassengerDetailPoko>,
@SerializedName("PerzGender")
val perzGender: Any?,
val playStoreRating: Float,
@SerializedName("PnrNo")
val pnrNo: String,
@SerializedName("PrimaryBoardingTime")
val primaryBoardingTime: String,
val primoVideo: PrimoVideo?,
val qRCodeUrl: String?,
@SerializedName("rebookRefund")
val rebookRefund: Float = 0.0f,
val refundDetails: Any?,
@SerializedName("TrackOrderReportIssue")
val reportIssue: List<String>?,
@SerializedName("ReportingTime")
val reportingTime: String,
@SerializedName("ReschedulePolicy")
val reschedulePolicy: String = "",
@SerializedName("rescheduleRefundDetails")
val rescheduleRefundDetails: RescheduleRefundDetails? = RescheduleRefundDetails("", "", spentAmount = 0.0, 1),
val reschedulingFor: String?,
val returnOfferDetails: Any,
@SerializedName("ReturnTripCardDetails")
val returnTripCardDetails: Any?,
val rneDetails: Any,
@SerializedName("RouteId")
val routeId: String,
@SerializedName("IsRZone")
val rzone: Boolean = false,
@SerializedName("ImageUrl")
val sLImageURL: String?,
@SerializedName("SafetyAttributesAduit")
val safetyAudit: SafetyPlusAuditResponse?,
@SerializedName("SalesChannel")
val salesChannel: String,
@SerializedName("ScratchCardDataModel")
val scratchCardData: Any?,
@SerializedName("SeatGenderCSV")
val seatGenderCSV: String,
@SerializedName("SeatNos")
val seatNos: String,
val seatWisePnr: Any?,
@SerializedName("ServiceGuranteeImageUrls")
val serviceGurantee: List<String>,
@SerializedName("ServiceID")
val serviceId: String = "",
@SerializedName("ServiceNotes")
val serviceNotes: ServiceNotes?,
@SerializedName("ShowTTDCards")
val showTTDCard: Boolean = false,
@SerializedName("AddOns")
val skywayAddon: Any?,
@SerializedName("SocialDistancingMsg")
val socialDist: SocialDistance?,
@SerializedName("Source")
val source: String,
val sourceCityName: String?,
@SerializedName("SourceId")
val sourceId: String,
@SerializedName("tripStreakDetails")
val streak: StreakItemResponse?,
@SerializedName("SVCNotes")
val svcNotes: Any?,
@SerializedName("TPPCancellationRefTime")
val tPPCancellationRefTime: String?,
@SerializedName("Temperature")
val temperature: Temperature?,
val terminalRefInstructionSet: Any?,
@SerializedName("TerminalRefNo")
val terminalRefNo:String?,
@SerializedName("TerminalTicketNumber")
val terminalTicketNumber:String?,
@SerializedName("TicketFare")
val ticketFare: TicketFarePoko,
@SerializedName("TicketNo")
val ticketNo: String,
@SerializedName("TicketStatus")
val ticketStatus: String,
@SerializedName("TotalAmountPaid")
val totalAmountPaid: Float,
@SerializedName("TransactionCharge")
val transactionCharge: Float,
@SerializedName("TransactionId")
val transactionId: String,
@SerializedName("TransportMode")
val transportMode: Any? = null,
@SerializedName("TravelDuration")
val travelDuration: String,
@SerializedName("Tips")
val travelTips: TravelTipsPoko?,
@SerializedName("TravelsName")
val travelsName: String,
@SerializedName("TripID")
val tripId: Any?,
@SerializedName("Uuid")
val uuid: String = "",
@SerializedName("VDepTime")
val vDepTime: String = "",
@SerializedName("VehicleNo")
val vehicleNo: String?,
val viewDetails: Any?,
@SerializedName("WakeUpCall")
val wakeUpCall: Int = 0,
@SerializedName("Weather")
val weather: List<String>?,
val whatsAppSendTicketDetails: WhatsAppSendTicketDetails?,
@SerializedName("YBOperatorId")
val yBOperatorId: String?,
@SerializedName("YBServiceId")
val yBServiceId: String?,
@SerializedName("Zcafe")
val zcafe: Any?,
) {
// This is declared in the body, not the constructor, so it is left out of equals, hashCode,
// toString and componentN. copy() also does not carry it over: the copy starts with null. Because
// it is a plain non-transient field, Gson still reads a "tripDetailResponse" key if the payload
// has one.
var tripDetailResponse: TripDetailResponse? = null
    // Same rules as tripDetailResponse: not part of data-class equality or copy, and null until
    // assigned.
    var itineraryType: String? = null

        // Never returns null. When tripDetailResponse is unset, callers get an empty
        // TripDetailResponse instead. That requires TripDetailResponse to keep a no-arg
        // constructor.
        fun getTripDetail(): TripDetailResponse {
            // The fallback is built fresh on every call and is not stored. While the field stays
            // null, changes made to a returned object are lost on the next call, and two calls
            // return two distinct objects.
            return tripDetailResponse ?: TripDetailResponse()
        }
    }
}
