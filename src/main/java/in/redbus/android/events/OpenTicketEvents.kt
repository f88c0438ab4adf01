/*
 * Turns open-ticket screen actions into analytics events. Each method of OpenTicketEvents takes
 * values the calling screen already holds, puts them into a new HashMap<String, Any> under fixed
 * key names, and passes an event name plus that map to AnalyticsEngine.getInstance().pushEvent.
 * Methods with nothing to attach call the one-argument pushEvent instead. The class keeps no
 * fields, so any instance gives the same result, calls need no set order, and a map lives only for
 * the call that built it. Keys such as SourceName, DestinationName, DOJ and PhoneNumber recur
 * across many events, and several method names differ from the event names they send.
 */
package `in`.redbus.android.events

import com.lorralin.analytics.AnalyticsEngine

/**
 * Stateless: a method's output depends only on its arguments and the engine fetched at call time.
 * Parameters are non-null Kotlin types, so a null passed from Java code fails Kotlin's parameter
 * check with an exception before any event is pushed.
 */
class OpenTicketEvents {
    /**
     * Sends the source as an ID under SourceID rather than a name under SourceName, next to DOJ
     * and PhoneNumber; the multi-routes date-change and back-tap methods below send the same DOJ
     * and PhoneNumber pair without a source.
     */
    fun openTktMultiRoutesLaunch(sourceId: String, doj: String, phoneNumber: String) {
        // A fresh map per call means no value from an earlier event carries over; HashMap does not
        // keep insertion order, so the order of the puts below does not fix the key order of the
        // map.
        val eventMap = HashMap<String, Any>()
        eventMap["SourceID"] = sourceId
        eventMap["DOJ"] = doj
        eventMap["PhoneNumber"] = phoneNumber
        // The engine is fetched with getInstance() at push time rather than held in a field, which
        // is why the class needs no setup before its first call.
        AnalyticsEngine.getInstance()
            .pushEvent("OpenTktMultiRoutesLaunch", eventMap)
    }

    /**
     * Shares its five-key payload (SourceName, DestinationName, DOJ, Fare, PhoneNumber) with the
     * educate close and skip methods and custInfoProceedTappedEvent; only the event name
     * OpenTktGetOTTap tells these apart.
     */
    fun openTktGetOpenTicketTapped(
        source: String,
        destination: String,
        dateOfJourney: String,
        fare: String,
        phoneNumber: String
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["SourceName"] = source
        eventMap["DestinationName"] = destination
        eventMap["DOJ"] = dateOfJourney
        // Fare is sent as the caller's string with no parsing or formatting, so "450" and "450.00"
        // reach the engine as two different values.
        eventMap["Fare"] = fare
        eventMap["PhoneNumber"] = phoneNumber
        AnalyticsEngine.getInstance().pushEvent("OpenTktGetOTTap", eventMap)
    }

    /**
     * Despite the Tapped method name, the event pushed is OpenTktEducateScreenClosed; match on
     * that string, not the method name, when tracing this event.
     */
    fun openTktEducateIntroCloseTapped(
        source: String,
        destination: String,
        dateOfJourney: String,
        fare: String,
        phoneNumber: String
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["SourceName"] = source
        eventMap["DestinationName"] = destination
        eventMap["DOJ"] = dateOfJourney
        eventMap["Fare"] = fare
        eventMap["PhoneNumber"] = phoneNumber
        AnalyticsEngine.getInstance().pushEvent("OpenTktEducateScreenClosed", eventMap)
    }

    /**
     * Adds BoardingPoint to the five-key educate payload; the value is whatever the caller passes
     * and is not looked up or checked here.
     */
    fun openTktEducateBPChangeTapped(
        source: String,
        destination: String,
        dateOfJourney: String,
        fare: String,
        phoneNumber: String,
        boardingPoint: String
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["SourceName"] = source
        eventMap["DestinationName"] = destination
        eventMap["DOJ"] = dateOfJourney
        eventMap["Fare"] = fare
        eventMap["PhoneNumber"] = phoneNumber
        eventMap["BoardingPoint"] = boardingPoint
        AnalyticsEngine.getInstance()
            .pushEvent("OpenTktEducateBPChangeTapped", eventMap)
    }

    /**
     * cancelOpenTktScreenLaunch and cancelOpenTktDialogShown build identical OrderId and EmailId
     * maps and differ only in event name.
     */
    fun cancelOpenTktScreenLaunch(orderId: String, emailId: String) {
        val eventMap = HashMap<String, Any>()
        eventMap["OrderId"] = orderId
        eventMap["EmailId"] = emailId
        AnalyticsEngine.getInstance().pushEvent("CancelOpenTktScreenLaunch", eventMap)
    }

    fun cancelOpenTktDialogShown(orderId: String, emailId: String) {
        val eventMap = HashMap<String, Any>()
        eventMap["OrderId"] = orderId
        eventMap["EmailId"] = emailId
        AnalyticsEngine.getInstance().pushEvent("CancelOpenTktDialogShown", eventMap)
    }

