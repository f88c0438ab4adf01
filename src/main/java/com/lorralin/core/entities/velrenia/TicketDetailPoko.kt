package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.ReferAndEarnDetails
import com.lorralin.core.entities.common.WhatsAppSendTicketDetails
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.core.entities.srp.search.LayOverData
import com.lorralin.core.entities.streaks.StreakItemResponse

/**
 * Gson fills this class without calling its constructor, because there is no no-argument
 * constructor. Kotlin's null checks therefore never run. A non-null String, list or object
 * property can still hold null when its key is missing or null in the JSON. A missing Boolean, Int
 * or Float reads as false or 0, not as an error. Read non-null properties defensively if the
 * payload may omit them.
 */
data class TicketDetailPoko (

    val isFromLocalDb: Boolean?,
    @SerializedName("ticketsInfo")
    val ticketsInfo: List<TicketsInfo>?,
    @SerializedName("layoverDataItems")
    val layoverDataItems: List<LayoverDataItem>?,
    @SerializedName("AdviceTips")
    val adviceTips: List<String>?,
    @SerializedName("AmountReceived")
    val amountReceived: Float,
    @SerializedName("BOContact")
    val boContact: String,
    @SerializedName("BPDetails")
    val bPDetails: BPDetailsPoko,
    @SerializedName("BoardingPoint")
    val boardingPoint: String,
    @SerializedName("BusType")
    val busType: String,
    @SerializedName("CancellationPolicy")
    val cancellationPolicy: String,
    @SerializedName("Country")
    val country: String,
    @SerializedName("DPDetails")
    val dPDetails: BPDetailsPoko,
    @SerializedName("DateOfIssue")
    val dateOfIssue: String,
    @SerializedName("DateOfIssueWithTime")
    val dateOfIssueWithTime: String,
    @SerializedName("Destination")
    val destination: String,
    @SerializedName("DestinationId")
    val destinationId: String,
    @SerializedName("Discount")
    val discount: Float,
    @SerializedName("EmailId")
    val emailId: String,
    @SerializedName("FareAdjustment")
    val fareAdjustment: Float,
    @SerializedName("FirstBoardingTime")
    val firstBoardingTime: String,
    @SerializedName("FirstBoardingTimeInMin")
    val firstBoardingTimeInMin: Int,
    @SerializedName("IDNumber")
    val iDNumber: Any?,
    @SerializedName("IDType")
    val iDType: Any?,
    @SerializedName("InsuranceCharges")
    val insuranceCharges: Float,
    @SerializedName("InventoryType")
    val inventoryType: String,
    @SerializedName("IsCityExpress")
    val isCityExpress: Boolean,
    @SerializedName("IsGPSEnabled")
    val isGPSEnabled : Boolean,
    @SerializedName("IsQRCodeAvailable")
    val isQRCodeAvailable : Boolean,
    @SerializedName("IsMTicket")
    val isMTicket : Boolean,
    @SerializedName("IsMimenabled")
    val isMimenabled : Boolean,
    @SerializedName("JourneyDate")
    val journeyDate: String,
    @SerializedName("MobileNo")
    val mobileNo: String,
    @SerializedName("Name")
    val name: String,
    @SerializedName("NoofSeats")
    val noofSeats: String,
    @SerializedName("Notes")
    val notes: List<String>?,
    @SerializedName("OperatorId")
    val operatorId: String,
    @SerializedName("OrderId")
    val orderId: String,
    @SerializedName("PassengerDetails")
    val passengerDetails: List<PassengerDetailPoko>,
    @SerializedName("PnrNo")
    val pnrNo: String,
    @SerializedName("PrimaryBoardingTime")
    val primaryBoardingTime: String,
    @SerializedName("ReportingTime")
    val reportingTime: String,
    @SerializedName("RouteId")
    val routeId: String,
    @SerializedName("SalesChannel")
    val salesChannel: String,
    @SerializedName("SeatGenderCSV")
    val seatGenderCSV: String,
    @SerializedName("SeatNos")
    val seatNos: String,
    @SerializedName("Source")
    val source: String,
    @SerializedName("SourceId")
    val sourceId: String,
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
    @SerializedName("TravelDuration")
    val travelDuration: String,
    @SerializedName("TravelsName")
    val travelsName: String,
    @SerializedName("VehicleNo")
    val vehicleNo: String?,
    @SerializedName("Weather")
    val weather: List<String>?,
    @SerializedName("YBOperatorId")
    val yBOperatorId: String?,
    @SerializedName("YBServiceId")
    val yBServiceId: String?,
    @SerializedName("Zcafe")
    val zcafe: Any?,
    @SerializedName("amenities")
    val amenities: List<Int>?,
    @SerializedName("bookingCustomerDetails")
    val bookingCustomerDetails: BookingCustomerDetailsPoko?,
    @SerializedName("concession")
    val concession: Float,
    @SerializedName("customerPriceBreakUp")
    val customerPriceBreakUp: List<CustomerPriceBreakUpPoko>?,
    @SerializedName("driverDetails")
    val driverDetails: DriverCard?,
    @SerializedName("droppingPoint")
    val droppingPoint: String,
    @SerializedName("insuranceProviderName")
    val insuranceProviderName: String?,
    @SerializedName("isCancellablePostJourney")
    val isCancellablePostJourney: Boolean,
    @SerializedName("isOTGEnable")
    val isOTGEnable : Boolean,
    @SerializedName("isPartialCancellationAllowed")
    val isPartialCancellationAllowed : Boolean?,
    @SerializedName("isPhoneBookingSpecial")
    val isPhoneBookingSpecial: String,
    @SerializedName("isReschedulable")
    val isReschedulable: Boolean,
    @SerializedName("isRescheduled") val isRescheduled : Boolean,
    @SerializedName("isShortRouteFlow") val isShortRouteFlow : Boolean,
    @SerializedName("reschedulePolicy")
    val reschedulePolicy: Any?,
    @SerializedName("reschedulingFor")
    val reschedulingFor: String?,
    @SerializedName("seatWisePnr")
    val seatWisePnr: Any?,
    @SerializedName("serviceGurantee")
    val serviceGurantee: Any?,
    @SerializedName("serviceId")
    val serviceId: String,
    @SerializedName("tripId")
    val tripId: Any?,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("orderUuid")
    val orderUuid: String,
    @SerializedName("vDepTime")
    val vDepTime: String,
    @SerializedName("packageInfo") val packageInfo : PackageInfo?,
    @SerializedName("ItineraryData") val itineraryData : ItineraryData?,
    @SerializedName("GemTips") val gemTips : List<String>?,
    @SerializedName("groupChatdetails") val groupChatDetails : GroupChatDetailPoko?,
    @SerializedName("IsMetroRoundTrip") val isAirportTransferRoundTrip : String?,
    @SerializedName("metroExpiryDate") val airportTransferExpiryDate : String?,
    @SerializedName("travelTips") val travelTips : TravelTipsPoko?,
    @SerializedName("IsBookedViaCoupon") val isBookedViaCoupon : Boolean?,
    @SerializedName("Addons") val addons : List<AddonOrderDetailResponse>?,
    @SerializedName("AddonIds") val addonIds : List<String>?,
    @SerializedName("hft") val rbProgram : Int?,
    @SerializedName("isReturnOfferApplied") val isReturnOfferApplied : Boolean,
    @SerializedName("ReturnOfferDetails") val returnOfferDetail : ReturnOfferDetailPoko?,
    @SerializedName("wakeUpCall") val wakeUpCallStatus : Int,
    @SerializedName("velreNiaCards") val velreNiaItemOrder : List<Int>,
    @SerializedName("isRTC") val isRtc : Boolean,
    @SerializedName("opft") val operatorFeatures: List<OperatorFeature>?,
    @SerializedName("socialDist") val socialDistance: SocialDistance?,
    @SerializedName("dContent") val message: String?,
    @SerializedName("ArrLocTimeZone") val arrLocTimeZone: String?,
    @SerializedName("ArrLocalTime") val arrLocalTime: String?,
    @SerializedName("GateCloseTime") val gateCloseTime: String?,
    @SerializedName("IsFerryRT") val isFerryRT: Boolean?,
    @SerializedName("FerryReturnData")val ferryReturnData: FerryReturnData?,
    @SerializedName("safetyAudit") val safetyPlusAudit : SafetyPlusAuditResponse?,
    @SerializedName("SLImageURL") val SLImageURL : String?,
    @SerializedName("geoFenceDetails") val customGeoPointList : List<CustomGeoPoint>?,
    @SerializedName("TerminalRefNo") val terminalRefNo : String?,
    @SerializedName("TerminalRefInstructionSet") val terminalRefInstructionSet : String?,
    @SerializedName("items") val itemsRules: List<ItemRule>?,
    @SerializedName("QRCodeUrl") val qrCodeUrl: String?,
    @SerializedName("BusPassInfo") val busPassInfo: BusPassInfo?,
    @SerializedName("isBoardingPass") val isBoardingPass : Boolean,
    @SerializedName("flexiReschedule")
    var flexiReschedule: FlexiReschedule?,
    @SerializedName("gaTag") val gaTag: String?,
    @SerializedName("eventTag") val eventTag: String?,
    @SerializedName("serviceNotes") val serviceNotes: ServiceNotes?,
    @SerializedName("temperature") val temperature: Temperature?,
    @SerializedName("rneDetails") val referAndEarnDetails: ReferAndEarnDetails?,
    @SerializedName("discountComponents") val discountComponent: List<DiscountComponent>?,
    @SerializedName("primoVideo") val primoVideo: PrimoVideo?,
    @SerializedName("isRestStop") val isRestStop: Int,
    @SerializedName("rzone") val rzone: Boolean?,
    @SerializedName("TravelProtectionPlan") val travelProtectionPlan: TravelProtectionPlan?,
    @SerializedName("TPPCancellationRefTime") val tPPCancellationRefTime: String?,
    @SerializedName("CancellationInitiatedTime") val cancellationInitiatedTime: String?,
    @SerializedName("Insurance") val insuranceData: InsuranceDataPoko?,
    @SerializedName("WhatsAppSendTicketDetails") val whatsAppSendTicketDetails : WhatsAppSendTicketDetails?,
    @SerializedName("ReturnTripCardDetails") val returnTripCardDetails : ReturnTripCardDetails?,
    @SerializedName("CrossSellBusPassDetails") val crossSellBusPassDetails: CrossSellBusPassDetails?,
    @SerializedName("context_id") val garveVoContextIdList: List<String>?,
    @SerializedName("cancellationType") val cancellationType: String?,
    @SerializedName("ReportIssue") val reportIssue : List<String>?,
    @SerializedName("CoverGenius") val coverGeniusPlan: CoverGenius?,
    @SerializedName("CGCancellationRefTime") val cGCancellationRefTime: String?,
    @SerializedName("cancelRefTime") val cancelRefTime: String?,
    @SerializedName("partnerOffers") val partnerOfferDetails: PartnerOfferDetails?,
    @SerializedName("snackBarContextId") val snackBarContextId: String?,
    @SerializedName("isInsuranceOpted")  val isInsuranceOpted: Boolean?,
    @SerializedName("RescheduleRefundDetails") val rescheduleRefundDetails: RescheduleRefundDetails?,
    @SerializedName("CurrentRescheduleCharge") val currentRescheduleCharge: String?,
    @SerializedName("dpCountry") private val dpCountry:String?,
    @SerializedName("arrCountry") private val arrCountry:String?,
    @SerializedName("layoverData")val layOverData:LayOverData?,
    @SerializedName("isStageCarriage") val isStageCarrier: Boolean,
    @SerializedName("streak")val streakData : StreakItemResponse?,
    @SerializedName("isBPGOffer")val isBestPrice : Boolean?,
    @SerializedName("boardingPassDetails") val boardingPassDetails : BoardingPassDetailsResponse?,
    @SerializedName("boardingPassStatus") val boardingPassStatus : String?,
    @SerializedName("terminalTicketNumber") val terminalTicketNumber : String?,
    @SerializedName("isShortRoute") val isShortRoute:Boolean,
    @SerializedName("MealInfo") val mealInfo:List<MealInfo>?,
    @SerializedName("sourceCityName") val sourceCityName:String?,
    @SerializedName("destinationCityName") val destinationCityName:String?,
    @SerializedName("tcpPromotionalText") val tcpPromotionalText: String?,
    @SerializedName("approvalNumber") val approvalNumber : String?,
) {

    // Each element of the "opft" array becomes one of these. Only "id" is read, and other keys in
    // the element are ignored. An element without "id" gives 0 rather than failing.
    data class OperatorFeature(@SerializedName("id") val id:Int)

}
