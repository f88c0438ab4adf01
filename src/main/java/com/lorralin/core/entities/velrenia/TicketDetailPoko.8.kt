package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.ReferAndEarnDetails
import com.lorralin.core.entities.common.WhatsAppSendTicketDetails
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.core.entities.srp.search.LayOverData
import com.lorralin.core.entities.streaks.StreakItemResponse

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
    val isGPSEnabled: Boolean,
    @SerializedName("IsQRCodeAvailable")
    val isQRCodeAvailable: Boolean,
    @SerializedName("IsMTicket")
    val isMTicket: Boolean,
    @SerializedName("IsMimenabled")
    val isMimenabled: Boolean,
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
    @SerializedName("concession")
    val concession: Float) {

    // Non-null flags add 1 when set and 0 otherwise.
    override fun hashCode(): Int {
        // Overriding hashCode in a data class stops Kotlin from generating it, but equals is still
        // generated from the primary-constructor properties. Keep the two in mind together when
        // adding or removing fields. isFromLocalDb is nullable and is hashed with Kotlin's
        // Any?.hashCode(), which returns 0 for null.
        var result = isFromLocalDb.hashCode()

        // Each step is result = 31 * result + h(field), a polynomial over the fields in this
        // order. For two fields with hashes 3 and 5, that gives 31 * 3 + 5 = 98. Moving or
        // inserting a line changes every resulting hash but not equality. Int overflow wraps
        // silently and is harmless here.
        result = 31 * result + ticketsInfo.hashCode()
        // List hashes depend on element order and on each element's own hashCode, so the same
        // items in a different order give a different value. A null list contributes 0 through
        // Any?.hashCode().
        result = 31 * result + layoverDataItems.hashCode()
        result = 31 * result + adviceTips.hashCode()
        // Float.hashCode uses the float's bit pattern, so 0.0f and -0.0f hash differently even
        // though they compare equal with ==.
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
        // An Int's hash is the value itself, so it is added directly with no hashCode() call.
        result = 31 * result + firstBoardingTimeInMin
        // iDNumber and iDType are typed Any?, so their contribution depends on whatever runtime
        // type Gson produced for the JSON value. The same JSON always yields the same result.
        result = 31 * result + (iDNumber?.hashCode() ?: 0)
        result = 31 * result + (iDType?.hashCode() ?: 0)
        result = 31 * result + insuranceCharges.hashCode()
        result = 31 * result + inventoryType.hashCode()
        result = 31 * result + (if (isCityExpress) 1 else 0)
        result = 31 * result + (if (isGPSEnabled) 1 else 0)
        result = 31 * result + (if (isQRCodeAvailable) 1 else 0)
        result = 31 * result + (if (isMTicket) 1 else 0)
        result = 31 * result + (if (isMimenabled) 1 else 0)
        result = 31 * result + journeyDate.hashCode()
        result = 31 * result + mobileNo.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + noofSeats.hashCode()
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + operatorId.hashCode()
        result = 31 * result + orderId.hashCode()
        // passengerDetails is non-null, so an empty list is hashed as an empty list (1), not as 0.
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
        result = 31 * result + (amenities?.hashCode() ?: 0)
        result = 31 * result + (bookingCustomerDetails?.hashCode() ?: 0)
        result = 31 * result + concession.hashCode()
        result = 31 * result + (customerPriceBreakUp?.hashCode() ?: 0)
        result = 31 * result + (driverDetails?.hashCode() ?: 0)
        result = 31 * result + droppingPoint.hashCode()
        result = 31 * result + (insuranceProviderName?.hashCode() ?: 0)
        result = 31 * result + (if (isCancellablePostJourney) 1 else 0)
        result = 31 * result + (if (isOTGEnable) 1 else 0)
        // Nullable Boolean flags go through Boolean.hashCode, which gives 1231 for true and 1237
        // for false on the JVM. Null gives 0. This is unlike the non-null flags, which add 1 or 0.
        result = 31 * result + (isPartialCancellationAllowed?.hashCode() ?: 0)
        result = 31 * result + isPhoneBookingSpecial.hashCode()
        result = 31 * result + (if (isReschedulable) 1 else 0)
        result = 31 * result + (if (isRescheduled) 1 else 0)
        result = 31 * result + (if (isShortRouteFlow) 1 else 0)
        result = 31 * result + (reschedulePolicy?.hashCode() ?: 0)
        result = 31 * result + (reschedulingFor?.hashCode() ?: 0)
        result = 31 * result + (seatWisePnr?.hashCode() ?: 0)
        result = 31 * result + (serviceGurantee?.hashCode() ?: 0)
        result = 31 * result + serviceId.hashCode()
        result = 31 * result + (tripId?.hashCode() ?: 0)
        result = 31 * result + uuid.hashCode()
        result = 31 * result + orderUuid.hashCode()
        result = 31 * result + vDepTime.hashCode()
        result = 31 * result + (packageInfo?.hashCode() ?: 0)
        result = 31 * result + (itineraryData?.hashCode() ?: 0)
        result = 31 * result + (gemTips?.hashCode() ?: 0)
        result = 31 * result + (groupChatDetails?.hashCode() ?: 0)
        result = 31 * result + (isAirportTransferRoundTrip?.hashCode() ?: 0)
        result = 31 * result + (airportTransferExpiryDate?.hashCode() ?: 0)
        result = 31 * result + (travelTips?.hashCode() ?: 0)
        result = 31 * result + (isBookedViaCoupon?.hashCode() ?: 0)
        result = 31 * result + (addons?.hashCode() ?: 0)
        result = 31 * result + (addonIds?.hashCode() ?: 0)
        result = 31 * result + (rbProgram?.hashCode() ?: 0)
        result = 31 * result + (if (isReturnOfferApplied) 1 else 0)
        result = 31 * result + (returnOfferDetail?.hashCode() ?: 0)
        result = 31 * result + wakeUpCallStatus.hashCode()
        result = 31 * result + velreNiaItemOrder.hashCode()
        result = 31 * result + (if (isRtc) 1 else 0)
        result = 31 * result + (operatorFeatures?.hashCode() ?: 0)
        result = 31 * result + (socialDistance?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (arrLocTimeZone?.hashCode() ?: 0)
        result = 31 * result + (arrLocalTime?.hashCode() ?: 0)
        result = 31 * result + (gateCloseTime?.hashCode() ?: 0)
        result = 31 * result + (isFerryRT?.hashCode() ?: 0)
        result = 31 * result + (ferryReturnData?.hashCode() ?: 0)
        result = 31 * result + (safetyPlusAudit?.hashCode() ?: 0)
        result = 31 * result + (SLImageURL?.hashCode() ?: 0)
        result = 31 * result + (customGeoPointList?.hashCode() ?: 0)
        result = 31 * result + (terminalRefNo?.hashCode() ?: 0)
        result = 31 * result + (terminalRefInstructionSet?.hashCode() ?: 0)
        result = 31 * result + (itemsRules?.hashCode() ?: 0)
        result = 31 * result + (qrCodeUrl?.hashCode() ?: 0)
        result = 31 * result + (busPassInfo?.hashCode() ?: 0)
        result = 31 * result + (if (isBoardingPass) 1 else 0)
        result = 31 * result + (flexiReschedule?.hashCode() ?: 0)
        result = 31 * result + (gaTag?.hashCode() ?: 0)
        result = 31 * result + (eventTag?.hashCode() ?: 0)
        result = 31 * result + (serviceNotes?.hashCode() ?: 0)
        result = 31 * result + (temperature?.hashCode() ?: 0)
        result = 31 * result + (referAndEarnDetails?.hashCode() ?: 0)
        result = 31 * result + (discountComponent?.hashCode() ?: 0)
        result = 31 * result + (primoVideo?.hashCode() ?: 0)
        result = 31 * result + isRestStop.hashCode()
        result = 31 * result + (rzone?.hashCode() ?: 0)
        result = 31 * result + (travelProtectionPlan?.hashCode() ?: 0)
        result = 31 * result + (tPPCancellationRefTime?.hashCode() ?: 0)
        result = 31 * result + (cancellationInitiatedTime?.hashCode() ?: 0)
        result = 31 * result + (insuranceData?.hashCode() ?: 0)
        result = 31 * result + (whatsAppSendTicketDetails?.hashCode() ?: 0)
        result = 31 * result + (returnTripCardDetails?.hashCode() ?: 0)
        result = 31 * result + (crossSellBusPassDetails?.hashCode() ?: 0)
        result = 31 * result + (garveVoContextIdList?.hashCode() ?: 0)
        result = 31 * result + (cancellationType?.hashCode() ?: 0)
        result = 31 * result + (reportIssue?.hashCode() ?: 0)
        result = 31 * result + (coverGeniusPlan?.hashCode() ?: 0)
        result = 31 * result + (cGCancellationRefTime?.hashCode() ?: 0)
        result = 31 * result + (cancelRefTime?.hashCode() ?: 0)
        result = 31 * result + (partnerOfferDetails?.hashCode() ?: 0)
        result = 31 * result + (snackBarContextId?.hashCode() ?: 0)
        result = 31 * result + isInsuranceOpted.hashCode()
        result = 31 * result + (rescheduleRefundDetails?.hashCode() ?: 0)
        result = 31 * result + (currentRescheduleCharge?.hashCode() ?: 0)
        result = 31 * result + dpCountry.hashCode()
        result = 31 * result + arrCountry.hashCode()
        result = 31 * result + (layOverData?.hashCode() ?: 0)
        result = 31 * result + (if (isStageCarrier) 1 else 0)
        result = 31 * result + (streakData?.hashCode() ?: 0)
        result = 31 * result + isBestPrice.hashCode()
        result = 31 * result + (boardingPassDetails?.hashCode() ?: 0)
        result = 31 * result + (boardingPassStatus?.hashCode() ?: 0)
        result = 31 * result + (terminalTicketNumber?.hashCode() ?: 0)
        result = 31 * result + (if (isShortRoute) 1 else 0)
        result = 31 * result + (mealInfo?.hashCode() ?: 0)
        result = 31 * result + sourceCityName.hashCode()
        result = 31 * result + destinationCityName.hashCode()
        result = 31 * result + tcpPromotionalText.hashCode()
        result = 31 * result + (approvalNumber?.hashCode() ?: 0)
        return result
    }
}