    /**
     * The reason comes first in the parameter list but the order ID second; since both are String,
     * swapped arguments at a call site still compile and file each value under the other key.
     */
    fun openTktCancelReasonEvent(cancellationReason: String, orderId: String) {
        val eventMap = HashMap<String, Any>()
        eventMap["OrderId"] = orderId
        eventMap["CancellationReason"] = cancellationReason
        AnalyticsEngine.getInstance().pushEvent("OpenTktCancellationReason", eventMap)
    }

    /**
     * count is a String, so NoOfTestimonials is sent as text such as "3", not a number; any
     * conversion happens at the call site.
     */
    fun openTktTestimonialsShownEvent(
        source: String,
        destination: String,
        dateOfJourney: String,
        fare: String,
        phoneNumber: String,
        count: String
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["SourceName"] = source
        eventMap["DestinationName"] = destination
        eventMap["DOJ"] = dateOfJourney
        eventMap["Fare"] = fare
        eventMap["PhoneNumber"] = phoneNumber
        eventMap["NoOfTestimonials"] = count
        AnalyticsEngine.getInstance().pushEvent("OpenTktTestimonialsShown", eventMap)
    }

    /**
     * cancelOpenTicketTapped and cancelConfirmationTapped send the same five keys, with OrderId
     * and EmailId in place of the Fare and PhoneNumber used by the booking-side events.
     */
    fun cancelOpenTicketTapped(
        sourceName: String,
        destination: String,
        dateOfJourney: String,
        orderId: String,
        emailId: String
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["SourceName"] = sourceName
        eventMap["DestinationName"] = destination
        eventMap["DOJ"] = dateOfJourney
        eventMap["OrderId"] = orderId
        eventMap["EmailId"] = emailId
        AnalyticsEngine.getInstance().pushEvent("CancelOpenTktTap", eventMap)
    }

    fun cancelConfirmationTapped(
        sourceName: String,
        destination: String,
        dateOfJourney: String,
        orderId: String,
        emailId: String
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["SourceName"] = sourceName
        eventMap["DestinationName"] = destination
        eventMap["DOJ"] = dateOfJourney
        eventMap["OrderId"] = orderId
        eventMap["EmailId"] = emailId
        AnalyticsEngine.getInstance().pushEvent("CancelConfirmationTap", eventMap)
    }

    /**
     * Carries UserName in place of DOJ; the name goes into the map exactly as passed.
     */
    fun cancelOpenTktConfirmationScreenLaunch(
        sourceName: String,
        destination: String,
        userName: String,
        orderId: String
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["SourceName"] = sourceName
        eventMap["DestinationName"] = destination
        eventMap["UserName"] = userName
        eventMap["OrderId"] = orderId
        AnalyticsEngine.getInstance()
            .pushEvent("CancelOpenTktConfirmationScreenLaunch", eventMap)
    }

    /**
     * The Boolean becomes the string "Yes" or "No" under SignedInStatus, e.g. isSignedIn = false
     * gives SignedInStatus = "No". The same if/else appears in custInfoLaunchedEvent,
     * openTktSelectSeatTapEvent and the two redemption-section methods, so changing the wording in
     * one leaves the other four unchanged.
     */
    fun openTktRedeemConfirmationClosed(screenName: String, orderId: String, isSignedIn: Boolean) {
        val eventMap = HashMap<String, Any>()
        eventMap["ScreenName"] = screenName
        eventMap["OrderId"] = orderId
        if (isSignedIn) {
            eventMap["SignedInStatus"] = "Yes"
        } else {
            eventMap["SignedInStatus"] = "No"
        }
        AnalyticsEngine.getInstance()
            .pushEvent("OpenTktRedeemConfirmationScreenClosed", eventMap)
    }

    /**
     * Same four keys as openTkMultiRoutesProceedTapEvent; only the event name
     * OpenTktRoutesSelected differs.
     */
    fun openTktRouteSelectedEvent(
        sourceName: String,
        destination: String,
        dateOfJourney: String,
        phoneNumber: String
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["SourceName"] = sourceName
        eventMap["DestinationName"] = destination
        eventMap["DOJ"] = dateOfJourney
        eventMap["PhoneNumber"] = phoneNumber
        AnalyticsEngine.getInstance().pushEvent("OpenTktRoutesSelected", eventMap)
    }

    /**
     * Holds only DOJ and PhoneNumber, so the event shows the date passed in but not the date it
     * replaced.
     */
    fun openTktMultiRoutesDateChangedEvent(doj: String, phoneNumber: String) {
        val eventMap = HashMap<String, Any>()
        eventMap["DOJ"] = doj
        eventMap["PhoneNumber"] = phoneNumber
        AnalyticsEngine.getInstance().pushEvent("OpenTktMultiRoutesDateChanged", eventMap)
    }

