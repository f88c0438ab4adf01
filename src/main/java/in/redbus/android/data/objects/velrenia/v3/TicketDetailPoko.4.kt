/*
 * Holds one ticket's details as a single immutable value, mapped from JSON by Gson through the
 * @SerializedName key on each property. The keys mix PascalCase, camelCase and snake_case, and the
 * Kotlin property names give them one style. Nested objects such as boarding, dropping, fare and
 * passenger data are typed classes. Values typed Any? keep whatever tree Gson builds for them.
 * Amounts are Float, while seat counts, seat numbers and some flag-like fields such as
 * isPhoneBookingSpecial are kept as String.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.srp.search.LayOverData

import `in`.redbus.android.busBooking.velrenia.entities.response.ItemRule
import `in`.redbus.android.data.objects.MPaxResponse
import `in`.redbus.android.data.objects.mytrips.DiscountComponent
import `in`.redbus.android.data.objects.mytrips.ticketDetails.ReferAndEarnDetails
import `in`.redbus.android.data.objects.mytrips.ticketDetails.ReturnTripCardDetails
import `in`.redbus.android.data.objects.mytrips.ticketDetails.WhatsAppSendTicketDetails

data class TicketDetailPoko(

    val isFromLocalDb: Boolean? = null,

    @SerializedName("AdviceTips")
    val adviceTips: List<String>? = null,

    @SerializedName("AmountReceived")
    val amountReceived: Float = 0.0F,

    @SerializedName("BOContact")
    val boContact: String = "",

    @SerializedName("BPDetails")
    val bPDetails: BPDetailsPoko = BPDetailsPoko(),

    @SerializedName("BoardingPoint")
    val boardingPoint: String = "",

    @SerializedName("BusType")
    val busType: String = "",

    @SerializedName("CancellationPolicy")
    val cancellationPolicy: String = "",

    @SerializedName("Country")
    val country: String = "",

    @SerializedName("DPDetails")
    val dPDetails: DPDetailsPoko = DPDetailsPoko(),

    @SerializedName("DateOfIssue")
    val dateOfIssue: String = "",

    @SerializedName("DateOfIssueWithTime")
    val dateOfIssueWithTime: String = "",

    @SerializedName("Destination")
    val destination: String = "",

    @SerializedName("DestinationId")
    val destinationId: String = "",

    @SerializedName("Discount")
    val discount: Float = 0.0F,

    @SerializedName("EmailId")
    val emailId: String = "",

    @SerializedName("FareAdjustment")
    val fareAdjustment: Float = 0.0F,

    @SerializedName("FirstBoardingTime")
    val firstBoardingTime: String = "",

    @SerializedName("FirstBoardingTimeInMin")
    val firstBoardingTimeInMin: Int = 0,

    @SerializedName("IDNumber")
    val iDNumber: Any? = null,

    @SerializedName("IDType")
    val iDType: Any? = null,

    @SerializedName("InsuranceCharges")
    val insuranceCharges: Float = 0.0F,

    @SerializedName("InventoryType")
    val inventoryType: String = "",

    @SerializedName("IsCityExpress")
    val isCityExpress: Boolean = false,

    @SerializedName("IsGPSEnabled")
    val isGPSEnabled: Boolean = false,

    @SerializedName("IsMTicket")
    val isMTicket: Boolean = false,

    @SerializedName("IsMimenabled")
    val isMimenabled: Boolean = false,

    @SerializedName("JourneyDate")
    val journeyDate: String = "",

    @SerializedName("MobileNo")
    val mobileNo: String = "",

    @SerializedName("Name")
    val name: String = "",

    @SerializedName("NoofSeats")
    val noofSeats: String = "",

    @SerializedName("Notes")
    val notes: List<String>? = null,

    @SerializedName("OperatorId")
    val operatorId: String = "",

    @SerializedName("OrderId")
    val orderId: String = "",

    @SerializedName("PassengerDetails")
    val passengerDetails: List<PassengerDetailPoko> = emptyList(),

    @SerializedName("PnrNo")
    val pnrNo: String = "",

    @SerializedName("PrimaryBoardingTime")
    val primaryBoardingTime: String = "",

    @SerializedName("ReportingTime")
    val reportingTime: String = "",

    @SerializedName("RouteId")
    val routeId: String = "",

    @SerializedName("SalesChannel")
    val salesChannel: String = "",

    @SerializedName("SeatGenderCSV")
    val seatGenderCSV: String = "",

    @SerializedName("SeatNos")
    val seatNos: String = "",

    @SerializedName("Source")
    val source: String = "",

    @SerializedName("SourceId")
    val sourceId: String = "",

    @SerializedName("TicketFare")
    val ticketFare: TicketFarePoko = TicketFarePoko(),

    @SerializedName("TicketNo")
    val ticketNo: String = "",

    @SerializedName("TicketStatus")
    val ticketStatus: String = "",

    @SerializedName("TotalAmountPaid")
    val totalAmountPaid: Float = 0.0F,

    @SerializedName("TransactionCharge")
    val transactionCharge: Float = 0.0F,

    @SerializedName("TransactionId")
    val transactionId: String = "",

    @SerializedName("TravelDuration")
    val travelDuration: String = "",

    @SerializedName("TravelsName")
    val travelsName: String = "",

    @SerializedName("VehicleNo")
    val vehicleNo: String? = null,

    @SerializedName("Weather")
    val weather: List<String>? = null,

    @SerializedName("YBOperatorId")
    val yBOperatorId: String? = null,

    @SerializedName("YBServiceId")
    val yBServiceId: String? = null,

    @SerializedName("Zcafe")
    val zcafe: Any? = null,

    @SerializedName("amenities")
    val amenities: List<Int>? = null,

    @SerializedName("bookingCustomerDetails")
    val bookingCustomerDetails: BookingCustomerDetailsPoko? = null,

    @SerializedName("concession")
    val concession: Float = 0.0F,

    @SerializedName("customerPriceBreakUp")
    val customerPriceBreakUp: List<CustomerPriceBreakUpPoko>? = null,

    @SerializedName("driverDetails")
    val driverDetails: DriverCard? = null,

    @SerializedName("droppingPoint")
    val droppingPoint: String = "",

    @SerializedName("insuranceProviderName")
    val insuranceProviderName: String? = null,

    @SerializedName("isCancellablePostJourney")
    val isCancellablePostJourney: Boolean = false,

    @SerializedName("isOTGEnable")
    val isOTGEnable: Boolean = false,

    @SerializedName("isPartialCancellationAllowed")
    val isPartialCancellationAllowed: Boolean? = null,

    @SerializedName("isPhoneBookingSpecial")
    val isPhoneBookingSpecial: String = "",

    @SerializedName("isReschedulable")
    val isReschedulable: Boolean = false,

    @SerializedName("isRescheduled")
    val isRescheduled: Boolean = false,

    @SerializedName("isShortRouteFlow")
    val isShortRouteFlow: Boolean = false,

    @SerializedName("reschedulePolicy")
    val reschedulePolicy: Any? = null,

    @SerializedName("reschedulingFor")
    val reschedulingFor: String? = null,

    @SerializedName("seatWisePnr")
    val seatWisePnr: Any? = null,

    @SerializedName("serviceGurantee")
    val serviceGurantee: Any? = null,

    @SerializedName("serviceId")
    val serviceId: String = "",

    @SerializedName("tripId")
    val tripId: Any? = null,

    @SerializedName("uuid")
    val uuid: String = "",

    @SerializedName("orderUuid")
    val orderUuid: String = "",

    @SerializedName("vDepTime")
    val vDepTime: String = "",

    @SerializedName("packageInfo")
    val packageInfo: PackageInfo? = null,

    @SerializedName("itineraryData")
    val itineraryData: ItineraryData? = null,

    @SerializedName("gemTips")
    val gemTips: List<String>? = null,

    @SerializedName("groupChatDetails")
    val groupChatDetails: GroupChatDetailPoko? = null,

    @SerializedName("isAirportTransferRoundTrip")
    val isAirportTransferRoundTrip: String? = null,

    @SerializedName("airportTransferExpiryDate")
    val airportTransferExpiryDate: String? = null,

    @SerializedName("travelTips")
    val travelTips: TravelTipsPoko? = null,

    @SerializedName("isBookedViaCoupon")
    val isBookedViaCoupon: Boolean? = null,

    @SerializedName("addons")
    val addons: List<AddonOrderDetailResponse>? = null,

    @SerializedName("addonIds")
    val addonIds: List<String>? = null,

    @SerializedName("rbProgram")
    val rbProgram: Int? = null,

    @SerializedName("isReturnOfferApplied")
    val isReturnOfferApplied: Boolean = false,

    @SerializedName("returnOfferDetail")
    val returnOfferDetail: ReturnOfferDetailPoko? = null,

    @SerializedName("wakeUpCallStatus")
    val wakeUpCallStatus: Int = 0,

    @SerializedName("velreNiaItemOrder")
    val velreNiaItemOrder: List<ItemOrderResponsePoko> =emptyList(),

    @SerializedName("isRtc")
    val isRtc: Boolean = false,

    @SerializedName("operatorFeatures")
    val operatorFeatures: List<OperatorFeature>? = null,

    @SerializedName("socialDistance")
    val socialDistance: SocialDistance? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("arrLocTimeZone")
    val arrLocTimeZone: String? = null,

    @SerializedName("arrLocalTime")
    val arrLocalTime: String? = null,

    @SerializedName("gateCloseTime")
    val gateCloseTime: String? = null,

    @SerializedName("IsFerryRT")
    val isFerryRT: Boolean? = null,

    @SerializedName("ferryReturnData")
    val ferryReturnData: FerryReturnData? = null,

    @SerializedName("SafetyPlusAudit")
    val safetyPlusAudit: SafetyPlusAuditResponse? = null,

    @SerializedName("SLImageURL")
    val SLImageURL: String? = null,

    @SerializedName("customGeoPointList")
    val customGeoPointList: List<CustomGeoPoint>? = null,

    @SerializedName("terminal_ref_no")
    val terminalRefNo: String? = null,

    @SerializedName("terminal_ref_instruction_set")
    val terminalRefInstructionSet: String? = null,

    @SerializedName("items_rules")
    val itemsRules: List<ItemRule?>? = null,

    @SerializedName("qr_code_url")
    val qrCodeUrl: String? = null,

    @SerializedName("buspassInfo")
    val busPassInfo: BusPassInfo? = null,

    @SerializedName("isBoardingPass")
    val isBoardingPass: Boolean = false,

    @SerializedName("flexiReschedule")
    val flexiReschedule: FlexiReschedule? = null,

    @SerializedName("gaTag")
    val gaTag: String? = null,

    @SerializedName("serviceNotes")
    val serviceNotes: ServiceNotes? = null,
    @SerializedName("temperature")
    val temperature:Temperature? = null,
    @SerializedName("referAndEarnDetails")
    val referAndEarnDetails: ReferAndEarnDetails? = null,

    @SerializedName("discountComponent")
    val discountComponent: List<DiscountComponent>? = null,

    @SerializedName("PrimoVideo")
    val primoVideo: PrimoVideo? = null,

    @SerializedName("isRestStop")
    val isRestStop:Int = 0,

    @SerializedName("rzone")
    val rzone:Boolean ? = null,

    @SerializedName("travelProtectionPlan")
    val travelProtectionPlan : TravelProtectionPlan?,

    @SerializedName("TPPCancellationRefTime")
    val tPPCancellationRefTime: String?,

    @SerializedName("cancellationInitiatedTime")
    val cancellationInitiatedTime: String?,

    @SerializedName("insuranceData")
    val insuranceData: MPaxResponse.insuranceData? = null,

    @SerializedName("whatsAppSendTicketDetails")
    val whatsAppSendTicketDetails: WhatsAppSendTicketDetails? = null,

    @SerializedName("returnTripCardDetails")
    val returnTripCardDetails: ReturnTripCardDetails? = null,

    @SerializedName("CrossSellBusPassDetails")
    val crossSellBusPassDetails:CrossSellBusPassDetails?=null,

    @SerializedName("garveVoContextIdList")
    val garveVoContextIdList: List<String>? = null,

    @SerializedName("cancellationType")
    val cancellationType: String? = null,

    @SerializedName("report_issue")
    val reportIssue: List<String>? = null,

    @SerializedName("coverGeniusPlan")
    val coverGeniusPlan: CoverGenius? = null,

    @SerializedName("CGCancellationRefTime")
    val cGCancellationRefTime: String? = null,

    @SerializedName("partnerOfferDetails")
    val partnerOfferDetails: PartnerOfferDetails? = null,
    @SerializedName("snackBarContextId")
    val snackBarContextId: String? = null,

    @SerializedName("isInsuranceOpted")
    val isInsuranceOpted: Boolean? = null,

    @SerializedName("rescheduleRefundDetailList")
    val rescheduleRefundDetails: RescheduleRefundDetails? = null,

    @SerializedName("currentRescheduleCharge")
    val currentRescheduleCharge:String? = null,

    @SerializedName("DPCountry")
    val dpCountry:String? = null,

    @SerializedName("ArrCountry")
    val arrCountry:String? = null,

    @SerializedName("layOverData")
    val layOverData:LayOverData? = null,

    @SerializedName("isStageCarrier")
    val isStageCarrier:Boolean =false
)
