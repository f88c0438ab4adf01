package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class TicketDetailPoko(
    val isFromLocalDb: Boolean? = null,
    @SerializedName("ticketsInfo")
    val ticketsInfo: List<TicketsInfo>? = null,
    @SerializedName("layoverDataItems")
    val layoverDataItems: List<LayoverDataItem>? = null,
    @SerializedName("AdviceTips")
    val adviceTips: List<String>? = null,
    @SerializedName("AmountReceived")
    val amountReceived: Float = 0f,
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
    val dPDetails: BPDetailsPoko = BPDetailsPoko(),
    @SerializedName("DateOfIssue")
    val dateOfIssue: String = "",
    @SerializedName("DateOfIssueWithTime")
    val dateOfIssueWithTime: String = "",
    @SerializedName("Destination")
    val destination: String = "",
    @SerializedName("DestinationId")
    val destinationId: String = "",
    @SerializedName("Discount")
    val discount: Float = 0F,
    @SerializedName("EmailId")
    val emailId: String = "",
    @SerializedName("FareAdjustment")
    val fareAdjustment: Float = 0F,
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
    val isQRCodeAvailable:Boolean = false,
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
    val totalAmountPaid: Float = 0f,
    @SerializedName("TransactionCharge")
    val transactionCharge: Float = 0f,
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
    @SerializedName("concession")
    val concession: Float = 0f,
) {
    // Android lint's NewApi check is turned off for this method only. Calling hashCode() on a
    // Float or Boolean can compile to the static Java 8 helpers, which lint reports on API levels
    // below 24.
    @Suppress("NewApi")
    override fun hashCode(): Int {
        // Nullable fields add 0 when null. That matches the hash of a present value whose own hash
        // is 0, which is allowed because equal hashes do not imply equal objects.
        var result = isFromLocalDb?.hashCode() ?: 0
        result = 31 * result + (ticketsInfo?.hashCode() ?: 0)
        result = 31 * result + (layoverDataItems?.hashCode() ?: 0)
        result = 31 * result + (adviceTips?.hashCode() ?: 0)
        // Float hashing is based on the bit pattern, so 0f and -0f hash differently. The generated
        // equals also compares Floats by their bits, so the two stay consistent. The other Float
        // amounts below follow the same rule.
        result = 31 * result + amountReceived.hashCode()
        result = 31 * result + boContact.hashCode()
        result = 31 * result + bPDetails.hashCode()
        result = 31 * result + boardingPoint.hashCode()
        result = 31 * result + busType.hashCode()
        result = 31 * result + cancellationPolicy.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + dPDetails.hashCode()
        result = 31 * result + dateOfIssue.hashCode()
        result = 31 * result + dateOfIssueWithTime.hashCode()
        result = 31 * result + destination.hashCode()
        result = 31 * result + destinationId.hashCode()
        result = 31 * result + discount.hashCode()
        result = 31 * result + emailId.hashCode()
        result = 31 * result + fareAdjustment.hashCode()
        result = 31 * result + firstBoardingTime.hashCode()
        // An Int is its own hash, so the minute count is added directly, with no hashCode call.
        result = 31 * result + firstBoardingTimeInMin
        // With a declared type of Any, Gson picks the runtime type from the JSON. A number becomes
        // a Double and text becomes a String, so the hash follows that type's own hashCode. A null
        // value adds 0.
        result = 31 * result + (iDNumber?.hashCode() ?: 0)
        result = 31 * result + (iDType?.hashCode() ?: 0)
        result = 31 * result + insuranceCharges.hashCode()
        result = 31 * result + inventoryType.hashCode()
        result = 31 * result + isCityExpress.hashCode()
        result = 31 * result + isGPSEnabled.hashCode()
        result = 31 * result + isQRCodeAvailable.hashCode()
        result = 31 * result + isMTicket.hashCode()
        result = 31 * result + isMimenabled.hashCode()
        result = 31 * result + journeyDate.hashCode()
        result = 31 * result + mobileNo.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + noofSeats.hashCode()
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + operatorId.hashCode()
        result = 31 * result + orderId.hashCode()
        // List hashes depend on element order. The same passengers in a different order give a
        // different hash, and the generated equals treats them as different too. The same applies
        // to the other list fields.
        result = 31 * result + passengerDetails.hashCode()
        result = 31 * result + pnrNo.hashCode()
        result = 31 * result + primaryBoardingTime.hashCode()
        result = 31 * result + reportingTime.hashCode()
        result = 31 * result + routeId.hashCode()
        result = 31 * result + salesChannel.hashCode()
        result = 31 * result + seatGenderCSV.hashCode()
        result = 31 * result + seatNos.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + sourceId.hashCode()
        result = 31 * result + ticketFare.hashCode()
        result = 31 * result + ticketNo.hashCode()
        result = 31 * result + ticketStatus.hashCode()
        result = 31 * result + totalAmountPaid.hashCode()
        result = 31 * result + transactionCharge.hashCode()
        result = 31 * result + transactionId.hashCode()
        result = 31 * result + travelDuration.hashCode()
        result = 31 * result + travelsName.hashCode()
        result = 31 * result + (vehicleNo?.hashCode() ?: 0)
        result = 31 * result + (weather?.hashCode() ?: 0)
        result = 31 * result + (yBOperatorId?.hashCode() ?: 0)
        result = 31 * result + (yBServiceId?.hashCode() ?: 0)
        result = 31 * result + (zcafe?.hashCode() ?: 0)
        result = 31 * result + amenities.hashCode()
        result = 31 * result + bookingCustomerDetails.hashCode()
        result = 31 * result + concession.hashCode()
        result = 31 * result + customerPriceBreakUp.hashCode()
        result = 31 * result + driverDetails.hashCode()
        result = 31 * result + droppingPoint.hashCode()
        result = 31 * result + insuranceProviderName.hashCode()
        result = 31 * result + isCancellablePostJourney.hashCode()
        result = 31 * result + isOTGEnable.hashCode()
        result = 31 * result + isPartialCancellationAllowed.hashCode()
        result = 31 * result + isPhoneBookingSpecial.hashCode()
        result = 31 * result + isReschedulable.hashCode()
        result = 31 * result + isRescheduled.hashCode()
        result = 31 * result + (isShortRouteFlow?.hashCode() ?: 0)
        result = 31 * result + reschedulePolicy.hashCode()
        result = 31 * result + reschedulingFor.hashCode()
        result = 31 * result + seatWisePnr.hashCode()
        result = 31 * result + (serviceGurantee?.hashCode() ?: 0)
        result = 31 * result + serviceId.hashCode()
        result = 31 * result + tripId.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + orderUuid.hashCode()
        result = 31 * result + vDepTime.hashCode()
        result = 31 * result + packageInfo.hashCode()
        result = 31 * result + itineraryData.hashCode()
        result = 31 * result + gemTips.hashCode()
        result = 31 * result + groupChatDetails.hashCode()
        result = 31 * result + isAirportTransferRoundTrip.hashCode()
        result = 31 * result + airportTransferExpiryDate.hashCode()
        result = 31 * result + travelTips.hashCode()
        result = 31 * result + isBookedViaCoupon.hashCode()
        result = 31 * result + addons.hashCode()
        result = 31 * result + addonIds.hashCode()
        result = 31 * result + rbProgram.hashCode()
        result = 31 * result + isReturnOfferApplied.hashCode()
        result = 31 * result + returnOfferDetail.hashCode()
        result = 31 * result + wakeUpCallStatus.hashCode()
        result = 31 * result + velreNiaItemOrder.hashCode()
        result = 31 * result + isRtc.hashCode()
        result = 31 * result + operatorFeatures.hashCode()
        result = 31 * result + socialDistance.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + arrLocTimeZone.hashCode()
        result = 31 * result + arrLocalTime.hashCode()
        result = 31 * result + gateCloseTime.hashCode()
        result = 31 * result + isFerryRT.hashCode()
        result = 31 * result + ferryReturnData.hashCode()
        result = 31 * result + safetyPlusAudit.hashCode()
        result = 31 * result + SLImageURL.hashCode()
        result = 31 * result + customGeoPointList.hashCode()
        result = 31 * result + terminalRefNo.hashCode()
        result = 31 * result + terminalRefInstructionSet.hashCode()
        result = 31 * result + itemsRules.hashCode()
        result = 31 * result + qrCodeUrl.hashCode()
        result = 31 * result + busPassInfo.hashCode()
        result = 31 * result + isBoardingPass.hashCode()
        result = 31 * result + flexiReschedule.hashCode()
        result = 31 * result + gaTag.hashCode()
        result = 31 * result + eventTag.hashCode()
        result = 31 * result + serviceNotes.hashCode()
        result = 31 * result + temperature.hashCode()
        result = 31 * result + referAndEarnDetails.hashCode()
        result = 31 * result + discountComponent.hashCode()
        result = 31 * result + primoVideo.hashCode()
        result = 31 * result + (isRestStop?.hashCode() ?: 0)
        result = 31 * result + rzone.hashCode()
        result = 31 * result + travelProtectionPlan.hashCode()
        result = 31 * result + tPPCancellationRefTime.hashCode()
        result = 31 * result + cancellationInitiatedTime.hashCode()
        result = 31 * result + insuranceData.hashCode()
        result = 31 * result + whatsAppSendTicketDetails.hashCode()
        result = 31 * result + returnTripCardDetails.hashCode()
        result = 31 * result + crossSellBusPassDetails.hashCode()
        result = 31 * result + garveVoContextIdList.hashCode()
        result = 31 * result + cancellationType.hashCode()
        result = 31 * result + reportIssue.hashCode()
        result = 31 * result + coverGeniusPlan.hashCode()
        result = 31 * result + cGCancellationRefTime.hashCode()
        result = 31 * result + cancelRefTime.hashCode()
        result = 31 * result + partnerOfferDetails.hashCode()
        result = 31 * result + snackBarContextId.hashCode()
        result = 31 * result + isInsuranceOpted.hashCode()
        result = 31 * result + rescheduleRefundDetails.hashCode()
        result = 31 * result + currentRescheduleCharge.hashCode()
        result = 31 * result + dpCountry.hashCode()
        result = 31 * result + arrCountry.hashCode()
        result = 31 * result + layOverData.hashCode()
        result = 31 * result + isStageCarrier.hashCode()
        result = 31 * result + streakData.hashCode()
        result = 31 * result + isBestPrice.hashCode()
        result = 31 * result + boardingPassDetails.hashCode()
        result = 31 * result + boardingPassStatus.hashCode()
        result = 31 * result + terminalTicketNumber.hashCode()
        result = 31 * result + (isShortRoute?.hashCode() ?: 0)
        result = 31 * result + mealInfo.hashCode()
        result = 31 * result + sourceCityName.hashCode()
        result = 31 * result + (destinationCityName?.hashCode() ?: 0)
        result = 31 * result + tcpPromotionalText.hashCode()
        result = 31 * result + approvalNumber.hashCode()
        // The result may be negative or zero. Callers such as hash-based collections must not
        // treat any particular value as "unset".
        return result
    }

}