    /**
     * Named as a back tap, but the event pushed is OpenTktMultiRoutesClosed.
     */
    fun openTktMultiRoutesBackTapEvent(doj: String, phoneNumber: String) {
        val eventMap = HashMap<String, Any>()
        eventMap["DOJ"] = doj
        eventMap["PhoneNumber"] = phoneNumber
        AnalyticsEngine.getInstance().pushEvent("OpenTktMultiRoutesClosed", eventMap)
    }

    /**
     * Payload matches openTktRouteSelectedEvent key for key; the event name is
     * OpenTktMultiRoutesProceedTap.
     */
    fun openTkMultiRoutesProceedTapEvent(
        sourceName: String, destination: String,
        dateOfJourney: String, phoneNumber: String
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["SourceName"] = sourceName
        eventMap["DestinationName"] = destination
        eventMap["DOJ"] = dateOfJourney
        eventMap["PhoneNumber"] = phoneNumber
        AnalyticsEngine.getInstance().pushEvent("OpenTktMultiRoutesProceedTap", eventMap)
    }

    /**
     * No route data here, only SignedInStatus and PhoneNumber; an empty phone number is sent as an
     * empty string rather than left out of the map.
     */
    fun custInfoLaunchedEvent(isSignedIn: Boolean, phoneNumber: String) {
        val eventMap = HashMap<String, Any>()
        if (isSignedIn) {
            eventMap["SignedInStatus"] = "Yes"
        } else {
            eventMap["SignedInStatus"] = "No"
        }
        eventMap["PhoneNumber"] = phoneNumber
        AnalyticsEngine.getInstance().pushEvent("CustInfoScreenDisplay", eventMap)
    }

    /**
     * custInfoChooseDateTappedEvent and custInfoChangeDateTappedEvent send the same four keys and
     * differ only in event name, so DOJ holds whatever date the caller has at tap time.
     */
    fun custInfoChooseDateTappedEvent(
        source: String, destination: String,
        dateOfJourney: String, phoneNumber: String
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["SourceName"] = source
        eventMap["DestinationName"] = destination
        eventMap["DOJ"] = dateOfJourney
        eventMap["PhoneNumber"] = phoneNumber
        AnalyticsEngine.getInstance().pushEvent("CustInfoChooseDateTap", eventMap)
    }

    fun custInfoChangeDateTappedEvent(
        source: String, destination: String,
        dateOfJourney: String, phoneNumber: String
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["SourceName"] = source
        eventMap["DestinationName"] = destination
        eventMap["DOJ"] = dateOfJourney
        eventMap["PhoneNumber"] = phoneNumber
        AnalyticsEngine.getInstance().pushEvent("CustInfoChangeDateTap", eventMap)
    }

    /**
     * Same five keys as openTktGetOpenTicketTapped, sent as CustInfoProceedTap.
     */
    fun custInfoProceedTappedEvent(
        source: String,
        destination: String,
        dateOfJourney: String,
        fare: String,
        phoneNumber: String
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["SourceName"] = source
        eventMap["DestinationName"] = destination
        eventMap["DOJ"] = dateOfJourney
        eventMap["Fare"] = fare
        eventMap["PhoneNumber"] = phoneNumber
        AnalyticsEngine.getInstance().pushEvent("CustInfoProceedTap", eventMap)
    }

    /**
     * Argument-free methods call the one-argument pushEvent, so these events carry no map at all
     * rather than an empty one.
     */
    fun openTktPaymentDialogCancelTapEvent() {
        AnalyticsEngine.getInstance().pushEvent("OpenTktOnPaymentPageDialogCancelClicked")
    }

    fun sendPaymentScreenDisplayEvent() {
        AnalyticsEngine.getInstance().pushEvent("PaymentScreenDisplay")
    }

    fun sendPaymentScreenPayClickEvent() {
        AnalyticsEngine.getInstance().pushEvent("PaymentScreenPayTap")
    }

    /**
     * Carries no order ID, unlike sendOpenTktConfirmationPageShown below, which attaches OrderId.
     */
    fun sendConfirmationScreenLaunchEvent() {
        AnalyticsEngine.getInstance().pushEvent("TicketConfirmScreenLaunch")
    }

    fun sendOpenTktConfirmationPageShown(orderId: String) {
        val eventMap = HashMap<String, Any>()
        eventMap["OrderId"] = orderId
        AnalyticsEngine.getInstance().pushEvent("OpenTktPaymentConfirmationShown", eventMap)
    }

    /**
     * The event pushed is SlidetoRedeemTap, whose wording differs from the method name.
     */
    fun sendSlidToConfirmEvent() {
        AnalyticsEngine.getInstance().pushEvent("SlidetoRedeemTap")
    }

    fun sendFallBackScreenLaunchEvent() {
        AnalyticsEngine.getInstance().pushEvent("FallbackScreenLaunch")
    }

    /**
     * The vehicle number goes under the key "Bus Number", with a space, while the redemption
     * events use VehicleNumber; queries need the exact key used by each event.
     */
    fun sendSeatLayoutLaunchEvent(
        source: String,
        destination: String,
        dateOfJourney: String,
        vehicleNo: String,
        operatorName: String
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["SourceName"] = source
        eventMap["DestinationName"] = destination
        eventMap["DOJ"] = dateOfJourney
        eventMap["Bus Number"] = vehicleNo
        eventMap["OperatorName"] = operatorName
        AnalyticsEngine.getInstance().pushEvent("SeatLayoutLaunch", eventMap)
    }

