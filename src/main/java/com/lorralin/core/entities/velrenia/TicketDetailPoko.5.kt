package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.ReferAndEarnDetails
import com.lorralin.core.entities.common.WhatsAppSendTicketDetails
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.core.entities.srp.search.LayOverData
import com.lorralin.core.entities.streaks.StreakItemResponse

// Details of a booked ticket, read from JSON with Gson.
data class TicketDetailPoko(

    val isFromLocalDb: Boolean? = null,

    @SerializedName("ticketsInfo")
    val ticketsInfo: List<TicketsInfo>? = null,

    @SerializedName("layoverDataItems")
    val layoverDataItems: List<LayoverDataItem>? = null,

    @SerializedName("AdviceTips")
    val adviceTips: List<String>? = null,

    @SerializedName("AmountRecieved")
    val amountReceived: Float = 0f,

    @SerializedName("BOContact")
    val boContact: String = "",

    @SerializedName("BPDetails")
    val bPDetails: BPDetailsPoko,

    @SerializedName("BPPrime")
    val boardingPoint: String = "",

    @SerializedName("BusType")
    val busType: String = "",

    @SerializedName("CancellationPolicy")
    val cancellationPolicy: String = "",

    @SerializedName("Country")
    val country: String = "",

    @SerializedName("DPDetails")
    val dPDetails: BPDetailsPoko,

    @SerializedName("DateOfIssue")
    val dateOfIssue: String = "",

    @SerializedName("DateOfIssueWithTime")
    val dateOfIssueWithTime: String = "",

    @SerializedName("Destination")
    val destination: String = "",

    @SerializedName("DestinationId")
    val destinationId: String = "",

    @SerializedName("Discount")
    val discount: Float = 0f,

    @SerializedName("EmailId")
    val emailId: String = "",

    @SerializedName("FareAdjustment")
    val fareAdjustment: Float = 0f,

    @SerializedName("FirstBoardingTime")
    val firstBoardingTime: String = "",

    @SerializedName("FirstBoardingTimeInMin")
    val firstBoardingTimeInMin: Int = 0,

    @SerializedName("IDNumber")
    val iDNumber: Any? = null,

    @SerializedName("IDType")
    val iDType: Any? = null,

    @SerializedName("InsuranceCharges")
    val insuranceCharges: Float = 0f,

    @SerializedName("InventoryType")
    val inventoryType: String = "",

    @SerializedName("IsCityExpress")
    val isCityExpress: Boolean = false,

    @SerializedName("IsGPSEnabled")
    val isGPSEnabled: Boolean = false,

    @SerializedName("IsQRCodeAvailable")
    val isQRCodeAvailable: Boolean = false,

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
    val orderId: String,

    @SerializedName("PassengerDetails")
    val passengerDetails: List<PassengerDetailPoko> = emptyList(),

    @SerializedName("PnrNo")
    val pnrNo: String = "",

    @SerializedName("PrimoBPTime")
    val primaryBoardingTime: String = "",

    @SerializedName("ReportingTime")
    val reportingTime: String = "",

    @SerializedName("routeId")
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
    val ticketFare: TicketFarePoko,

    @SerializedName("TicketNo")
    val ticketNo: String = "",

    @SerializedName("TicketStatus")
    val ticketStatus: String = "",

    @SerializedName("TotalAmountPaid")
    val totalAmountPaid: Float = 0f,

    @SerializedName("TransactionCharge")
    val transactionCharge: Float = 0f,

    @SerializedName("TransactionId", alternate = ["TID"])
    val transactionId: String = "",

    @SerializedName("TravelDuration")
    val travelDuration: String = "",

    @SerializedName("TravelsName")
    val travelsName: String = "",

    @SerializedName("VehicleNo")
    val vehicleNo: String? = "",

    @SerializedName("Weather")
    val weather: List<String>? = null,

    @SerializedName("YBOperatorId")
    val yBOperatorId: String? = null,

    @SerializedName("YBServiceId")
    val yBServiceId: String? = null,

    @SerializedName("ZCafeUrl")
    val zcafe: Any? = null,

    @SerializedName("amenities")
    val amenities: List<Int>? = null,

    @SerializedName("bookingCustomerDetails")
    var bookingCustomerDetails: BookingCustomerDetailsPoko? = null,

    @SerializedName("concession")
    val concession: Float = 0f,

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
    val isPartialCancellationAllowed: Boolean? = false,

    @SerializedName("isPhoneBookingSpecial")
    val isPhoneBookingSpecial: String = "",

    @SerializedName("isReschedulable")
    val isReschedulable: Boolean = false,

    @SerializedName("isRescheduled")
    val isRescheduled: Boolean = false,

    @SerializedName("is_short_route_flow")
    val isShortRouteFlow: Boolean = false,

    @SerializedName("reschdules")
    val reschedulePolicy: Any? = null,

    @SerializedName("reschedulingFor")
    val reschedulingFor: String? = "",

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

    @SerializedName("order_uuid")
    val orderUuid: String = "",

    @SerializedName("vDepTime")
    val vDepTime: String = "",

    @SerializedName("packageInfo")
    val packageInfo: PackageInfo? = null,

    @SerializedName("itineraryData")
    val itineraryData: ItineraryData? = null,

    @SerializedName("GemTips")
    val gemTips: List<String>? = null,

    @SerializedName("groupChatDetails")
    val groupChatDetails: GroupChatDetailPoko? = null,

    @SerializedName("isAirportTransferRoundTrip")
    val isAirportTransferRoundTrip: String? = null,

    @SerializedName("airportTransferExpiryDate")
    val airportTransferExpiryDate: String? = null,

    @SerializedName("TravelTips")
    val travelTips: TravelTipsPoko? = null,

    @SerializedName("isBookedViaCoupon")
    val isBookedViaCoupon: Boolean? = null,

    @SerializedName("Addons")
    val addons: List<AddonOrderDetailResponse>? = null,

    @SerializedName("AddonIds")
    val addonIds: List<String>? = null,

    @SerializedName("rbProgram")
    val rbProgram: Int?,

    @SerializedName("isReturnOfferApplied")
    val isReturnOfferApplied: Boolean = false,

    @SerializedName("returnOfferDetail")
    val returnOfferDetail: ReturnOfferDetailPoko? = null,

    @SerializedName("wakeUpCallStatus")
    val wakeUpCallStatus: Int = 0,

    @SerializedName("velreNiaCards")
    val velreNiaItemOrder: List<Int> = emptyList(),

    @SerializedName("isRtc")
    val isRtc: Boolean = false,

    @SerializedName("opft")
    val operatorFeatures: List<OperatorFeature>? = null,

    @SerializedName("socialDistance")
    val socialDistance: SocialDistance? = null,

    @SerializedName("awesomeCard")
    val message: String? = "",

    val arrLocTimeZone: String?= null,

    val arrLocalTime: String?= null,

    @SerializedName("gateCloseTime")
    val gateCloseTime: String?= null,

    @SerializedName("isFerryRT")
    val isFerryRT: Boolean? = null,

    @SerializedName("dataObj")
    val ferryReturnData: FerryReturnData?,

    @SerializedName("safetyPlusAudit")
    val safetyPlusAudit: SafetyPlusAuditResponse? = null,

    @SerializedName("CancellationPolicyV2")
    val policyType: String? = "",

    @SerializedName("geoFenceDetails")
    val customGeoPointList: List<CustomGeoPoint>? = null,

    @SerializedName("itId")
    val terminalRefNo: String? = null,

    @SerializedName("ti")
    val terminalRefInstructionSet: String? = null,

    @SerializedName("items")
    val itemsRules: List<ItemRule>? = null,

    @SerializedName("qrcodeUrl")
    val qrCodeUrl: String? = null,

    @SerializedName("busPassInfo")
    val busPassInfo: BusPassInfo? = null,

    @SerializedName("isBoardingPass")
    val isBoardingPass: Boolean = false,

    @SerializedName("flexiReschedule")
    val flexiReschedule: FlexiReschedule? = null,

    @SerializedName("ga_tag")
    val gaTag: String? = null,

    @SerializedName("event_tag")
    val eventTag: String? = null,

    @SerializedName("ServiceNotes")
    val serviceNotes: ServiceNotes?,

    @SerializedName("temperature")
    val temperature: Temperature? = null,

    @SerializedName("referAndEarnDetails")
    val referAndEarnDetails: ReferAndEarnDetails? = null,

    @SerializedName("discountComponents")
    val discountComponent: List<DiscountComponent>? = null,

    @SerializedName("primoVideo")
    val primoVideo: PrimoVideo?,

    @SerializedName("isRstpStp")
    val isRestStop: Int = 0,

    @SerializedName("rzone")
    val rzone: Boolean? = null,

    @SerializedName("CommsInfo")
    val travelProtectionPlan: TravelProtectionPlan? = null,

    @SerializedName("cancellationTPPDate")
    val tPPCancellationRefTime: String? = null,

    @SerializedName("cancellationInitiatedTime")
    val cancellationInitiatedTime: String? = null,

    @SerializedName("insuranceData")
    val insuranceData: InsuranceDataPoko? = null,

    @SerializedName("sendTicketDetails")
    val whatsAppSendTicketDetails: WhatsAppSendTicketDetails?,

    @SerializedName("returnTripCardDetails")
    val returnTripCardDetails: ReturnTripCardDetails? = null,

    @SerializedName("CrossSellBusPassPromoTextObjResponseDTO")
    val crossSellBusPassDetails: CrossSellBusPassDetails? = null,

    @SerializedName("context_id")
    val garveVoContextIdList: List<String>? = null,

    val cancellationType: String? = CANCELLATION_TYPE_POST_PNR,

    @SerializedName("ReportIssue")
    val reportIssue: List<String>? = null,

    @SerializedName("CoverGenius")
    val coverGeniusPlan: CoverGenius? = null,

    @SerializedName("cancellationCoverGeniusDate")
    val cGCancellationRefTime: String? = null,

    val cancelRefTime: String? = null,
    val partnerOfferDetails: PartnerOfferDetails? = null,
    @SerializedName("snack_bar_context_id")
    val snackBarContextId: String? = null,
    @SerializedName("is_insurance_opted")
    val isInsuranceOpted: Boolean?= null,

    @SerializedName("rescheduleRefundDetails")
    val rescheduleRefundDetails: RescheduleRefundDetails? = null,

    @SerializedName("currentRescheduleCharge")
    val currentRescheduleCharge: String? = null,

    @SerializedName("dpCountry")
    val dpCountry: String? = null,
    @SerializedName("arrCountry")
    val arrCountry: String? = null,
    @SerializedName("LayOverData")
    val layOverData: LayOverData?,
    @SerializedName("is_stage_carrier")
    val isStageCarrier: Boolean = false,

    @SerializedName("streakData")
    val streakData: StreakItemResponse? = null,

    @SerializedName("isBestPrice")
    val isBestPrice: Boolean? = false,

    @SerializedName("boardingPassDetails")
    val boardingPassDetails: BoardingPassDetailsResponse? = null,
    val boardingPassStatus: String? = null,
    val terminalTicketNumber: String? = null,
    val isShortRoute: Boolean = false,

    @SerializedName("MealInfo")
    val mealInfo: List<MealInfo>? = null,
    @SerializedName("SourceCityName")
    val sourceCityName: String? = null,
    @SerializedName("DestinationCityName")
    val destinationCityName: String? = null,
    @SerializedName("tcpPromotionalText")
    val tcpPromotionalText: String? = null,
    val approvalNumber: String? = null,
) {


    // One entry of the "opft" array, which fills operatorFeatures on the enclosing ticket; only
    // its "id" number is read.
    data class OperatorFeature(
        @SerializedName("id")
        val id: Int,
    )
}
