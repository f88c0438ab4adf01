package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

class TicketDetailPoko(

    val isFromLocalDb: Boolean?,
    @SerializedName("ticketsInfo")
    private val ticketsInfo: List<TicketsInfo>?,
    @SerializedName("layoverDataItems")
    private val layoverDataItems: List<LayoverDataItem>?,
    @SerializedName("AdviceTips")
    private val adviceTips: List<String>?,
    @SerializedName("AmountReceived")
    private val amountReceived: Float,
    @SerializedName("BOContact")
    private val boContact: String,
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
    val isCityExpress: Boolean,
    @SerializedName("IsGPSEnabled")
    val isGPSEnabled: Boolean,
    @SerializedName("IsQRCodeAvailable")
    val isQRCodeAvailable: Boolean,
    @SerializedName("IsMTicket")
    val isMTicket: Boolean,
    @SerializedName("IsMimenabled")
    val isMimenabled: Boolean,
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
    @SerializedName("PnrNo")
    private val pnrNo: String,
    @SerializedName("isCancellablePostJourney")
    val isCancellablePostJourney: Boolean,
    @SerializedName("isOTGEnable")
    val isOTGEnable: Boolean,
    @SerializedName("isPartialCancellationAllowed")
    val isPartialCancellationAllowed: Boolean?,
    @SerializedName("isPhoneBookingSpecial")
    val isPhoneBookingSpecial: String,
    @SerializedName("isReschedulable")
    val isReschedulable: Boolean,
    @SerializedName("isRescheduled")
    val isRescheduled: Boolean,
    @SerializedName("isShortRouteFlow")
    val isShortRouteFlow: Boolean,
    @SerializedName("IsMetroRoundTrip")
    val isAirportTransferRoundTrip: String?,
    @SerializedName("IsBookedViaCoupon")
    val isBookedViaCoupon: Boolean?,
    @SerializedName("isReturnOfferApplied")
    val isReturnOfferApplied: Boolean,
    @SerializedName("isRTC")
    val isRtc: Boolean,
    @SerializedName("IsFerryRT")
    val isFerryRT: Boolean?,
    @SerializedName("isBoardingPass")
    val isBoardingPass: Boolean,

    @SerializedName("flexiReschedule")
    var flexiReschedule: FlexiReschedule?,

    @SerializedName("isRestStop")
    val isRestStop: Int,
    @SerializedName("isInsuranceOpted")
    val isInsuranceOpted: Boolean?,
    @SerializedName("isStageCarriage")
    val isStageCarrier: Boolean,
    @SerializedName("isBPGOffer")
    val isBestPrice: Boolean?,
    @SerializedName("isShortRoute")
    val isShortRoute: Boolean

) {
    // This override is needed because a plain class would otherwise print only its class name and
    // hash. The output writes contact and identity fields such as emailId, mobileNo, name,
    // iDNumber and pnrNo verbatim, so anything that logs or displays this string carries them too.
    override fun toString(): String {
        // Each piece ends with "," and the next one starts with a space, which produces the ", "
        // separator. When adding a field, keep that pattern and leave no comma before the closing
        // ")". A null value prints as "null" and a list prints in brackets. Nested objects print
        // through their own toString. For example, a locally loaded ticket with no ticketsInfo
        // starts "TicketDetailPoko(isFromLocalDb=true, ticketsInfo=null, ...". The fields appear
        // in this written order, not in constructor order, and some names here are not among the
        // constructor parameters.
        return "TicketDetailPoko(" +
                "isFromLocalDb=$isFromLocalDb," +
                " ticketsInfo=$ticketsInfo," +
                " layoverDataItems=$layoverDataItems," +
                " adviceTips=$adviceTips," +
                " amountReceived=$amountReceived," +
                " boContact=$boContact," +
                " bPDetails=$bPDetails," +
                " boardingPoint=$boardingPoint," +
                " busType=$busType, cancellationPolicy=$cancellationPolicy," +
                " country=$country," +
                " dPDetails=$dPDetails," +
                " dateOfIssue=$dateOfIssue," +
                " dateOfIssueWithTime=$dateOfIssueWithTime," +
                " destination=$destination," +
                " destinationId=$destinationId," +
                " discount=$discount," +
                " emailId=$emailId," +
                " fareAdjustment=$fareAdjustment," +
                " firstBoardingTime=$firstBoardingTime," +
                " firstBoardingTimeInMin=$firstBoardingTimeInMin," +
                " iDNumber=$iDNumber," +
                " iDType=$iDType," +
                " insuranceCharges=$insuranceCharges," +
                " inventoryType=$inventoryType," +
                " isCityExpress=$isCityExpress," +
                " isGPSEnabled=$isGPSEnabled," +
                " isQRCodeAvailable=$isQRCodeAvailable," +
                " isMTicket=$isMTicket," +
                " isMimenabled=$isMimenabled," +
                " journeyDate=$journeyDate," +
                " mobileNo=$mobileNo," +
                " name=$name," +
                " noofSeats=$noofSeats," +
                " notes=$notes," +
                " operatorId=$operatorId," +
                " orderId=$orderId," +
                " passengerDetails=$passengerDetails," +
                " pnrNo=$pnrNo," +
                " primaryBoardingTime=$primaryBoardingTime," +
                " reportingTime=$reportingTime," +
                " routeId=$routeId," +
                " salesChannel=$salesChannel," +
                " seatGenderCSV=$seatGenderCSV," +
                " seatNos=$seatNos," +
                " source=$source," +
                " sourceId=$sourceId," +
                " ticketFare=$ticketFare," +
                " ticketNo=$ticketNo," +
                " ticketStatus=$ticketStatus," +
                " totalAmountPaid=$totalAmountPaid," +
                " transactionCharge=$transactionCharge," +
                " transactionId=$transactionId," +
                " travelDuration=$travelDuration," +
                " travelsName=$travelsName," +
                " vehicleNo=$vehicleNo," +
                " weather=$weather," +
                " yBOperatorId=$yBOperatorId," +
                " yBServiceId=$yBServiceId," +
                " zcafe=$zcafe," +
                " amenities=$amenities," +
                " bookingCustomerDetails=$bookingCustomerDetails," +
                " concession=$concession," +
                " customerPriceBreakUp=$customerPriceBreakUp," +
                " driverDetails=$driverDetails," +
                " droppingPoint=$droppingPoint," +
                " insuranceProviderName=$insuranceProviderName," +
                " isCancellablePostJourney=$isCancellablePostJourney," +
                " isOTGEnable=$isOTGEnable," +
                " isPartialCancellationAllowed=$isPartialCancellationAllowed," +
                " isPhoneBookingSpecial=$isPhoneBookingSpecial," +
                " isReschedulable=$isReschedulable," +
                " isRescheduled=$isRescheduled, isShortRouteFlow=$isShortRouteFlow," +
                " reschedulePolicy=$reschedulePolicy," +
                " reschedulingFor=$reschedulingFor," +
                " seatWisePnr=$seatWisePnr," +
                " serviceGurantee=$serviceGurantee," +
                " serviceId=$serviceId," +
                " tripId=$tripId," +
                " uuid=$uuid," +
                " orderUuid=$orderUuid," +
                " vDepTime=$vDepTime," +
                " packageInfo=$packageInfo," +
                " itineraryData=$itineraryData," +
                " gemTips=$gemTips," +
                " groupChatDetails=$groupChatDetails," +
                " isAirportTransferRoundTrip=$isAirportTransferRoundTrip," +
                " airportTransferExpiryDate=$airportTransferExpiryDate," +
                " travelTips=$travelTips," +
                " isBookedViaCoupon=$isBookedViaCoupon," +
                " addons=$addons," +
                " addonIds=$addonIds," +
                " rbProgram=$rbProgram," +
                " isReturnOfferApplied=$isReturnOfferApplied," +
                " returnOfferDetail=$returnOfferDetail," +
                " wakeUpCallStatus=$wakeUpCallStatus," +
                " velreNiaItemOrder=$velreNiaItemOrder," +
                " isRtc=$isRtc," +
                " operatorFeatures=$operatorFeatures," +
                " socialDistance=$socialDistance," +
                " message=$message," +
                " arrLocTimeZone=$arrLocTimeZone," +
                " arrLocalTime=$arrLocalTime," +
                " gateCloseTime=$gateCloseTime, isFerryRT=$isFerryRT," +
                " ferryReturnData=$ferryReturnData," +
                " safetyPlusAudit=$safetyPlusAudit," +
                " SLImageURL=$SLImageURL," +
                " customGeoPointList=$customGeoPointList," +
                " terminalRefNo=$terminalRefNo," +
                " terminalRefInstructionSet=$terminalRefInstructionSet," +
                " itemsRules=$itemsRules," +
                " qrCodeUrl=$qrCodeUrl," +
                " busPassInfo=$busPassInfo," +
                " isBoardingPass=$isBoardingPass," +
                " flexiReschedule=$flexiReschedule," +
                " gaTag=$gaTag," +
                " eventTag=$eventTag," +
                " serviceNotes=$serviceNotes," +
                " temperature=$temperature," +
                " referAndEarnDetails=$referAndEarnDetails," +
                " discountComponent=$discountComponent," +
                " primoVideo=$primoVideo," +
                " isRestStop=$isRestStop," +
                " rzone=$rzone," +
                " travelProtectionPlan=$travelProtectionPlan," +
                " tPPCancellationRefTime=$tPPCancellationRefTime," +
                " cancellationInitiatedTime=$cancellationInitiatedTime," +
                " insuranceData=$insuranceData," +
                " whatsAppSendTicketDetails=$whatsAppSendTicketDetails," +
                " returnTripCardDetails=$returnTripCardDetails," +
                " crossSellBusPassDetails=$crossSellBusPassDetails," +
                " garveVoContextIdList=$garveVoContextIdList," +
                " cancellationType=$cancellationType," +
                " reportIssue=$reportIssue," +
                " coverGeniusPlan=$coverGeniusPlan," +
                " cGCancellationRefTime=$cGCancellationRefTime," +
                " cancelRefTime=$cancelRefTime," +
                " partnerOfferDetails=$partnerOfferDetails," +
                " snackBarContextId=$snackBarContextId," +
                " isInsuranceOpted=$isInsuranceOpted," +
                " rescheduleRefundDetails=$rescheduleRefundDetails," +
                " currentRescheduleCharge=$currentRescheduleCharge," +
                " dpCountry=$dpCountry," +
                " arrCountry=$arrCountry," +
                " layOverData=$layOverData," +
                " isStageCarrier=$isStageCarrier," +
                " streakData=$streakData," +
                " isBestPrice=$isBestPrice," +
                " boardingPassDetails=$boardingPassDetails," +
                " boardingPassStatus=$boardingPassStatus," +
                " terminalTicketNumber=$terminalTicketNumber," +
                " isShortRoute=$isShortRoute," +
                " mealInfo=$mealInfo," +
                " sourceCityName=$sourceCityName," +
                " destinationCityName=$destinationCityName," +
                " tcpPromotionalText=$tcpPromotionalText," +
                " approvalNumber=$approvalNumber" +
                ")"
    }
}