    /**
     * The QR failure and success methods build the same four-key map; operatorId and serviceId are
     * Strings here, unlike the Int IDs of openTktSelectSeatTapEvent.
     */
    fun sendOpenTktQRScanFailureEvent(
        orderId: String,
        phoneNumber: String,
        operatorId: String,
        serviceId: String
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["OrderId"] = orderId
        eventMap["PhoneNumber"] = phoneNumber
        eventMap["OperatorId"] = operatorId
        eventMap["ServiceId"] = serviceId
        AnalyticsEngine.getInstance().pushEvent("OpenTktQRScanFailure", eventMap)
    }

    fun sendOpenTktQRScanSuccessEvent(
        orderId: String,
        phoneNumber: String,
        operatorId: String,
        serviceId: String
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["OrderId"] = orderId
        eventMap["PhoneNumber"] = phoneNumber
        eventMap["OperatorId"] = operatorId
        eventMap["ServiceId"] = serviceId
        AnalyticsEngine.getInstance().pushEvent("OpenTktQRScanSuccess", eventMap)
    }

    /**
     * Holds only order and phone; the QR success and failure events use the same OrderId key, so
     * their records share that value for one order.
     */
    fun sendOpenTktScanQREvent(orderId: String, phoneNumber: String) {
        val eventMap = HashMap<String, Any>()
        eventMap["OrderId"] = orderId
        eventMap["PhoneNumber"] = phoneNumber
        AnalyticsEngine.getInstance().pushEvent("OpenTktScanQRTapped", eventMap)
    }

    /**
     * Seven keys, the same shape as sendOpenTktRedeemSuccessEvent, which differs only in event
     * name.
     */
    fun sendOpenTktRedemptionFailureEvent(
        orderId: String,
        phoneNumber: String,
        operatorId: String,
        serviceId: String,
        vehicleNo: String,
        seatNumber: String,
        travelsName: String
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["OrderId"] = orderId
        eventMap["PhoneNumber"] = phoneNumber
        eventMap["OperatorId"] = operatorId
        eventMap["ServiceId"] = serviceId
        eventMap["VehicleNumber"] = vehicleNo
        eventMap["SeatNumber"] = seatNumber
        eventMap["TravelsName"] = travelsName
        AnalyticsEngine.getInstance().pushEvent("OpenTktRedemptionFailed", eventMap)
    }

    /**
     * Unlike the redemption result events, this sends sourcePage under ScreenName instead of
     * TravelsName.
     */
    fun sendOpenTktRedeemTapEvent(
        orderId: String,
        phoneNumber: String,
        operatorId: String,
        serviceId: String,
        vehicleNo: String,
        seatNumber: String,
        sourcePage: String
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["OrderId"] = orderId
        eventMap["PhoneNumber"] = phoneNumber
        eventMap["OperatorId"] = operatorId
        eventMap["ServiceId"] = serviceId
        eventMap["VehicleNumber"] = vehicleNo
        eventMap["SeatNumber"] = seatNumber
        eventMap["ScreenName"] = sourcePage
        AnalyticsEngine.getInstance().pushEvent("OpenTktRedeemTapped", eventMap)
    }

    /**
     * routeId and operatorId are Ints and stay Int values in the map, which the Any value type
     * allows; other methods send OperatorId as a String, so the same key can arrive with two
     * types.
     */
    fun openTktSelectSeatTapEvent(
        orderId: String,
        routeId: Int,
        operatorId: Int,
        travelsName: String,
        timeOfJourney: String,
        mobileNumber: String,
        isSignedIn: Boolean
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["OrderId"] = orderId
        eventMap["RouteId"] = routeId
        eventMap["OperatorId"] = operatorId
        eventMap["TravelsName"] = travelsName
        // timeOfJourney is filed under BusTiming and mobileNumber under PhoneNumber, so the key
        // names here do not follow the parameter names.
        eventMap["BusTiming"] = timeOfJourney
        eventMap["PhoneNumber"] = mobileNumber
        if (isSignedIn) {
            eventMap["SignedInStatus"] = "Yes"
        } else {
            eventMap["SignedInStatus"] = "No"
        }
        AnalyticsEngine.getInstance().pushEvent("OpenTktSelectSeatTap", eventMap)
    }

    fun openTktDetailsScreenLaunch(orderId: String) {
        val eventMap = HashMap<String, Any>()
        eventMap["OrderId"] = orderId
        AnalyticsEngine.getInstance().pushEvent("OpenTktDetailsScreenLaunch", eventMap)
    }

