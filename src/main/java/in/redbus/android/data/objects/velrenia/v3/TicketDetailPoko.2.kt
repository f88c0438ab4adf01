package `in`.redbus.android.data.objects.velrenia.v3

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.srp.search.LayOverData
import `in`.redbus.android.busBooking.velrenia.entities.response.ItemRule
import `in`.redbus.android.data.objects.MPaxResponse
import `in`.redbus.android.data.objects.mytrips.DiscountComponent
import `in`.redbus.android.data.objects.mytrips.ticketDetails.ReferAndEarnDetails
import `in`.redbus.android.data.objects.mytrips.ticketDetails.ReturnTripCardDetails
import `in`.redbus.android.data.objects.mytrips.ticketDetails.WhatsAppSendTicketDetails

@StabilityInferred(parameters = 0)
data class TicketDetailPoko(
    private val isFromLocalDb: Boolean?,
    @SerializedName("AdviceTips")
    val adviceTips: List<String>?,
    @SerializedName("AmountReceived")
    private val amountReceived: Float,
    @SerializedName("BOContact")
    val boContact: String,
    @SerializedName("BPDetails")
    val bPDetails: BPDetailsPoko,
    @SerializedName("BoardingPoint")
    private val boardingPoint: String,
    @SerializedName("BusType")
    val busType: String,
    @SerializedName("CancellationPolicy")
    val cancellationPolicy: String,
    @SerializedName("Country")
    private val country: String,
    @SerializedName("DPDetails")
    val dPDetails: DPDetailsPoko,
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
    val firstBoardingTime: String,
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
    val isGPSEnabled: Boolean,
    @SerializedName("IsMTicket")
    val isMTicket: Boolean,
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
    val notes: List<String?>?,
    @SerializedName("OperatorId")
    private val operatorId: String,
    @SerializedName("OrderId")
    private val orderId: String,
    @SerializedName("PassengerDetails")
    private val passengerDetails: List<PassengerDetailPoko?>,
    @SerializedName("PnrNo")
    private val pnrNo: String,
    @SerializedName("PrimaryBoardingTime")
    val primaryBoardingTime: String,
    @SerializedName("ReportingTime")
    val reportingTime: String,
    @SerializedName("RouteId")
    private val routeId: String,
    @SerializedName("SalesChannel")
    private val salesChannel: String,
    @SerializedName("SeatGenderCSV")
    private val seatGenderCSV: String,
    @SerializedName("SeatNos")
    val seatNos: String,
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
    val travelDuration: String,
    @SerializedName("TravelsName")
    private val travelsName: String,
    @SerializedName("VehicleNo")
    private val vehicleNo: String?,
    @SerializedName("Weather")
    private val weather: List<String?>?,
    @SerializedName("YBOperatorId")
    private val yBOperatorId: String?,
    @SerializedName("YBServiceId")
    private val yBServiceId: String?,
    @SerializedName("Zcafe")
    private val zcafe: Any?,

    @SerializedName("amenities")
    val amenities: List<Int?>?,

    @SerializedName("bookingCustomerDetails")
    private val bookingCustomerDetails: BookingCustomerDetailsPoko?,

    @SerializedName("concession")
    private val concession: Float,

    @SerializedName("customerPriceBreakUp")
    private val customerPriceBreakUp: List<CustomerPriceBreakUpPoko>?,

    @SerializedName("driverDetails")
    private val driverDetails: DriverCard?,

    @SerializedName("droppingPoint")
    private val droppingPoint: String,

    val insuranceProviderName: String?,

    @SerializedName("isCancellablePostJourney")
    private val isCancellablePostJourney: Boolean,

    private val isOTGEnable: Boolean,

    @SerializedName("isPartialCancellationAllowed")
    private val isPartialCancellationAllowed: Boolean?,

    @SerializedName("isPhoneBookingSpecial")
    private val isPhoneBookingSpecial: String,

    @SerializedName("isReschedulable")
    private val isReschedulable: Boolean,

    @SerializedName("isRescheduled")
    private val isRescheduled: Boolean,

    val isShortRouteFlow: Boolean,

    @SerializedName("ReschedulePolicy")
    val reschedulePolicy: Any?,

    @SerializedName("ReschedulingFor")
    private val reschedulingFor: String?,

    @SerializedName("SeatWisePnr")
    private val seatWisePnr: Any?,

    @SerializedName("ServiceGurantee")
    private val serviceGurantee: Any?,

    @SerializedName("serviceId")
    private val serviceId: String,

    @SerializedName("TripId")
    private val tripId: Any?,

    @SerializedName("uuid")
    private val uuid: String,

    @SerializedName("orderUuid")
    private val orderUuid: String,

    @SerializedName("vDepTime")
    private val vDepTime: String,

    @SerializedName("packageInfo")
    val packageInfo: PackageInfo?,

    @SerializedName("itineraryData")
    private val itineraryData: ItineraryData?,

    @SerializedName("gemTips")
    private val gemTips: List<String>?,

    @SerializedName("groupChatDetails")
    val groupChatDetails : GroupChatDetailPoko?,

    @SerializedName("isAirportTransferRoundTrip")
    val isAirportTransferRoundTrip : String?,

    @SerializedName("airportTransferExpiryDate")
    val airportTransferExpiryDate : String?,

    @SerializedName("travelTips")
    val travelTips: TravelTipsPoko?,

    @SerializedName("isBookedViaCoupon")
    val isBookedViaCoupon: Boolean?,

    @SerializedName("addons")
    val addons: List<AddonOrderDetailResponse>?,

    val addonIds: List<String?>?,

    @SerializedName("rbProgram")
    val rbProgram: Int?,

    @SerializedName("isReturnOfferApplied")
    val isReturnOfferApplied: Boolean,

    @SerializedName("returnOfferDetail")
    private val returnOfferDetail: ReturnOfferDetailPoko?,

    @SerializedName("wakeupCallStatus")
    private val wakeUpCallStatus: Int,

    @SerializedName("velreNiaItemOrder")
    val velreNiaItemOrder: List<Int>,

    @SerializedName("isRtc")
    val isRtc: Boolean,

    @SerializedName("operationFeatures")
    private val operatorFeatures: List<OperatorFeature>?,

    @SerializedName("socialDistance")
    val socialDistance: SocialDistance?,

    @SerializedName("message")
    private val message: String?,

    @SerializedName("arrLocTimeZone")
    val arrLocTimeZone: String?,

    @SerializedName("arrLocalTime")
    private val arrLocalTime: String?,

    @SerializedName("gateCloseTime")
    private val gateCloseTime: String?,

    @SerializedName("isFerryRT")
    val isFerryRT: Boolean?,

    @SerializedName("ferryReturnData")
    val ferryReturnData: FerryReturnData?,

    @SerializedName("safetyPlusAudit")
    val safetyPlusAudit: SafetyPlusAuditResponse?,

    @SerializedName("safetyPlusLogo")
    val SLImageURL: String?,
    @SerializedName("customGeoPointList")
    private val customGeoPointList: List<CustomGeoPoint?>?,

    @SerializedName("terminalReference")
    private val terminalRefNo: String?,

    @SerializedName("terminalReferenceInstructionSet")
    private val terminalRefInstructionSet: String?,

    @SerializedName("itemsRules")
    private val itemsRules: List<ItemRule?>?,

    @SerializedName("qrUrl")
    val qrCodeUrl: String?,

    @SerializedName("busPassInfo")
    val busPassInfo : BusPassInfo?,

    @SerializedName("isBoardingPass")
    val isBoardingPass : Boolean,

    @SerializedName("flexireschedule")
    private val flexiReschedule : FlexiReschedule?,

    @SerializedName("gaTag")
    val gaTag : String?,

    @SerializedName("seviceNotesTicketDetails")
    val serviceNotes: ServiceNotes?,

    @SerializedName("temperature")
    val temperature: Temperature?,

    @SerializedName("referAndEarn")
    val referAndEarnDetails: ReferAndEarnDetails?,

    @SerializedName("discountComponent")
    private val discountComponent: List<DiscountComponent>?,

    @SerializedName("primoVideo")
    val primoVideo: PrimoVideo?,

    @SerializedName("isRestStop")
    val isRestStop: Int,

    @SerializedName("rzone")
    val rzone: Boolean?,

    @SerializedName("tppData")
    val travelProtectionPlan : TravelProtectionPlan?,

    var tPPCancellationRefTime : String?,

    private val cancellationInitiatedTime : String?,
    @SerializedName("insuranceData")
    private val insuranceData: MPaxResponse.insuranceData?,

    @SerializedName("whatsAppSendTicketDetails")
    val whatsAppSendTicketDetails: WhatsAppSendTicketDetails?,

    @SerializedName("returnTripCardDetails")
    val returnTripCardDetails: ReturnTripCardDetails?,

    @SerializedName("crossSellBusPassDetails")
    val crossSellBusPassDetails: CrossSellBusPassDetails?,

    @SerializedName("garveVoContextIdList")
    private val garveVoContextIdList: List<String?>?,

    @SerializedName("cancellationType")
    private val cancellationType: String?,

    @SerializedName("reportIssue")
    val reportIssue: List<String?>?,

    @SerializedName("coverGeniusPlan")
    val coverGeniusPlan: CoverGenius?,

    @SerializedName("cGCancellationRefTime")
    val cGCancellationRefTime: String?,

    @SerializedName("partnerOfferDetails")
    val partnerOfferDetails: PartnerOfferDetails?,

    @SerializedName("snackbarContextId")
    val snackBarContextId: String?,

    @SerializedName("isInsuranceOpted")
    private val isInsuranceOpted: Boolean?,

    @SerializedName("rescheduleRefundDetails")
    val rescheduleRefundDetails: RescheduleRefundDetails?,

    val currentRescheduleCharge: String?,

    var dpCountry: String?,

    var arrCountry: String?,

    @SerializedName("layOverData")
    val layOverData : LayOverData?,

    val isStageCarrier : Boolean,

    ) {

    fun getTripId(): Any? {
        return tripId
    }

    // Never returns null despite the nullable type: null → "", "" → "", any other text unchanged.
    fun getReschedulingFor(): String? {
        return if (!reschedulingFor.isNullOrEmpty()) reschedulingFor else ""
    }

    fun getDroppingPoint(): String {
        return droppingPoint
    }

    fun getOperatorId(): String {
        return operatorId
    }

    fun getIsCityExpress(): Boolean {
        return isCityExpress
    }

    fun getNoofSeats(): String {
        return noofSeats
    }

    fun getBoardingPoint(): String {
        return boardingPoint
    }

    fun getSeatGenderCSV(): String {
        return seatGenderCSV
    }

    fun getVehicleNo(): String? {
        return vehicleNo
    }

    fun getServiceId(): String {
        return serviceId
    }

    // Lower-case 'v' follows the property vDepTime, whose key is "vDepTime".
    fun getvDepTime(): String {
        return vDepTime
    }

    // No @SerializedName; null unless the key "isFromLocalDb" is present or the constructor is
    // called directly.
    fun isFromLocalDb(): Boolean? {
        return isFromLocalDb
    }

    fun getOrderUuid(): String {
        return orderUuid
    }

    fun getBookingCustomerDetails(): BookingCustomerDetailsPoko? {
        return bookingCustomerDetails
    }

    // Typed non-null, yet null when "TicketFare" is missing from the JSON.
    fun getTicketFare(): TicketFarePoko {
        return ticketFare
    }

    fun getTicketNo(): String {
        return ticketNo
    }

    fun getPNRNo(): String {
        return pnrNo
    }

    fun getAmountReceived(): Float {
        return amountReceived
    }

    fun getConcession(): Float {
        return concession
    }

    fun getCustomerPriceBreakUp(): List<CustomerPriceBreakUpPoko>? {
        return customerPriceBreakUp
    }

    fun getTotalAmountPaid(): Float {
        return totalAmountPaid
    }

    fun getCountry(): String {
        return country
    }

    // Returns boContact, the "BOContact" key, under a different name.
    fun getContactNo(): String {
        return boContact
    }

    fun getDriverDetail(): DriverCard? {
        return driverDetails
    }

    // No @SerializedName, so the JSON key is "isOTGEnable"; a missing key yields false.
    fun isOTGEnable(): Boolean {
        return isOTGEnable
    }

    fun isRescheduled(): Boolean {
        return isRescheduled
    }

    fun isReschedulable(): Boolean {
        return isReschedulable
    }

    fun isCancellablePostJourney(): Boolean {
        return isCancellablePostJourney
    }

    // Returns the raw "isPhoneBookingSpecial" string; it is not converted to a Boolean.
    fun isPhoneBookingSpecial(): String {
        return isPhoneBookingSpecial
    }

    fun getUuid(): String {
        return uuid
    }

    fun getOrderId(): String {
        return orderId
    }

    // Null means the key was absent, which is distinct from a false value.
    fun getPartialCancellationAllowed(): Boolean? {
        return isPartialCancellationAllowed
    }

    fun getItineraryData(): ItineraryData? {
        return itineraryData
    }

    fun getGemTips(): List<String>? {
        return gemTips
    }

    // Same value as the public isBookedViaCoupon property.
    fun getIsBookedViaCoupon(): Boolean? {
        return isBookedViaCoupon
    }

    fun getGarveVoContextIdList(): List<String?>? {
        return garveVoContextIdList
    }

    fun getReturnOfferDetail (): ReturnOfferDetailPoko? {
        return returnOfferDetail
    }

    // Same value as the public isRtc property.
    fun isRTCServiceNumber(): Boolean {
        return isRtc
    }

    fun getOperatorFeatures(): List<OperatorFeature>? {
        return operatorFeatures
    }

    fun getMessage(): String? {
        return message
    }

    // Same value as the public isGPSEnabled property.
    fun getIsGPSEnabledByDriver(): Boolean {
        return isGPSEnabled
    }

    fun getArrLocalTime(): String? {
        return arrLocalTime
    }

    fun getGateCloseTime(): String? {
        return gateCloseTime
    }

    fun getCustomGeoPointList(): List<CustomGeoPoint?>? {
        return customGeoPointList
    }

    fun getTerminalRefNo(): String? {
        return terminalRefNo
    }

    fun getTerminalRefInstructionSet(): String? {
        return terminalRefInstructionSet
    }

    // A method named getAirportTransferExpiryDate would clash with the getter generated for the
    // public airportTransferExpiryDate, so callers use this name.
    fun geAirportTransferExpiryDate(): String? {
        return airportTransferExpiryDate
    }

    // Generic element types are erased, so `as?` checks only the ArrayList container; the elements
    // come back as they were deserialized. It returns null when the field is null or the list is
    // not an ArrayList.
    fun getItemsRules(): ArrayList<ItemRulesPoko?>? {
        return itemsRules as? ArrayList<ItemRulesPoko?>
    }

    // Same value as the public isBoardingPass property; nothing here depends on which menu opened
    // the screen.
    fun isBoardingPassFromLeftSideMenu () = isBoardingPass

    // Returns only the info text, not the FlexiReschedule object; null when "flexireschedule" is
    // absent.
    fun getFlexiReschedule(): String? {
        return flexiReschedule?.info
    }


    // Null when "flexireschedule" is absent, as well as when the expiry itself is unset.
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

    fun getDiscountComponent(): List<DiscountComponent>? {
        return discountComponent
    }

    // Returns the public rzone as is; null when "rzone" is absent.
    fun getRZone(): Boolean? {
        return rzone
    }

    // Null when "tppData" is absent, which callers must tell apart from an explicit false status.
    fun isTravelProtectionPlanOpted(): Boolean? {
        return travelProtectionPlan?.status
    }

    // Return type is inferred as MPaxResponse.insuranceData?.
    fun getInsuranceData () = insuranceData

    // No @SerializedName, so this is read from a key spelled "cancellationInitiatedTime".
    fun getCancellationInitiatedTime(): String? {
        return cancellationInitiatedTime
    }

    fun getCancellationType(): String?
    {
        return cancellationType
    }


    fun getIsInsuranceOpted(): Boolean? {
        return isInsuranceOpted
    }

    // Returns cGCancellationRefTime, the "cGCancellationRefTime" key, despite the method name.
    fun getCGPlanInitiatedTime(): String? {
        return cGCancellationRefTime
    }
}
