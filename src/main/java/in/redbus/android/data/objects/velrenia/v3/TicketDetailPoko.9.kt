/*
 * Holds one booked ticket's details read from JSON by Gson through the `@SerializedName` keys,
 * with every constructor field private and given a default. A key absent from the JSON therefore
 * leaves an empty string, zero, false, empty list, fresh nested object or null. Value equality is
 * written by hand: `equals` walks the constructor fields in declared order and then the class's
 * further properties, stopping at the first mismatch. Float amounts are compared through
 * `compareTo`; strings, lists, nested detail objects and untyped `Any?` values rely on their own
 * `equals`.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@Suppress("ConstPropertyName")
@StabilityInferred(parameters = 0)
data class TicketDetailPoko(
    private val isFromLocalDb: Boolean? = null,
    @SerializedName("AdviceTips") private val adviceTips: List<String>? = null,
    @SerializedName("AmountReceived") private val amountReceived: Float = 0f,
    @SerializedName("BOContact") private val boContact: String = "",
    @SerializedName("BPDetails") private val bPDetails: BPDetailsPoko = BPDetailsPoko(),
    @SerializedName("BoardingPoint") private val boardingPoint: String = "",
    @SerializedName("BusType") private val busType: String = "",
    @SerializedName("CancellationPolicy") private val cancellationPolicy: String = "",
    @SerializedName("Country") private val country: String = "",
    @SerializedName("DPDetails") private val dPDetails: DPDetailsPoko = DPDetailsPoko(),
    @SerializedName("DateOfIssue") private val dateOfIssue: String = "",
    @SerializedName("DateOfIssueWithTime") private val dateOfIssueWithTime: String = "",
    @SerializedName("Destination") private val destination: String = "",
    @SerializedName("DestinationId") private val destinationId: String = "",
    @SerializedName("Discount") private val discount: Float = 0f,
    @SerializedName("EmailId") private val emailId: String = "",
    @SerializedName("FareAdjustment") private val fareAdjustment: Float = 0f,
    @SerializedName("FirstBoardingTime") private val firstBoardingTime: String = "",
    @SerializedName("FirstBoardingTimeInMin") private val firstBoardingTimeInMin: Int = 0,
    @SerializedName("IDNumber") private val iDNumber: Any? = null,
    @SerializedName("IDType") private val iDType: Any? = null,
    @SerializedName("InsuranceCharges") private val insuranceCharges: Float = 0f,
    @SerializedName("InventoryType") private val inventoryType: String = "",
    @SerializedName("IsCityExpress") private val isCityExpress: Boolean = false,
    @SerializedName("IsGPSEnabled") private val isGPSEnabled: Boolean = false,
    @SerializedName("IsMTicket") private val isMTicket: Boolean = false,
    @SerializedName("IsMimenabled") private val isMimenabled: Boolean = false,
    @SerializedName("JourneyDate") private val journeyDate: String = "",
    @SerializedName("MobileNo") private val mobileNo: String = "",
    @SerializedName("Name") private val name: String = "",
    @SerializedName("NoofSeats") private val noofSeats: String = "",
    @SerializedName("Notes") private val notes: List<String>? = null,
    @SerializedName("OperatorId") private val operatorId: String = "",
    @SerializedName("OrderId") private val orderId: String = "",
    @SerializedName("PassengerDetails") private val passengerDetails: List<PassengerDetailPoko> = emptyList(),
    @SerializedName("PnrNo") private val pnrNo: String = "",
    @SerializedName("PrimaryBoardingTime") private val primaryBoardingTime: String = "",
    @SerializedName("ReportingTime") private val reportingTime: String = "",
    @SerializedName("RouteId") private val routeId: String = "",
    @SerializedName("SalesChannel") private val salesChannel: String = "",
    @SerializedName("SeatGenderCSV") private val seatGenderCSV: String = "",
    @SerializedName("SeatNos") private val seatNos: String = "",
    @SerializedName("Source") private val source: String = "",
    @SerializedName("SourceId") private val sourceId: String = "",
    @SerializedName("TicketFare") private val ticketFare: TicketFarePoko = TicketFarePoko(),
    @SerializedName("TicketNo") private val ticketNo: String = "",
    @SerializedName("TicketStatus") private val ticketStatus: String = "",
    @SerializedName("TotalAmountPaid") private val totalAmountPaid: Float = 0f,
    @SerializedName("TransactionCharge") private val transactionCharge: Float = 0f,
    @SerializedName("TransactionId") private val transactionId: String = "",
    @SerializedName("TravelDuration") private val travelDuration: String = "",
    @SerializedName("TravelsName") private val travelsName: String = "",
    @SerializedName("VehicleNo") private val vehicleNo: String? = null,
    @SerializedName("Weather") private val weather: List<String>? = null,
    @SerializedName("YBOperatorId") private val yBOperatorId: String? = null,
    @SerializedName("YBServiceId") private val yBServiceId: String? = null,
    @SerializedName("Zcafe") private val zcafe: Any? = null,
    @SerializedName("amenities") private val amenities: List<Int>? = null,
    @SerializedName("bookingCustomerDetails") private val bookingCustomerDetails: BookingCustomerDetailsPoko? = null,
    )
{
    // Returns true only when every listed field matches. The constructor fields come first, then
    // the other properties, and each check returns false as soon as one pair differs. A field left
    // out of this list would not affect equality, so a new property needs its own line here to
    // count.
    override fun equals(other: Any?): Boolean {
        // Identity shortcut: an object compared with itself is equal without walking the whole
        // field list.
        if (this === other) return true

        // `!is` also rejects null. Data classes cannot be open, so this check admits only
        // instances of this exact class, which keeps `a == b` and `b == a` in agreement. The smart
        // cast that follows lets the code read `other`'s private fields directly, since they
        // belong to the same class.
        if (other !is TicketDetailPoko) return false

        // Float fields are compared with compareTo so that NaN values match each other
        if (isFromLocalDb != other.isFromLocalDb) return false
        // Nullable lists compare null with null as equal but null with an empty list as different.
        // A ticket whose JSON has "AdviceTips": [] is therefore not equal to one where the key is
        // missing.
        if (adviceTips != other.adviceTips) return false
        // Besides matching NaN with NaN, `Float.compareTo` treats 0.0f and -0.0f as different.
        // Amounts of 0f and -0f make this return false even though `0f == -0f` is true as plain
        // numbers.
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
        // `firstBoardingTimeInMin` is a primitive Int, so a plain comparison is exact and needs no
        // `compareTo`.
        if (firstBoardingTimeInMin != other.firstBoardingTimeInMin) return false
        // `Any?` fields compare through the runtime object's own `equals`. If Gson filled them
        // with its default untyped handling, a JSON number arrives as a Double and a JSON object
        // as a map, so two tickets match when those parsed values match by content.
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
        // Seat count is kept as text, so "2" and "02" are unequal here even though they name the
        // same number.
        if (noofSeats != other.noofSeats) return false
        if (notes != other.notes) return false
        if (operatorId != other.operatorId) return false
        if (orderId != other.orderId) return false
        // List equality checks size and then each position in order, calling each passenger's own
        // `equals`. The same passengers in a different order make the tickets unequal.
        if (passengerDetails != other.passengerDetails) return false
        if (pnrNo != other.pnrNo) return false
        if (primaryBoardingTime != other.primaryBoardingTime) return false
        if (reportingTime != other.reportingTime) return false
        if (routeId != other.routeId) return false
        if (salesChannel != other.salesChannel) return false
        if (seatGenderCSV != other.seatGenderCSV) return false
        // `seatNos` is one string compared character for character, so "1,2" and "2,1" count as
        // different seat sets.
        if (seatNos != other.seatNos) return false
        if (source != other.source) return false
        if (sourceId != other.sourceId) return false
        if (ticketFare != other.ticketFare) return false
        if (ticketNo != other.ticketNo) return false
        if (ticketStatus != other.ticketStatus) return false
        if (totalAmountPaid.compareTo(other.totalAmountPaid) != 0) return false
        if (transactionCharge.compareTo(other.transactionCharge) != 0) return false
        if (transactionId != other.transactionId) return false
        if (travelDuration != other.travelDuration) return false
        if (travelsName != other.travelsName) return false
        // `vehicleNo` is nullable with a null default, so a ticket without the key differs from
        // one where the key holds an empty string.
        if (vehicleNo != other.vehicleNo) return false
        if (weather != other.weather) return false
        if (yBOperatorId != other.yBOperatorId) return false
        if (yBServiceId != other.yBServiceId) return false
        if (zcafe != other.zcafe) return false
        if (amenities != other.amenities) return false
        if (bookingCustomerDetails != other.bookingCustomerDetails) return false
        // `concession` is compared with `compareTo`, in the same way as the Float amounts above,
        // so only a zero result counts as a match.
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
        // From here on the checks cover further properties of the class using the same rule: `!=`
        // calls `equals` on the left value, and two nulls count as equal.
        if(isAirportTransferRoundTrip != other.isAirportTransferRoundTrip) return false
        if(airportTransferExpiryDate != other.airportTransferExpiryDate) return false
        if(travelTips != other.travelTips) return false
        if (isBookedViaCoupon != other.isBookedViaCoupon) return false
        if (addons != other.addons) return false
        if (addonIds != other.addonIds) return false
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
        // `SLImageURL` is compared under its name as it stands, like the other fields.
        if (SLImageURL != other.SLImageURL) return false
        if (customGeoPointList != other.customGeoPointList) return false
        if (terminalRefNo != other.terminalRefNo) return false
        if (terminalRefInstructionSet != other.terminalRefInstructionSet) return false
        if (itemsRules != other.itemsRules) return false
        if (qrCodeUrl != other.qrCodeUrl) return false
        if (busPassInfo != other.busPassInfo) return false
        if (isBoardingPass != other.isBoardingPass) return false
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
        // Reached only after every comparison above has passed.
        return true
    }

}
