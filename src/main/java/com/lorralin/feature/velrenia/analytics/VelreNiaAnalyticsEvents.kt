/*
 * Builds analytics payloads for the bus buddy ticket screen and hands them to AnalyticsEngine.
 * Most senders pass a click label and an optional value to getVelreNiaDefaultMap, which adds
 * ticket context and shared keys, then push the map through pushVelreNiaEvent under
 * bus_buddy_click_event. The ticket number and rtc flag are stored by velreNiaPageLoadEvent, and
 * journeyStatus by getJourneyStatus. The default map reads all three, so events sent before those
 * calls carry the initial empty or false values. Several senders build their maps by hand without
 * getVelreNiaDefaultMap and so carry only the keys they set themselves.
 */
package com.lorralin.feature.velrenia.analytics

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.WomenFunnelUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.events.EventHelper
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A singleton, so the mutable ticket fields further down are shared by every caller in the process
 * and survive from one screen visit to the next until overwritten.
 */
object VelreNiaAnalyticsEvents {

    /**
     * BUS_BUDDY_CLICKS and BUS_BUDDY_VALUES are payload keys for the click label and its value;
     * BUS_BUDDY_CLICK_EVENT is the event name pushVelreNiaEvent uses when none is given.
     */
    const val BUS_BUDDY_CLICKS = "velreNia_clicks"
    const val BUS_BUDDY_VALUES = "velreNia_values"
    const val BUS_BUDDY_CLICK_EVENT = "bus_buddy_click_event"
    /**
     * Keys and event name used only by sendOpenTripRatingBottomSheetEvent.
     */
    const val POKUS_EXP_CLICKS = "ab_exp_clicks"
    const val POKUS_EXP_VALUES = "ab_exp_values"
    const val POKUS_EXP_VARIANT = "variantName"
    const val POKUS_EXP_SPEECH_TO_TEXT_EVENT = "pokus_experiment_speech_to_text"
    /**
     * Pattern shared by most senders below: copy the default map into a fresh HashMap and push it.
     * A null cardValue is omitted from the payload, not sent as a value.
     */
    fun sendVelreNiaTicketDetailsClickEvent(cardValue: String?) {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("ticket_details", cardValue))
        pushVelreNiaEvent(eventMap)
    }

    fun sendVelreNiaLaunchSourceEvent(launchSource: String?) {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("bus_buddy_launch_source", launchSource))
        pushVelreNiaEvent(eventMap)
    }

    /**
     * Builds its own map instead of using getVelreNiaDefaultMap, so tin, rtc and journey_status
     * are not included.
     */
    fun womenVelreNiaLoadAction(ticketData: TicketDetailPoko) {
        val data = HashMap<String, Any>()
        data["screenName"] = "BUS_BUDDY"
        // isFemaleBooking returns a string; only the exact text "true" selects the women funnel,
        // and every other result counts as regular.
        val isWomenFunnelUser = WomenFunnelUtils.isFemaleBooking()
        data["velreNia_values"] = if (isWomenFunnelUser == "true") "Women funnel" else "Regular funnel"
        // Only the first layover item is read, and layover_city is added only when that item and
        // its cityName are both non-null.
        ticketData.layoverDataItems?.firstOrNull()?.cityName?.let { layoverCityName ->
            data["layover_city"] = layoverCityName
        }

        // A null or empty layover list both give "non connecting service".
        data["status"] = when {
            !ticketData.layoverDataItems.isNullOrEmpty() -> "connecting service"
            else -> "non connecting service"
        }

        data["source_destination"] = "${ticketData.source}_${ticketData.destination}"
        data[BUS_BUDDY_CLICKS] = "Thank you"
        data["selected_country"] = AppUtils.appCountryISO
        // Falls back to "GUEST" when there is no communicator instance or it reports no user type.
        val userType = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType() ?: "GUEST"
        data[USER_TYPE] = userType
        // The literal matches BUS_BUDDY_CLICK_EVENT, so this lands under the same event name as
        // the default senders.
        AnalyticsEngine.getInstance().pushEvent("bus_buddy_click_event", data)
    }

    fun sendVelreNiaRescheduleTappedEvent() {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("reschedule_tapped"))
        pushVelreNiaEvent(eventMap)
    }

    fun sendVelreNiaCancelTappedEvent() {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("cancel_tapped"))
        pushVelreNiaEvent(eventMap)
    }

    fun sendVelreNiaWakeUpAlarmEvent(wakeUpAlarmClick: String?) {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("wake_up_alarm", wakeUpAlarmClick))
        pushVelreNiaEvent(eventMap)
    }

    fun sendCancellationBottomsheetTappedEvent(screenLoadState: String?) {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("cancellation_bottomsheet", screenLoadState))
        pushVelreNiaEvent(eventMap)
    }

    fun sendVelreNiaScrollDepthEvent(scrollDepthClick: String?) {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("scroll_depth", scrollDepthClick))
        pushVelreNiaEvent(eventMap)
    }

    fun sendVelreNiaLiveTrackingClickedEvent(status: String?) {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("live_tracking", status))
        pushVelreNiaEvent(eventMap)
    }

    fun sendVelreNiaBoardingPointTapped(boardingPoint: String?) {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("boarding_point_tapped", boardingPoint))
        pushVelreNiaEvent(eventMap)
    }

    fun sendVelreNiaDroppingPointTapped(droppingPoint: String?) {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("dropping_point_tapped", droppingPoint))
        pushVelreNiaEvent(eventMap)
    }

    fun sendVelreNiaAddToCalendarEvent() {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("add_to_calendar"))
        pushVelreNiaEvent(eventMap)
    }

    fun sendVelreNiaSelfHelpTappedEvent() {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("selfhelp_tapped"))
        pushVelreNiaEvent(eventMap)
    }

    /**
     * Builds the same payload as sendBannerCardClickEvent. A display and a click differ only in
     * the cardTitle and eventValue the caller passes.
     */
    fun sendBannerDisplayedEvent(eventValue: String?, cardTitle: String) {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap(cardTitle, eventValue))
        pushVelreNiaEvent(eventMap)
    }

    fun sendBannerCardClickEvent(eventValue: String?, cardTitle: String) {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap(cardTitle, eventValue))
        pushVelreNiaEvent(eventMap)
    }

    fun sendTripRatingSelectedEvent(rating: String?) {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("trip_rating_selected", rating))
        pushVelreNiaEvent(eventMap)
    }
    fun sendStudentDiscountClickedEvent() {
        val eventMap: MutableMap<String, Any> = HashMap()
        eventMap.putAll(getVelreNiaDefaultMap("student_discount"))
        pushVelreNiaEvent(eventMap)
    }

    fun sendFreeCancellationTncClickedEvent() {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("free_cancellation_tnc"))
        pushVelreNiaEvent(eventMap)
    }

    fun velreNiaDisabledCancelCardClicked() {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("disabled cancel tapped"))
        pushVelreNiaEvent(eventMap)
    }

    fun velreNiaDisabledCancelCardDisplayed() {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("disabled cancel loaded"))
        pushVelreNiaEvent(eventMap)
    }

    fun sendRedTvClickedEvent(eventValue: String?) {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("red_tv clicked", eventValue))
        pushVelreNiaEvent(eventMap)
    }

    /**
     * Sends none of the ticket context and uses "Thank you" as screenName; the value is "redDeal"
     * or "no redDeal".
     */
    fun sendBBRedDealEvent(isRedDealPresent: Boolean) {
        val data = hashMapOf<String, Any>("screenName" to "Thank you", BUS_BUDDY_CLICKS to "Thank you loaded")
        data["eventType"] = "Load"
        data[BUS_BUDDY_VALUES] = if (isRedDealPresent) "redDeal" else "no redDeal"
        AnalyticsEngine.getInstance().pushEvent("red_Deal", data)
    }

    /**
     * Hand-built payload pushed as freeBusChange, with "GUEST" as the fallback user type.
     */
    fun sendFreeBusChangeEvents(
        velreNiaClick: String, isFBCPresent: Boolean,
        homeValue: String? = null, sourceCity: String?, destinationCity: String?
    ) {
        val eventMap = HashMap<String, Any>()
        eventMap["screenName"] = "BUS_BUDDY"
        eventMap[BUS_BUDDY_CLICKS] = velreNiaClick
        eventMap[BUS_BUDDY_VALUES] = if (isFBCPresent) "FBC present" else "FBC absent"
        val userType = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType() ?: "GUEST"
        eventMap[USER_TYPE] = userType
        // Kotlin templates render null as "null", so a missing source city with destination "B"
        // yields "null_B".
        eventMap["source_destination"] = "${sourceCity}_${destinationCity}"
        // home_values is added only when a homeValue is given.
        homeValue?.let {
            eventMap["home_values"] = it
        }
        AnalyticsEngine.getInstance().pushEvent("freeBusChange", eventMap)
    }

    fun sendVelreNiaBpFeedBackFormDisplayedEvent() {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("BpFeedbackCtaDisplayed"))
        pushVelreNiaEvent(eventMap)
    }

    fun sendFlexiFreeBusChangeEvent() {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("Flexi free bus change"))
        pushVelreNiaEvent(eventMap)
    }

    fun sendVelreNiaBpFeedBackFormClickedEvent() {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("BpFeedbackCtaClicked"))
        pushVelreNiaEvent(eventMap)
    }

    fun sendBpFeedbackCollectionClickedEvent(answerType: String) {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("Bp Feedback collection click", answerType))
        pushVelreNiaEvent(eventMap)
    }

    /**
     * The position becomes sectionRank as text, so position 3 gives sectionRank "3". The
     * top-section variants below differ only in their click label.
     */
    fun sendVelreNiaSectionClickedEvent(velreNiaValue: String, position: Int) {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("section_clicked", velreNiaValue, position.toString()))
        pushVelreNiaEvent(eventMap)
    }

    fun sendVelreNiaSectionDisplayedEvent(velreNiaValue: String, position: Int) {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("section_displayed", velreNiaValue, position.toString()))
        pushVelreNiaEvent(eventMap)
    }

    fun sendVelreNiaTopSectionClickedEvent(velreNiaValue: String, position: Int) {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("section_clicked_top", velreNiaValue, position.toString()))
        pushVelreNiaEvent(eventMap)
    }

    fun sendVelreNiaTopSectionDisplayedEvent(velreNiaValue: String, position: Int) {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("section_displayed_top", velreNiaValue, position.toString()))
        pushVelreNiaEvent(eventMap)
    }

    fun sendTravelNpsCollectionDisplayedEvent() {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("NPS Popup Appeared"))
        pushVelreNiaEvent(eventMap)
    }

    fun sendTravelNpsCollectionClickedEvent(answerType: String?) {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("Travel_NPS collection click", answerType))
        pushVelreNiaEvent(eventMap)
    }

    /**
     * lob "cab", locationIdentifier "X" and city "Y" give click label "cab animation clicked" and
     * value "X_Y".
     */
    fun sendAwarenessAnimationClickedEvent(lob: String, locationIdentifier: String, city: String) {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("$lob animation clicked", "${locationIdentifier}_${city}"))
        pushVelreNiaEvent(eventMap)
    }

    fun sendAwarenessAnimationDisplayedEvent(lob: String, locationIdentifier: String, city: String) {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("$lob animation displayed", "${locationIdentifier}_${city}"))
        pushVelreNiaEvent(eventMap)
    }

    /**
     * Sends the stored journeyStatus as the value, whatever getJourneyStatus last set; before that
     * call it is the initial value.
     */
    fun sendVelreNiaLaunchTimeEvent() {
        val eventMap = HashMap<String, Any>()
        eventMap.putAll(getVelreNiaDefaultMap("bus_buddy_launch_time", journeyStatus))
        pushVelreNiaEvent(eventMap)
    }

    /**
     * value "offer" with true gives "offer_scratched", with false "offer_not_scratched", and with
     * null it stays "offer".
     */
    fun sendReturnTripOfferBBEvent(value: String, scratchedOrNot: Boolean? = null) {
        val eventMap = HashMap<String, Any>()
        var updatedCardValue = value
        when (scratchedOrNot) {
            true -> updatedCardValue = "${value}_scratched"
            false -> updatedCardValue = "${value}_not_scratched"
            else -> {}
        }
        eventMap.putAll(getVelreNiaDefaultMap("RT_OfferCard_Events", updatedCardValue))
        pushVelreNiaEvent(eventMap)
    }

    /**
     * The value is "Yes" or "No" depending on the filter flag.
     */
    fun sendFreeCancellationBoughtEvent(freeCancellationFilterEnabled: Boolean) {
        val data = getVelreNiaDefaultMap("FC_bought",
            if (freeCancellationFilterEnabled) "Yes" else "No"
        )
        // Pushed directly under the same event name that pushVelreNiaEvent uses by default.
        AnalyticsEngine.getInstance().pushEvent(BUS_BUDDY_CLICK_EVENT, data)
    }

    /**
     * The map allows null values, so a null velreNiaClick is stored as a null entry rather than
     * left out. No ticket context is attached.
     */
    fun sendOpenTripRatingBottomSheetEvent(velreNiaClick: String?, pokusVariant: String) {
        val eventMap = HashMap<String, Any?>()
        eventMap[POKUS_EXP_CLICKS] = velreNiaClick
        eventMap[POKUS_EXP_VALUES] = "RatingAndReviewScreen"
        eventMap[POKUS_EXP_VARIANT] = pokusVariant
        eventMap[USER_TYPE] = EventHelper.getNewUserType()
        eventMap["language"] = AppUtils.appLanguage
        AnalyticsEngine.getInstance().pushEvent(POKUS_EXP_SPEECH_TO_TEXT_EVENT, eventMap)
    }

    // Ticket context captured on page load and attached to every later bus buddy event
    private var ticketNo: String = ""
    /**
     * Set only by velreNiaPageLoadEvent and read by every default map.
     */
    private var isRtc: Boolean = false
    /**
     * Public, so it can also be written directly as well as through getJourneyStatus.
     */
    var journeyStatus: String = ""
    const val BUS = "bus"
    const val RTC = "rtc"
    const val SELECTED_COUNTRY = "selected_country"
    const val IS_MRI_CONSUMED = "is_mriConsumed"
    const val USER_TYPE = "userType"
    const val LOB = "lob"
    const val JOURNEY_STATUS = "journey_status"
    const val SHOW_TICKET_SCREEN_LOAD = "show_ticket_screen_load"

    /**
     * The screen name is sent twice, under screenName and page.
     */
    fun openScreenEvent(screenName: String) {
        val data = hashMapOf<String, Any>("screenName" to screenName, "uxEventType" to "openScreen")
        data["page"] = screenName
        AnalyticsEngine.getInstance().pushEvent("openScreen", data)
    }
    /**
     * Stores status for every later default map, page load event and launch time event; it returns
     * nothing.
     */
    fun getJourneyStatus(status: String) {
        this.journeyStatus = status
    }

    /**
     * The isPresent text is sent as the value unchanged, with "GUEST" as the fallback user type.
     */
    fun velreNiaWomenHelplineEvent(isPresent: String, clicks: String) {
        val data =
            hashMapOf<String, Any>("screenName" to "BUS_BUDDY", BUS_BUDDY_CLICKS to clicks)
        data[SELECTED_COUNTRY] = AppUtils.appCountryISO
        data[BUS_BUDDY_VALUES] = isPresent
        val userType =
            AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType() ?: "GUEST"
        data[USER_TYPE] = userType
        AnalyticsEngine.getInstance().pushEvent("bus_buddy_click_event", data)
    }

    /**
     * Overwrites the shared ticketNo and isRtc before building the payload. A null ticket resets
     * them to empty and false, which every later default map then carries.
     */
    fun velreNiaPageLoadEvent(ticketDetailPoko: TicketDetailPoko?, origin: String, tripType: String) {
        val travelsName = ticketDetailPoko?.travelsName
        ticketNo = ticketDetailPoko?.ticketNo ?:""
        isRtc = ticketDetailPoko?.isRtc ?:false
        // Expected shape of journeyDate before it is reformatted. Locale.ENGLISH keeps parsing
        // independent of the device locale.
        val inputSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
        val data: MutableMap<String, Any> = HashMap()
        // Uses a hyphen where the other senders use an underscore. Null sides become empty, so a
        // missing source with destination "B" gives "-B".
        data["source_destination"] = "${ticketDetailPoko?.source ?:""}-${ticketDetailPoko?.destination ?:""}"
        // A null journeyDate is passed as empty text, and a null result from formatDate also ends
        // up as empty text.
        data["doj"] =
            DateUtils.formatDate(ticketDetailPoko?.journeyDate ?:"", inputSdf, DateUtils.SDF_DD_MM_YYYY) ?: ""
        data[LOB] = BUS
        data[SELECTED_COUNTRY] = AppUtils.appCountryISO
        data["trip_type"] = tripType
        data["origin"] = origin
        data[IS_MRI_CONSUMED] = "Yes"
        data[USER_TYPE] = EventHelper.getNewUserType()
        data[JOURNEY_STATUS] = VelreNiaAnalyticsEvents.journeyStatus
        // Stored as a Boolean under the key "rtc", not as text.
        data[RTC] = isRtc
        data["tin"] = ticketNo
        // Pushed under show_ticket_screen_load instead of the default click event.
        pushVelreNiaEvent(data, SHOW_TICKET_SCREEN_LOAD)
    }

    /**
     * Both parameters have defaults: an empty map and BUS_BUDDY_CLICK_EVENT. A nullable map is
     * passed straight to pushEvent.
     */
    fun pushVelreNiaEvent(data: Map<String, Any>? = HashMap(), eventName: String = BUS_BUDDY_CLICK_EVENT) {
        AnalyticsEngine.getInstance().pushEvent(eventName, data)
    }

    /**
     * A null value leaves velreNia_values out of the map entirely. sectionRank is "NA" unless a
     * section position is given.
     */
    fun getVelreNiaDefaultMap(velreNiaClick: String, velreNiaValues: String? = null, sectionRank: String = "NA"): MutableMap<String, Any> {
        // Entries are added in order, so later puts replace earlier ones that share a key.
        val data: MutableMap<String, Any> = HashMap()
        data[BUS_BUDDY_CLICKS] = velreNiaClick
        velreNiaValues?.let {
            data[BUS_BUDDY_VALUES] = it
        }
        data["sectionRank"] = sectionRank
        data[LOB] = BUS
        data[USER_TYPE] = EventHelper.getNewUserType()
        data[SELECTED_COUNTRY] = AppUtils.appCountryISO
        data[IS_MRI_CONSUMED] = "Yes"
        // Reads the shared state from velreNiaPageLoadEvent and getJourneyStatus at call time, not
        // when the event is later processed.
        data[RTC] = isRtc
        data[JOURNEY_STATUS] = journeyStatus
        data["tin"] = ticketNo
        // Added last, so any key that getDefaultEventMap shares with the entries above replaces
        // them.
        data.putAll(EventHelper.getDefaultEventMap(BUS))
        return data
    }

}
