package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class TicketDetailPoko(
    @SerializedName("AdviceTips") private val adviceTips: List<String>?,
    @SerializedName("AmountReceived") private val amountReceived: Float,
    @SerializedName("BPDetails") private val bPDetails: BPDetailsPoko,
    @SerializedName("BoardingPoint") private val boardingPoint: String,
    @SerializedName("BusType") private val busType: String,
    @SerializedName("CancellationPolicy") private val cancellationPolicy: String,
    @SerializedName("Country") private val country: String,
    @SerializedName("DPDetails") private val dPDetails: BPDetailsPoko,
    @SerializedName("DateOfIssue") private val dateOfIssue: String,
    @SerializedName("DateOfIssueWithTime") private val dateOfIssueWithTime: String,
    @SerializedName("Destination") private val destination: String,
    @SerializedName("DestinationId") private val destinationId: String,
    @SerializedName("Discount") private val discount: Float,
    @SerializedName("EmailId") private val emailId: String,
    @SerializedName("FareAdjustment") private val fareAdjustment: Float,
    @SerializedName("IDNumber") private val iDNumber: Any?,
    @SerializedName("IsCityExpress") private val isCityExpress: Boolean,
    @SerializedName("IsGPSEnabled") private val isGPSEnabled: Boolean,
    @SerializedName("IsMTicket") private val isMTicket: Boolean,
    @SerializedName("IsMimenabled") private val isMimenabled: Boolean,
    @SerializedName("isCancellablePostJourney") private val isCancellablePostJourney: Boolean,
    @SerializedName("isOTGEnable") private val isOTGEnable: Boolean,
    @SerializedName("isPartialCancellationAllowed") private val isPartialCancellationAllowed: Boolean?,
    @SerializedName("isPhoneBookingSpecial") private val isPhoneBookingSpecial: String,
    @SerializedName("isReschedulable") private val isReschedulable: Boolean,
    @SerializedName("isRescheduled") private val isRescheduled: Boolean,
    @SerializedName("isShortRouteFlow") private val isShortRouteFlow: Boolean,
    @SerializedName("IsBookedViaCoupon") private val isBookedViaCoupon: Boolean?,
    @SerializedName("isReturnOfferApplied") private val isReturnOfferApplied: Boolean,
    @SerializedName("IsFerryRT") private val isFerryRT: Boolean?,
    @SerializedName("isBoardingPass") private val isBoardingPass: Boolean,
    @SerializedName("isRestStop") private val isRestStop: Int,
    @SerializedName("isInsuranceOpted") private val isInsuranceOpted: Boolean?,
    @SerializedName("isShortRoute") private val isShortRoute: Boolean,
) {
    // This is a nested class, not an inner one, so it can be created without a TicketDetailPoko
    // instance. All four values are nullable, so a missing key yields null rather than an error.
    data class TravelProtectionPlan(
        @SerializedName(value = "title") val title: String?,
        @SerializedName(value = "subtitle") val subTitle: String?,
        @SerializedName(value = "TPPRefundClaimLink") val tPPRefundClaimLink: String?,
        @SerializedName(value = "TncLink") val tncLink: String?
    )

    // This is an inner class, so every instance holds a reference to an enclosing TicketDetailPoko
    // and can read that ticket's private properties. Many flags here repeat names from the
    // enclosing class. Inside this class an unqualified name such as isBoardingPass resolves to
    // this class's own property, not the outer one. This is a plain class, not a data class, so
    // equality is by reference and toString is the hand-written one below.
    inner class TicketsInfo(
        @SerializedName("isBPGOffer") val isBPGOffer: Boolean,
        @SerializedName("isBoardingPass") val isBoardingPass: Boolean,
        @SerializedName("IsBookedViaCoupon") val isBookedViaCoupon: Boolean,
        @SerializedName("isCancellablePostJourney") val isCancellablePostJourney: Boolean,
        @SerializedName("IsCityExpress") val isCityExpress: Boolean,
        @SerializedName("IsFerryRT") val isFerryRT: Boolean,
        @SerializedName("IsGPSEnabled") val isGPSEnabled: Boolean,
        @SerializedName("isInsuranceOpted") val isInsuranceOpted: Boolean,
        @SerializedName("isLMB") val isLMB: Boolean,
        @SerializedName("IsMTicket") val isMTicket: Boolean,
        @SerializedName("IsMetroRoundTrip") val isMetroRoundTrip: String?,
        @SerializedName("IsMimenabled") val isMimenabled: Boolean,
        @SerializedName("isOTGEnable") val isOTGEnable: Boolean,
        @SerializedName("isPartialCancellationAllowed") val isPartialCancellationAllowed: Boolean?,
        @SerializedName("isPhoneBookingSpecial") val isPhoneBookingSpecial: String,
        @SerializedName("isRTC") val isRTC: Boolean,
        @SerializedName("IsRebooked") val isRebooked: Boolean,
        @SerializedName("isReschedulable") val isReschedulable: Boolean,
        @SerializedName("isRescheduled") val isRescheduled: Boolean,
        @SerializedName("isRestStop") val isRestStop: Int,
        @SerializedName("isReturnOfferApplied") val isReturnOfferApplied: Boolean,
        @SerializedName("isShortRoute") val isShortRoute: Boolean,
        @SerializedName("isShortRouteFlow") val isShortRouteFlow: Boolean,
        @SerializedName("isStageCarriage") val isStageCarriage: Boolean,
    ) {
        // Lists the enclosing ticket's fields together with this info's own flags.
        override fun toString(): String {
            // Entries are kept in alphabetical order of their names. A new field should be
            // inserted at its alphabetical position so the printed output stays easy to scan.
            val toString = StringBuilder("TicketsInfo(")
            // Names that this class does not declare, such as adviceTips or bPDetails, are read
            // through the enclosing ticket. StringBuilder.append(Any?) writes a null value as the
            // text "null", so missing data never throws here. For example, a null adviceTips
            // prints as "adviceTips=null".
            toString.append("addonIds=").append(addonIds)
                .append(", addons=").append(addons).append(", adviceTips=").append(adviceTips)
                .append(", amenities=").append(amenities).append(", amountReceived=").append(amountReceived)
                .append(", appLink=").append(appLink).append(", appRating=").append(appRating)
                .append(", arrCountry=").append(arrCountry).append(", arrLocTimeZone=").append(arrLocTimeZone)
                .append(", arrLocalTime=").append(arrLocalTime).append(", bOContact=").append(bOContact)
                .append(", bPDetails=").append(bPDetails).append(", bPassFare=").append(bPassFare)
                .append(", boardingPassDetails=").append(boardingPassDetails).append(", boardingPassStatus=")
                .append(boardingPassStatus).append(", boardingPoint=").append(boardingPoint)
                .append(", bookingCustomerDetails=").append(bookingCustomerDetails).append(", velreNiaCards=")
                .append(velreNiaCards).append(", busPassInfo=").append(busPassInfo).append(", busType=")
                .append(busType).append(", cGCancellationRefTime=").append(cGCancellationRefTime)
                .append(", cancelRefTime=").append(cancelRefTime).append(", cancellationInitiatedTime=")
                .append(cancellationInitiatedTime).append(", cancellationPolicy=").append(cancellationPolicy)
                .append(", cancellationType=").append(cancellationType).append(", concession=").append(concession)
                .append(", confirmationTime=").append(confirmationTime).append(", contextId=").append(contextId)
                .append(", country=").append(country).append(", crossSellBusPassDetails=")
                .append(crossSellBusPassDetails).append(", currentRescheduleCharge=")
                .append(currentRescheduleCharge).append(", customerPriceBreakUp=").append(customerPriceBreakUp)
                .append(", dContent=").append(dContent).append(", dPDetails=").append(dPDetails)
                .append(", dateOfIssue=").append(dateOfIssue).append(", dateOfIssueWithTime=")
                .append(dateOfIssueWithTime).append(", destination=").append(destination)
                .append(", destinationCityName=").append(destinationCityName).append(", destinationId=")
                .append(destinationId).append(", discount=").append(discount).append(", discountComponents=")
                .append(discountComponents).append(", doiepoch=").append(doiepoch).append(", dpCountry=")
                .append(dpCountry).append(", driverDetails=").append(driverDetails).append(", droppingPoint=")
                .append(droppingPoint).append(", emailId=").append(emailId).append(", fareAdjustment=")
                .append(fareAdjustment).append(", ferryReturnData=").append(ferryReturnData)
                .append(", firstBoardingTime=").append(firstBoardingTime).append(", firstBoardingTimeInMin=")
                .append(firstBoardingTimeInMin).append(", flexiReschedule=").append(flexiReschedule)
                .append(", flx=").append(flx).append(", gateCloseTime=").append(gateCloseTime)
                .append(", geoFenceDetails=").append(geoFenceDetails).append(", groupChatdetails=")
                .append(groupChatdetails).append(", hft=").append(hft).append(", iDNumber=").append(iDNumber)
                .append(", iDType=").append(iDType).append(", insurance=").append(insurance)
                .append(", insuranceCharges=").append(insuranceCharges).append(", insuranceProviderName=")
                .append(insuranceProviderName).append(", inventoryType=").append(inventoryType)
                .append(", ipriceBooking=").append(ipriceBooking).append(", isBPGOffer=").append(isBPGOffer)
                .append(", isBoardingPass=").append(isBoardingPass).append(", isBookedViaCoupon=")
                .append(isBookedViaCoupon).append(", isCancellablePostJourney=").append(isCancellablePostJourney)
                .append(", isCityExpress=").append(isCityExpress).append(", isFerryRT=").append(isFerryRT)
                .append(", isGPSEnabled=").append(isGPSEnabled).append(", isInsuranceOpted=")
                .append(isInsuranceOpted).append(", isLMB=").append(isLMB).append(", isMTicket=").append(isMTicket)
                .append(", isMetroRoundTrip=").append(isMetroRoundTrip).append(", isMimenabled=")
                .append(isMimenabled).append(", isOTGEnable=").append(isOTGEnable)
                .append(", isPartialCancellationAllowed=").append(isPartialCancellationAllowed)
                .append(", isPhoneBookingSpecial=").append(isPhoneBookingSpecial).append(", isRTC=").append(isRTC)
                .append(", isRebooked=").append(isRebooked).append(", isReschedulable=").append(isReschedulable)
                .append(", isRescheduled=").append(isRescheduled).append(", isRestStop=").append(isRestStop)
                .append(", isReturnOfferApplied=").append(isReturnOfferApplied).append(", isShortRoute=")
                .append(isShortRoute).append(", isShortRouteFlow=").append(isShortRouteFlow)
                .append(", isStageCarriage=").append(isStageCarriage).append(", itineraryData=")
                .append(itineraryData).append(", journeyDate=").append(journeyDate).append(", layoverData=")
                .append(layoverData).append(", mealInfo=").append(mealInfo).append(", metroExpiryDate=")
                .append(metroExpiryDate).append(", mobileNo=").append(mobileNo).append(", name=").append(name)
                .append(", navigateBPDetails=").append(navigateBPDetails).append(", noofSeats=").append(noofSeats)
                .append(", notes=").append(notes).append(", offerSplit=").append(offerSplit).append(", operatorId=")
                .append(operatorId).append(", operatorName=").append(operatorName).append(", orderId=")
                .append(orderId).append(", orderUuid=").append(orderUuid).append(", packageInfo=")
                .append(packageInfo).append(", partnerOffers=").append(partnerOffers).append(", passengerDetails=")
                .append(passengerDetails).append(", perzGender=").append(perzGender).append(", playStoreRating=")
                .append(playStoreRating).append(", pnrNo=").append(pnrNo).append(", primaryBoardingTime=")
                .append(primaryBoardingTime).append(", primoVideo=").append(primoVideo).append(", qRCodeUrl=")
                .append(qRCodeUrl).append(", rebookRefund=").append(rebookRefund).append(", refundDetails=")
                .append(refundDetails).append(", reportIssue=").append(reportIssue).append(", reportingTime=")
                .append(reportingTime).append(", reschedulePolicy=").append(reschedulePolicy)
                .append(", rescheduleRefundDetails=").append(rescheduleRefundDetails).append(", reschedulingFor=")
                .append(reschedulingFor).append(", returnOfferDetails=").append(returnOfferDetails)
                .append(", returnTripCardDetails=").append(returnTripCardDetails).append(", rneDetails=")
                .append(rneDetails).append(", routeId=").append(routeId).append(", rzone=").append(rzone)
                .append(", sLImageURL=").append(sLImageURL).append(", safetyAudit=").append(safetyAudit)
                .append(", salesChannel=").append(salesChannel).append(", scratchCardData=").append(scratchCardData)
                .append(", seatGenderCSV=").append(seatGenderCSV).append(", seatNos=").append(seatNos)
                .append(", seatWisePnr=").append(seatWisePnr).append(", serviceGurantee=").append(serviceGurantee)
                .append(", serviceId=").append(serviceId).append(", serviceNotes=").append(serviceNotes)
                .append(", showTTDCard=").append(showTTDCard).append(", skywayAddon=").append(skywayAddon)
                .append(", socialDist=").append(socialDist).append(", source=").append(source)
                .append(", sourceCityName=").append(sourceCityName).append(", sourceId=").append(sourceId)
                .append(", streak=").append(streak).append(", svcNotes=").append(svcNotes)
                .append(", tPPCancellationRefTime=").append(tPPCancellationRefTime).append(", temperature=")
                .append(temperature).append(", terminalRefInstructionSet=").append(terminalRefInstructionSet)
                .append(", terminalRefNo=").append(terminalRefNo).append(", terminalTicketNumber=")
                .append(terminalTicketNumber).append(", ticketFare=").append(ticketFare).append(", ticketNo=")
                .append(ticketNo).append(", ticketStatus=").append(ticketStatus).append(", totalAmountPaid=")
                .append(totalAmountPaid).append(", transactionCharge=").append(transactionCharge)
                .append(", transactionId=").append(transactionId).append(", transportMode=").append(transportMode)
                .append(", travelDuration=").append(travelDuration).append(", travelTips=").append(travelTips)
                .append(", travelsName=").append(travelsName).append(", tripId=").append(tripId).append(", uuid=")
                .append(uuid).append(", vDepTime=").append(vDepTime).append(", vehicleNo=").append(vehicleNo)
                .append(", viewDetails=").append(viewDetails).append(", wakeUpCall=").append(wakeUpCall)
                .append(", weather=").append(weather).append(", whatsAppSendTicketDetails=")
                .append(whatsAppSendTicketDetails).append(", yBOperatorId=").append(yBOperatorId)
                .append(", yBServiceId=").append(yBServiceId).append(", zcafe=")
            // The last entry closes the parenthesis, giving the shape "TicketsInfo(addonIds=...,
            // ..., zcafe=...)". If a new entry sorts after zcafe, it must go before this closing
            // append, or it will appear outside the parentheses.
            toString.append(zcafe).append(")")
            return toString.toString()
        }
    }
}
