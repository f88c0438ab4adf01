package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.WhatsAppSendTicketDetails
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.core.entities.srp.search.LayOverData
import com.lorralin.core.entities.streaks.StreakItemResponse

data class TicketDetailPoko(
    @SerializedName("AdviceTips")
    private val adviceTips: List<String>?,
    @SerializedName("AmountReceived")
    private val amountReceived: Float,
    @SerializedName("BPDetails")
    private val bPDetails: BPDetailsPoko,
    @SerializedName("BoardingPoint")
    private val boardingPoint: String,
    @SerializedName("BusType")
    private val busType: String,
    @SerializedName("CancellationPolicy")
    private val cancellationPolicy: String,
    @SerializedName("Country")
    private val country: String,
    @SerializedName("DPDetails")
    private val dPDetails: BPDetailsPoko,
    @SerializedName("DateOfIssue")
    private val dateOfIssue: String,
    @SerializedName("DateOfIssueWithTime")
    private val dateOfIssueWithTime: String,
    @SerializedName("Destination")
    private val destination: String,
    @SerializedName("DestinationId")
    private val destinationId: String,
    @SerializedName("Discount")
    private val discount: Float,
    @SerializedName("EmailId")
    private val emailId: String,
    @SerializedName("FareAdjustment")
    private val fareAdjustment: Float,
    @SerializedName("FirstBoardingTime")
    private val firstBoardingTime: String,
    @SerializedName("FirstBoardingTimeInMin")
    private val firstBoardingTimeInMin: Int,
    @SerializedName("IDNumber")
    private val iDNumber: Any?,
    @SerializedName("IDType")
    private val iDType: Any?,
    @SerializedName("InsuranceCharges")
    private val insuranceCharges: Float,
    @SerializedName("InventoryType")
    private val inventoryType: String,
    @SerializedName("IsCityExpress")
    private val isCityExpress: Boolean,
    @SerializedName("IsGPSEnabled")
    private val isGPSEnabled: Boolean,
    @SerializedName("IsMTicket")
    private val isMTicket: Boolean,
    @SerializedName("IsMimenabled")
    private val isMimenabled: Boolean,
    @SerializedName("JourneyDate")
    private val journeyDate: String,
    @SerializedName("MobileNo")
    private val mobileNo: String,
    @SerializedName("Name")
    private val name: String,
    @SerializedName("NoofSeats")
    private val noofSeats: String,
    @SerializedName("Notes")
    private val notes: List<String>?,
    @SerializedName("OperatorId")
    private val operatorId: String,
    @SerializedName("OrderId")
    private val orderId: String,
    @SerializedName("PassengerDetails")
    private val passengerDetails: List<PassengerDetailPoko>,
    @SerializedName("PnrNo")
    private val pnrNo: String,
    @SerializedName("PrimaryBoardingTime")
    private val primaryBoardingTime: String,
    @SerializedName("ReportingTime")
    private val reportingTime: String,
    @SerializedName("RouteId")
    private val routeId: String,
    @SerializedName("SalesChannel")
    private val salesChannel: String,
    @SerializedName("SeatGenderCSV")
    private val seatGenderCSV: String,
    @SerializedName("SeatNos")
    private val seatNos: String,
    @SerializedName("Source")
    private val source: String,
    @SerializedName("SourceId")
    private val sourceId: String,
    @SerializedName("TicketFare")
    private val ticketFare: TicketFarePoko,
    @SerializedName("TicketNo")
    private val ticketNo: String,
    @SerializedName("TicketStatus")
    private val ticketStatus: String,
    @SerializedName("TotalAmountPaid")
    private val totalAmountPaid: Float,
    @SerializedName("TransactionCharge")
    private val transactionCharge: Float,
    @SerializedName("TransactionId")
    private val transactionId: String,
    @SerializedName("TravelDuration")
    private val travelDuration: String,
    @SerializedName("TravelsName")
    private val travelsName: String,
    @SerializedName("VehicleNo")
    private val vehicleNo: String?,
    @SerializedName("Weather")
    private val weather: List<String>?,
    @SerializedName("YBOperatorId")
    private val yBOperatorId: String?,
    @SerializedName("YBServiceId")
    private val yBServiceId: String?,
    @SerializedName("Zcafe")
    private val zcafe: Any?,
    @SerializedName("amenities")
    private val amenities: List<Int>?,
    @SerializedName("bookingCustomerDetails")
    private val bookingCustomerDetails: BookingCustomerDetailsPoko?,
    @SerializedName("concession")
    private val concession: Float,
    @SerializedName("driverDetails")
    private val driverDetails: DriverCard?

) {
    // Property order defines the generated componentN and copy members.
    data class TicketsInfo(
        val addonIds: List<String>?,
        val addons: List<Any>?,
        val adviceTips: Any?,
        val amenities: List<Any>?,
        val amountReceived: Double,
        val appLink: Any?,
        val appRating: Double,
        val arrCountry: Any?,
        val arrLocTimeZone: Any?,
        val arrLocalTime: Any?,
        val bOContact: String,
        val bPDetails: BPDetailsPoko?,
        val bPassFare: Double,
        val boardingPassDetails: BoardingPassDetailsResponse?,
        val boardingPassStatus: String,
        val boardingPoint: String,
        val bookingCustomerDetails: BookingCustomerDetailsPoko?,
        val velreNiaCards: List<Any>?,
        val busPassInfo: BusPassInfo?,
        val busType: String,
        val cGCancellationRefTime: String,
        val cancelRefTime: String,
        val cancellationInitiatedTime: String,
        val cancellationPolicy: String,
        val cancellationType: String,
        val concession: Double,
        val confirmationTime: String,
        val contextId: Any?,
        val country: String,
        val crossSellBusPassDetails: CrossSellBusPassDetails?,
        val currentRescheduleCharge: String,
        val customerPriceBreakUp: List<Any>?,
        val dContent: String,
        val dPDetails: DPDetailsPoko?,
        val dateOfIssue: String,
        val dateOfIssueWithTime: String,
        val destination: String,
        val destinationCityName: String,
        val destinationId: String,
        val discount: Double,
        val discountComponents: List<Any>?,
        val doiepoch: String,
        val dpCountry: String,
        val driverDetails: DriverCard?,
        val droppingPoint: String,
        val emailId: String,
        val fareAdjustment: Double,
        val ferryReturnData: FerryReturnData?,
        val firstBoardingTime: String,
        val firstBoardingTimeInMin: Int,
        val flexiReschedule: FlexiReschedule?,
        val flx: Any?,
        val gateCloseTime: String,
        val geoFenceDetails: List<Any>?,
        val groupChatdetails: GroupChatDetailPoko?,
        val hft: Int,
        val iDNumber: String,
        val iDType: String,
        val insurance: InsuranceDataPoko?,
        val insuranceCharges: Double,
        val insuranceProviderName: String,
        val inventoryType: String,
        val ipriceBooking: Any?,
        val isBPGOffer: Boolean,
        val isBoardingPass: Boolean,
        val isBookedViaCoupon: Boolean,
        val isCancellablePostJourney: Boolean,
        val isCityExpress: Boolean,
        val isFerryRT: Boolean,
        val isGPSEnabled: Boolean,
        val isInsuranceOpted: Boolean,
        val isLMB: Boolean,
        val isMTicket: Boolean,
        val isMetroRoundTrip: String,
        val isMimenabled: Boolean,
        val isOTGEnable: Boolean,
        val isPartialCancellationAllowed: Boolean?,
        val isPhoneBookingSpecial: String,
        val isRTC: Boolean,
        val isRebooked: Boolean,
        val isReschedulable: Boolean,
        val isRescheduled: Boolean,
        val isRestStop: Int,
        val isReturnOfferApplied: Boolean,
        val isShortRoute: Boolean,
        val isShortRouteFlow: Boolean,
        val isStageCarriage: Boolean,
        val itineraryData: ItineraryData?,
        val journeyDate: String,
        val layoverData: LayOverData?,
        val mealInfo: List<Any>?,
        val metroExpiryDate: String,
        val mobileNo: String,
        val name: String,
        val navigateBPDetails: Any?,
        val noofSeats: String,
        val notes: Any?,
        val offerSplit: OfferSplit?,
        val operatorId: String,
        val operatorName: String,
        val orderId: String,
        val orderUuid: String,
        val packageInfo: PackageInfo?,
        val partnerOffers: PartnerOfferDetails?,
        val passengerDetails: List<PassengerDetailPoko>,
        val perzGender: Any?,
        val playStoreRating: Double,
        val pnrNo: String,
        val primaryBoardingTime: String,
        val primoVideo: PrimoVideo?,
        val qRCodeUrl: String?,
        val rebookRefund: Double,
        val refundDetails: Any?,
        val reportIssue: List<String>?,
        val reportingTime: String,
        val reschedulePolicy: String,
        val rescheduleRefundDetails: RescheduleRefundDetails?,
        val reschedulingFor: String,
        val returnOfferDetails: ReturnOfferDetailPoko?,
        val returnTripCardDetails: Any?,
        val rneDetails: ReturnOfferDetailPoko?,
        val routeId: String,
        val rzone: Boolean,
        val sLImageURL: String,
        val safetyAudit: SafetyPlusAuditResponse?,
        val salesChannel: String,
        val scratchCardData: Any?,
        val seatGenderCSV: String,
        val seatNos: String,
        val seatWisePnr: Any?,
        val serviceGurantee: List<Any>?,
        val serviceId: String,
        val serviceNotes: ServiceNotes?,
        val showTTDCard: Boolean,
        val skywayAddon: Any?,
        val socialDist: SocialDistance?,
        val source: String,
        val sourceCityName: String,
        val sourceId: String,
        val streak: StreakItemResponse?,
        val svcNotes: Any?,
        val tPPCancellationRefTime: String,
        val temperature: Temperature?,
        val terminalRefInstructionSet: Any?,
        val terminalRefNo: String,
        val terminalTicketNumber: String,
        val ticketFare: TicketFarePoko?,
        val ticketNo: String,
        val ticketStatus: String,
        val totalAmountPaid: Double,
        val transactionCharge: Double,
        val transactionId: String,
        val transportMode: Any?,
        val travelDuration: String,
        val travelTips: TravelTipsPoko?,
        val travelsName: String,
        val tripId: Any?,
        val uuid: String,
        val vDepTime: String,
        val vehicleNo: String,
        val viewDetails: Any?,
        val wakeUpCall: Int,
        val weather: List<Any>?,
        val whatsAppSendTicketDetails: WhatsAppSendTicketDetails?,
        val yBOperatorId: String,
        val yBServiceId: String,
        val zcafe: Any?,
    )
}
