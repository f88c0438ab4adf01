/*
 * Holds a bus ticket's details as read from a JSON response, with nested types for each sub-object
 * such as boarding and dropping points, fares, passengers, itinerary, reschedule terms and add-on
 * cards. Gson fills the constructor fields from the JSON keys named in @SerializedName, so a
 * Kotlin field name often differs from its key. The accessor methods return a single field, or one
 * value read through the nullable flexiReschedule or travelProtectionPlan. The hand-written equals
 * compares the constructor properties one at a time. The mutable properties declared in the class
 * body are not filled from those constructor keys; callers assign them after the object exists.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.srp.search.LayOverData
import `in`.redbus.android.busBooking.velrenia.entities.response.ItemRule
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import `in`.redbus.android.data.objects.mytrips.DiscountComponent
import `in`.redbus.android.data.objects.mytrips.ticketDetails.ReferAndEarnDetails
import `in`.redbus.android.data.objects.mytrips.ticketDetails.ReturnTripCardDetails
import `in`.redbus.android.data.objects.mytrips.ticketDetails.WhatsAppSendTicketDetails
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

/**
 * Gson sets these fields reflectively, so a non-null Kotlin type does not guarantee the key was
 * present, and a missing key can leave null in a String or List field. isFromLocalDb and
 * SLImageURL have no annotation, so Gson matches them by their exact field names. Several fields
 * take renamed keys, for example "hft" into rbProgram, "velreNiaCards" into velreNiaItemOrder,
 * "dContent" into message, "geoFenceDetails" into customGeoPointList and "IsMetroRoundTrip" into
 * isAirportTransferRoundTrip, which is a String and not a Boolean. Money values such as
 * amountReceived and totalAmountPaid are Float.
 */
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
    @SerializedName("Insurance") val insuranceData: InsuranceDataPoko?,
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

    // Each explicit getter like this one has a JVM name that differs from the getter Kotlin
    // generates for the property (isCityExpress() here), so both names stay callable from Java
    // without a clash.
    fun getIsCityExpress(): Boolean {
        return isCityExpress
    }

    // Returns the raw "vDepTime" string unparsed; no time-zone handling happens here, and arrival
    // local time and zone come from the separate arrLocalTime and arrLocTimeZone keys.
    fun getvDepTime(): String {
        return vDepTime
    }

    // Returns the ticket-level "PnrNo"; per-passenger PNRs are read separately into
    // PassengerDetailPoko.pnr.
    fun getPNRNo(): String {
        return pnrNo
    }

    // Returns boContact from the "BOContact" key, not the contactNo held in bPDetails or
    // dPDetails.
    fun getContactNo(): String {
        return boContact
    }

    // Even when the card is present, both of its fields may be null, since DriverCard defaults
    // each to null; its vehicle number comes from a different key than the top-level vehicleNo.
    fun getDriverDetail(): DriverCard? {
        return driverDetails
    }

    // Passes the nullable value through, so a missing "isPartialCancellationAllowed" key yields
    // null and the caller picks the default.
    fun getPartialCancellationAllowed(): Boolean? {
        return isPartialCancellationAllowed
    }

    // Null when "IsBookedViaCoupon" is absent; no fallback to false is applied here.
    fun getIsBookedViaCoupon(): Boolean? {
        return isBookedViaCoupon
    }

    // Returns isRtc, read from the "isRTC" key.
    fun isRTCServiceNumber(): Boolean {
        return isRtc
    }

    // Reads the same "IsGPSEnabled" flag as isGPSEnabled; nothing here consults driverDetails.
    fun getIsGPSEnabledByDriver(): Boolean {
        return isGPSEnabled
    }

    // Returns the "metroExpiryDate" string as received, with no date parsing.
    fun geAirportTransferExpiryDate(): String? {
        return airportTransferExpiryDate
    }

    // Returns isBoardingPass exactly as read from "isBoardingPass"; the method does not check
    // where it is called from.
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

    fun getDeepLinkURI(): String? {
        return flexiReschedule?.tipsDeeplink
    }

    // Null when "serviceNotes" is absent from the response.
    fun getServiceNotesPoko(): ServiceNotes? {
        return serviceNotes
    }

    // Nullable, so a missing "rzone" key reads as null rather than false.
    fun getRZone(): Boolean? {
        return rzone
    }

    // Null when "TravelProtectionPlan" is absent, which callers must tell apart from an explicit false
    // status.
    fun isTravelProtectionPlanOpted(): Boolean? {
        return travelProtectionPlan?.status
    }

    // Reads only the "isInsuranceOpted" key; it is not derived from insuranceData,
    // travelProtectionPlan or coverGeniusPlan.
    fun getIsInsuranceOpted(): Boolean? {
        return isInsuranceOpted
    }

    // Returns cGCancellationRefTime, the "CGCancellationRefTime" key, despite the method name.
    fun getCGPlanInitiatedTime(): String? {
        return cGCancellationRefTime
    }

    // Returns false at the first field that differs and true only after the last check passes. It
    // reads the constructor properties only, so body properties such as amount, status,
    // paymentDetails, seats and reschedule never affect the result. Because isFromLocalDb is
    // compared, a copy loaded from the local database and one from the server with otherwise
    // identical data are unequal.
    override fun equals(other: Any?): Boolean {
        // Same reference means equal, which skips the field checks entirely.
        if (this === other) return true

        // After this check other is smart-cast, so its fields can be read directly below; a data
        // class is final, so only TicketDetailPoko instances get past it.
        if (other !is TicketDetailPoko) return false

        // Float fields are compared with compareTo so that NaN values match each other
        if (isFromLocalDb != other.isFromLocalDb) return false
        if (adviceTips != other.adviceTips) return false
        // compareTo uses a total order, so -0.0f and 0.0f count as different: amountReceived -0.0
        // against 0.0 makes equals return false, whereas == on primitive floats would call them
        // equal.
        if (amountReceived.compareTo(other.amountReceived) != 0) return false
        if (boContact != other.boContact) return false
        if (bPDetails != other.bPDetails) return false
        if (boardingPoint != other.boardingPoint) return false
        if (busType != other.busType) return false
        if (cancellationPolicy != other.cancellationPolicy) return false
        if (country != other.country) return false
        if (dPDetails != other.dPDetails) return false
        if (dateOfIssue != other.dateOfIssue) return false
        if (dateOfIssueWithTime != other.dateOfIssueWithTime) return false
        if (destination != other.destination) return false
        if (destinationId != other.destinationId) return false
        if (discount.compareTo(other.discount) != 0) return false
        if (emailId != other.emailId) return false
        if (fareAdjustment.compareTo(other.fareAdjustment) != 0) return false
        if (firstBoardingTime != other.firstBoardingTime) return false
        if (firstBoardingTimeInMin != other.firstBoardingTimeInMin) return false
        // Any? fields use the runtime object's equals. With Gson's default handling, a JSON number
        // lands as a Double and a JSON object as a map, so 5 and 5.0 in two responses both become
        // 5.0 and match.
        if (iDNumber != other.iDNumber) return false
        if (iDType != other.iDType) return false
        if (insuranceCharges.compareTo(other.insuranceCharges) != 0) return false
        if (inventoryType != other.inventoryType) return false
        if (isCityExpress != other.isCityExpress) return false
        if (isGPSEnabled != other.isGPSEnabled) return false
        if (isMTicket != other.isMTicket) return false
        if (isMimenabled != other.isMimenabled) return false
        if (journeyDate != other.journeyDate) return false
        if (mobileNo != other.mobileNo) return false
        if (name != other.name) return false
        if (noofSeats != other.noofSeats) return false
        if (notes != other.notes) return false
        if (operatorId != other.operatorId) return false
        if (orderId != other.orderId) return false
        // List equality is order-sensitive, so the same passengers listed in a different order
        // make the tickets unequal.
        if (passengerDetails != other.passengerDetails) return false
        if (pnrNo != other.pnrNo) return false
        if (primaryBoardingTime != other.primaryBoardingTime) return false
        if (reportingTime != other.reportingTime) return false
        if (routeId != other.routeId) return false
        if (salesChannel != other.salesChannel) return false
        if (seatGenderCSV != other.seatGenderCSV) return false
        if (seatNos != other.seatNos) return false
        if (source != other.source) return false
        if (sourceId != other.sourceId) return false
        // Delegates to the generated equals of TicketFarePoko, which compares amount and
        // currencyType.
        if (ticketFare != other.ticketFare) return false
        if (ticketNo != other.ticketNo) return false
        if (ticketStatus != other.ticketStatus) return false
        if (totalAmountPaid.compareTo(other.totalAmountPaid) != 0) return false
        if (transactionCharge.compareTo(other.transactionCharge) != 0) return false
        if (transactionId != other.transactionId) return false
        if (travelDuration != other.travelDuration) return false
        if (travelsName != other.travelsName) return false
        if (vehicleNo != other.vehicleNo) return false
        if (weather != other.weather) return false
        if (yBOperatorId != other.yBOperatorId) return false
        if (yBServiceId != other.yBServiceId) return false
        if (zcafe != other.zcafe) return false
        if (amenities != other.amenities) return false
        if (bookingCustomerDetails != other.bookingCustomerDetails) return false
        if (concession.compareTo(other.concession) != 0) return false
        if (customerPriceBreakUp != other.customerPriceBreakUp) return false
        if (driverDetails != other.driverDetails) return false
        if (droppingPoint != other.droppingPoint) return false
        if (insuranceProviderName != other.insuranceProviderName) return false
        if (isCancellablePostJourney != other.isCancellablePostJourney) return false
        if (isOTGEnable != other.isOTGEnable) return false
        if (isPartialCancellationAllowed != other.isPartialCancellationAllowed) return false
        if (isPhoneBookingSpecial != other.isPhoneBookingSpecial) return false
        if (isReschedulable != other.isReschedulable) return false
        if (isRescheduled != other.isRescheduled) return false
        if (isShortRouteFlow != other.isShortRouteFlow) return false
        if (reschedulePolicy != other.reschedulePolicy) return false
        if (reschedulingFor != other.reschedulingFor) return false
        if (seatWisePnr != other.seatWisePnr) return false
        if (serviceGurantee != other.serviceGurantee) return false
        if (serviceId != other.serviceId) return false
        if (tripId != other.tripId) return false
        if (uuid != other.uuid) return false
        if (orderUuid != other.orderUuid) return false
        if (vDepTime != other.vDepTime) return false
        if (packageInfo != other.packageInfo) return false
        if (itineraryData != other.itineraryData) return false
        if (gemTips != other.gemTips) return false
        if (groupChatDetails != other.groupChatDetails) return false
        if(isAirportTransferRoundTrip != other.isAirportTransferRoundTrip) return false
        if(airportTransferExpiryDate != other.airportTransferExpiryDate) return false
        if(travelTips != other.travelTips) return false
        if (isBookedViaCoupon != other.isBookedViaCoupon) return false
        if (addons != other.addons) return false
        if (addonIds != other.addonIds) return false
        // rbProgram is Int?, so null and 0 are treated as different values.
        if (rbProgram != other.rbProgram) return false
        if (isReturnOfferApplied != other.isReturnOfferApplied) return false
        if (returnOfferDetail != other.returnOfferDetail) return false
        if(wakeUpCallStatus != other.wakeUpCallStatus) return false
        if(velreNiaItemOrder != other.velreNiaItemOrder) return false
        if(isRtc != other.isRtc) return false
        if(operatorFeatures != other.operatorFeatures) return false
        if(socialDistance != other.socialDistance) return false
        if(message != other.message) return false
        if(arrLocTimeZone != other.arrLocTimeZone) return false
        if(arrLocalTime != other.arrLocalTime) return false
        if(gateCloseTime != other.gateCloseTime) return false
        if (isFerryRT != other.isFerryRT) return false
        if (ferryReturnData != other.ferryReturnData) return false
        if (safetyPlusAudit != other.safetyPlusAudit) return false
        if (SLImageURL != other.SLImageURL) return false
        if (customGeoPointList != other.customGeoPointList) return false
        if (terminalRefNo != other.terminalRefNo) return false
        if (terminalRefInstructionSet != other.terminalRefInstructionSet) return false
        if (itemsRules != other.itemsRules) return false
        if (qrCodeUrl != other.qrCodeUrl) return false
        if (busPassInfo != other.busPassInfo) return false
        if (isBoardingPass != other.isBoardingPass) return false
        // flexiReschedule is the only constructor property declared var, so two tickets equal now
        // can stop being equal after either one's flexiReschedule is reassigned.
        if (flexiReschedule != other.flexiReschedule) return false
        if(gaTag != other.gaTag) return false
        if(serviceNotes != other.serviceNotes) return false
        if(temperature != other.temperature) return false
        if(referAndEarnDetails != other.referAndEarnDetails) return false
        if(discountComponent != other.discountComponent) return false
        if(primoVideo != other.primoVideo) return false
        if(isRestStop != other.isRestStop) return false
        if(rzone != other.rzone) return false
        if (travelProtectionPlan != other.travelProtectionPlan) return false
        if (tPPCancellationRefTime != other.tPPCancellationRefTime) return false
        if(cancellationInitiatedTime != other.cancellationInitiatedTime) return false
        if(insuranceData != other.insuranceData) return false
        if (whatsAppSendTicketDetails != other.whatsAppSendTicketDetails) return false
        if (returnTripCardDetails != other.returnTripCardDetails) return false
        if (crossSellBusPassDetails != other.crossSellBusPassDetails) return false
        if (garveVoContextIdList != other.garveVoContextIdList) return false
        if(cancellationType != other.cancellationType) return false
        if(reportIssue != other.reportIssue) return false
        if(coverGeniusPlan!=other.coverGeniusPlan) return false
        if (cGCancellationRefTime != other.cGCancellationRefTime) return false
        if (partnerOfferDetails != other.partnerOfferDetails) return false
        if (snackBarContextId != other.snackBarContextId) return false
        if (isInsuranceOpted != other.isInsuranceOpted) return false
        if (rescheduleRefundDetails != other.rescheduleRefundDetails) return false
        if (currentRescheduleCharge != other.currentRescheduleCharge) return false
        if (dpCountry != other.dpCountry) return false
        if (arrCountry != other.arrCountry) return false
        if (layOverData != other.layOverData) return false
        if (isStageCarrier != other.isStageCarrier) return false
        // Reached only when every check above matched.
        return true
    }


        // Uses the same JSON keys as DPDetailsPoko, but ReportingTime is non-null here, so the two
        // types cannot stand in for each other. FerryReturnData also reuses this type for the
        // return leg's boarding point.
        data class BPDetailsPoko(
                @SerializedName("Address") val address: String,
                @SerializedName("ContactNo") val contactNo: String,
                @SerializedName("DateTimeValue") val dateTimeValue: String?,
                @SerializedName("Id") val id: Int,
                @SerializedName("Landmark") val landmark: String,
                @SerializedName("LatLang") val latLang: String?,
                @SerializedName("Location") val location: String,
                @SerializedName("ReportingTime") val reportingTime: String,
                @SerializedName("time") val time: String,
                @SerializedName("timeIn24HrFormat") val timeIn24HrFormat: String?,
                @SerializedName("bpIdentifier") val bpIdentifier: String?
        )

        // Comes from the "bookingCustomerDetails" object and is separate from the top-level
        // EmailId, MobileNo and Name keys; rbUserId must arrive as a JSON number to fit its Int
        // type.
        data class BookingCustomerDetailsPoko(
                @SerializedName("email") val email: String,
                @SerializedName("mobileNo") val mobileNo: String,
                @SerializedName("name") val name: String,
                @SerializedName("rbUserId") val rbUserId: Int,
                @SerializedName("title") val title: String
        )

        // Validity and PendingTrips are Strings, so any arithmetic on the trip count needs the
        // caller to parse it first.
        data class BusPassInfo(
                @SerializedName("Validity") val validity:String,
                @SerializedName("PendingTrips") val pendingTrips:String,
                @SerializedName("buyBusPassAgain") val buyBusPassAgain:Boolean
        )

        // Both fields are nullable, so a card may arrive with only a description or only an image
        // link.
        data class CrossSellBusPassDetails(
                @SerializedName("Description") val description:String?,
                @SerializedName("ImageLink") val imageLink:String?
        )

        // Has the same shape as TravelProtectionPlan except that its claim link comes from
        // "CGRefundClaimLink" rather than "TPPRefundClaimLink".
        data class CoverGenius(
                @SerializedName("title") val title:String?,
                @SerializedName("subtitle") val subTitle:String?,
                @SerializedName("CGRefundClaimLink") val cGRefundClaimLink:String?,
                @SerializedName("TncLink") val tncLink:String?,
        )


    // Gives one price component with its charged value and its refundable part, both Float.
    // PassengerDetailPoko declares its own type with the same shape, so lists of the two types are
    // not interchangeable.
    data class CustomerPriceBreakUpPoko(
        @SerializedName("componentName") val componentName: String,
        @SerializedName("refundableValue") val refundableValue: Float,
        @SerializedName("value") val value: Float
    )

    // Same keys as BPDetailsPoko, including "bpIdentifier", but ReportingTime is nullable here.
    data class DPDetailsPoko(
        @SerializedName("Address") val address: String,
        @SerializedName("ContactNo") val contactNo: String,
        @SerializedName("DateTimeValue") val dateTimeValue: String?,
        @SerializedName("Id") val id: Int,
        @SerializedName("Landmark") val landmark: String,
        @SerializedName("LatLang") val latLang: String?,
        @SerializedName("Location") val location: String,
        @SerializedName("ReportingTime") val reportingTime: String?,
        @SerializedName("time") val time: String,
        @SerializedName("timeIn24HrFormat") val timeIn24HrFormat: String?,
        @SerializedName("bpIdentifier") val bpIdentifier: String?
    )

    // Every parameter has a default, so Kotlin also generates a no-argument constructor and fields
    // missing from the JSON stay null. The keys mix snake_case, for example "meal_type", with
    // camelCase such as "hotelName".
    data class Data(
        @SerializedName("bo_name") val boName: String? = null,
        @SerializedName("bus_type") val busType: String? = null,
        @SerializedName("activity_incl_package") val activityInclPackage: String? = null,
        @SerializedName("activity_type") val activityType: String? = null,
        @SerializedName("meal_desc") val mealDesc: String? = null,
        @SerializedName("meal_serve_type") val mealServeType: String? = null,
        @SerializedName("meal_type") val mealType: String? = null,
        @SerializedName("hotelName") val hotelName: String? = null,
        @SerializedName("roomType") val roomType: String? = null,
        @SerializedName("travel_type")  val travelType: String? = null,
    )

    // One entry of ItineraryData.details: time is an Int, and the nested Data carries the
    // package-specific attributes.
    data class Detail(
        @SerializedName("time") val time: Int? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("tag") val tag: String? = null,
        @SerializedName("data") val data: Data? = null

    )

    // Maps "driverMob" to driverNumber; its "vehicleNo" key is read inside this card and is
    // distinct from the top-level "VehicleNo" key, since Gson matches keys case-sensitively.
    data class DriverCard(
            @SerializedName("driverMob")
            val driverNumber: String? = null,
            @SerializedName("vehicleNo")
            val vehicleNumber: String? = null)

    // rescWindow, rescUpto and retryLimit are Ints, while the window's start and end arrive as
    // separate date and time strings, for example rescFromDate with rescFromTime. OpContact is
    // declared non-null.
    data class FlexiReschedule(
            @SerializedName("rescWindow")
            val rescWindow: Int,
            @SerializedName("rescFromTime")
            val rescFromTime: String?,
            @SerializedName("rescFromDate")
            val rescFromDate: String?,
            @SerializedName("rescToTime")
            val rescToTime: String?,
            @SerializedName("rescToDate")
            val rescToDate: String?,
            @SerializedName("rescUpto")
            val rescUpto: Int,
            @SerializedName("retryLimit")
            val retryLimit: Int,
            @SerializedName("OpContact")
            val OpContact: String)

    // key defaults to 0 and value to null through the no-argument constructor Kotlin generates, so
    // an entry missing "key" reads as 0.
    data class Exclusion(@SerializedName("key") val key: Int = 0,
                         @SerializedName("value") val value: String? = null)

    // Describes the return leg of a ferry round trip and mirrors the outbound fields:
    // ReturnLocalArrT and ReturnLocalTimeZone pair up the way arrLocalTime and arrLocTimeZone do
    // at top level.
    data class FerryReturnData(
            @SerializedName("ReturnRouteID")
            val returnRouteID: String,
            @SerializedName("ReturnDOJ")
            val returnDOJ: String,
            @SerializedName("ReturnArrT")
            val returnArrT: String,
            @SerializedName("ReturnDepT")
            val returnDepT: String,
            @SerializedName("ReturnLocalArrT")
            val returnLocalArrT: String,
            @SerializedName("ReturnLocalTimeZone")
            val returnLocalTimeZone: String,
            @SerializedName("ReturnGateCloseTime")
            val returnGateCloseTime: String?,
            @SerializedName("ReturnBPDetails")
            val returnBPDetails: BPDetailsPoko?,
            @SerializedName("Source")
            val source: String,
            @SerializedName("TravelDuration")
            val travelDuration: String,
            @SerializedName("Destination")
            val destination: String
    )


    // totalMembers and totalMessages are plain Int counts; lastMessages is nullable, so a chat
    // with no recent messages may send no list at all.
    data class GroupChatDetailPoko(
        @SerializedName("groupPath")
        val groupPath: String,
        @SerializedName("isInAppChat")
        val isInAppChat: Boolean,
        @SerializedName("lastMessages")
        val lastMessages: List<LastMessage>?,
        @SerializedName("operatorJoined")
        val operatorJoined: Boolean,
        @SerializedName("totalMembers")
        val totalMembers: Int,
        @SerializedName("totalMessages")
        val totalMessages: Int,
        @SerializedName("userId")
        val userId: String
    ) {
        // Maps "Msg" to msgText; readBy is a list of strings, and meta is left as Any? because its
        // shape is not fixed here.
        data class LastMessage(
            @SerializedName("From")
            val from: String,
            @SerializedName("meta")
            val meta: Any?,
            @SerializedName("Msg")
            val msgText: String,
            @SerializedName("ReadBy")
            val readBy: List<String>,
            @SerializedName("TimeStamp")
            val timeStamp: String
        )
    }

    data class Image(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("url")
        val url: String? = null
    )

    // Same shape and defaults as Exclusion; an entry with no "key" reads as 0.
    data class Inclusion(
        @SerializedName("key")
        val key: Int = 0,
        @SerializedName("value")
        val value: String? = null
    )


    // Each parameter has a default, so durationDays and durationNights read as 0 when absent.
    // details is a list of lists, so callers iterate two levels to reach each Detail.
    data class ItineraryData(
        @SerializedName("bo_name")
        val boName: String? = null,
        @SerializedName("durationDays")
        val durationDays: Int = 0,
        @SerializedName("durationNights")
        val durationNights: Int = 0,
        @SerializedName("details")
        val details: List<List<Detail>>? = null,
        @SerializedName("inclusions")
        val inclusions: List<Inclusion>? = null,
        @SerializedName("exclusions")
        val exclusions: List<Exclusion>? = null,
        @SerializedName("termsAndCondition")
        val termsAndCondition: List<String>? = null,
        @SerializedName("dressCode")
        val dressCode: List<String>? = null,
        @SerializedName("tripRoute")
        val tripRoute: List<TripRoute>? = null,
    )


    // Pairs an id with a nullable list of Int feature codes.
    data class OperatorFeature(
        @SerializedName("id")
        val id: Int,
        @SerializedName("features")
        val features: List<Int>?,
    )


    // day and night are Int counts read from this package's own keys, separate from
    // ItineraryData's durationDays and durationNights.
    data class PackageInfo(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("day")
        val day: Int,
        @SerializedName("night")
        val night: Int,
    )

    // "QRCodeUrl" and "QrCodeUrl" are different keys because Gson matches names case-sensitively,
    // so qrCodeUrl and busQRCodeURL can hold different values. Age is a String, and the ID and
    // passport fields are Any? because their JSON shape is not fixed.
    data class PassengerDetailPoko(
        @SerializedName("Age")
        val age: String?,

        @SerializedName("DOB")
        val dOB: Any?,

        @SerializedName("Gender")
        val gender: String?,

        @SerializedName("GenderAcronym")
        val genderAcronym: String,

        @SerializedName("IdProofType")
        val idProofType: Any?,

        @SerializedName("Name")
        val name: String,

        @SerializedName("Nationality")
        val nationality: Any?,

        @SerializedName("PassportExpiry")
        val passportExpiry: Any?,

        @SerializedName("ProofId")
        val proofId: Any?,

        @SerializedName("SeatNumber")
        val seatNumber: String,

        @SerializedName("Title")
        val title: String,

        @SerializedName("customerPriceBreakUp")
        val customerPriceBreakUp: List<CustomerPriceBreakUpPoko>?,

        @SerializedName("pnr")
        val pnr: String?,
        @SerializedName("QRCodeUrl")
        val qrCodeUrl: String?,
        @SerializedName("QrCodeUrl")
        val busQRCodeURL: String?,
        @SerializedName("TerminalQrCodeUrl")
        val terminalQRCodeURL: String?,

        @SerializedName("connectingServiceQrs")
        val connectingServiceQrList: List<ConnectingServiceQr?>?,

    ) {
        // connectingServiceQrList allows null elements as well as a null list, so callers must
        // skip null entries.
        data class ConnectingServiceQr(
            @SerializedName("QrCodeUrl")
            val qrCodeUrl: String?,
            @SerializedName("TerminalQrCodeUrl")
            val terminalQrCodeUrl: String?,
        )

        // Inside PassengerDetailPoko this nested type shadows the outer CustomerPriceBreakUpPoko,
        // so a passenger's breakup list uses this type.
        data class CustomerPriceBreakUpPoko(
            @SerializedName("componentName")
            val componentName: String,
            @SerializedName("refundableValue")
            val refundableValue: Float,
            @SerializedName("value")
            val value: Float,
        )
    }

    var boardingPoint: SelectedBoardingPointPoko? = null

    // Not part of equals; it stays false until a caller sets it.
    var reschedule: Boolean = false

    // lateinit, and nothing in this class assigns it, so reading it before a caller sets it throws
    // UninitializedPropertyAccessException.
    lateinit var seats: String

    // Same lateinit rule as seats: it must be assigned before any read.
    lateinit var seatsData: List<BoardingPoliciesInfo.SeatDetailsPoko>

    // Same lateinit rule: reading it unassigned throws.
    lateinit var passengerData: List<TravellerDetails>

    // When Gson builds this object without calling a constructor, body initializers like this one
    // do not run, so amount and status can hold null despite their String type.
    var amount: String = ""

    @SerializedName("Notes")
    private val notes: List<String>? = null

    @SerializedName("isReschedulable")
    private val isReschedulable = false

    // Null until a caller assigns it, and never compared in equals.
    var paymentDetails: List<PaymentDetailPoko>? = null

    // Like amount, its "" default applies only when a constructor actually runs.
    var status: String = ""

    // Has no @SerializedName, so Gson would match keys to these exact field names. Every field is
    // a String, including amount and refTime.
    @StabilityInferred(parameters = 8)
    data class PaymentDetailPoko(
        val amount: String,
        val paymentBy: String,
        val paymentOptionImage: String,
        val paymentStatusDescription: String,
        val refNumber: String,
        val refTime: String,
        val title: String
    )

    // text2 defaults to "", so entries built with only three values still carry a non-null second
    // line.
    @StabilityInferred(parameters = 0)
    data class TrackData(
        val key: String,
        val time: String,
        val text: String,
        val text2: String = ""
    )

    // RTODiscountType is an Int code, and returnOfferExpiry is an unparsed string.
    @StabilityInferred(parameters = 0)
    data class ReturnOfferDetailPoko(
        @SerializedName("RTODiscountType") val rTODiscountType: Int,
        @SerializedName("RTOOffer") val rTOOffer: String,
        @SerializedName("returnOfferExpiry") val returnOfferExpiry: String
    )

    // Implements java.io.Serializable, and its fields are all Strings, Ints and Booleans, so it
    // can be written with Java serialization, for example into an Android Bundle. hideActionText
    // is an Int flag defaulting to 0.
    @StabilityInferred(parameters = 8)
    data class VisitorsDataPoko(
        val id: Int,
        val message: String,
        val note: String,
        val name: String,
        val actionText: String? = null,
        val phone: String? = null,
        val isGoogleReviewRequired: Boolean = false,
        val hideActionText: Int = 0,
        val googleReviewMsg: String? = null
    ) : Serializable

    // type carries no annotation, so Gson reads it from the key "type".
    @StabilityInferred(parameters = 0)
    data class SocialDistance(
        @SerializedName("img") val imageUrl: String,
        @SerializedName("desc") val description: String,
        @SerializedName("title") val title: String,
        val type: Int
    )

    // isActive is declared non-null.
    @StabilityInferred(parameters = 0)
    data class PrimoVideo(
        @SerializedName("title") val title: String,
        @SerializedName("imageUrl") val imageUrl: String,
        @SerializedName("actionLink") val actionLink: String,
        @SerializedName("isActive") val isActive: Boolean
    )

    // Its isReschedulable is read from this nested object and is separate from the top-level
    // "isReschedulable" flag.
    @StabilityInferred(parameters = 0)
    data class RescheduleRefundDetails(
        @SerializedName("isReschedulable") val isReschedulable: Boolean,
        @SerializedName("isRefundable") val isRefundable: Boolean
    )

    // Renames "btn" to buttonText and "description" to caption.
    @StabilityInferred(parameters = 0)
    data class SafetyPlusAuditResponse(
        @SerializedName("btn") val buttonText: String,
        @SerializedName("description") val caption: String,
        @SerializedName("image") val imageUrl: String,
        @SerializedName("title") val title: String
    )

    // Policies come as an ordered list, with baseUrl as a separate string.
    @StabilityInferred(parameters = 0)
    data class ServiceNotes(
        @SerializedName("baseUrl") val baseUrl: String,
        @SerializedName("Policies") val policies: List<Policy>
    ) {
        /**
         * Each policy pairs an id and title with its list of item strings.
         */
        @StabilityInferred(parameters = 0)
        data class Policy(
            @SerializedName("Items") val items: List<String>,
            @SerializedName("PolicyID") val policyId: String,
            @SerializedName("PolicyTitle") val policyTitle: String
        )
    }


    // crew holds one entry per crew member, with a single update time in crewTempUpdatedOn.
    data class Temperature(
        @SerializedName("crew") val crew: List<Crew>,
        @SerializedName("crewTempUpdatedOn") val crewTempUpdatedOn: String,
        @SerializedName("pax") val pax: Pax
    ) {
        /**
         * The temperature is a String, so any numeric comparison needs parsing first.
         */
        data class Crew(
            @SerializedName("name") val name: String,
            @SerializedName("temperature") val temperature: String
        )

        /**
         * dT is kept as a raw string.
         */
        data class Pax(
            @SerializedName("boarded") val boarded: Boolean,
            @SerializedName("dT") val dT: String,
            @SerializedName("img") val img: String,
            @SerializedName("title") val title: String
        )
    }

    // Pairs the fare amount as a Float with its currency code; it is separate from the top-level
    // Float totals such as totalAmountPaid.
    data class TicketFarePoko (
        @SerializedName("amount") val amount: Float,
        @SerializedName("currencyType") val currencyType: String,
    )

    // Gson fills tips from a JSON object, keyed by that object's property names.
    data class TravelTipsPoko (
        @SerializedName("tips") val tips: Map<String, String>,
        @SerializedName("tipsImgBaseUrl") val tipsImgBaseUrl: String,
    )

    // Has the same shape as CoverGenius except that its claim link comes from
    // "TPPRefundClaimLink".
    data class TravelProtectionPlan(
        @SerializedName("title") val title: String?,
        @SerializedName("subtitle") val subTitle: String?,
        @SerializedName("TPPRefundClaimLink") val tPPRefundClaimLink: String?,
        @SerializedName("TncLink") val tncLink: String?
    )

    // Both fields default to null through the generated no-argument constructor, so a stop with no
    // "date" key still deserializes.
    data class TripRoute(
        @SerializedName("city") val city: String? = null,
        @SerializedName("date") val date: String? = null,
    )
}