    /**
     * The only educate method that adds ScreenName, so OpenTktEducateScreenShown can record which
     * screen showed the intro while the other educate events cannot.
     */
    fun openTktEducateIntroLaunch(
        source: String,
        destination: String,
        dateOfJourney: String,
        fare: String,
        phoneNumber: String,
        screenName: String
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["SourceName"] = source
        eventMap["DestinationName"] = destination
        eventMap["DOJ"] = dateOfJourney
        eventMap["Fare"] = fare
        eventMap["PhoneNumber"] = phoneNumber
        eventMap["ScreenName"] = screenName
        AnalyticsEngine.getInstance().pushEvent("OpenTktEducateScreenShown", eventMap)
    }

    fun openTktEducateIntroSkipTapped(
        source: String,
        destination: String,
        dateOfJourney: String,
        fare: String,
        phoneNumber: String
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["SourceName"] = source
        eventMap["DestinationName"] = destination
        eventMap["DOJ"] = dateOfJourney
        eventMap["Fare"] = fare
        eventMap["PhoneNumber"] = phoneNumber
        AnalyticsEngine.getInstance().pushEvent("OpenTktEducateSkipTapped", eventMap)
    }

    /**
     * Unlike the OTSRP banner methods below, this carries ScreenName and pushes an event with the
     * OpenTkt prefix.
     */
    fun openTktBannerShownEvent(
        source: String, destination: String,
        dateOfJourney: String, screenName: String
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["SourceName"] = source
        eventMap["DestinationName"] = destination
        eventMap["DOJ"] = dateOfJourney
        eventMap["ScreenName"] = screenName
        AnalyticsEngine.getInstance().pushEvent("OpenTktBannerDisplayed", eventMap)
    }

    /**
     * The three OTSRP banner methods send the same SourceName, DestinationName and DOJ map; only
     * the shown, know-more and book event names differ.
     */
    fun openTktSRPBannerShownEvent(
        source: String, destination: String,
        dateOfJourney: String
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["SourceName"] = source
        eventMap["DestinationName"] = destination

        eventMap["DOJ"] = dateOfJourney
        AnalyticsEngine.getInstance().pushEvent("OTSRPBannerDisplayed", eventMap)
    }

    fun openTktSRPBannerKnowMoreTap(
        source: String, destination: String,
        dateOfJourney: String
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["SourceName"] = source
        eventMap["DestinationName"] = destination

        eventMap["DOJ"] = dateOfJourney
        AnalyticsEngine.getInstance().pushEvent("OTSRPBannerKnowMoreTapped", eventMap)
    }

    fun openTktSRPBannerBookTap(source: String, destination: String, dateOfJourney: String) {
        val eventMap = HashMap<String, Any>()
        eventMap["SourceName"] = source
        eventMap["DestinationName"] = destination

        eventMap["DOJ"] = dateOfJourney
        AnalyticsEngine.getInstance().pushEvent("OTSRPBannerBookTapped", eventMap)
    }

    /**
     * Coordinates arrive as Strings and are sent unchanged, so their precision and decimal format
     * are whatever the caller produced, e.g. "12.97" stays "12.97".
     */
    fun openTktSRPDialogDirectionTap(
        bpName: String,
        userLat: String,
        userLong: String,
        bPLat: String,
        bPLong: String
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["BoardingPoint"] = bpName
        eventMap["UserLat"] = userLat
        eventMap["UserLong"] = userLong
        eventMap["BPLat"] = bPLat
        eventMap["BPLong"] = bPLong
        AnalyticsEngine.getInstance().pushEvent("OpenTktSRPDialogDirectionTap", eventMap)

    }

    /**
     * Pushes OpenTktSRPBusTap rather than an event named for trip details; ETA and TravelsDetail
     * are free-form caller strings.
     */
    fun openTktTripDetailsServiceTapped(
        travelsName: String,
        travelsDetails: String,
        eta: String,
        bpName: String
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["TravelsName"] = travelsName
        eventMap["TravelsDetail"] = travelsDetails

        eventMap["ETA"] = eta
        eventMap["BoardingPoint"] = bpName
        AnalyticsEngine.getInstance().pushEvent("OpenTktSRPBusTap", eventMap)
    }

    /**
     * Despite the method name, the event pushed is OpenTktSRPScreenLaunch; dateOfCreation is
     * stored as given under DateOfCreation.
     */
    fun ticketConfirmationLaunchEvent(
        orderId: String,
        screenName: String,
        dateOfCreation: String
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["OrderId"] = orderId
        eventMap["ScreenName"] = screenName

        eventMap["DateOfCreation"] = dateOfCreation
        AnalyticsEngine.getInstance().pushEvent("OpenTktSRPScreenLaunch", eventMap)
    }

    /**
     * Records the boarding point when the direction dialog opens; the close method below sends no
     * map, so a close cannot be tied to a boarding point from its own payload.
     */
    fun openTktSRPDirectionDialogLaunch( bpName: String) {
        val eventMap = HashMap<String, Any>()
        eventMap["BoardingPoint"] = bpName
        AnalyticsEngine.getInstance().pushEvent("OpenTktSRPDirectionDialogShown", eventMap)
    }

