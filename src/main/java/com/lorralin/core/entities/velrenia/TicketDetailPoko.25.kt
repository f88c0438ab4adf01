package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class TicketDetailPoko(@SerializedName("AdviceTips") private val adviceTips: List<String>? = null,
                            @SerializedName("AmountReceived") private val amountReceived: Float = 0f,
                            @SerializedName("BPDetails") private val bPDetails: BPDetailsPoko,
                            @SerializedName("BoardingPoint") private val boardingPoint: String = "",
                            @SerializedName("BusType") private val busType: String = "",
                            @SerializedName("CancellationPolicy") private val cancellationPolicy: String = "",
                            @SerializedName("Country") private val country: String = "",
                            @SerializedName("DPDetails") private val dPDetails: BPDetailsPoko,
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
                            @SerializedName("TicketFare") private val ticketFare: TicketFarePoko,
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
                            @SerializedName("concession") private val concession: Float = 0f,
                            @SerializedName("driverDetails") private val driverDetails: DriverCard? = null) {

    // Nested rather than inner, so instances hold no reference to an enclosing TicketDetailPoko.
    class TicketsInfo {
        // Fractional fields are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0
        override fun equals(other: Any?): Boolean {
            // The identity case returns before any field is read.
            if (this === other) return true
            // TicketsInfo is not open, so this type check admits only TicketsInfo itself and
            // equals stays symmetric.
            if (other !is TicketsInfo) return false
            // The != operator is a null-safe equals, so two nulls match and lists match element by
            // element in order. Fields are checked one by one and the first difference returns
            // false. The order changes only how soon a mismatch is found, never the result.
            if (addonIds != other.addonIds) return false
            if (addons != other.addons) return false
            if (adviceTips != other.adviceTips) return false
            if (amenities != other.amenities) return false
            if (amountReceived.compareTo(other.amountReceived) != 0) return false
            if (appLink != other.appLink) return false
            if (appRating.compareTo(other.appRating) != 0) return false
            if (arrCountry != other.arrCountry) return false
            if (arrLocTimeZone != other.arrLocTimeZone) return false
            if (arrLocalTime != other.arrLocalTime) return false
            if (bOContact != other.bOContact) return false
            if (bPDetails != other.bPDetails) return false
            if (bPassFare.compareTo(other.bPassFare) != 0) return false
            if (boardingPassDetails != other.boardingPassDetails) return false
            if (boardingPassStatus != other.boardingPassStatus) return false
            if (boardingPoint != other.boardingPoint) return false
            if (bookingCustomerDetails != other.bookingCustomerDetails) return false
            if (velreNiaCards != other.velreNiaCards) return false
            if (busPassInfo != other.busPassInfo) return false
            if (busType != other.busType) return false
            if (cGCancellationRefTime != other.cGCancellationRefTime) return false
            if (cancelRefTime != other.cancelRefTime) return false
            if (cancellationInitiatedTime != other.cancellationInitiatedTime) return false
            if (cancellationPolicy != other.cancellationPolicy) return false
            if (cancellationType != other.cancellationType) return false
            if (concession.compareTo(other.concession) != 0) return false
            if (confirmationTime != other.confirmationTime) return false
            if (contextId != other.contextId) return false
            if (country != other.country) return false
            if (crossSellBusPassDetails != other.crossSellBusPassDetails) return false
            if (currentRescheduleCharge != other.currentRescheduleCharge) return false
            if (customerPriceBreakUp != other.customerPriceBreakUp) return false
            if (dContent != other.dContent) return false
            if (dPDetails != other.dPDetails) return false
            if (dateOfIssue != other.dateOfIssue) return false
            if (dateOfIssueWithTime != other.dateOfIssueWithTime) return false
            if (destination != other.destination) return false
            if (destinationCityName != other.destinationCityName) return false
            if (destinationId != other.destinationId) return false
            if (discount.compareTo(other.discount) != 0) return false
            if (discountComponents != other.discountComponents) return false
            if (doiepoch != other.doiepoch) return false
            if (dpCountry != other.dpCountry) return false
            if (driverDetails != other.driverDetails) return false
            if (droppingPoint != other.droppingPoint) return false
            if (emailId != other.emailId) return false
            if (fareAdjustment.compareTo(other.fareAdjustment) != 0) return false
            if (ferryReturnData != other.ferryReturnData) return false
            if (firstBoardingTime != other.firstBoardingTime) return false
            // This field uses plain != rather than compareTo, unlike the fractional amounts above.
            if (firstBoardingTimeInMin != other.firstBoardingTimeInMin) return false
            if (flexiReschedule != other.flexiReschedule) return false
            if (flx != other.flx) return false
            if (gateCloseTime != other.gateCloseTime) return false
            if (geoFenceDetails != other.geoFenceDetails) return false
            if (groupChatdetails != other.groupChatdetails) return false
            if (hft != other.hft) return false
            // Like the Any? fields of the outer class, these rely on the runtime equals of
            // whatever value they hold.
            if (iDNumber != other.iDNumber) return false
            if (iDType != other.iDType) return false
            if (insurance != other.insurance) return false
            if (insuranceCharges.compareTo(other.insuranceCharges) != 0) return false
            if (insuranceProviderName != other.insuranceProviderName) return false
            if (inventoryType != other.inventoryType) return false
            if (ipriceBooking != other.ipriceBooking) return false
            if (isBPGOffer != other.isBPGOffer) return false
            if (isBoardingPass != other.isBoardingPass) return false
            if (isBookedViaCoupon != other.isBookedViaCoupon) return false
            if (isCancellablePostJourney != other.isCancellablePostJourney) return false
            if (isCityExpress != other.isCityExpress) return false
            if (isFerryRT != other.isFerryRT) return false
            if (isGPSEnabled != other.isGPSEnabled) return false
            if (isInsuranceOpted != other.isInsuranceOpted) return false
            if (isLMB != other.isLMB) return false
            if (isMTicket != other.isMTicket) return false
            if (isMetroRoundTrip != other.isMetroRoundTrip) return false
            if (isMimenabled != other.isMimenabled) return false
            if (isOTGEnable != other.isOTGEnable) return false
            if (isPartialCancellationAllowed != other.isPartialCancellationAllowed) return false
            if (isPhoneBookingSpecial != other.isPhoneBookingSpecial) return false
            if (isRTC != other.isRTC) return false
            if (isRebooked != other.isRebooked) return false
            if (isReschedulable != other.isReschedulable) return false
            if (isRescheduled != other.isRescheduled) return false
            if (isRestStop != other.isRestStop) return false
            if (isReturnOfferApplied != other.isReturnOfferApplied) return false
            if (isShortRoute != other.isShortRoute) return false
            if (isShortRouteFlow != other.isShortRouteFlow) return false
            if (isStageCarriage != other.isStageCarriage) return false
            if (itineraryData != other.itineraryData) return false
            if (journeyDate != other.journeyDate) return false
            if (layoverData != other.layoverData) return false
            if (mealInfo != other.mealInfo) return false
            if (metroExpiryDate != other.metroExpiryDate) return false
            if (mobileNo != other.mobileNo) return false
            if (name != other.name) return false
            if (navigateBPDetails != other.navigateBPDetails) return false
            if (noofSeats != other.noofSeats) return false
            if (notes != other.notes) return false
            if (offerSplit != other.offerSplit) return false
            if (operatorId != other.operatorId) return false
            if (operatorName != other.operatorName) return false
            if (orderId != other.orderId) return false
            if (orderUuid != other.orderUuid) return false
            if (packageInfo != other.packageInfo) return false
            if (partnerOffers != other.partnerOffers) return false
            if (passengerDetails != other.passengerDetails) return false
            if (perzGender != other.perzGender) return false
            if (playStoreRating.compareTo(other.playStoreRating) != 0) return false
            if (pnrNo != other.pnrNo) return false
            if (primaryBoardingTime != other.primaryBoardingTime) return false
            if (primoVideo != other.primoVideo) return false
            if (qRCodeUrl != other.qRCodeUrl) return false
            if (rebookRefund.compareTo(other.rebookRefund) != 0) return false
            if (refundDetails != other.refundDetails) return false
            if (reportIssue != other.reportIssue) return false
            if (reportingTime != other.reportingTime) return false
            if (reschedulePolicy != other.reschedulePolicy) return false
            if (rescheduleRefundDetails != other.rescheduleRefundDetails) return false
            if (reschedulingFor != other.reschedulingFor) return false
            if (returnOfferDetails != other.returnOfferDetails) return false
            if (returnTripCardDetails != other.returnTripCardDetails) return false
            if (rneDetails != other.rneDetails) return false
            if (routeId != other.routeId) return false
            if (rzone != other.rzone) return false
            if (sLImageURL != other.sLImageURL) return false
            if (safetyAudit != other.safetyAudit) return false
            if (salesChannel != other.salesChannel) return false
            if (scratchCardData != other.scratchCardData) return false
            if (seatGenderCSV != other.seatGenderCSV) return false
            if (seatNos != other.seatNos) return false
            if (seatWisePnr != other.seatWisePnr) return false
            if (serviceGurantee != other.serviceGurantee) return false
            if (serviceId != other.serviceId) return false
            if (serviceNotes != other.serviceNotes) return false
            if (showTTDCard != other.showTTDCard) return false
            if (skywayAddon != other.skywayAddon) return false
            if (socialDist != other.socialDist) return false
            if (source != other.source) return false
            if (sourceCityName != other.sourceCityName) return false
            if (sourceId != other.sourceId) return false
            if (streak != other.streak) return false
            if (svcNotes != other.svcNotes) return false
            if (tPPCancellationRefTime != other.tPPCancellationRefTime) return false
            if (temperature != other.temperature) return false
            if (terminalRefInstructionSet != other.terminalRefInstructionSet) return false
            if (terminalRefNo != other.terminalRefNo) return false
            if (terminalTicketNumber != other.terminalTicketNumber) return false
            if (ticketFare != other.ticketFare) return false
            if (ticketNo != other.ticketNo) return false
            if (ticketStatus != other.ticketStatus) return false
            if (totalAmountPaid.compareTo(other.totalAmountPaid) != 0) return false
            if (transactionCharge.compareTo(other.transactionCharge) != 0) return false
            if (transactionId != other.transactionId) return false
            if (transportMode != other.transportMode) return false
            if (travelDuration != other.travelDuration) return false
            if (travelTips != other.travelTips) return false
            if (travelsName != other.travelsName) return false
            if (tripId != other.tripId) return false
            if (uuid != other.uuid) return false
            if (vDepTime != other.vDepTime) return false
            if (vehicleNo != other.vehicleNo) return false
            if (viewDetails != other.viewDetails) return false
            if (wakeUpCall != other.wakeUpCall) return false
            if (weather != other.weather) return false
            if (whatsAppSendTicketDetails != other.whatsAppSendTicketDetails) return false
            if (yBOperatorId != other.yBOperatorId) return false
            if (yBServiceId != other.yBServiceId) return false
            if (zcafe != other.zcafe) return false
            // Reached only when every listed field matched. A field left out of this list would
            // not affect equality.
            return true
        }
    }
}
