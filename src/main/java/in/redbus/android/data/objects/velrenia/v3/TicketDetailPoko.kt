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
    val isFromLocalDb: Boolean?, // true if data response is from local db, false if from server
    @SerializedName("AdviceTips") val adviceTips: List<String>?,
    @SerializedName("AmountReceived") val amountReceived: Float,
    @SerializedName("BOContact") val boContact: String,
    @SerializedName("BPDetails") val bPDetails: BPDetailsPoko,
    @SerializedName("BoardingPoint") val boardingPoint: String,
    @SerializedName("BusType") val busType: String,
    @SerializedName("CancellationPolicy") val cancellationPolicy: String,
    @SerializedName("Country") val country: String,
    @SerializedName("DPDetails") val dPDetails: DPDetailsPoko,
    @SerializedName("DateOfIssue") val dateOfIssue: String,
    @SerializedName("DateOfIssueWithTime") val dateOfIssueWithTime: String,
    @SerializedName("Destination") val destination: String,
    @SerializedName("DestinationId") val destinationId: String,
    @SerializedName("Discount") val discount: Float,
    @SerializedName("EmailId") val emailId: String,
    @SerializedName("FareAdjustment") val fareAdjustment: Float,
    @SerializedName("FirstBoardingTime") val firstBoardingTime: String,
    @SerializedName("FirstBoardingTimeInMin") val firstBoardingTimeInMin: Int,
    @SerializedName("IDNumber") val iDNumber: Any?,
    @SerializedName("IDType") val iDType: Any?,
    @SerializedName("InsuranceCharges") val insuranceCharges: Float,
    @SerializedName("InventoryType") val inventoryType: String,
    @SerializedName("IsCityExpress") val isCityExpress: Boolean,
    @SerializedName("IsGPSEnabled") val isGPSEnabled: Boolean,
    @SerializedName("IsMTicket") val isMTicket: Boolean,
    @SerializedName("IsMimenabled") val isMimenabled: Boolean,
    @SerializedName("JourneyDate") val journeyDate: String,
    @SerializedName("MobileNo") val mobileNo: String,
    @SerializedName("Name") val name: String,
    @SerializedName("NoofSeats") val noofSeats: String,
    @SerializedName("Notes") val notes: List<String>?,
    @SerializedName("OperatorId") val operatorId: String,
    @SerializedName("OrderId") val orderId: String,
    @SerializedName("PassengerDetails") val passengerDetails: List<PassengerDetailPoko>,
    @SerializedName("PnrNo") val pnrNo: String,
    @SerializedName("PrimaryBoardingTime") val primaryBoardingTime: String,
    @SerializedName("ReportingTime") val reportingTime: String,
    @SerializedName("RouteId") val routeId: String,
    @SerializedName("SalesChannel") val salesChannel: String,
    @SerializedName("SeatGenderCSV") val seatGenderCSV: String,
    @SerializedName("SeatNos") val seatNos: String,
    @SerializedName("Source") val source: String,
    @SerializedName("SourceId") val sourceId: String,
    @SerializedName("TicketFare") val ticketFare: TicketFarePoko,
    @SerializedName("TicketNo") val ticketNo: String,
    @SerializedName("TicketStatus") val ticketStatus: String,
    @SerializedName("TotalAmountPaid") val totalAmountPaid: Float,
    @SerializedName("TransactionCharge") val transactionCharge: Float,
    @SerializedName("TransactionId") val transactionId: String,
    @SerializedName("TravelDuration") val travelDuration: String,
    @SerializedName("TravelsName") val travelsName: String,
    @SerializedName("VehicleNo") val vehicleNo: String?,
    @SerializedName("Weather") val weather: List<String>?,
    @SerializedName("YBOperatorId") val yBOperatorId: String?,
    @SerializedName("YBServiceId") val yBServiceId: String?,
    @SerializedName("Zcafe") val zcafe: Any?,
    @SerializedName("amenities") val amenities: List<Int>?,
    @SerializedName("bookingCustomerDetails") val bookingCustomerDetails: BookingCustomerDetailsPoko?,
    @SerializedName("concession") val concession: Float,
    @SerializedName("customerPriceBreakUp") val customerPriceBreakUp: List<CustomerPriceBreakUpPoko>?,
    @SerializedName("driverDetails") val driverDetails: DriverCard?,
    @SerializedName("droppingPoint") val droppingPoint: String,
    @SerializedName("insuranceProviderName") val insuranceProviderName: String?,
    @SerializedName("isCancellablePostJourney") val isCancellablePostJourney: Boolean,
    @SerializedName("isOTGEnable") val isOTGEnable: Boolean,
    @SerializedName("isPartialCancellationAllowed") val isPartialCancellationAllowed: Boolean?,
    @SerializedName("isPhoneBookingSpecial") val isPhoneBookingSpecial: String,
    @SerializedName("isReschedulable") val isReschedulable: Boolean,
    @SerializedName("isRescheduled") val isRescheduled: Boolean,
    @SerializedName("isShortRouteFlow") val isShortRouteFlow: Boolean,
    @SerializedName("reschedulePolicy") val reschedulePolicy: Any?,
    @SerializedName("reschedulingFor") val reschedulingFor: String?,
    @SerializedName("seatWisePnr") val seatWisePnr: Any?,
    @SerializedName("serviceGurantee") val serviceGurantee: Any?,
    @SerializedName("serviceId") val serviceId: String,
    @SerializedName("tripId") val tripId: Any?,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("orderUuid") val orderUuid: String,
    @SerializedName("vDepTime") val vDepTime: String,
    @SerializedName("packageInfo") val packageInfo: PackageInfo?,
    @SerializedName("ItineraryData") val itineraryData: ItineraryData?,
    @SerializedName("GemTips") val gemTips: List<String>?,
    @SerializedName("groupChatdetails") val groupChatDetails: GroupChatDetailPoko?,
    @SerializedName("IsMetroRoundTrip") val isAirportTransferRoundTrip: String?,
    @SerializedName("metroExpiryDate") val airportTransferExpiryDate: String?,
    @SerializedName("travelTips") val travelTips: TravelTipsPoko?,
    @SerializedName("IsBookedViaCoupon") val isBookedViaCoupon: Boolean?,
    @SerializedName("Addons") val addons: List<AddonOrderDetailResponse>?,
    @SerializedName("AddonIds") val addonIds: List<String>?,
    @SerializedName("hft") val rbProgram: Int?,
    @SerializedName("isReturnOfferApplied") val isReturnOfferApplied: Boolean,
    @SerializedName("ReturnOfferDetails") val returnOfferDetail: ReturnOfferDetailPoko?,
    @SerializedName("wakeUpCall") val wakeUpCallStatus: Int,
    @SerializedName("velreNiaCards") val velreNiaItemOrder: List<Int>,
    @SerializedName("isRTC") val isRtc: Boolean,
    @SerializedName("opft") val operatorFeatures: List<OperatorFeature>?,
    @SerializedName("socialDist") val socialDistance: SocialDistance?,
    @SerializedName("dContent") val message: String?,
    @SerializedName("ArrLocTimeZone") val arrLocTimeZone: String?,
    @SerializedName("ArrLocalTime") val arrLocalTime: String?,
    @SerializedName("GateCloseTime") val gateCloseTime: String?,
    @SerializedName("IsFerryRT") val isFerryRT: Boolean?,
    @SerializedName("FerryReturnData") val ferryReturnData: FerryReturnData?,
    @SerializedName("safetyAudit") val safetyPlusAudit: SafetyPlusAuditResponse?,
    val SLImageURL: String?,
    @SerializedName("geoFenceDetails") val customGeoPointList: List<CustomGeoPoint>?,
    @SerializedName("TerminalRefNo") val terminalRefNo: String?,
    @SerializedName("TerminalRefInstructionSet") val terminalRefInstructionSet: String?,
    @SerializedName("items") val itemsRules: List<ItemRule>?,
    @SerializedName("QRCodeUrl") val qrCodeUrl: String?,
    @SerializedName("BusPassInfo") val busPassInfo: BusPassInfo?,
    @SerializedName("isBoardingPass") val isBoardingPass: Boolean,
    @SerializedName("flexiReschedule") var flexiReschedule: FlexiReschedule?,
    @SerializedName("gaTag") val gaTag: String?,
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
    @SerializedName("Insurance") val insuranceData: MPaxResponse.insuranceData?,
    @SerializedName("WhatsAppSendTicketDetails") val whatsAppSendTicketDetails: WhatsAppSendTicketDetails?,
    @SerializedName("ReturnTripCardDetails") val returnTripCardDetails: ReturnTripCardDetails?,
    @SerializedName("CrossSellBusPassDetails") val crossSellBusPassDetails:CrossSellBusPassDetails?,
    @SerializedName("context_id") val garveVoContextIdList: List<String>?,
    @SerializedName("cancellationType") val cancellationType: String?,
    @SerializedName("ReportIssue") val reportIssue: List<String>?,
    @SerializedName("CoverGenius") val coverGeniusPlan: CoverGenius?,
    @SerializedName("CGCancellationRefTime") val cGCancellationRefTime: String?,
    @SerializedName("partnerOffers") val partnerOfferDetails: PartnerOfferDetails?,
    @SerializedName("snackBarContextId") val snackBarContextId: String?,
    @SerializedName("isInsuranceOpted") val isInsuranceOpted: Boolean?,
    @SerializedName("RescheduleRefundDetails") val rescheduleRefundDetails: RescheduleRefundDetails?,
    @SerializedName("CurrentRescheduleCharge") val currentRescheduleCharge: String?,
    @SerializedName("dpCountry") val dpCountry: String?,
    @SerializedName("arrCountry") val arrCountry: String?,
    @SerializedName("layoverData") val layOverData: LayOverData?,
    @SerializedName("isStageCarriage") val isStageCarrier: Boolean
) {

    fun getIsCityExpress(): Boolean {
        return isCityExpress
    }

    // Lower-case 'v' follows the property vDepTime, whose key is "vDepTime".
    fun getvDepTime(): String {
        return vDepTime
    }

    fun getPNRNo(): String {
        return pnrNo
    }

    // Returns boContact, the "BOContact" key, under a different name.
    fun getContactNo(): String {
        return boContact
    }

    fun getDriverDetail(): DriverCard? {
        return driverDetails
    }

    // Null means the key was absent, which is distinct from a false value.
    fun getPartialCancellationAllowed(): Boolean? {
        return isPartialCancellationAllowed
    }

    // Same value as the public isBookedViaCoupon property.
    fun getIsBookedViaCoupon(): Boolean? {
        return isBookedViaCoupon
    }

    // Same value as the public isRtc property.
    fun isRTCServiceNumber(): Boolean {
        return isRtc
    }

    // Same value as the public isGPSEnabled property.
    fun getIsGPSEnabledByDriver(): Boolean {
        return isGPSEnabled
    }

    // A method named getAirportTransferExpiryDate would clash with the getter generated for the
    // public airportTransferExpiryDate, so callers use this name.
    fun geAirportTransferExpiryDate(): String? {
        return airportTransferExpiryDate
    }

    // Same value as the public isBoardingPass property; nothing here depends on which menu opened
    // the screen.
    fun isBoardingPassFromLeftSideMenu () = isBoardingPass

    // Returns only the info text, not the FlexiReschedule object; null when "flexiReschedule" is
    // absent.
    fun getFlexiReschedule(): String? {
        return flexiReschedule?.info
    }

    // Null when "flexiReschedule" is absent, as well as when the expiry itself is unset.
    fun getFlexiRescheduleExpiryDate(): Long? {
        return flexiReschedule?.flexiRescheduleExpiryTime
    }

    // Reads tipsDeeplink from the flexi-reschedule block; null whenever that block is absent.
    fun getDeepLinkURI(): String? {
        return flexiReschedule?.tipsDeeplink
    }

    fun getServiceNotesPoko(): ServiceNotes? {
        return serviceNotes
    }

    // Returns the public rzone as is; null when "rzone" is absent.
    fun getRZone(): Boolean? {
        return rzone
    }

    // Null when "TravelProtectionPlan" is absent, which callers must tell apart from an explicit false
    // status.
    fun isTravelProtectionPlanOpted(): Boolean? {
        return travelProtectionPlan?.status
    }

    fun getIsInsuranceOpted(): Boolean? {
        return isInsuranceOpted
    }

    // Returns cGCancellationRefTime, the "CGCancellationRefTime" key, despite the method name.
    fun getCGPlanInitiatedTime(): String? {
        return cGCancellationRefTime
    }
}