    fun openTktDirectionDialogCloseTap() {
       AnalyticsEngine.getInstance().pushEvent("OpenTktDirectionDialogClosed")
    }

    /**
     * Holds only the boarding point passed in, with no route or date keys.
     */
    fun openTktChangeBPTap( boardingPoint:String) {
        val eventMap = HashMap<String, Any>()
        eventMap["BoardingPoint"] = boardingPoint
        AnalyticsEngine.getInstance().pushEvent("OpenTktSRPChangeBPTap", eventMap)
    }

    /**
     * Includes ScreenName but no DOJ, unlike most route-based events in this class.
     */
    fun openTktChooseBPTap(sourceName: String, destination: String, bpName: String, screenName: String) {
        val eventMap = HashMap<String, Any>()
        eventMap["SourceName"] = sourceName
        eventMap["DestinationName"] = destination

        eventMap["BoardingPoint"] = bpName
        eventMap["ScreenName"] = screenName
        AnalyticsEngine.getInstance().pushEvent("OpenTktBoardingPointSelection", eventMap)
    }

    // Event name follows the OpenTktSRP* events of this file (guessed).
    fun openTktSRPSeeMoreBusesTap(source: String, destination: String, dateOfJourney: String) {
        // Same three-key route map as the OTSRP banner methods above.
        val eventMap = HashMap<String, Any>()
        eventMap["SourceName"] = source
        eventMap["DestinationName"] = destination
        eventMap["DOJ"] = dateOfJourney
        AnalyticsEngine.getInstance().pushEvent("OpenTktSRPSeeMoreBusesTap", eventMap)
    }

    /**
     * dateOfSearch goes under DOS beside DOJ, so both dates travel in one event as separate,
     * unparsed strings.
     */
    fun openTktEducateUpcomingBusesShown(source: String, destination: String, dateOfJourney: String, fare: String, phoneNumber: String, dateOfSearch:String) {
        val eventMap = HashMap<String, Any>()
        eventMap["SourceName"] = source
        eventMap["DestinationName"] = destination
        eventMap["DOJ"] = dateOfJourney
        eventMap["Fare"] = fare
        eventMap["PhoneNumber"] = phoneNumber
        eventMap["DOS"] = dateOfSearch
        AnalyticsEngine.getInstance().pushEvent("OpenTktUpcomingBusShown", eventMap)
    }

    /**
     * The question text itself is the value, so any change to a question's wording changes the
     * recorded value for that FAQ.
     */
    fun openTktFAQExpandedEvent(question: String, phoneNumber: String){
        val eventMap = HashMap<String, Any>()
        eventMap["Question"] = question
        eventMap["PhoneNumber"] = phoneNumber

        AnalyticsEngine.getInstance().pushEvent("OpenTktFAQExpanded", eventMap)

    }

    fun openTktCustInfoBackTap() {
        AnalyticsEngine.getInstance().pushEvent("CustInfoBackTap")
    }

    /**
     * Same ScreenName, OrderId and SignedInStatus map as openTktRedeemConfirmationClosed and
     * openTktRedeemOnlineSectionShown; only the event name differs.
     */
    fun openTktSelfRedemptionSectionShown(screenName: String, orderId: String, isSignedIn: Boolean) {
        val eventMap = HashMap<String, Any>()
        eventMap["ScreenName"] = screenName
        eventMap["OrderId"] = orderId
        if (isSignedIn) {
            eventMap["SignedInStatus"] = "Yes"
        } else {
            eventMap["SignedInStatus"] = "No"
        }
        AnalyticsEngine.getInstance().pushEvent("OpenTktSelfRedemptionSectionShown", eventMap)
    }

    /**
     * The go-back and continue taps on the redeem dialog send no map, so neither event names the
     * order it belongs to.
     */
    fun openTktRedeemGoBackTap(){
        AnalyticsEngine.getInstance().pushEvent("OpenTktRedeemDialogGoBackTap")
    }

    fun openTktRedeemContinueTap(){
        AnalyticsEngine.getInstance().pushEvent("OpenTktRedeemDialogContinueTap")
    }

    /**
     * Sent without a map, so the event does not identify which upcoming trip card was clicked.
     */
    fun openTktUpcomingCardClickedEvent() {
        AnalyticsEngine.getInstance().pushEvent("OpenTktUpcomingTripCardClicked")

    }

    /**
     * Mirrors openTktSelfRedemptionSectionShown key for key, including the "Yes"/"No"
     * SignedInStatus mapping.
     */
    fun openTktRedeemOnlineSectionShown(screenName: String, orderId: String, isSignedIn: Boolean) {
        val eventMap = HashMap<String, Any>()
        eventMap["ScreenName"] = screenName
        eventMap["OrderId"] = orderId
        if (isSignedIn) {
            eventMap["SignedInStatus"] = "Yes"
        } else {
            eventMap["SignedInStatus"] = "No"
        }
        AnalyticsEngine.getInstance().pushEvent("OpenTktRedeemOnlineSectionShown", eventMap)

    }

    /**
     * The know-more and collapse methods push events with the SeatFlexibility prefix rather than
     * OpenTkt, each with the same three route keys.
     */
    fun sendOpenTktDialogKnowMoreTap(src: String, dest: String, doj: String) {
        val eventMap  = HashMap<String,Any>()
        eventMap["SourceName"] = src
        eventMap["DestinationName"] = dest
        eventMap["DOJ"] = doj
        AnalyticsEngine.getInstance().pushEvent("SeatFlexibilityKnowMoreBtnTap",eventMap)
    }

    fun sendOpenTktDialogCollapseTap(src: String, dest: String, doj: String) {
        val eventMap  = HashMap<String,Any>()
        eventMap["SourceName"] = src
        eventMap["DestinationName"] = dest
        eventMap["DOJ"] = doj
        AnalyticsEngine.getInstance().pushEvent("SeatFlexibilityCollapseBtnTap",eventMap)
    }

    /**
     * The selected, available and default seat-type methods share one three-key map with no DOJ;
     * each takes a single seatType String, so several types must already be joined by the caller.
     */
    fun sendOpenTktCustSelectedSeatType(src: String, dest: String, seatType: String) {
        val eventMap  = HashMap<String,Any>()
        eventMap["SourceName"] = src
        eventMap["DestinationName"] = dest
        eventMap["SeatType"] = seatType
        AnalyticsEngine.getInstance().pushEvent("OpenTktCustInfoSelectedSeatType",eventMap)
    }

    fun sendOpenTktCustAvailableSeatTypes(src: String, dest: String, seatType: String) {
        val eventMap  = HashMap<String,Any>()
        eventMap["SourceName"] = src
        eventMap["DestinationName"] = dest
        eventMap["SeatType"] = seatType
        AnalyticsEngine.getInstance().pushEvent("OpenTktCustInfoAvailableSeatTypes",eventMap)
    }

    fun sendOpenTktCustDefaultSeatType(src: String, dest: String, seatType: String) {
        val eventMap  = HashMap<String,Any>()
        eventMap["SourceName"] = src
        eventMap["DestinationName"] = dest
        eventMap["SeatType"] = seatType
        AnalyticsEngine.getInstance().pushEvent("OpenTktCustInfoDefaultSeatType",eventMap)
    }

    /**
     * Sends both boarding points under OldBP and NewBP; equal values are not filtered, so the
     * event is still pushed when nothing changed.
     */
    fun sendOpenTktCustInfoBpChanged(src: String, dest: String, doj: String, mobile: String, oldBp: String, newBp: String) {
        val eventMap  = HashMap<String,Any>()
        eventMap["SourceName"] = src
        eventMap["DestinationName"] = dest
        eventMap["DOJ"] = doj
        eventMap["PhoneNumber"] = mobile
        eventMap["OldBP"] = oldBp
        eventMap["NewBP"] = newBp
        AnalyticsEngine.getInstance().pushEvent("OpenTktCustInfoBpUpdated",eventMap)
    }

    /**
     * The event name uses the full OpenTicket prefix, unlike the OpenTkt and OT prefixes elsewhere
     * in this class.
     */
    fun sendOpenTktEnabledRouteEvent(src: String, dest: String, doj: String) {
        val eventMap  = HashMap<String,Any>()
        eventMap["SourceName"] = src
        eventMap["DestinationName"] = dest
        eventMap["DOJ"] = doj
        AnalyticsEngine.getInstance().pushEvent("OpenTicketEnabledRoute", eventMap)
    }

    /**
     * Same seven keys as sendOpenTktRedemptionFailureEvent, sent as OpenTktRedemptionSuccess.
     */
    fun sendOpenTktRedeemSuccessEvent(
        orderId: String,
        phoneNumber: String,
        operatorId: String,
        serviceId: String,
        vehicleNo: String,
        seatNumber: String,
        travelsName: String
    ) {
        val eventMap  = HashMap<String,Any>()
        eventMap["OrderId"] = orderId
        eventMap["PhoneNumber"] = phoneNumber
        eventMap["OperatorId"] = operatorId
        eventMap["ServiceId"] = serviceId
        eventMap["VehicleNumber"] = vehicleNo
        eventMap["SeatNumber"] = seatNumber
        eventMap["TravelsName"] = travelsName
        AnalyticsEngine.getInstance().pushEvent("OpenTktRedemptionSuccess",eventMap)
    }

    /**
     * isOpenTktSelected is stored as a Boolean under OpenTicketSelection, not turned into
     * "Yes"/"No" as SignedInStatus is. selectedBusFare comes before openTktFare in the parameters,
     * e.g. (..., true, "500", "450") gives OpenTicketSelection = true, SelectedBusFare = "500",
     * OpenTicketFare = "450".
     */
    fun sendOpenTktSeatFlexSelectionContinueBtnTap(
        src: String,
        dest: String,
        doj: String,
        isOpenTktSelected: Boolean,
        selectedBusFare: String,
        openTktFare: String
    ) {
        val eventMap  = HashMap<String,Any>()
        eventMap["SourceName"] = src
        eventMap["DestinationName"] = dest
        eventMap["DOJ"] = doj
        eventMap["OpenTicketSelection"] = isOpenTktSelected
        eventMap["OpenTicketFare"] = openTktFare
        eventMap["SelectedBusFare"] = selectedBusFare
        AnalyticsEngine.getInstance().pushEvent("SeatFlexibilityContinueBtnTap",eventMap)
    }

    /**
     * The expanded and collapsed methods send the same four keys and differ only in event name.
     */
    fun sendOpenTktCustInfoBottomSheetExpanded(
        src: String,
        dest: String,
        doj: String,
        mobile: String
    ) {
        val eventMap  = HashMap<String,Any>()
        eventMap["SourceName"] = src
        eventMap["DestinationName"] = dest
        eventMap["DOJ"] = doj
        eventMap["PhoneNumber"] = mobile
        AnalyticsEngine.getInstance().pushEvent("OpenTktCustInfoBottomSheetExpanded",eventMap)
    }

    fun sendOpenTktCustInfoBottomSheetCollapsed(
        src: String,
        dest: String,
        doj: String,
        mobile: String
    ) {
        val eventMap  = HashMap<String,Any>()
        eventMap["SourceName"] = src
        eventMap["DestinationName"] = dest
        eventMap["DOJ"] = doj
        eventMap["PhoneNumber"] = mobile
        AnalyticsEngine.getInstance().pushEvent("OpenTktCustInfoBottomSheetCollapsed",eventMap)
    }

    /**
     * The banner shown and tapped methods on the normal customer-info screen send identical
     * four-key maps.
     */
    fun sendOTBannerOnNormalCustInfoShown(
        source: String,
        destination: String,
        dateOfJourney: String,
        phoneNumber: String
    ) {
        val eventMap  = HashMap<String,Any>()
        eventMap["SourceName"] = source
        eventMap["DestinationName"] = destination
        eventMap["DOJ"] = dateOfJourney
        eventMap["PhoneNumber"] = phoneNumber
       AnalyticsEngine.getInstance().pushEvent("OTBannerOnNormalCustInfoShown",eventMap)
    }

    fun sendOTBannerOnNormalCustInfoTapped(
        source: String,
        destination: String,
        dateOfJourney: String,
        phoneNumber: String
        ) {
        val eventMap  = HashMap<String,Any>()
        eventMap["SourceName"] = source
        eventMap["DestinationName"] = destination
        eventMap["DOJ"] = dateOfJourney
        eventMap["PhoneNumber"] = phoneNumber
        AnalyticsEngine.getInstance().pushEvent("OTBannerOnNormalCustInfoTapped",eventMap)
    }

    /**
     * The dialog shown, continue, go-back and boarding-point change methods below all build this
     * same four-key map.
     */
    fun sendOpenTktCustInfoDialogVisible(
        src: String,
        dest: String,
        doj: String,
        mobile: String
    ) {
        val eventMap  = HashMap<String,Any>()
        eventMap["SourceName"] = src
        eventMap["DestinationName"] = dest
        eventMap["DOJ"] = doj
        eventMap["PhoneNumber"] = mobile
        AnalyticsEngine.getInstance().pushEvent("OpenTktCustInfoDialogShown",eventMap)
    }

    fun sendOpenTktCustInfoDialogContinueClick(
        src: String,
        dest: String,
        doj: String,
        mobile: String
    ) {
        val eventMap  = HashMap<String,Any>()
        eventMap["SourceName"] = src
        eventMap["DestinationName"] = dest
        eventMap["DOJ"] = doj
        eventMap["PhoneNumber"] = mobile
        AnalyticsEngine.getInstance().pushEvent("OpenTktCustInfoDialogContinueClicked",eventMap)
    }

    /**
     * Records only the tap with route, date and phone; the boarding points themselves are sent by
     * sendOpenTktCustInfoBpChanged.
     */
    fun sendOpenTktCustInfoBpChangeBtnTapped(
        src: String,
        dest: String,
        doj: String,
        mobile: String
        ) {
        val eventMap  = HashMap<String,Any>()
        eventMap["SourceName"] = src
        eventMap["DestinationName"] = dest
        eventMap["DOJ"] = doj
        eventMap["PhoneNumber"] = mobile
        AnalyticsEngine.getInstance().pushEvent("OpenTktCustInfoBpChangeBtnTapped",eventMap)
        }

    fun sendOpenTktCustInfoDialogGoBackClick(
        src: String,
        dest: String,
        doj: String,
        mobile: String
    ) {
        val eventMap  = HashMap<String,Any>()
        eventMap["SourceName"] = src
        eventMap["DestinationName"] = dest
        eventMap["DOJ"] = doj
        eventMap["PhoneNumber"] = mobile
        AnalyticsEngine.getInstance().pushEvent("OpenTktCustInfoDialogGoBackClicked",eventMap)
    }
}
